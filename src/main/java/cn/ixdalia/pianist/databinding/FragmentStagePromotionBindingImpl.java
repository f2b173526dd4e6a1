/*
 * Implements the promotion binding by copying fields of a StageItemNotify into the layout's views.
 * setStageItem stores the item, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets
 * bit 0x2. executeBindings later takes and clears the bits under the object lock and, if either
 * bit is set, walks the stage item, promotion, coupon, action and sheet with null checks and
 * writes the results into text and image views. mDirtyFlags is the state shared between the setter
 * and the binding pass, which is why each access to it is synchronized.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class FragmentStagePromotionBindingImpl extends FragmentStagePromotionBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 16 of the bindings array; slots 0 to 8 are filled by
        // mapBindings from the views' binding tags instead, with the root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 9);
        sViewsWithIds.put(R.id.player_info_rl, 10);
        sViewsWithIds.put(R.id.log_player_rl, 11);
        sViewsWithIds.put(R.id.log_player, 12);
        sViewsWithIds.put(R.id.play_iv, 13);
        sViewsWithIds.put(R.id.score_current_title_tv, 14);
        sViewsWithIds.put(R.id.re_play_iv, 15);
        sViewsWithIds.put(R.id.piano_promotion_ll, 16);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView4 to mboundView7 have no entry in the id map, so they are reached only through
     * these fields; executeBindings gives them the promotion image and the coupon price title,
     * title and tag.
     */
    @NonNull
    public final android.widget.ImageView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;

    /**
     * 17 is the size of the bindings array, one more than the highest slot, 16.
     */
    public FragmentStagePromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent constructor expects, e.g. slot 8 becomes
     * promotionActionTv and slot 1 becomes sheetTitleTv; a slot holding a view of another type
     * would throw ClassCastException here.
     */
    public FragmentStagePromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (cn.ixdalia.pianist.pp.player.LogPlayerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once the view is stored in a field, and setRootTag then
        // links the root view to this binding so a later bind on it can find it.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.promotionActionTv.setTag(null);
        this.promotionTitleTv.setTag(null);
        this.scoreTv.setTag(null);
        this.sheetTitleTv.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills every view even if setStageItem is never
        // called; with no item, the texts receive null and scoreTv receives "0.0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone is enough, because executeBindings treats
                // 0x1 and 0x2 the same through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setStageItem or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never leads
        // to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the only variable id this binding accepts and it is routed to setStageItem; any
        // other id is ignored and reported as false.
        if (39 == variableId) {
            setStageItem((cn.ixdalia.pianist.pojo.StageItemNotify) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStageItem(@Nullable cn.ixdalia.pianist.pojo.StageItemNotify StageItem) {
        // The item field is written outside the lock; only the dirty bit is guarded.
        this.mStageItem = StageItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding, then requestRebind
        // schedules executeBindings; several calls before the pass runs only OR the same bit, so
        // they merge into one pass.
        notifyPropertyChanged(39);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setStageItem that arrives during the
        // pass sets the bit again and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double scoreTvAndroidStringDoubleSco = 0.0;
        java.lang.String promotionTitlesTitle = null;
        cn.ixdalia.pianist.pojo.SheetProgress sheet = null;
        java.lang.String scoreTvAndroidStringDouble = null;
        java.lang.String fileTitle = null;
        cn.ixdalia.pianist.pojo.StageItemPromotion promotion = null;
        java.lang.String promotionCouponPriceTitle = null;
        cn.ixdalia.pianist.pojo.PromotionCoupon promotionCoupon = null;
        cn.ixdalia.pianist.pojo.PromotionAction promotionAction = null;
        java.lang.String promotionImagJavaLangStringImage = null;
        java.lang.String promotionActionJavaLangString = null;
        java.lang.String promotionCouponTag = null;
        java.lang.String stageItemScoreString = null;
        // The item is read once into a local, so a new value stored during this pass is shown only
        // by the next one.
        cn.ixdalia.pianist.pojo.StageItemNotify stageItem = mStageItem;


        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is read only when its parent is non-null, and a null level leaves its
                // locals null while the score stays 0.0; e.g. an item with a null promotion, sheet
                // title "Etude" and score 92.5 sets sheetTitleTv to "Etude", scoreTv to "92.5" and
                // the promotion and coupon views to null.
                if (stageItem != null) {
                    // read stageItem.promotion
                    promotion = stageItem.getPromotion();
                    // read stageItem.sheet
                    sheet = stageItem.getSheet();
                    // read stageItem.score
                    scoreTvAndroidStringDoubleSco = stageItem.getScore();
                }


                if (promotion != null) {
                    // read stageItem.promotion.title
                    promotionTitlesTitle = promotion.getTitle();
                    // read stageItem.promotion.image
                    promotionImagJavaLangStringImage = promotion.getImage();
                    // read stageItem.promotion.coupon
                    promotionCoupon = promotion.getCoupon();
                    // read stageItem.promotion.action
                    promotionAction = promotion.getAction();
                }


                if (promotionCoupon != null) {
                    // read stageItem.promotion.coupon.priceTitle
                    promotionCouponPriceTitle = promotionCoupon.getPriceTitle();
                    // read stageItem.promotion.coupon.tag
                    promotionCouponTag = promotionCoupon.getTag();
                    // read stageItem.promotion.coupon.title
                    fileTitle = promotionCoupon.getTitle();
                }
                if (promotionAction != null) {
                    // read stageItem.promotion.action.title
                    promotionActionJavaLangString = promotionAction.getTitle();
                }
            if (sheet != null) {
                // read stageItem.sheet.title
                scoreTvAndroidStringDouble = sheet.getTitle();
            }


                // read String.valueOf(stageItem.score)
                stageItemScoreString = java.lang.String.valueOf(scoreTvAndroidStringDoubleSco);
        }
        // All eight views are written together on either dirty bit, so one setStageItem refreshes
        // the whole card, not only the fields that changed.
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage receives the promotion image string, or null when the item, its promotion
            // or the image is missing.
            BindingAdaptersKt.loadImage(this.mboundView4, promotionImagJavaLangStringImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, promotionCouponPriceTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, fileTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, promotionCouponTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionActionTv, promotionActionJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionTitleTv, promotionTitlesTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, stageItemScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetTitleTv, scoreTvAndroidStringDouble);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stageItem
        flag 1 (0x2L): null
    flag mapping end*/
}
