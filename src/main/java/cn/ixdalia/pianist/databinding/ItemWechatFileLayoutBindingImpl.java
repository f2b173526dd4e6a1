/*
 * Shows the name of a WechatFilePath in the fileName text view. setFilePath or setVariable stores
 * the path, sets dirty flag 0x1 and requests a rebind. executeBindings reads and clears the flags
 * under the object's lock and writes the name, or null when no path is set. The constructor ends
 * with invalidateAll, so the first pass is requested even before any path arrives.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemWechatFileLayoutBindingImpl extends ItemWechatFileLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: both views, the root in slot 0 and fileName in slot 1, are located by
        // mapBindings on its own.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemWechatFileLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2: the root plus fileName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemWechatFileLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Both located views have their tags cleared, since neither was found by id.
        this.fileName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x2 alone passes the 0x3 mask, so the name is
                // rewritten anyway.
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
        // This is the same id setFilePath reports to notifyPropertyChanged. Other ids return
        // false, and a value that is not a WechatFilePath fails the cast.
        if (42 == variableId) {
            setFilePath((cn.ixdalia.pianist.pojo.WechatFilePath) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilePath(@Nullable cn.ixdalia.pianist.pojo.WechatFilePath FilePath) {
        this.mFilePath = FilePath;
        synchronized(this) {
            // Flag 0: from 0 it becomes 0x1, which the next pass sees through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this has nothing to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear inside the lock, so a path set mid-pass keeps its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.WechatFilePath filePath = mFilePath;
        java.lang.String filePathName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (filePath != null) {
                    // read filePath.name
                    filePathName = filePath.getName();
                }
        }
        // For example, after invalidateAll dirtyFlags is 0x2 and 0x2 & 0x3 = 0x2, so fileName is
        // set even while filePath is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileName, filePathName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filePath
        flag 1 (0x2L): invalidateAll
    */
}
