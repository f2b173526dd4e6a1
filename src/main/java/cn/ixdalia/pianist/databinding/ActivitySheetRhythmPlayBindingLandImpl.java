/*
 * Binds the landscape form of the sheet rhythm play layout to its views and one view model. The
 * static table maps view ids to slot indexes, which mapBindings uses to collect views from the
 * inflated tree into an array. The three-argument constructor then casts each slot into the typed
 * view fields of the parent binding. The sheet view model is the only variable accepted; it is
 * stored but not read when bindings run, so executeBindings only clears the dirty flags that
 * construction and invalidateAll set.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView;
import cn.ixdalia.pianist.pp.player.WaveProgressView;
import cn.ixdalia.pianist.pp.practice.ProgressIndicator;
import cn.ixdalia.pianist.widget.RhythmWaveButton;
import cn.ixdalia.pianist.widget.RhythmWaveView;

public class ActivitySheetRhythmPlayBindingLandImpl extends ActivitySheetRhythmPlayBinding {

    /**
     * Null because the layout has no include tags, so mapBindings gathers no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id, valued by slot index in the bindings array; slot 0 is not in the table
     * because it holds the root RelativeLayout kept in mboundView0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending changes, read and written only under synchronized(this): -1 during
     * construction, 2 after invalidateAll, 0 after executeBindings.
     */
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * The 57 passed to mapBindings is the array length; it must exceed the highest slot index in
     * sViewsWithIds, which is 56, or the last view would not fit.
     */
    public ActivitySheetRhythmPlayBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is pushed to any view here, so clearing the flags is the whole rebind and
            // makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; after invalidateAll the value is 2, so this returns
            // true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by the single bit 1 (value 2).
            mDirtyFlags = 1 << 1;
        }
        // Called outside the lock so that scheduling the rebind does not happen while holding this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 52 is handled; any other id makes this return false, telling the caller
        // the variable does not belong to this layout.
        if (52 == variableId) {
            setSheetVM((SheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetVM(@Nullable SheetViewModel SheetVM) {
        // Sets no dirty bit and does not call requestRebind, so storing a new model schedules no
        // rebind.
        mSheetVM = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent gets 0 of them), so every change
        // callback reports that nothing needs rebinding.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    static {
        sIncludes = null;
        // Example: the view with id drum_rl goes to slot 1, which the constructor casts to
        // RelativeLayout; guide_video_iv goes to slot 51 and is cast to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drum_rl, 1);
        sViewsWithIds.put(2131363217, 2);
        sViewsWithIds.put(2131363215, 3);
        sViewsWithIds.put(2131363216, 4);
        sViewsWithIds.put(2131362736, 5);
        sViewsWithIds.put(2131362526, 6);
        sViewsWithIds.put(2131362737, 7);
        sViewsWithIds.put(2131363462, 8);
        sViewsWithIds.put(2131363589, 9);
        sViewsWithIds.put(2131361944, 10);
        sViewsWithIds.put(2131363596, 11);
        sViewsWithIds.put(2131363521, 12);
        sViewsWithIds.put(2131361961, 13);
        sViewsWithIds.put(2131361960, 14);
        sViewsWithIds.put(2131363064, 15);
        sViewsWithIds.put(2131363034, 16);
        sViewsWithIds.put(2131362733, 17);
        sViewsWithIds.put(2131362734, 18);
        sViewsWithIds.put(2131362732, 19);
        sViewsWithIds.put(2131362735, 20);
        sViewsWithIds.put(2131363032, 21);
        sViewsWithIds.put(2131362524, 22);
        sViewsWithIds.put(2131362522, 23);
        sViewsWithIds.put(2131362523, 24);
        sViewsWithIds.put(2131362527, 25);
        sViewsWithIds.put(2131363033, 26);
        sViewsWithIds.put(2131362739, 27);
        sViewsWithIds.put(2131362740, 28);
        sViewsWithIds.put(2131362738, 29);
        sViewsWithIds.put(2131362741, 30);
        sViewsWithIds.put(2131363035, 31);
        sViewsWithIds.put(2131363219, 32);
        sViewsWithIds.put(2131363218, 33);
        sViewsWithIds.put(2131363287, 34);
        sViewsWithIds.put(2131363285, 35);
        sViewsWithIds.put(2131363288, 36);
        sViewsWithIds.put(2131363226, 37);
        sViewsWithIds.put(2131363214, 38);
        sViewsWithIds.put(2131363291, 39);
        sViewsWithIds.put(2131362464, 40);
        sViewsWithIds.put(2131362463, 41);
        sViewsWithIds.put(2131363551, 42);
        sViewsWithIds.put(R.id.play_sing_theme_tv, 43);
        sViewsWithIds.put(2131361940, 44);
        sViewsWithIds.put(2131362891, 45);
        sViewsWithIds.put(2131363293, 46);
        sViewsWithIds.put(2131363046, 47);
        sViewsWithIds.put(R.id.play_real_title_tv, 48);
        sViewsWithIds.put(2131363165, 49);
        sViewsWithIds.put(2131363036, 50);
        sViewsWithIds.put(R.id.guide_video_iv, 51);
        sViewsWithIds.put(2131363047, 52);
        sViewsWithIds.put(2131362710, 53);
        sViewsWithIds.put(2131363608, 54);
        sViewsWithIds.put(2131363460, 55);
        sViewsWithIds.put(2131362151, 56);
    }

    public ActivitySheetRhythmPlayBindingLandImpl(DataBindingComponent bindingComponent,
                                                  View root,
                                                  Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange having no cases.
        // Casts must follow the parent constructor's parameter order exactly, and a view whose
        // class differs from its cast throws ClassCastException. One view argument is passed as
        // null, so that parent field stays null in this layout.
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[44],
                (ImageView) bindings[10],
                (LinearLayout) bindings[14],
                (ScrollView) bindings[13],
                null,
                (TextView) bindings[56],
                (RelativeLayout) bindings[1],
                (TextView) bindings[41],
                (TextView) bindings[40],
                (ImageView) bindings[51],
                (View) bindings[23],
                (View) bindings[24],
                (RelativeLayout) bindings[22],
                (ImageView) bindings[6],
                (RhythmWaveView) bindings[25],
                (TextView) bindings[53],
                (View) bindings[19],
                (RelativeLayout) bindings[17],
                (View) bindings[18],
                (RhythmWaveView) bindings[20],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (View) bindings[29],
                (RelativeLayout) bindings[27],
                (View) bindings[28],
                (RhythmWaveView) bindings[30],
                (TextView) bindings[45],
                (View) bindings[21],
                (View) bindings[26],
                (View) bindings[16],
                (View) bindings[31],
                (FrameLayout) bindings[50],
                (RelativeLayout) bindings[47],
                (TextView) bindings[52],
                (TextView) bindings[48],
                (TextView) bindings[43],
                (RelativeLayout) bindings[15],
                (SwitchCompat) bindings[49],
                (LinearLayout) bindings[38],
                (RhythmWaveButton) bindings[3],
                (RhythmWaveButton) bindings[4],
                (RhythmWaveButton) bindings[2],
                (ProgressIndicator) bindings[33],
                (GLRhythmPlayerView) bindings[32],
                (TextView) bindings[37],
                (WaveProgressView) bindings[35],
                (RelativeLayout) bindings[34],
                (TextView) bindings[36],
                (TextView) bindings[39],
                (TextView) bindings[46],
                (TextView) bindings[55],
                (View) bindings[8],
                (TextView) bindings[12],
                (RelativeLayout) bindings[42],
                (RelativeLayout) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[54]);
        // Marks every bit dirty while fields are set up; invalidateAll below then replaces the
        // value with 2.
        mDirtyFlags = -1;
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that marked the root during mapping, so it is not left on the view.
        mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled executeBindings sees a fully
        // built binding.
        invalidateAll();
    }

}
