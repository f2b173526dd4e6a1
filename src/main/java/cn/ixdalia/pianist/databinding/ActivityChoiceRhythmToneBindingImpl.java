/*
 * Concrete binding for the rhythm-tone layout. It locates the nine views once, hands eight of them
 * to the parent's fields and keeps the root itself. It also keeps a dirty-flag word that the
 * ViewDataBinding rebind cycle checks and clears. Construction maps the view tree, tags the root
 * and then calls invalidateAll, so a first rebind is requested. No observable fields are tracked
 * and executeBindings writes nothing to any view, so each rebind only resets the flags.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class ActivityChoiceRhythmToneBindingImpl extends ActivityChoiceRhythmToneBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
    // root layout, so eight ids need an array of nine.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.state_bar, 1);
    sViewsWithIds.put(R.id.title_rl, 2);
    sViewsWithIds.put(R.id.back_iv, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.vip_title_no_connect, 5);
    sViewsWithIds.put(R.id.tone_rv, 6);
    sViewsWithIds.put(R.id.vip_title_tv, 7);
    sViewsWithIds.put(R.id.tone_vip_rv, 8);
  }
  @NonNull
  public final RelativeLayout mboundView0;

  public ActivityChoiceRhythmToneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Walks the view tree once here; the three-argument constructor only casts entries of the
    // resulting array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ActivityChoiceRhythmToneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: back_iv was put in slot 3, so
    // bindings[3] becomes the first view argument. The 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's own tag, then setRootTag records this binding on the root so that a later
    // bind on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags rather than ORing them, which replaces the all-ones start value;
        // any nonzero value makes hasPendingBindings report true.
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
    // Only variable id 54 is accepted. Any other id returns false and stores nothing.
    if (54 == variableId) {
      setSheetViewModel((SheetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetViewModel(@Nullable SheetViewModel SheetVM) {
    this.mSheetViewModel = SheetVM;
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
