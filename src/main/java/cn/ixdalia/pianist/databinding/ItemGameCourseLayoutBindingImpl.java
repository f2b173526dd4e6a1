/*
 * Holds a GamePart for the course item but writes nothing from it into the views: setGamePart only
 * stores the value, and executeBindings only clears the dirty bits. The three views are mapped and
 * exposed as fields, and anything shown in them is set from outside this class.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ItemGameCourseLayoutBindingImpl extends ItemGameCourseLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds =  new android.util.SparseIntArray();
        // These ids fill slots 1 and 2, which the constructor passes as partBg and nodeFl.
        sViewsWithIds.put(R.id.part_bg, 1);
        sViewsWithIds.put(R.id.node_fl, 2);
    }

    public ItemGameCourseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root FrameLayout, which becomes gameBgRl, and 1 and 2 are the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemGameCourseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.gameBgRl.setTag(null);
        setRootTag(root);
        // Bit 0x2 keeps hasPendingBindings true until the first executeBindings, which just clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 41 routes to setGamePart; any other id returns false.
        if (41 == variableId) {
            setGamePart((cn.ixdalia.pianist.pojo.GamePart) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGamePart(@Nullable cn.ixdalia.pianist.pojo.GamePart gamePart) {
        // No dirty bit, notify or rebind follows: only getGamePart reflects the change, and
        // hasPendingBindings is unaffected.
        this.gamePart = gamePart;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no views to write, clearing the flags is the whole pass; hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
