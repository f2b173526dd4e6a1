/*
 * Holds typed references to the four LinearLayouts of the choose-lyric item layout, so callers use
 * fields instead of repeated findViewById calls. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent afterwards, and then hand the root to bind. bind
 * looks up each required child by id and fails fast with the resource name of the id it could not
 * find. The rootView and llLyricRoot fields end up holding the same view object.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class ItemSheetChooseLyricLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGone;

  @NonNull
  public final LinearLayout llLyric;

  @NonNull
  public final LinearLayout llLyricRoot;

  @NonNull
  public final LinearLayout llNumNot;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one is
   * non-null.
   */
  public ItemSheetChooseLyricLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGone, @NonNull LinearLayout llLyric,
      @NonNull LinearLayout llLyricRoot, @NonNull LinearLayout llNumNot) {
    this.rootView = rootView;
    this.llGone = llGone;
    this.llLyric = llLyric;
    this.llLyricRoot = llLyricRoot;
    this.llNumNot = llNumNot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetChooseLyricLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetChooseLyricLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // bind needs for its LinearLayout cast. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_sheet_choose_lyric_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetChooseLyricLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_gone;
      LinearLayout llGone = ViewBindings.findChildViewById(rootView, id);
      if (llGone == null) {
        break missingId;
      }

      id = R.id.ll_lyric;
      LinearLayout llLyric = ViewBindings.findChildViewById(rootView, id);
      if (llLyric == null) {
        break missingId;
      }

      // The root itself is bound as llLyricRoot, so this step needs no lookup and cannot fail.
      LinearLayout llLyricRoot = (LinearLayout) rootView;

      id = R.id.ll_num_not;
      LinearLayout llNumNot = ViewBindings.findChildViewById(rootView, id);
      if (llNumNot == null) {
        break missingId;
      }

      return new ItemSheetChooseLyricLayoutBinding((LinearLayout) rootView, llGone, llLyric,
          llLyricRoot, llNumNot);
    }
    // For example, if ll_gone exists but ll_lyric does not, id still holds R.id.ll_lyric here, so
    // the message names ll_lyric and ll_num_not is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
