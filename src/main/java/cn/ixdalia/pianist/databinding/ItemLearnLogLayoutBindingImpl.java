/*
 * Fills the learning-log row's three text views from a LearnLog. setLearnLog stores it, sets dirty
 * bit 0x1 and asks for a rebind, and executeBindings copies title, subTitle and subTitleRight into
 * the views. mDirtyFlags is the state these methods share, read and written under the object's
 * lock. The constructor locates thirteen views, nine by id and four by tag, keeps the root in its
 * own field, and calls invalidateAll so a first pass runs before any log is set. The timeline
 * views are exposed but not written here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.LearnLog;

public class ItemLearnLogLayoutBindingImpl extends ItemLearnLogLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.time_ll, 4);
    sViewsWithIds.put(R.id.year_tv, 5);
    sViewsWithIds.put(R.id.time_day_tv, 6);
    sViewsWithIds.put(R.id.time_month_tv, 7);
    sViewsWithIds.put(R.id.line_ll, 8);
    sViewsWithIds.put(R.id.stroke_point, 9);
    sViewsWithIds.put(R.id.point_end, 10);
    sViewsWithIds.put(R.id.point_line, 11);
    sViewsWithIds.put(R.id.point_iv, 12);
  }

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public ItemLearnLogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: nine mapped by id above plus four found by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ItemLearnLogLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each base field takes the slot its id or tag gave it; for example R.id.line_ll went to 8, so
    // bindings[8] becomes lineLayout.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // The root RelativeLayout has no field in the base class, so this class keeps it.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Only the four views found by tag have their tags cleared.
    this.rootLayout.setTag(null);
    this.subTitleView.setTag(null);
    this.timeTitleRightView.setTag(null);
    this.timeTitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value with bit 0x2, which lies in the 0x3 mask, so the
      // first pass writes the texts.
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
    // Returns false for any id other than 28, telling the caller this layout has no such variable.
    boolean variableSet = true;
    // 28 is the BR id of the learnLog variable
    if (28 == variableId) {
      setLearnLog((LearnLog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLearnLog(@Nullable LearnLog LearnLog) {
    this.mLearnLog = LearnLog;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags together means a setLearnLog during this pass sets a fresh bit
    // and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String learnLogSubTitle = null;
    java.lang.String learnLogTitle = null;
    cn.ixdalia.pianist.pojo.LearnLog learnLog = mLearnLog;
    java.lang.String learnLogSubTitleRight = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null log leaves all three strings null, so the texts are cleared. After construction the
      // flags are 0x2, and 0x2 & 0x3 = 2, so this happens on the first pass.
      if (learnLog != null) {
        // read learnLog.subTitle
        learnLogSubTitle = learnLog.getSubTitle();
        // read learnLog.title
        learnLogTitle = learnLog.getTitle();
        // read learnLog.subTitleRight
        learnLogSubTitleRight = learnLog.getSubTitleRight();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleView, learnLogSubTitle);
      // The right-hand time title shows subTitleRight, while timeTitleView shows title.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTitleRightView, learnLogSubTitleRight);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTitleView, learnLogTitle);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): learnLog
      flag 1 (0x2L): null
    flag mapping end*/
}
