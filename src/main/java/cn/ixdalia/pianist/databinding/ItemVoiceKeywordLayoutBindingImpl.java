/*
 * Keeps the key text view of a voice keyword row in step with a VoiceKeywordBean. setVoiceKeyword
 * or setVariable stores the bean, sets dirty flag 0x1 and requests a rebind. executeBindings takes
 * and clears the flags under the lock and writes the bean's title, or null, into keyTv. The
 * constructor finishes with invalidateAll, so a first pass is requested even with no bean set.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemVoiceKeywordLayoutBindingImpl extends ItemVoiceKeywordLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id into slots 2 to 4 of the five-slot array. Slots 0 and
        // 1, the root FrameLayout and keyTv, are filled by mapBindings without this table.
        sViewsWithIds.put(R.id.content_ll, 2);
        sViewsWithIds.put(R.id.playing_tag_rl, 3);
        sViewsWithIds.put(R.id.voice_playing_iv, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemVoiceKeywordLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: slots 0 to 4, as the next constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemVoiceKeywordLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes contentLl, 1 keyTv, 3 playingTagRl and 4 voicePlayingIv, matching the
        // parent's parameter order. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Only keyTv and the root get their tags cleared; the three views found by id are left as
        // they are.
        this.keyTv.setTag(null);
        // The root FrameLayout is kept here because the parent has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and requests the first pass, which writes
        // null into keyTv if no bean is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, but 0x2 alone passes the 0x3 mask, so the text is
                // refreshed anyway.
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
        // This is the same id that setVoiceKeyword passes to notifyPropertyChanged. Other ids
        // return false and change nothing, and a value that is not a VoiceKeywordBean fails the
        // cast.
        if (71 == variableId) {
            setVoiceKeyword((cn.ixdalia.pianist.pojo.VoiceKeywordBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoiceKeyword(@Nullable cn.ixdalia.pianist.pojo.VoiceKeywordBean VoiceKeyword) {
        this.mVoiceKeyword = VoiceKeyword;
        synchronized(this) {
            // Flag 0: from 0 after a pass it becomes 0x1, and 0x1 & 0x3 is nonzero, so the next
            // pass writes the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is no field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock, so a bean set during this pass marks a new bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.VoiceKeywordBean voiceKeyword = mVoiceKeyword;
        java.lang.String voiceKeywordTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (voiceKeyword != null) {
                    // read voiceKeyword.title
                    voiceKeywordTitle = voiceKeyword.getTitle();
                }
        }
        // For example, dirtyFlags is 0x2 after invalidateAll and 0x2 & 0x3 = 0x2, so keyTv is
        // written even though no bean was set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyTv, voiceKeywordTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voiceKeyword
        flag 1 (0x2L): invalidateAll
    */
}
