/*
 * Wraps a dialog layout that holds three text views and gives direct typed references to them, so
 * callers avoid repeated lookups. Callers either inflate the layout through one of the inflate
 * methods, which always end in bind, or pass an already inflated view to bind directly. bind
 * checks each required child in turn and throws if any is absent, so a returned instance always
 * has all four fields set.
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

public final class AccountBindTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountCancelTv;

  @NonNull
  public final TextView bindPhoneTv;

  @NonNull
  public final TextView doneTv;

  public AccountBindTipDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountCancelTv, @NonNull TextView bindPhoneTv, @NonNull TextView doneTv) {
    this.rootView = rootView;
    this.accountCancelTv = accountCancelTv;
    this.bindPhoneTv = bindPhoneTv;
    this.doneTv = doneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBindTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBindTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and adds the view by hand afterwards, so bind
    // always receives the layout's own root rather than the parent; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.account_bind_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBindTipDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    missingId:
    {
      id = R.id.account_cancel_tv;
      TextView accountCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (accountCancelTv == null) {
        break missingId;
      }

      id = R.id.bind_phone_tv;
      TextView bindPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new AccountBindTipDialogLayoutBinding((LinearLayout) rootView, accountCancelTv,
          bindPhoneTv, doneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
