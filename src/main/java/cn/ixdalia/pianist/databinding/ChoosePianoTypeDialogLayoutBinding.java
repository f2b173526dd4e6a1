package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * Binds the piano-type choice dialog layout: a root LinearLayout with cancel and quit TextViews, a
 * content TextView and a close ImageView. Inflate creates the views from the layout resource and
 * passes the root to bind. Bind resolves each child by id and only then builds the instance. The
 * first missing id stops the lookups and becomes the text of a NullPointerException.
 */
public final class ChoosePianoTypeDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView ivChooseClose;

  @NonNull
  public final TextView quitBtn;

  public ChoosePianoTypeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView contentTv, @NonNull ImageView ivChooseClose,
      @NonNull TextView quitBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentTv = contentTv;
    this.ivChooseClose = ivChooseClose;
    this.quitBtn = quitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePianoTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePianoTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the parent only shapes layout params. The addView call attaches the
    // root, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_piano_type_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePianoTypeDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run as cancel_btn, content_tv, iv_choose_close, then quit_btn. If iv_choose_close is
    // missing, the error names it and quit_btn is not searched.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iv_choose_close;
      // The lookup result is typed by the assignment, so a view of another class under
      // iv_choose_close throws ClassCastException here rather than the missing-view error.
      ImageView ivChooseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseClose == null) {
        break missingId;
      }

      id = R.id.quit_btn;
      TextView quitBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitBtn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ChoosePianoTypeDialogLayoutBinding((LinearLayout) rootView, cancelBtn, contentTv,
          ivChooseClose, quitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
