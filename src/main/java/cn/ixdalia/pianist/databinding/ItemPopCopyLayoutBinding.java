/*
 * Binds a layout whose root is itself the single TextView: rootView and tvCopy refer to the same
 * view. bind casts the inflated root, and the inflate overloads funnel into it.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixdalia.pianist.R;

public final class ItemPopCopyLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvCopy;

  public ItemPopCopyLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopCopyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopCopyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item rather than the parent; it is added by hand
    // afterwards. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_pop_copy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopCopyLayoutBinding bind(@NonNull View rootView) {
    // Fails at once with an exception naming the argument, instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView tvCopy = (TextView) rootView;

    return new ItemPopCopyLayoutBinding((TextView) rootView, tvCopy);
  }
}
