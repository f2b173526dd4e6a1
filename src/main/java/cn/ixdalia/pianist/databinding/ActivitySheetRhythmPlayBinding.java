/*
 * Binds the rhythm-play sheet screen's layout to Java. It holds one final reference to each view
 * that has an id in that layout, plus one bindable SheetViewModel variable. The static inflate and
 * bind factories all pass the layout resource activity_sheet_rhythm_play to the data binding
 * library. The library builds or walks the view tree, locates the views and returns a concrete
 * subclass instance. That subclass calls this constructor with the views already found, so every
 * field is assigned once before the binding reaches a caller. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView;
import cn.ixdalia.pianist.pp.player.WaveProgressView;
import cn.ixdalia.pianist.pp.practice.ProgressIndicator;
import cn.ixdalia.pianist.widget.HistoryTextView;
import cn.ixdalia.pianist.widget.RhythmWaveButton;
import cn.ixdalia.pianist.widget.RhythmWaveView;

/**
 * Abstract because the variable setter and the rebinding logic live in a subclass. Callers get
 * instances through inflate or bind, so the view lookup has been done before any field is read.
 */
public abstract class ActivitySheetRhythmPlayBinding extends ViewDataBinding {
    @Bindable
    public SheetViewModel mSheetVM;
    @NonNull
    public final ImageView avatarIv;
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
    public final TextView gameSheetNameTv;
    @NonNull
    public final TextView gameSheetRhythmTv;
    @NonNull
    public final ImageView guideVideoIv;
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
    public final ImageView ivConnectDrum;
    @NonNull
    public final ImageView ivGuitarBgTone;
    @NonNull
    public final ImageView ivPianoBgTone;
    @NonNull
    public final ImageView ivScore;
    @NonNull
    public final ImageView ivShowMore;
    @NonNull
    public final TextView listenTv;
    @NonNull
    public final LinearLayout llChooseRhythmType;
    @NonNull
    public final LinearLayout llLyrics;
    @NonNull
    public final LinearLayout llRhythmBgTone;
    @NonNull
    public final LinearLayout llShowMore;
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
    public final RelativeLayout lyricsBgRl;
    @NonNull
    public final RelativeLayout lyricsRl;
    @NonNull
    public final SwitchCompat lyricsSwitch;
    @NonNull
    public final TextView lyricsTv;
    @NonNull
    public final TextView nickNameTv;
    @NonNull
    public final View playBaselineHighLeftView;
    @NonNull
    public final View playBaselineHighRightView;
    @NonNull
    public final View playBaselineLowLeftView;
    @NonNull
    public final View playBaselineLowRightView;
    @NonNull
    public final FrameLayout playGuideVideoFl;
    @NonNull
    public final RelativeLayout playRealDrumRl;
    @NonNull
    public final TextView playRealDrumWarnTv;
    @NonNull
    public final HistoryTextView playRealTitleTv;
    @NonNull
    public final HistoryTextView playSingThemeTv;
    @NonNull
    public final RelativeLayout playerRl;
    @NonNull
    public final SwitchCompat realDrumDisabled;
    @NonNull
    public final SwitchCompat realDrumSwitch;
    @NonNull
    public final LinearLayout rhythmGameTipLl;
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
    public final TextView rhythmTitleTv;
    @NonNull
    public final RelativeLayout rlBottomDrumHide;
    @NonNull
    public final RelativeLayout rlGuitarBgTone;
    @NonNull
    public final RelativeLayout rlListen;
    @NonNull
    public final RelativeLayout rlPianoBgTone;
    @NonNull
    public final RelativeLayout rlSwitch;
    @NonNull
    public final WaveProgressView scoreBubble;
    @NonNull
    public final RelativeLayout scoreBubbleRl;
    @NonNull
    public final TextView scoreBubbleTv;
    @NonNull
    public final TextView scoreTipTv;
    @NonNull
    public final TextView scoreTv;
    @NonNull
    public final TextView startTv;
    @NonNull
    public final View stateBar;
    @NonNull
    public final RelativeLayout themeRhythmInfoRl;
    @NonNull
    public final RelativeLayout titleRl;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView toneTv;
    @NonNull
    public final TextView tvLyrics;
    @NonNull
    public final TextView tvRhythmBeginner;
    @NonNull
    public final TextView tvRhythmSkilled;
    @NonNull
    public final TextView tvShowMore;

