/*
 * Binds the dialog_vote_become_vip_layout layout, a LinearLayout root with two text views, and
 * exposes them as final fields. Both inflate overloads call bind, which looks up become_vip_tv and
 * then done_tv and throws if either is absent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class DialogVoteBecomeVipLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView becomeVipTv;

  @NonNull
  public final TextView doneTv;

  public DialogVoteBecomeVipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView becomeVipTv, @NonNull TextView doneTv) {
    this.rootView = rootView;
    this.becomeVipTv = becomeVipTv;
    this.doneTv = doneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoteBecomeVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent. Because false is
    // passed, the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoteBecomeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vote_become_vip_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    // The view is added after inflation so bind still receives the new root rather than the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoteBecomeVipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.become_vip_tv;
      TextView becomeVipTv = ViewBindings.findChildViewById(rootView, id);
      if (becomeVipTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      return new DialogVoteBecomeVipLayoutBinding((LinearLayout) rootView, becomeVipTv, doneTv);
    }
    // Example: a layout that has become_vip_tv but no done_tv breaks out with id equal to
    // R.id.done_tv, and getResourceName turns that into the package:id/done_tv name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
