/*
 * Connects the honor-detail views to a HonorTitleBean. mapBindings fills a 17-slot array from the
 * inflated tree, using the static id table and the views' binding tags, and the constructor reads
 * each view out of its slot. Setting the bean raises a dirty bit and requests a rebind.
 * executeBindings takes and clears the flags under the lock, reads eight strings from the bean,
 * loads two images through the app's loadImage and loadCircleImage helpers, and sets six text
 * views. invalidateAll raises a separate bit, so a full refresh rewrites every view even when the
 * bean has not changed.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdaptersKt;

import cn.ixdalia.pianist.R;

public class ActivityHonorDetailBindingImpl extends ActivityHonorDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Ids start at slot 9 because slots 0 to 8 belong to the root and the eight views with
        // bound expressions, which mapBindings finds by tag rather than by id. For example,
        // R.id.back_iv lands in slot 15 and becomes backIv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 9);
        sViewsWithIds.put(R.id.detail_ll, 10);
        sViewsWithIds.put(R.id.vip_tag_iv, 11);
        sViewsWithIds.put(R.id.bottom_rl, 12);
        sViewsWithIds.put(R.id.honor_got_rule_tv, 13);
        sViewsWithIds.put(R.id.title_rl, 14);
        sViewsWithIds.put(R.id.back_iv, 15);
        sViewsWithIds.put(R.id.title_tv, 16);
    }
    /**
     * These views are not in the id table; they are reached only through their binding-tag slots 0
     * to 8 and are exposed by this class alone.
     */
    @NonNull
    public final android.widget.RelativeLayout rootRl;
    @NonNull
    public final android.widget.ImageView userHeadIv;
    @NonNull
    public final android.widget.TextView userNameTv;
    @NonNull
    public final android.widget.TextView userTitleTv;
    @NonNull
    public final android.widget.TextView gotTimeTv;
    @NonNull
    public final android.widget.TextView gotCountTv;
    @NonNull
    public final android.widget.TextView rankTv;
    @NonNull
    public final android.widget.TextView globalHonorCountTv;

    public ActivityHonorDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slots 0 through 16, meaning the root, eight tagged views and eight
        // id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order must match the table above. honorIv comes from tagged slot 3, not from an id
     * slot, so it is the one base-class view that also receives a bound image.
     */
    public ActivityHonorDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            );
        // Each setTag(null) clears the tag that mapBindings used to find the view, which leaves
        // the view's tag free for other use.
        this.honorIv.setTag(null);
        this.rootRl = (android.widget.RelativeLayout) bindings[0];
        this.rootRl.setTag(null);
        this.userHeadIv = (android.widget.ImageView) bindings[1];
        this.userHeadIv.setTag(null);
        this.userNameTv = (android.widget.TextView) bindings[2];
        this.userNameTv.setTag(null);
        this.userTitleTv = (android.widget.TextView) bindings[4];
        this.userTitleTv.setTag(null);
        this.gotTimeTv = (android.widget.TextView) bindings[5];
        this.gotTimeTv.setTag(null);
        this.gotCountTv = (android.widget.TextView) bindings[6];
        this.gotCountTv.setTag(null);
        this.rankTv = (android.widget.TextView) bindings[7];
        this.rankTv.setTag(null);
        this.globalHonorCountTv = (android.widget.TextView) bindings[8];
        this.globalHonorCountTv.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns this instance
        // instead of mapping the views again.
        setRootTag(root);
        // Raises bit 0x2 and schedules the first pass, so every bound view is written once even if
        // no bean is ever set; in that case each view gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR. A pending 0x1 is overwritten, which loses
                // nothing because 0x2 alone still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts. The field starts as all ones, but the constructor's
            // invalidateAll narrows it to 0x2 before any pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled, and any other id returns false. A value of another
        // type throws ClassCastException at the cast.
        if (22 == variableId) {
            setHonorTitle((cn.ixdalia.pianist.pojo.HonorTitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHonorTitle(@Nullable cn.ixdalia.pianist.pojo.HonorTitleBean HonorTitle) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new bean. notifyPropertyChanged tells this binding's listeners for the same id, and
        // requestRebind schedules executeBindings.
        this.mHonorTitle = HonorTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that a setter running during this pass
            // raises a fresh flag and triggers another rebind, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String honorTitleRank = null;
        java.lang.String honorTitleNickname = null;
        java.lang.String honorTitleGotCount = null;
        java.lang.String honorTitleAvatar = null;
        java.lang.String honorTitleGlobalHonorCount = null;
        java.lang.String honorTitleHonor = null;
        cn.ixdalia.pianist.pojo.HonorTitleBean honorTitle = mHonorTitle;
        java.lang.String honorTitleGotTime = null;
        java.lang.String honorTitleIcon = null;

        // The 0x3 mask covers both the bean bit and the full-refresh bit. If the bean is null, all
        // eight locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (honorTitle != null) {
                    // read HonorTitle.rank
                    honorTitleRank = honorTitle.getRank();
                    // read HonorTitle.nickname
                    honorTitleNickname = honorTitle.getNickname();
                    // read HonorTitle.gotCount
                    honorTitleGotCount = honorTitle.getGotCount();
                    // read HonorTitle.avatar
                    honorTitleAvatar = honorTitle.getAvatar();
                    // read HonorTitle.globalHonorCount
                    honorTitleGlobalHonorCount = honorTitle.getGlobalHonorCount();
                    // read HonorTitle.honor
                    honorTitleHonor = honorTitle.getHonor();
                    // read HonorTitle.gotTime
                    honorTitleGotTime = honorTitle.getGotTime();
                    // read HonorTitle.icon
                    honorTitleIcon = honorTitle.getIcon();
                }
        }
        // The same mask gates the writes, so views are written only when a read happened. With a
        // null bean, each text view is set to null and each image helper receives a null URL
        // string.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadImage(this.honorIv, honorTitleIcon);
            BindingAdaptersKt.loadCircleImage(this.userHeadIv, honorTitleAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, honorTitleNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTitleTv, honorTitleHonor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gotTimeTv, honorTitleGotTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gotCountTv, honorTitleGotCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankTv, honorTitleRank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.globalHonorCountTv, honorTitleGlobalHonorCount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): HonorTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
