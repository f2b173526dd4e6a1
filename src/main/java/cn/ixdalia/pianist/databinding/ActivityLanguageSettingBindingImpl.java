/*
 * Concrete binding for the language-setting layout. mapBindings fills a 6-slot array: index 0 is
 * the root LinearLayout, and indices 1 to 5 are placed by sViewsWithIds. The constructor passes
 * those slots to the parent by position. mDirtyFlags, guarded by synchronized(this), records
 * whether a rebind is pending, and executeBindings only clears it.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;

public class ActivityLanguageSettingBindingImpl extends ActivityLanguageSettingBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout mboundView0;

  /**
   * -1 marks every bit dirty until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ActivityLanguageSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActivityLanguageSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices must agree with the static table. For example, title_rl is 1, so bindings[1] becomes
    // titleRl.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // hasPendingBindings counts any non-zero value as pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR id of the HomeVM variable
    if (20 == variableId) {
      setHomeViewModel((HomeViewModel) variable);
    }
    else {
      // Unknown ids leave the binding untouched and return false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHomeViewModel(@Nullable HomeViewModel HomeVM) {
    // Stores the reference only. No dirty bit is set and no rebind is requested.
    this.mHomeViewModel = HomeVM;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given a count of 0, so no observable fields are registered.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_rl, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.empty_view, 4);
    sViewsWithIds.put(R.id.rv_language, 5);
  }
}
