/*
 * Fills one notation practice row from a NotationPlayLogBean: cover image, title, star text, two
 * scores and a play target. Setting the bean through setVariable or setNotationPlayLog raises bit
 * 0x1, and invalidateAll raises 0x2. Either one schedules executeBindings, which takes and clears
 * the bits under the object's lock and then writes every view. Stave_score is shown in scoreTv and
 * PlaySing_score in singScoreTv, each turned into text by String.valueOf, so a null bean shows 0.0
 * in both while the other views receive null.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;
import app.binding.ClickBindingAdaptersKt;

public class ItemRecentSheetsNotationLayoutBindingImpl extends ItemRecentSheetsNotationLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_rl is the one view taken only for its id; it lands in slot 7, after the root and the
        // bound views in slots 0 to 6.
        sViewsWithIds.put(R.id.iv_rl, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView starTv;
    /**
     * Held here rather than in the parent class: rootLayout comes from slot 0 and starTv from slot
     * 6.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2. This class
     * itself raises only bits 0x1 and 0x2, and either one makes executeBindings rewrite every
     * view.
     */
    public long dirtyFlags = -1L;

    public ItemRecentSheetsNotationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Eight slots, 0 to 7, hold the root, the six bound views and iv_rl.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        }

    public ItemRecentSheetsNotationLayoutBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The slot numbers must match the ones mapBindings assigns: cover 1, title 2, scoreTv 3,
        // singScoreTv 4, play icon 5, iv_rl 7.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.coverIv.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.starTv = (TextView) bindings[6];
        this.starTv.setTag(null);
        this.scoreTv.setTag(null);
        this.sheetPlayIv.setTag(null);
        this.singScoreTv.setTag(null);
        this.titleTv.setTag(null);
        // Tags this binding onto the root, and invalidateAll then runs last so the first pass
        // reads fields that are already assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the bits with 0x2, which still lies in the 0x3 mask, so a pending bean change is
     * still drawn.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True for any set bit until executeBindings zeroes the field at the start of a pass.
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
     * For any other id nothing is stored and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53 is the id of this layout's bound variable
        if (53 == variableId) {
            setNotationPlayLog((cn.ixdalia.pianist.pojo.NotationPlayLogBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean before flagging bit 0x1 so the next pass reads it; notifyPropertyChanged
     * alerts listeners on this binding, and requestRebind schedules the pass.
     */
    @Override
    public void setNotationPlayLog(@Nullable cn.ixdalia.pianist.pojo.NotationPlayLogBean NotationPlayLog) {
        this.notationPlayLog = NotationPlayLog;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, since the constructor passed a local field count of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and clearing under the lock means a setter running mid-pass raises new bits and gets
     * its own pass instead of being lost. The bean is read into a local once, so all views in a
     * pass come from the same bean.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String notationPlayLogStarStr = null;
        double notationPlayLogSing_scoreNotationPlayLogPlayScore = 0.0;
        double notationPlayLogSing_scorePlaySing_scoreDouble = 0.0;
        java.lang.String notationPlayLogCover = null;
        java.lang.String notationPlayLogPlay = null;
        java.lang.String notationPlayLogTitle = null;
        cn.ixdalia.pianist.pojo.NotationPlayLogBean notationPlayLog = this.notationPlayLog;
        java.lang.String notationPlayLogPlaySing_scoreDoubleToString = null;
        java.lang.String notationPlayLogScoreNotationPlayLogPlayScoreToString = null;

        // Either bit enters this block. With a null bean the strings stay null and both scores
        // stay 0.0 before conversion.
        if ((dirtyFlags & 0x3L) != 0) {



                if (notationPlayLog != null) {
                    // read PlayLog.Stave_score
                    notationPlayLogSing_scoreNotationPlayLogPlayScore = notationPlayLog.getStave_score();
                    // read PlayLog.Cover
                    notationPlayLogCover = notationPlayLog.getCover();
                    // read PlayLog.Play
                    notationPlayLogPlay = notationPlayLog.getPlay();
                    // read PlayLog.starStr
                    notationPlayLogStarStr = notationPlayLog.getStarStr();
                    // read PlayLog.Title
                    notationPlayLogTitle = notationPlayLog.getTitle();
                    // read PlayLog.PlaySing_score
                    notationPlayLogSing_scorePlaySing_scoreDouble = notationPlayLog.getPlaySing_score();
                }


                // read String.valueOf(PlayLog.Stave_score)
                notationPlayLogScoreNotationPlayLogPlayScoreToString = java.lang.String.valueOf(notationPlayLogSing_scoreNotationPlayLogPlayScore);
                // read String.valueOf(PlayLog.PlaySing_score)
                notationPlayLogPlaySing_scoreDoubleToString = java.lang.String.valueOf(notationPlayLogSing_scorePlaySing_scoreDouble);
        }
        // Example: Stave_score 87.5 and PlaySing_score 90 reach the views as the texts 87.5 and
        // 90.0.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadCornersImage(this.coverIv, notationPlayLogCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.starTv, notationPlayLogStarStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, notationPlayLogScoreNotationPlayLogPlayScoreToString);
            ClickBindingAdaptersKt.bindNavigation(this.sheetPlayIv, notationPlayLogPlay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singScoreTv, notationPlayLogPlaySing_scoreDoubleToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, notationPlayLogTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): notationPlayLog
        flag 1 (0x2L): null
    flag mapping end*/
}
