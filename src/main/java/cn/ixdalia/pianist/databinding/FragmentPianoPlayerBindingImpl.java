/*
 * Wires the views of the piano player layout into the fields of FragmentPianoPlayerBinding and
 * tracks whether a rebind is pending. The static table gives each listed view a slot from 1 to 44.
 * The two-argument constructor has the library's mapBindings walk the root and fill a 45-slot
 * array, with slot 0 holding the root, then hands the cast slots to the base constructor.
 * Construction ends in invalidateAll, which sets a dirty bit and requests a rebind.
 * executeBindings later only clears that bit, so a view model passed in through setVariable or
 * setViewModel is stored but never written into any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class FragmentPianoPlayerBindingImpl extends FragmentPianoPlayerBinding {

    /**
     * No included layouts are declared, so mapBindings is given null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // Each value is the slot its view lands in. Values must stay distinct and below 45, the
        // array size passed to mapBindings, or two views collide in one slot or a slot falls
        // outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skin_iv, 1);
        sViewsWithIds.put(R.id.logo_iv, 2);
        sViewsWithIds.put(R.id.tv_sing_p, 3);
        sViewsWithIds.put(R.id.particle_fl, 4);
        sViewsWithIds.put(2131363679, 5);
        sViewsWithIds.put(R.id.nmn_rl, 6);
        sViewsWithIds.put(R.id.nmn_bg_rl, 7);
        sViewsWithIds.put(R.id.play_line, 8);
        sViewsWithIds.put(R.id.nmn_player_view, 9);
        sViewsWithIds.put(R.id.lyrics_rl, 10);
        sViewsWithIds.put(R.id.lyrics_bg_rl, 11);
        sViewsWithIds.put(R.id.tv_lyrics, 12);
        sViewsWithIds.put(R.id.ll_left_chord_simple, 13);
        sViewsWithIds.put(R.id.left_chord_simple_toggle, 14);
        sViewsWithIds.put(R.id.ll_play_sing_mp_device, 15);
        sViewsWithIds.put(R.id.play_sing_toggle, 16);
        sViewsWithIds.put(2131363824, 17);
        sViewsWithIds.put(R.id.title_bar_rl, 18);
        sViewsWithIds.put(2131362148, 19);
        sViewsWithIds.put(R.id.listen_controller_rl, 20);
        sViewsWithIds.put(R.id.listen_play_pb, 21);
        sViewsWithIds.put(R.id.listen_state_ll, 22);
        sViewsWithIds.put(2131362888, 23);
        sViewsWithIds.put(R.id.stage_progress_tv, 24);
        sViewsWithIds.put(R.id.stage_total_tv, 25);
        sViewsWithIds.put(R.id.nmn_iv, 26);
        sViewsWithIds.put(R.id.choose_tone_iv, 27);
        sViewsWithIds.put(R.id.choose_skin_iv, 28);
        sViewsWithIds.put(R.id.sing_choose_iv, 29);
        sViewsWithIds.put(2131363686, 30);
        sViewsWithIds.put(R.id.ble_state_iv, 31);
        sViewsWithIds.put(R.id.notation_pb, 32);
        sViewsWithIds.put(R.id.notation_wv, 33);
        sViewsWithIds.put(R.id.connect_device_ll, 34);
        sViewsWithIds.put(R.id.more_title_tv, 35);
        sViewsWithIds.put(R.id.result_rl, 36);
        sViewsWithIds.put(R.id.score_bubble_info_rl, 37);
        sViewsWithIds.put(R.id.play_time_bar, 38);
        sViewsWithIds.put(R.id.score_bubble_rl, 39);
        sViewsWithIds.put(R.id.score_bubble, 40);
        sViewsWithIds.put(2131363637, 41);
        sViewsWithIds.put(R.id.hit_tv, 42);
        sViewsWithIds.put(R.id.hint_layout, 43);
        // Slot 44 is the highest, which is why the array below has 45 entries: the root in 0, then
        // 1 through 44.
        sViewsWithIds.put(2131362343, 44);
    }

    public FragmentPianoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 45 is the highest slot, 44, plus one, so every index in sViewsWithIds fits. The
        // filled array is then handed to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * A slot whose view mapBindings did not find stays null, and casting null succeeds, so that
     * null reaches the matching base field unchanged.
     */
    public FragmentPianoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor declares its parameters. A slot
        // holding a view of another type fails here with ClassCastException. Slot 0, the root,
        // becomes contentLayout.
        super(bindingComponent, root, 0
            , (cn.ixdalia.pianist.widget.BleImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[0]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[44]
            , (cn.ixdalia.pianist.pp.player.PlayHintLayerLayout) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (cn.ixdalia.pianist.pp.player.NumberedMusicalNotationPlayerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[32]
            , (cn.ixdalia.pianist.widget.DYDsBridgeWebView) bindings[33]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (cn.ixdalia.pianist.widget.PlayTimeRatingBar) bindings[38]
            , (android.widget.RelativeLayout) bindings[36]
            , (cn.ixdalia.pianist.pp.player.WaveProgressView) bindings[40]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (cn.ixdalia.pianist.pp.player.PracticePlayerView) bindings[5]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on the root layout, the view in slot 0, once mapping is done. setRootTag
        // then stores this binding on the root so the library can find it from the view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Java runs the field initializer right after super returns, so mDirtyFlags is all ones at
        // this point. invalidateAll narrows it to 0x2 and schedules a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and nothing in this class tests single bits, so any nonzero
                // value just means a rebind is pending.
                mDirtyFlags = 0x2L;
        }
        // The lock is released before the rebind request, so it is held only for the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
        // value written on another thread is visible here. Any nonzero value, such as 0x2 right
        // after construction, gives true.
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
        // Accepts only variable id 55. For any other id it returns false and stores nothing. A
        // non-null value of another class throws ClassCastException at the cast, while null is
        // stored as null.
        if (55 == variableId) {
            setViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVm) {
        // Only keeps the reference: no dirty bit is set and no rebind is requested, so this call
        // alone refreshes nothing.
        this.mViewModel = SheetVm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every field tells the base class that no observed field change marks
        // this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every dirty bit without writing any view value. After this, hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
