/*
 * Connects the language-list row's views to its binding, finding six of them by android id and the
 * root by its tag. setLanguage only stores the LanguageList for getLanguage: it sets no dirty bit
 * and asks for no rebind. executeBindings just clears mDirtyFlags without writing any view, so
 * hasPendingBindings stays true only from construction until the first pass.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.LanguageList;

public class ItemLanguageListLayoutBindingImpl extends ItemLanguageListLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_language, 1);
    sViewsWithIds.put(R.id.tv_language_name, 2);
    sViewsWithIds.put(R.id.iv_selected, 3);
    sViewsWithIds.put(R.id.rl_language_chinese, 4);
    sViewsWithIds.put(R.id.tv_language_chinese, 5);
    sViewsWithIds.put(R.id.language_chinese_checked, 6);
  }

  public ItemLanguageListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ItemLanguageListLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast index must match the id map; for example R.id.iv_selected went to slot 3, so
    // bindings[3] becomes selectedIcon.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    // Only the root's tag is cleared, because the other views were found by id rather than by tag.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 alone, so one pass is pending until executeBindings zeroes the flags.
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
    // 35 is the BR id of the language variable
    if (35 == variableId) {
      setLanguage((cn.ixdalia.pianist.pojo.LanguageList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLanguage(@Nullable LanguageList Language) {
    this.mLanguage = Language;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
