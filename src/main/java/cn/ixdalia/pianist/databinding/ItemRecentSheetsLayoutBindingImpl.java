/*
 * Fills one recent-sheet row from a RecentSheetsItem. The constructor pulls the row's views out of
 * a slot array, and a bit set records what has changed. executeBindings then copies the item's
 * title, author, cover, star text, hand texts and play target into those views. setVariable and
 * setRecentSheetsItem set bit 0x1 and invalidateAll sets bit 0x2; each then calls requestRebind,
 * so the copy runs later. The bits are read and cleared under the object's own lock, and the views
 * are written outside it. A can_sing of 1 shows the sing icon; any other value, or a null item,
 * hides it.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;
import app.binding.ClickBindingAdaptersKt;

public class ItemRecentSheetsLayoutBindingImpl extends ItemRecentSheetsLayoutBinding  {

    /**
     * Null because the row includes no other layout files, so mapBindings walks only this row's
     * own views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views listed here have an id but no binding expression. They take slots 9 to 22 of the
        // bindings array, after the bound views in slots 0 to 8.
        sViewsWithIds.put(R.id.iv_rl, 9);
        sViewsWithIds.put(R.id.play_process_ll, 10);
        sViewsWithIds.put(R.id.right_ll, 11);
        sViewsWithIds.put(R.id.right_share_iv, 12);
        sViewsWithIds.put(R.id.right_hand_tv, 13);
        sViewsWithIds.put(R.id.right_hand_sb, 14);
        sViewsWithIds.put(R.id.both_ll, 15);
        sViewsWithIds.put(R.id.both_share_iv, 16);
        sViewsWithIds.put(R.id.both_hand_tv, 17);
        sViewsWithIds.put(R.id.both_hand_sb, 18);
        sViewsWithIds.put(R.id.like_num_tv, 19);
        sViewsWithIds.put(R.id.free_ll, 20);
        sViewsWithIds.put(R.id.no_record_tip_view, 21);
        sViewsWithIds.put(R.id.no_record_view, 22);
    }
    // views
    @NonNull
    public final android.widget.TextView starTv;
    /**
     * These views are held here instead of in the parent class and come from fixed slots of the
     * bindings array: starTv from slot 8, canSingIv from slot 4 and rootLayout from slot 0.
     */
    @NonNull
    public final android.widget.ImageView canSingIv;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's call to invalidateAll replaces that with
     * 0x2. Bit 0x1 means the item changed and bit 0x2 means a full refresh. Both lie inside the
     * 0x3 mask that executeBindings tests, so either one causes every view to be rewritten.
     */
    public long dirtyFlags = -1L;

    /**
     * Scans the inflated row once, puts each bound or listed view into its slot, and hands the
     * filled array to the constructor below.
     */
    public ItemRecentSheetsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 23 is the bindings array length: slots 0 to 22, matching the highest slot used above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
        }

    /**
     * Each slot is cast to the view type the parent constructor expects, so these slot numbers
     * must agree with the ones mapBindings and sViewsWithIds assign. A mismatch shows up as a
     * ClassCastException or a wrong view at run time. The zero passed as the local field count
     * means no observable fields are tracked, which is why onFieldChange returns false.
     */
    public ItemRecentSheetsLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[20]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (View) bindings[22]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Each bound view's tag is cleared once the view is captured, and setRootTag then records
        // this binding on the root view.
        this.bothHandsTv.setTag(null);
        this.coverIv.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.canSingIv = (ImageView) bindings[4];
        this.canSingIv.setTag(null);
        this.starTv = (TextView) bindings[8];
        this.starTv.setTag(null);
        this.rightHandsTv.setTag(null);
        this.sheetPlayIv.setTag(null);
        this.subTitleTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind sees every field already assigned; until an item is
        // set, the texts are cleared and the sing icon is hidden.
        invalidateAll();
    }

    /**
     * Assigns the bit rather than ORing it, which drops any pending 0x1. Nothing is lost, because
     * 0x2 alone makes executeBindings rewrite every view from the current item.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work only while bits remain in the field; executeBindings zeroes the field
     * at its start, so this turns false as soon as a pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the item variable. For any other id it changes nothing and returns false, so
     * the caller can tell that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53 is the id of this layout's bound variable
        if (53 == variableId) {
            setRecentSheetsItem((cn.ixdalia.pianist.pojo.RecentSheetsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item before raising bit 0x1, so a pass that sees the bit also finds the new item.
     * notifyPropertyChanged tells listeners on this binding that the variable changed, and
     * requestRebind schedules executeBindings. A null item is allowed: the next pass hands null to
     * each text, image and navigation adapter and hides the sing icon.
     */
    @Override
    public void setRecentSheetsItem(@Nullable cn.ixdalia.pianist.pojo.RecentSheetsItem RecentSheetsItem) {
        this.mRecentSheetsItem = RecentSheetsItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * No observable field is registered, so there is no field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the bits into a local and zeroes the field in one locked step. A setter that runs
     * during the pass therefore raises fresh bits and triggers another pass instead of being lost.
     * The item field is read once into a local, so every view in this pass comes from the same
     * item.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int recentSheetsItemCanSing1 = 0;
        java.lang.String recentSheetsItemStarStr = null;
        java.lang.String recentSheetsItemCover = null;
        java.lang.String recentSheetsItemPlay = null;
        java.lang.String recentSheetsItemTitle = null;
        java.lang.String recentSheetsItemRightHandStr = null;
        cn.ixdalia.pianist.pojo.RecentSheetsItem recentSheetsItem = this.mRecentSheetsItem;
        java.lang.String recentSheetsItemBothHandStr = null;
        java.lang.String recentSheetsItemAuthor = null;
        boolean canSing = false;
        int recentSheetsItemCanSingSheetsItemCanSingViewCanSingIvVISIBLEVISIBLEGONE = 0;

        // Either bit 0x1 or bit 0x2 enters this block. When the item is null, every value keeps
        // its default of null, 0 or false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (recentSheetsItem != null) {
                    // read RecentSheetsItem.Author
                    recentSheetsItemAuthor = recentSheetsItem.getAuthor();
                    // read RecentSheetsItem.starStr
                    recentSheetsItemStarStr = recentSheetsItem.getStarStr();
                    // read RecentSheetsItem.can_sing
                    recentSheetsItemCanSing1 = recentSheetsItem.getCan_sing();
                    // read RecentSheetsItem.Cover
                    recentSheetsItemCover = recentSheetsItem.getCover();
                    // read RecentSheetsItem.Play
                    recentSheetsItemPlay = recentSheetsItem.getPlay();
                    // read RecentSheetsItem.Title
                    recentSheetsItemTitle = recentSheetsItem.getTitle();
                    // read RecentSheetsItem.rightHandStr
                    recentSheetsItemRightHandStr = recentSheetsItem.getRightHandStr();
                    // read RecentSheetsItem.bothHandStr
                    recentSheetsItemBothHandStr = recentSheetsItem.getBothHandStr();
                }


                // read sheetsItem.canSing == 1
                canSing = (recentSheetsItemCanSing1) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(canSing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: can_sing 1 gives View.VISIBLE, while 0, 2 or a null item gives
                // View.GONE, which also takes the icon out of the row's layout.
                recentSheetsItemCanSingSheetsItemCanSingViewCanSingIvVISIBLEVISIBLEGONE = ((canSing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same mask as above, so the views are written in the same pass that read their
        // values. The cover string goes to loadCornersImage and the play string to bindNavigation,
        // while the texts go through TextViewBindingAdapter.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bothHandsTv, recentSheetsItemBothHandStr);
            BindingAdaptersKt.loadCornersImage(this.coverIv, recentSheetsItemCover);
            this.canSingIv.setVisibility(recentSheetsItemCanSingSheetsItemCanSingViewCanSingIvVISIBLEVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.starTv, recentSheetsItemStarStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightHandsTv, recentSheetsItemRightHandStr);
            ClickBindingAdaptersKt.bindNavigation(this.sheetPlayIv, recentSheetsItemPlay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTv, recentSheetsItemAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, recentSheetsItemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): recentSheetsItem
        flag 1 (0x2L): null
        flag 2 (0x4L): can_sing != 1
        flag 3 (0x8L): can_sing == 1
    flag mapping end*/
}
