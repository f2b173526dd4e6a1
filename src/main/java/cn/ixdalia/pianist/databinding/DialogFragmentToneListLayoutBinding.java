/*
 * Binds the tone-list dialog layout. inflate builds R.layout.dialog_fragment_tone_list_layout.
 * bind then looks up four descendant views by id, in this order: back, title row, title text, tone
 * list. It passes them with the RelativeLayout root to the constructor. Nothing here sets the
 * RecyclerView's adapter or layout manager; the code holding the binding must do that.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class DialogFragmentToneListLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView tone;

  public DialogFragmentToneListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull RelativeLayout titleRl, @NonNull TextView titleTv,
      @NonNull RecyclerView toneRv) {
    this.rootView = rootView;
    this.back = backIv;
    this.titleLayout = titleRl;
    this.title = titleTv;
    this.tone = toneRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentToneListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentToneListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_fragment_tone_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentToneListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always names the lookup in progress. Example: back_iv and title_rl are present but
    // title_tv is absent. The block exits with id equal to R.id.title_tv, and the tone_rv check
    // never runs.
    missingId: {
      id = R.id.back_iv;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tone_rv;
      RecyclerView tone = ViewBindings.findChildViewById(rootView, id);
      if (tone == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different top element fails here
      // with ClassCastException.
      return new DialogFragmentToneListLayoutBinding((RelativeLayout) rootView, back, titleLayout,
          title, tone);
    }
    // Converts the id into its resource name, so the NullPointerException message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
