/*
 * Binds the rhythm-create comment dialog layout: a RelativeLayout root with a text view, three
 * image views and a LinearLayout. bind requires all five children and returns them as final
 * fields. inflate is the usual entry point and feeds its inflated root to bind.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class RhythmCreateCommentDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRhythmCommentBad;

  @NonNull
  public final ImageView ivRhythmCommentGood;

  @NonNull
  public final LinearLayout llRhythmCreateUncomment;

  /**
   * Parameter order matches the order in which bind finds the views; the fields are stored as
   * passed, without null checks.
   */
  public RhythmCreateCommentDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView ivClose,
      @NonNull ImageView ivRhythmCommentBad, @NonNull ImageView ivRhythmCommentGood,
      @NonNull LinearLayout llRhythmCreateUncomment) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.ivClose = ivClose;
    this.ivRhythmCommentBad = ivRhythmCommentBad;
    this.ivRhythmCommentGood = ivRhythmCommentGood;
    this.llRhythmCreateUncomment = llRhythmCreateUncomment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhythmCreateCommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmCreateCommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, not parent, so bind always searches
    // this layout. When attachToParent is true, the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.rhythm_create_comment_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmCreateCommentDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID before searching so that, on a miss, the shared id variable tells
      // the code after the block which view was absent.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_rhythm_comment_bad;
      ImageView ivRhythmCommentBad = ViewBindings.findChildViewById(rootView, id);
      if (ivRhythmCommentBad == null) {
        break missingId;
      }

      id = R.id.iv_rhythm_comment_good;
      ImageView ivRhythmCommentGood = ViewBindings.findChildViewById(rootView, id);
      if (ivRhythmCommentGood == null) {
        break missingId;
      }

      id = R.id.ll_rhythm_create_uncomment;
      // A missing ll_rhythm_create_uncomment is reported only after the four earlier views have
      // all been found.
      LinearLayout llRhythmCreateUncomment = ViewBindings.findChildViewById(rootView, id);
      if (llRhythmCreateUncomment == null) {
        break missingId;
      }

      return new RhythmCreateCommentDialogLayoutBinding((RelativeLayout) rootView, contentTv,
          ivClose, ivRhythmCommentBad, ivRhythmCommentGood, llRhythmCreateUncomment);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text, for
    // example package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
