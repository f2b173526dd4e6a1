/*
 * Implements the feedback message binding. It only finds and stores views, because no view in the
 * layout follows the FeedbackMessageItem. The constructor maps 16 slots and calls invalidateAll,
 * which sets a dirty bit and requests a rebind. The later executeBindings pass just clears
 * mDirtyFlags under the lock. setFeedbackMessage only stores the item, so callers fill the views
 * themselves through the exposed fields. mDirtyFlags, guarded by synchronized(this), is the only
 * state that changes after construction.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemFeedbackMessageLayoutBindingImpl extends ItemFeedbackMessageLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found by id, in slots 1 to 15. Slot 0 is the root from its
        // tag, so the array passed to mapBindings has 16 entries.
        sViewsWithIds.put(R.id.day_tv, 1);
        sViewsWithIds.put(R.id.message_right, 2);
        sViewsWithIds.put(R.id.right_img_rl, 3);
        sViewsWithIds.put(R.id.message_right_iv, 4);
        sViewsWithIds.put(R.id.right_video_iv, 5);
        sViewsWithIds.put(R.id.message_right_tv, 6);
        sViewsWithIds.put(R.id.time_right_tv, 7);
        sViewsWithIds.put(R.id.img_right_head, 8);
        sViewsWithIds.put(R.id.message_left, 9);
        sViewsWithIds.put(R.id.img_left_head, 10);
        sViewsWithIds.put(R.id.left_img_rl, 11);
        sViewsWithIds.put(R.id.message_left_iv, 12);
        sViewsWithIds.put(R.id.left_video_iv, 13);
        sViewsWithIds.put(R.id.message_left_tv, 14);
        sViewsWithIds.put(R.id.time_left_tv, 15);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemFeedbackMessageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ItemFeedbackMessageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // imgLeftHead is slot 10 and imgRightHead is slot 8, yet they are the second and third
        // arguments.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root carried a binding tag, because no child view has a binding expression.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits. Here the bit only keeps hasPendingBindings
                // true until the next pass.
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
        // 34 is the binding id of the feedbackMessage variable. Any other id returns false.
        if (34 == variableId) {
            setFeedbackMessage((cn.ixdalia.pianist.pojo.FeedbackMessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The variable is not used by any binding expression, so no rebind is requested.
    @Override
    public void setFeedbackMessage(@Nullable cn.ixdalia.pianist.pojo.FeedbackMessageItem Message) {
        // No notifyPropertyChanged call is made either, so listeners on the binding get no
        // callback when the item changes.
        this.mFeedbackMessage = Message;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and there is never anything to
        // rebind for.
        return false;
    }

    @Override
    public void executeBindings() {
        // No views are written. The pass only resets the flags, after which hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 1 (0x2L): everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
