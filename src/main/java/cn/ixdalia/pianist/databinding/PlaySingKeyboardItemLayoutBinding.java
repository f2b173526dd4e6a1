/*
 * Gives typed access to a keyboard item layout whose root is a RelativeLayout holding a chord name
 * text view and a wave button. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind finds each child by id and wraps all three views in one binding, so
 * callers read its final fields instead of searching the tree again.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.WaveButton;

public final class PlaySingKeyboardItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView chordNameTv;

  @NonNull
  public final WaveButton waveView;

  public PlaySingKeyboardItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chordNameTv, @NonNull WaveButton waveView) {
    this.rootView = rootView;
    this.chordNameTv = chordNameTv;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySingKeyboardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySingKeyboardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToParent is passed as false; when
    // the caller asks, the view is attached by the addView call below instead.
    View root = inflater.inflate(R.layout.play_sing_keyboard_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySingKeyboardItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. A break therefore leaves the block with id naming
    // the view that was not found, and the checks stop at the first missing child.
    missingId: {
      id = R.id.chord_name_tv;
      TextView chordNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chordNameTv == null) {
        break missingId;
      }

      id = 2131364309;
      WaveButton waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Runs only after both children were found. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new PlaySingKeyboardItemLayoutBinding((RelativeLayout) rootView, chordNameTv,
          waveView);
    }
    // Converts the failing id to its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
