/*
 * Concrete binding for the rhythm-play layout. A static table gives each id'd view a slot number.
 * The constructor has the library walk the view tree into a 79-slot array, then casts each slot
 * and hands it to the parent constructor in that constructor's parameter order. It keeps slot 0,
 * the layout root, for itself. The SheetViewModel variable is only stored and no view reads it, so
 * dirty tracking uses a single bit (0x2): invalidateAll sets it and executeBindings clears it
 * without touching any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySheetRhythmPlayBindingImpl extends ActivitySheetRhythmPlayBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has nothing of that
     * kind to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots run from 1 to 78, and 0 is left for
     * the root. These slots must agree with the indexes the constructor reads: state_bar is put at
     * slot 1 and comes back out as bindings[1] for stateBar.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads. After that it is only read, by mapBindings in each
        // constructor call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.state_bar, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.bottom_drum_rl, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_bottom_drum_hide, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_low_wb, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_high_second_wb, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_high_wb, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.start_tv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.countdown_tv, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.lyrics_rl, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.lyrics_bg_rl, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_lyrics, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_note_left_grade_iv, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.high_note_grade_iv, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_note_right_grade_iv, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.player_rl, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.beats_color_rect_sv, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.beats_color_rect_ll, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_baseline_low_left_view, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_left_bar_view_rl, 19);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_left_line_view, 20);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_left_bar_view, 21);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_left_wave, 22);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_baseline_high_left_view, 23);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.high_bar_view_rl, 24);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.high_bar_line_view, 25);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.high_bar_view, 26);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.high_wave, 27);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_baseline_high_right_view, 28);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_right_bar_view_rl, 29);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_right_line_view, 30);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_right_bar_view, 31);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.low_right_wave, 32);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_baseline_low_right_view, 33);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_player_view, 34);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_pb, 35);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.score_bubble_rl, 36);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.score_bubble, 37);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_score, 38);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.score_bubble_tv, 39);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_listen, 40);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.listen_tv, 41);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tone_tv, 42);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.ll_lyrics, 43);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.lyrics_tv, 44);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.lyrics_switch, 45);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 46);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 47);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 48);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_connect_drum, 49);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_title_tv, 50);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.theme_rhythm_info_rl, 51);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_sing_theme_tv, 52);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.avatar_iv, 53);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.nick_name_tv, 54);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.score_tv, 55);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.ll_rhythm_bg_tone, 56);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_piano_bg_tone, 57);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_piano_bg_tone, 58);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_guitar_bg_tone, 59);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_guitar_bg_tone, 60);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_game_tip_ll, 61);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.score_tip_tv, 62);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.game_sheet_rhythm_tv, 63);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.game_sheet_name_tv, 64);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.ll_choose_rhythm_type, 65);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_rhythm_beginner, 66);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_rhythm_skilled, 67);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_real_drum_rl, 68);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_real_title_tv, 69);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_switch, 70);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.real_drum_switch, 71);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.real_drum_disabled, 72);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_guide_video_fl, 73);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.guide_video_iv, 74);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_real_drum_warn_tv, 75);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.ll_show_more, 76);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_show_more, 77);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_show_more, 78);
    }
    /**
     * The outermost RelativeLayout, which mapBindings places in slot 0. It is kept as a field so
     * its tag can be cleared after mapping.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root and fills an array of 79 slots. That is one more than the highest
     * index (78) in sViewsWithIds, so every index fits.
     */
    public ActivitySheetRhythmPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the parent's parameter type, in the parent's parameter order. For
     * example, the first view argument is bindings[53], the slot of avatar_iv, which lands in
     * avatarIv. A slot holding the wrong view type fails with ClassCastException during
     * construction. The 0 passed as local field count means no observable fields are watched.
     */
    public ActivitySheetRhythmPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ScrollView) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.widget.ImageView) bindings[74]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (cn.ixdalia.pianist.widget.RhythmWaveView) bindings[27]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[76]
            , (android.view.View) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.view.View) bindings[20]
            , (cn.ixdalia.pianist.widget.RhythmWaveView) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[31]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.view.View) bindings[30]
            , (cn.ixdalia.pianist.widget.RhythmWaveView) bindings[32]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[54]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[33]
            , (android.widget.FrameLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.TextView) bindings[75]
            , (cn.ixdalia.pianist.widget.HistoryTextView) bindings[69]
            , (cn.ixdalia.pianist.widget.HistoryTextView) bindings[52]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[72]
            , (androidx.appcompat.widget.SwitchCompat) bindings[71]
            , (android.widget.LinearLayout) bindings[61]
            , (cn.ixdalia.pianist.widget.RhythmWaveButton) bindings[5]
            , (cn.ixdalia.pianist.widget.RhythmWaveButton) bindings[6]
            , (cn.ixdalia.pianist.widget.RhythmWaveButton) bindings[4]
            , (cn.ixdalia.pianist.pp.practice.ProgressIndicator) bindings[35]
            , (cn.ixdalia.pianist.pp.player.GLRhythmPlayerView) bindings[34]
            , (android.widget.TextView) bindings[50]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[70]
            , (cn.ixdalia.pianist.pp.player.WaveProgressView) bindings[37]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[77]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag now that the tree has been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass. hasPendingBindings
        // therefore reports true until that pass runs.
        invalidateAll();
    }

    /**
     * Sets the one dirty bit this binding uses (0x2) and asks the library to run executeBindings
     * later. The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also touch
     * only under this object's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. Reading the flags inside the lock sees the writes made by
     * invalidateAll and executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter the library calls with a variable id. Id 54 is routed to setSheetVM with an
     * unchecked cast, so a value of any other type throws ClassCastException. Every other id
     * leaves the binding unchanged and returns false, so the caller can tell that this layout
     * declares no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setSheetVM((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetVM(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
        this.mSheetVM = SheetVM;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no change can reach
     * here that would need a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Holds all ones from the point super returns; the constructor's invalidateAll then replaces
     * that with 0x2. It is read and written under this object's lock in the methods above.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