    /**
     * Takes the views in the same fixed order as the field list, and a subclass must pass them in
     * exactly this order. Adjacent parameters of the same type, such as avatarIv and backIv, would
     * still compile if swapped, but the fields would then point at the wrong views.
     * _localFieldCount tells the base class how many observable fields the subclass tracks.
     */
    public ActivitySheetRhythmPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarIv, ImageView backIv, LinearLayout beatsColorRectLl, ScrollView beatsColorRectSv,
        RelativeLayout bottomDrumRl, TextView countdownTv, TextView gameSheetNameTv, TextView gameSheetRhythmTv,
        ImageView guideVideoIv, View highBarLineView, View highBarView, RelativeLayout highBarViewRl,
        ImageView highNoteGradeIv, RhythmWaveView highWave, ImageView ivConnectDrum, ImageView ivGuitarBgTone,
        ImageView ivPianoBgTone, ImageView ivScore, ImageView ivShowMore, TextView listenTv,
        LinearLayout llChooseRhythmType, LinearLayout llLyrics, LinearLayout llRhythmBgTone,
        LinearLayout llShowMore, View lowLeftBarView, RelativeLayout lowLeftBarViewRl, View lowLeftLineView,
        RhythmWaveView lowLeftWave, ImageView lowNoteLeftGradeIv, ImageView lowNoteRightGradeIv,
        View lowRightBarView, RelativeLayout lowRightBarViewRl, View lowRightLineView, RhythmWaveView lowRightWave,
        RelativeLayout lyricsBgRl, RelativeLayout lyricsRl, SwitchCompat lyricsSwitch, TextView lyricsTv,
        TextView nickNameTv, View playBaselineHighLeftView, View playBaselineHighRightView,
        View playBaselineLowLeftView, View playBaselineLowRightView, FrameLayout playGuideVideoFl,
        RelativeLayout playRealDrumRl, TextView playRealDrumWarnTv, HistoryTextView playRealTitleTv,
        HistoryTextView playSingThemeTv, RelativeLayout playerRl, SwitchCompat realDrumDisabled,
        SwitchCompat realDrumSwitch, LinearLayout rhythmGameTipLl, RhythmWaveButton rhythmHighSecondWb,
        RhythmWaveButton rhythmHighWb, RhythmWaveButton rhythmLowWb, ProgressIndicator rhythmPb,
        GLRhythmPlayerView rhythmPlayerView, TextView rhythmTitleTv, RelativeLayout rlBottomDrumHide,
        RelativeLayout rlGuitarBgTone, RelativeLayout rlListen, RelativeLayout rlPianoBgTone,
        RelativeLayout rlSwitch, WaveProgressView scoreBubble, RelativeLayout scoreBubbleRl, TextView scoreBubbleTv,
        TextView scoreTipTv, TextView scoreTv, TextView startTv, View stateBar, RelativeLayout themeRhythmInfoRl,
        RelativeLayout titleRl, TextView titleTv, TextView toneTv, TextView tvLyrics, TextView tvRhythmBeginner,
        TextView tvRhythmSkilled, TextView tvShowMore) {
        // The base class stores the component and root and sizes its observable-field tracking
        // from _localFieldCount. Java requires this call before any field assignment.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one constructor argument into the matching final field. None of
        // them is null-checked here.
        this.avatarIv = avatarIv;
        this.backIv = backIv;
        this.beatsColorRectLl = beatsColorRectLl;
        this.beatsColorRectSv = beatsColorRectSv;
        this.bottomDrumRl = bottomDrumRl;
        this.countdownTv = countdownTv;
        this.gameSheetNameTv = gameSheetNameTv;
        this.gameSheetRhythmTv = gameSheetRhythmTv;
        this.guideVideoIv = guideVideoIv;
        this.highBarLineView = highBarLineView;
        this.highBarView = highBarView;
        this.highBarViewRl = highBarViewRl;
        this.highNoteGradeIv = highNoteGradeIv;
        this.highWave = highWave;
        this.ivConnectDrum = ivConnectDrum;
        this.ivGuitarBgTone = ivGuitarBgTone;
        this.ivPianoBgTone = ivPianoBgTone;
        this.ivScore = ivScore;
        this.ivShowMore = ivShowMore;
        this.listenTv = listenTv;
        this.llChooseRhythmType = llChooseRhythmType;
        this.llLyrics = llLyrics;
        this.llRhythmBgTone = llRhythmBgTone;
        this.llShowMore = llShowMore;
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
        this.lyricsBgRl = lyricsBgRl;
        this.lyricsRl = lyricsRl;
        this.lyricsSwitch = lyricsSwitch;
        this.lyricsTv = lyricsTv;
        this.nickNameTv = nickNameTv;
        this.playBaselineHighLeftView = playBaselineHighLeftView;
        this.playBaselineHighRightView = playBaselineHighRightView;
        this.playBaselineLowLeftView = playBaselineLowLeftView;
        this.playBaselineLowRightView = playBaselineLowRightView;
        this.playGuideVideoFl = playGuideVideoFl;
        this.playRealDrumRl = playRealDrumRl;
        this.playRealDrumWarnTv = playRealDrumWarnTv;
        this.playRealTitleTv = playRealTitleTv;
        this.playSingThemeTv = playSingThemeTv;
        this.playerRl = playerRl;
        this.realDrumDisabled = realDrumDisabled;
        this.realDrumSwitch = realDrumSwitch;
        this.rhythmGameTipLl = rhythmGameTipLl;
        this.rhythmHighSecondWb = rhythmHighSecondWb;
        this.rhythmHighWb = rhythmHighWb;
        this.rhythmLowWb = rhythmLowWb;
        this.rhythmPb = rhythmPb;
        this.rhythmPlayerView = rhythmPlayerView;
        this.rhythmTitleTv = rhythmTitleTv;
        this.rlBottomDrumHide = rlBottomDrumHide;
        this.rlGuitarBgTone = rlGuitarBgTone;
        this.rlListen = rlListen;
        this.rlPianoBgTone = rlPianoBgTone;
        this.rlSwitch = rlSwitch;
        this.scoreBubble = scoreBubble;
        this.scoreBubbleRl = scoreBubbleRl;
        this.scoreBubbleTv = scoreBubbleTv;
        this.scoreTipTv = scoreTipTv;
        this.scoreTv = scoreTv;
        this.startTv = startTv;
        this.stateBar = stateBar;
        this.themeRhythmInfoRl = themeRhythmInfoRl;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
        this.toneTv = toneTv;
        this.tvLyrics = tvLyrics;
        this.tvRhythmBeginner = tvRhythmBeginner;
        this.tvRhythmSkilled = tvRhythmSkilled;
        this.tvShowMore = tvShowMore;
    }

    /**
     * Implemented by the subclass, which decides whether setting the model also marks the binding
     * dirty or schedules a rebind.
     */
    public abstract void setSheetVM(@Nullable SheetViewModel sheetVM);

    @Nullable
    public SheetViewModel getSheetVM() {
        return mSheetVM;
    }

    @NonNull
    public static ActivitySheetRhythmPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySheetRhythmPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding over the new tree. The tree
        // is attached to root only when attachToRoot is true. A non-null root still supplies
        // layout params for the inflated view even when the view is not attached.
        return ViewDataBinding.<ActivitySheetRhythmPlayBinding>inflateInternal(inflater, cn.ixdalia.pianist.R.layout.activity_sheet_rhythm_play, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySheetRhythmPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySheetRhythmPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated root detached. Its layout
        // attributes are not turned into LayoutParams until the caller adds it to a parent.
        return ViewDataBinding.<ActivitySheetRhythmPlayBinding>inflateInternal(inflater, cn.ixdalia.pianist.R.layout.activity_sheet_rhythm_play, null, false, component);
    }

    public static ActivitySheetRhythmPlayBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from this layout, without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySheetRhythmPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the binding class registered for this layout id and builds it over
        // the given view. The cast holds because that class extends this one.
        return (ActivitySheetRhythmPlayBinding)bind(component, view, cn.ixdalia.pianist.R.layout.activity_sheet_rhythm_play);
    }
}
