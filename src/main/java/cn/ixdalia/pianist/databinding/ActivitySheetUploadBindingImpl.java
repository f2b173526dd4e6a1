/*
 * Implements the sheet upload binding by locating the layout's views once and passing them to the
 * parent constructor. A static table maps each view id to a slot in the array that mapBindings
 * fills, with slot 0 holding the root; the second constructor casts those slots into the parent's
 * fields. A long dirty-flag field tracks pending work: invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings clears it, all under the same lock. setSheetViewModel only stores
 * the model.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class ActivitySheetUploadBindingImpl extends ActivitySheetUploadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here are the indices the constructor reads back; for example, back_iv goes
        // to slot 2 and is cast to ImageView for backIv, so renumbering one entry means changing
        // its cast as well.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 3);
        sViewsWithIds.put(R.id.sheet_file_title_tv, 4);
        sViewsWithIds.put(R.id.file_requirement_tv, 5);
        sViewsWithIds.put(R.id.file_upload_method_tv, 6);
        sViewsWithIds.put(R.id.upload_state_tv, 7);
        sViewsWithIds.put(R.id.upload_mid_tv, 8);
        sViewsWithIds.put(R.id.sheet_file_tv, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sheet_name_et, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sheet_author_et, 11);
        sViewsWithIds.put(R.id.sheet_keyword_et, 12);
        sViewsWithIds.put(R.id.mid_cover_iv, 13);
        sViewsWithIds.put(R.id.sheet_iv, 14);
        sViewsWithIds.put(R.id.image_tip_tv, 15);
        sViewsWithIds.put(R.id.pic_tip_iv, 16);
        sViewsWithIds.put(R.id.upload_pic_tv, 17);
        sViewsWithIds.put(R.id.upload_agreement_tv, 18);
        sViewsWithIds.put(R.id.upload_copyright_tv, 19);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.commit_tv, 20);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivitySheetUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: slot 0 for the root plus the twenty ids numbered 1 to 20 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivitySheetUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count, so the base class tracks no observable fields for this
        // binding.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction with a rebind pending, so executeBindings runs at the next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs: whatever flags were set, including the all-ones starting
            // value, become 0x2, which is non-zero, so hasPendingBindings reports true until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // check from another thread sees a whole update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 54 is accepted, with the value cast to SheetViewModel, so a value of the wrong
        // type fails with ClassCastException; any other id changes nothing and returns false.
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
        // Stores the reference only; no dirty flag is set and no rebind is requested.
        this.mSheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole step: no view is written from the model, and afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
