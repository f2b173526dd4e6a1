/*
 * Implements the tone item binding, which writes ProtocolParams.getParamsName() into its one
 * id-less TextView. It maps four views at construction: the root, that TextView, checked_iv and
 * arrow_ll. setProtocolParams sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes the
 * mask under the lock, clears it, and rewrites the text when either bit is set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ProtocolParams;

public class ItemProtocolToneLayoutBindingImpl extends ItemProtocolToneLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Fixes the slots that have ids, with checked_iv in slot 2 and arrow_ll in slot 3. Slots 0
        // and 1 have no id entry.
        sViewsWithIds.put(R.id.checked_iv, 2);
        sViewsWithIds.put(R.id.arrow_ll, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ItemProtocolToneLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array, covering indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemProtocolToneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects arrowLl before checkedIv, so slot 3 is passed first and slot 2
        // second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag left from mapping, freeing the root's tag for other uses.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Ties this binding to the root view, so a later bind of that view returns it.
        setRootTag(root);
        // Replaces the all-ones mask from the field initializer with 0x2 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards a pending 0x1, which loses nothing because 0x2 alone
                // passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a setter or invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the BR id of the bound ProtocolParams variable
        if (40 == variableId) {
            setProtocolParams((cn.ixdalia.pianist.pojo.ProtocolParams) variable);
        }
        else {
            // Ids other than 40 leave everything unchanged and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProtocolParams(@Nullable ProtocolParams ProtocolParams) {
        this.mProtocolParams = ProtocolParams;
        synchronized(this) {
            // ORing preserves a pending 0x2, so a full invalidation requested earlier survives a
            // later set.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for property id 40 are notified before the rebind is queued.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout watches no observable fields (the count passed is 0), so nothing is
        // reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a setter that runs during the pass set new bits and
            // trigger another pass.
            mDirtyFlags = 0;
        }
        java.lang.String protocolParamsParamsName = null;
        cn.ixdalia.pianist.pojo.ProtocolParams protocolParams = mProtocolParams;

        // Example: a new ProtocolParams sets 0x1, and 0x1 & 0x3 = 0x1, so the name is read. An
        // empty mask gives 0 and skips all work.
        if ((dirtyFlags & 0x3L) != 0) {



                // With params null, the name stays null and the TextView still receives that null.
                if (protocolParams != null) {
                    // read protocolParams.paramsName
                    protocolParamsParamsName = protocolParams.getParamsName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, protocolParamsParamsName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): protocolParams
        flag 1 (0x2L): null
    flag mapping end*/
}
