/*
 * Concrete binding for activity_notice_setting. Its constructor maps the inflated tree into an
 * eight-slot array, casts the slots into the base-class view fields and schedules a first binding
 * pass. The dirty-flag protocol is minimal: invalidateAll sets a single bit, hasPendingBindings
 * reports any set bit, and executeBindings clears the flags without writing to any view.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityNoticeSettingBindingImpl extends ActivityNoticeSettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 is reserved for the root, so these
        // entries fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(R.id.system_notification_rl, 2);
        sViewsWithIds.put(R.id.notification_state_tv, 3);
        sViewsWithIds.put(R.id.notice_rv, 4);
        sViewsWithIds.put(R.id.title_rl, 5);
        sViewsWithIds.put(R.id.back_iv, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityNoticeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at index 0 plus the seven ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityNoticeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The slot indexes must match sViewsWithIds; for example,
        // back_iv is put at 6 and read back as bindings[6].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root so that a later bind
        // on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, replacing them with 0x2 and
        // requesting a rebind.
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
            // Any non-zero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only one variable id is recognised; any other id leaves state untouched and returns
        // false.
        if (54 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mSheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported as needing a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false after a pass; no view
            // is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
