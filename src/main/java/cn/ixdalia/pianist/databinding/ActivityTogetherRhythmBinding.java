/*
 * Declares the typed view fields and the SheetViewModel variable for the activity_together_rhythm
 * layout, plus static factories that inflate or bind that layout. Each view is handed in once
 * through the constructor and kept in a final field. The setter is left abstract for the
 * implementing class. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil's default component. They then pass to the deprecated overloads, which call the
 * ViewDataBinding helpers with this layout's resource id.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView;
import cn.ixdalia.pianist.pp.practice.ProgressIndicator;
import cn.ixdalia.pianist.widget.POPEmptyView;
import cn.ixdalia.pianist.widget.RhythmWaveButton;
import cn.ixdalia.pianist.widget.RhythmWaveView;

public abstract class ActivityTogetherRhythmBinding extends ViewDataBinding {
    /**
     * Each view field is final and is set exactly once by the constructor, from the array built
     * when the layout is mapped. Maintainers read views through these fields instead of calling
     * findViewById.
     */
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final LinearLayout beatsColorRectLl;
    @NonNull
    public final ScrollView beatsColorRectSv;
    @NonNull
    public final RelativeLayout bottomDrumRl;
    @NonNull
    public final TextView countdownTv;
    @NonNull
    public final POPEmptyView emptyView;
    @NonNull
    public final View highBarLineView;
    @NonNull
    public final View highBarView;
    @NonNull
    public final RelativeLayout highBarViewRl;
    @NonNull
    public final ImageView highNoteGradeIv;
    @NonNull
    public final RhythmWaveView highWave;
    @NonNull
    public final View lowLeftBarView;
    @NonNull
    public final RelativeLayout lowLeftBarViewRl;
    @NonNull
    public final View lowLeftLineView;
    @NonNull
    public final RhythmWaveView lowLeftWave;
    @NonNull
    public final ImageView lowNoteLeftGradeIv;
    @NonNull
    public final ImageView lowNoteRightGradeIv;
    @NonNull
    public final View lowRightBarView;
    @NonNull
    public final RelativeLayout lowRightBarViewRl;
    @NonNull
    public final View lowRightLineView;
    @NonNull
    public final RhythmWaveView lowRightWave;
    @NonNull
    public final View playBaselineHighLeftView;
    @NonNull
    public final View playBaselineHighRightView;
    @NonNull
    public final View playBaselineLowLeftView;
    @NonNull
    public final View playBaselineLowRightView;
    @NonNull
    public final RelativeLayout playerRl;
    @NonNull
    public final RhythmWaveButton rhythmHighSecondWb;
    @NonNull
    public final RhythmWaveButton rhythmHighWb;
    @NonNull
    public final RhythmWaveButton rhythmLowWb;
    @NonNull
    public final ProgressIndicator rhythmPb;
    @NonNull
    public final GLRhythmPlayerView rhythmPlayerView;
    @NonNull
    public final RelativeLayout rlBottomDrumHide;
    @NonNull
    public final RelativeLayout rlStart;
    @NonNull
    public final View stateBar;
    @NonNull
    public final RelativeLayout titleRl;
    @NonNull
    public final TextView titleTv;
    @Bindable
    public SheetViewModel mSheetViewModel;

    /**
     * The parameter order must match the order in which the implementing class passes its cast
     * views. Swapping two parameters of the same type, such as two View or two RelativeLayout
     * arguments, would compile but wire the wrong views to the fields.
     */
    public ActivityTogetherRhythmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIv
        , LinearLayout beatsColorRectLl
        , ScrollView beatsColorRectSv
        , RelativeLayout bottomDrumRl
        , TextView countdownTv
        , POPEmptyView emptyView
        , View highBarLineView
        , View highBarView
        , RelativeLayout highBarViewRl
        , ImageView highNoteGradeIv
        , RhythmWaveView highWave
        , View lowLeftBarView
        , RelativeLayout lowLeftBarViewRl
        , View lowLeftLineView
        , RhythmWaveView lowLeftWave
        , ImageView lowNoteLeftGradeIv
        , ImageView lowNoteRightGradeIv
        , View lowRightBarView
        , RelativeLayout lowRightBarViewRl
        , View lowRightLineView
        , RhythmWaveView lowRightWave
        , View playBaselineHighLeftView
        , View playBaselineHighRightView
        , View playBaselineLowLeftView
        , View playBaselineLowRightView
        , RelativeLayout playerRl
        , RhythmWaveButton rhythmHighSecondWb
        , RhythmWaveButton rhythmHighWb
        , RhythmWaveButton rhythmLowWb
        , ProgressIndicator rhythmPb
        , GLRhythmPlayerView rhythmPlayerView
        , RelativeLayout rlBottomDrumHide
        , RelativeLayout rlStart
        , View stateBar
        , RelativeLayout titleRl
        , TextView titleTv) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track. The
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.beatsColorRectLl = beatsColorRectLl;
        this.beatsColorRectSv = beatsColorRectSv;
        this.bottomDrumRl = bottomDrumRl;
        this.countdownTv = countdownTv;
        this.emptyView = emptyView;
        this.highBarLineView = highBarLineView;
        this.highBarView = highBarView;
        this.highBarViewRl = highBarViewRl;
        this.highNoteGradeIv = highNoteGradeIv;
        this.highWave = highWave;
        this.lowLeftBarView = lowLeftBarView;
        this.lowLeftBarViewRl = lowLeftBarViewRl;
        this.lowLeftLineView = lowLeftLineView;
        this.lowLeftWave = lowLeftWave;
        this.lowNoteLeftGradeIv = lowNoteLeftGradeIv;
        this.lowNoteRightGradeIv = lowNoteRightGradeIv;
        this.lowRightBarView = lowRightBarView;
        this.lowRightBarViewRl = lowRightBarViewRl;
        this.lowRightLineView = lowRightLineView;
        this.lowRightWave = lowRightWave;
        this.playBaselineHighLeftView = playBaselineHighLeftView;
        this.playBaselineHighRightView = playBaselineHighRightView;
        this.playBaselineLowLeftView = playBaselineLowLeftView;
        this.playBaselineLowRightView = playBaselineLowRightView;
        this.playerRl = playerRl;
        this.rhythmHighSecondWb = rhythmHighSecondWb;
        this.rhythmHighWb = rhythmHighWb;
        this.rhythmLowWb = rhythmLowWb;
        this.rhythmPb = rhythmPb;
        this.rhythmPlayerView = rhythmPlayerView;
        this.rlBottomDrumHide = rlBottomDrumHide;
        this.rlStart = rlStart;
        this.stateBar = stateBar;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
    }

    /**
     * Left abstract so the implementing class decides what storing the variable triggers. Null is
     * accepted, as the annotation allows.
     */
    public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

    @Nullable
    public SheetViewModel getSheetViewModel() {
        // Returns whatever the setter last stored, or null before any set.
        return mSheetViewModel;
    }

    @NonNull
    public static ActivityTogetherRhythmBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent. The view is inflated with no parent and is not
        // attached, so layout params from a parent are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTogetherRhythmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component. When attachToRoot is true,
        // the inflated tree is added to root, following LayoutInflater's rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTogetherRhythmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_together_rhythm and returns the binding
        // created for it. The generic type argument fixes the return type to this class.
        return ViewDataBinding.<ActivityTogetherRhythmBinding>inflateInternal(inflater, R.layout.activity_together_rhythm, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityTogetherRhythmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityTogetherRhythmBinding>inflateInternal(inflater, R.layout.activity_together_rhythm, null, false, component);
    }

    public static ActivityTogetherRhythmBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated, using the default component. The view
        // should be the root of an activity_together_rhythm layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTogetherRhythmBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind with this layout id and casts the result to this
        // binding type.
        return (ActivityTogetherRhythmBinding)bind(component, view, R.layout.activity_together_rhythm);
    }
}
