/*
 * Declares the typed view handles for the rhythm try screen and the static entry points that
 * create them. The inflate overloads load R.layout.activity_rhythm_create_try through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. Either
 * path ends in a concrete subclass, whose constructor passes every located view to this
 * constructor; that constructor stores them in final fields. The one bindable value, a
 * SheetViewModel, is held in mSheetViewModel; the subclass sets it through setSheetViewModel and
 * getSheetViewModel reads it back.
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
import cn.ixdalia.pianist.widget.RhythmWaveButton;
import cn.ixdalia.pianist.widget.RhythmWaveView;

public abstract class ActivityRhythmCreateTryBinding extends ViewDataBinding {

    /**
     * The field that the subclass's setSheetViewModel writes; it is null until a model is set.
     */
    @Bindable
    public SheetViewModel mSheetViewModel;

    /**
     * Every view field below is final, is assigned exactly once in the constructor and is declared
     * non-null, so the layout has to supply each of these views.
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
    public final TextView startTv;

    @NonNull
    public final View stateBar;

    @NonNull
    public final RelativeLayout titleRl;

    @NonNull
    public final TextView titleTv;

    /**
     * The parameter order is the contract with the subclass. Many parameters share the View type,
     * for example highBarLineView and highBarView. Swapping two such arguments still compiles, but
     * it silently assigns the wrong view.
     */
    public ActivityRhythmCreateTryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView backIv, LinearLayout beatsColorRectLl,
        ScrollView beatsColorRectSv, RelativeLayout bottomDrumRl, TextView countdownTv,
        View highBarLineView, View highBarView, RelativeLayout highBarViewRl,
        ImageView highNoteGradeIv, RhythmWaveView highWave, View lowLeftBarView,
        RelativeLayout lowLeftBarViewRl, View lowLeftLineView, RhythmWaveView lowLeftWave,
        ImageView lowNoteLeftGradeIv, ImageView lowNoteRightGradeIv, View lowRightBarView,
        RelativeLayout lowRightBarViewRl, View lowRightLineView, RhythmWaveView lowRightWave,
        View playBaselineHighLeftView, View playBaselineHighRightView, View playBaselineLowLeftView,
        View playBaselineLowRightView, RelativeLayout playerRl, RhythmWaveButton rhythmHighSecondWb,
        RhythmWaveButton rhythmHighWb, RhythmWaveButton rhythmLowWb, ProgressIndicator rhythmPb,
        GLRhythmPlayerView rhythmPlayerView, RelativeLayout rlBottomDrumHide, TextView startTv,
        View stateBar, RelativeLayout titleRl, TextView titleTv) {
        // The local field count tells the base class how many observable fields it must track; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.beatsColorRectLl = beatsColorRectLl;
        this.beatsColorRectSv = beatsColorRectSv;
        this.bottomDrumRl = bottomDrumRl;
        this.countdownTv = countdownTv;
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
        this.startTv = startTv;
        this.stateBar = stateBar;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
    }

    /**
     * Abstract, so the concrete binding decides whether setting the model also marks the binding
     * dirty.
     */
    public abstract void setSheetViewModel(@Nullable SheetViewModel viewModel);

    @Nullable
    public SheetViewModel getSheetViewModel() {
        // Returns the last value stored by setSheetViewModel, or null if none was stored.
        return mSheetViewModel;
    }

    @NonNull
    public static ActivityRhythmCreateTryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRhythmCreateTryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot set to true adds the inflated tree to root; with
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit component typed as Object; the plain overloads
     * fill it with the default component.
     */
    @Deprecated
    @NonNull
    public static ActivityRhythmCreateTryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRhythmCreateTryBinding>inflateInternal(inflater, R.layout.activity_rhythm_create_try, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRhythmCreateTryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is not attached and gets no parent
        // layout parameters.
        return ViewDataBinding.<ActivityRhythmCreateTryBinding>inflateInternal(inflater, R.layout.activity_rhythm_create_try, null, false, component);
    }

    /**
     * For a view tree that is already inflated from this layout, for example by setContentView,
     * instead of inflating a new one.
     */
    public static ActivityRhythmCreateTryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRhythmCreateTryBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the layout id resolving to a binding of this class; a view inflated
        // from another layout would not yield this type.
        return (ActivityRhythmCreateTryBinding)bind(component, view, R.layout.activity_rhythm_create_try);
    }
}
