/*
 * Implements the lyrics list binding with a two-slot view array: slot 0 is the root rhythm layout
 * and slot 1 is the lyrics text, found by its id. setLyrics, and setVariable with id 32, only
 * store the string: no dirty bit is set and no rebind is requested. executeBindings just clears
 * the flags without writing any view, so this binding never puts the lyrics into lyricsText.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemSheetLyricsListLayoutBindingImpl extends ItemSheetLyricsListLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_sheet_lyrics is the one view found by id; it lands in slot 1 and becomes lyricsText.
        sViewsWithIds.put(R.id.tv_sheet_lyrics, 1);
    }

    public ItemSheetLyricsListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 holds the root and index 1 the registered lyrics view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemSheetLyricsListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root has its tag cleared here; the lyrics view is left as mapped.
        this.rhythmLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, so hasPendingBindings reports true until the next executeBindings
                // pass resets the flags to zero.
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
        // Any id other than 32 is declined with false, telling the caller the variable does not
        // belong to this layout.
        if (32 == variableId) {
            setLyrics((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLyrics(@Nullable java.lang.String Lyrics) {
        // The value is only stored; with no flag change or rebind request, hasPendingBindings is
        // unaffected.
        this.mLyrics = Lyrics;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
