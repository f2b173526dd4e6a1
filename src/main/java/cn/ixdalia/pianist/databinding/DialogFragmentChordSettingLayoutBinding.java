/*
 * Binds the dialog_fragment_chord_setting_layout resource, rooted at a LinearLayout, to eleven
 * typed child views spanning ImageView, RecyclerView, SwitchCompat, RelativeLayout, LinearLayout,
 * TextView and SeekBar. Either inflate overload builds the tree and hands it to bind. bind
 * resolves the children one by one in a fixed order, from back_iv to volume_sb, and returns a
 * binding only if every one is found. Otherwise it throws with the resource name of the first
 * absent id, so a caller can rely on all eleven fields being non-null.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * Twelve final references, the root plus eleven children, fixed for the life of this one view
 * tree.
 */
public final class DialogFragmentChordSettingLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    /**
     * Stored as found; no adapter or layout manager is set here, so that setup is left to the code
     * using the binding.
     */
    @NonNull
    public final RecyclerView chordRv;

    /**
     * A SwitchCompat from AppCompat, so the layout must declare that class (or a subclass) under
     * chord_switch for the typed lookup to fit.
     */
    @NonNull
    public final SwitchCompat chordSwitch;

    /**
     * A separate RelativeLayout found by its own id; the switch above is looked up independently,
     * not through this container.
     */
    @NonNull
    public final RelativeLayout chordSwitchRl;

    @NonNull
    public final ImageView hornLeftIv;

    @NonNull
    public final ImageView hornRightIv;

    @NonNull
    public final LinearLayout settingListLl;

    @NonNull
    public final RelativeLayout titleRl;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout volumeLl;

    /**
     * A SeekBar; its range and listener are not configured here.
     */
    @NonNull
    public final SeekBar volumeSb;

    /**
     * Argument order must match the call in bind, because several parameters share a type; for
     * example, swapping hornLeftIv and hornRightIv would still compile.
     */
    public DialogFragmentChordSettingLayoutBinding(@NonNull LinearLayout rootView,
                                                    @NonNull ImageView backIv, @NonNull RecyclerView chordRv, @NonNull SwitchCompat chordSwitch,
                                                    @NonNull RelativeLayout chordSwitchRl, @NonNull ImageView hornLeftIv,
                                                    @NonNull ImageView hornRightIv, @NonNull LinearLayout settingListLl,
                                                    @NonNull RelativeLayout titleRl, @NonNull TextView titleTv, @NonNull LinearLayout volumeLl,
                                                    @NonNull SeekBar volumeSb) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.chordRv = chordRv;
        this.chordSwitch = chordSwitch;
        this.chordSwitchRl = chordSwitchRl;
        this.hornLeftIv = hornLeftIv;
        this.hornRightIv = hornRightIv;
        this.settingListLl = settingListLl;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
        this.volumeLl = volumeLl;
        this.volumeSb = volumeSb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentChordSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not resolved into LayoutParams
        // at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentChordSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; any parent passed in supplies LayoutParams only.
        View root = inflater.inflate(R.layout.dialog_fragment_chord_setting_layout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentChordSettingLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id below.
        int id;
        // All eleven lookups share this block; the first null breaks out with id still set to that
        // lookup's id, and later lookups are skipped.
        missingId:
        {
            // The order of these lookups, not the order of views in the layout, decides which id
            // is reported when several are missing.
            id = R.id.back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.chord_rv;
            RecyclerView chordRv = ViewBindings.findChildViewById(rootView, id);
            if (chordRv == null) {
                break missingId;
            }

            id = R.id.chord_switch;
            SwitchCompat chordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (chordSwitch == null) {
                break missingId;
            }

            id = R.id.chord_switch_rl;
            RelativeLayout chordSwitchRl = ViewBindings.findChildViewById(rootView, id);
            if (chordSwitchRl == null) {
                break missingId;
            }

            // Both horn views are ImageViews under different ids, so each is found and checked on
            // its own.
            id = R.id.horn_left_iv;
            ImageView hornLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (hornLeftIv == null) {
                break missingId;
            }

            id = R.id.horn_right_iv;
            ImageView hornRightIv = ViewBindings.findChildViewById(rootView, id);
            if (hornRightIv == null) {
                break missingId;
            }

            id = R.id.setting_list_ll;
            LinearLayout settingListLl = ViewBindings.findChildViewById(rootView, id);
            if (settingListLl == null) {
                break missingId;
            }

            // Example: if title_rl and title_tv are both missing, id equals R.id.title_rl when the
            // block exits, so only title_rl appears in the message.
            id = R.id.title_rl;
            RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
            if (titleRl == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.volume_ll;
            LinearLayout volumeLl = ViewBindings.findChildViewById(rootView, id);
            if (volumeLl == null) {
                break missingId;
            }

            // Last lookup; passing it means every required child exists, and control falls through
            // to the return.
            id = R.id.volume_sb;
            SeekBar volumeSb = ViewBindings.findChildViewById(rootView, id);
            if (volumeSb == null) {
                break missingId;
            }

            // Casts the root to LinearLayout and passes the children in constructor parameter
            // order.
            return new DialogFragmentChordSettingLayoutBinding((LinearLayout) rootView, backIv,
                    chordRv, chordSwitch, chordSwitchRl, hornLeftIv, hornRightIv, settingListLl,
                    titleRl, titleTv, volumeLl, volumeSb);
        }
        // Turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException, so callers that guard inflation would catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
