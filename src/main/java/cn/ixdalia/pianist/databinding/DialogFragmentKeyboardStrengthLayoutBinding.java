/*
 * Maps the four children of the dialog_fragment_keyboard_strength_layout layout (an ImageView, a
 * RecyclerView, a RelativeLayout and a TextView under a RelativeLayout root) to final fields. The
 * inflate methods build the tree and call bind. bind finds each child by id in order and either
 * returns the binding or throws, naming the first id it could not find.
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

/**
 * Nothing here sets an adapter on strengthRv, so the list shows nothing until code holding the
 * binding supplies one.
 */
public final class DialogFragmentKeyboardStrengthLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView strengthRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  public DialogFragmentKeyboardStrengthLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull RecyclerView strengthRv, @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.strengthRv = strengthRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentKeyboardStrengthLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentKeyboardStrengthLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout attributes be resolved against that
    // parent while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_fragment_keyboard_strength_layout, parent, false);
    // The manual add needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentKeyboardStrengthLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup; without a break the block returns, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.strength_rv;
      RecyclerView strengthRv = ViewBindings.findChildViewById(rootView, id);
      if (strengthRv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new DialogFragmentKeyboardStrengthLayoutBinding((RelativeLayout) rootView, backIv,
          strengthRv, titleRl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name, for example
    // cn.ixdalia.pianist:id/strength_rv when strength_rv is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
