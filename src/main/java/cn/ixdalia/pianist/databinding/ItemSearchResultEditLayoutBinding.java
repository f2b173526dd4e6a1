/*
 * Declares the three text views of the edit-request row and the votingEditData variable, plus the
 * inflate and bind entry points for item_search_result_edit_layout. Callers set the variable
 * through setVotingEditData. The subclass implements that setter so it stores the object in
 * mVotingEditData and schedules the rebind that writes its fields into titleTv and editTv. voteTv
 * gets nothing from the variable and is exposed only as a view field.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.VotingEditData;

/**
 * Data-binding base for item_search_result_edit_layout: an edit request's title and editor, bound from
 * the votingEditData variable, and its vote button.
 */
public abstract class ItemSearchResultEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView editTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView voteTv;

  /**
   * executeBindings reads this field on each pass. Assign it through setVotingEditData: writing
   * the field directly marks nothing dirty, so the views keep their old text.
   */
  @Bindable
  public VotingEditData mVotingEditData;

  /**
   * The views arrive in alphabetical field order, not in the slot order used when the layout is
   * mapped. The subclass picks the matching slot for each one.
   */
  public ItemSearchResultEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView editTv, TextView titleTv, TextView voteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTv = editTv;
    this.titleTv = titleTv;
    this.voteTv = voteTv;
  }

  public abstract void setVotingEditData(@Nullable VotingEditData votingEditData);

  @Nullable
  public VotingEditData getVotingEditData() {
    return mVotingEditData;
  }

  @NonNull
  public static ItemSearchResultEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row takes the parent's layout parameters but is not added to
    // the parent.
    return ViewDataBinding.<ItemSearchResultEditLayoutBinding>inflateInternal(inflater, R.layout.item_search_result_edit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchResultEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ItemSearchResultEditLayoutBinding>inflateInternal(inflater, R.layout.item_search_result_edit_layout, null, false, component);
  }

  public static ItemSearchResultEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from item_search_result_edit_layout. The layout id passed
    // here selects this binding type.
    return (ItemSearchResultEditLayoutBinding)bind(component, view, R.layout.item_search_result_edit_layout);
  }
}
