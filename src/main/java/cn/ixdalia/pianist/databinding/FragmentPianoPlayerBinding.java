/*
 * Holds references to the piano player layout's views plus the SheetViewModel set on it, and
 * offers the ways to create or attach that binding. The view fields are final, so the constructor
 * is the only place they are assigned; a subclass maps the inflated tree and passes the views in
 * by position. Each inflate overload ends in inflateInternal and each bind overload ends in the
 * inherited bind, both with R.layout.fragment_piano_player. The overloads that take no component
 * supply DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so how a model change
 * reaches the views is up to the subclass.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.NumberedMusicalNotationPlayerView;
import cn.ixdalia.pianist.pp.player.PlayHintLayerLayout;
import cn.ixdalia.pianist.pp.player.PracticePlayerView;
import cn.ixdalia.pianist.pp.player.WaveProgressView;
import cn.ixdalia.pianist.widget.BleImageView;
import cn.ixdalia.pianist.widget.DYDsBridgeWebView;
import cn.ixdalia.pianist.widget.POPEmptyView;
import cn.ixdalia.pianist.widget.PlayTimeRatingBar;

public abstract class FragmentPianoPlayerBinding extends ViewDataBinding {
  /**
   * Every view field is final and set in the constructor, so a binding keeps pointing at the views
   * of the tree it was made from for its whole life.
   */
  @NonNull
  public final BleImageView bleStateImage;

  @NonNull
  public final ImageView chooseSkinImage;

  @NonNull
  public final ImageView chooseToneImage;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final LinearLayout connectDeviceLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final PlayHintLayerLayout hintLayout;

  @NonNull
  public final TextView hitText;

  @NonNull
  public final SwitchCompat leftChordSimpleToggle;

  @NonNull
  public final RelativeLayout listenControllerLayout;

  @NonNull
  public final ProgressBar listenProgressBar;

  @NonNull
  public final ImageView listenStateImage;

  @NonNull
  public final FrameLayout listenStateFrame;

  @NonNull
  public final LinearLayout leftChordSimpleLayout;

  @NonNull
  public final RelativeLayout playSingMpDeviceLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout lyricsBgLayout;

  @NonNull
  public final RelativeLayout lyricsLayout;

  @NonNull
  public final TextView moreTitleText;

  @NonNull
  public final RelativeLayout nmnBgLayout;

  @NonNull
  public final ImageView nmnImage;

  @NonNull
  public final NumberedMusicalNotationPlayerView nmnPlayerView;

  @NonNull
  public final RelativeLayout nmnLayout;

  @NonNull
  public final ProgressBar notationProgressBar;

  @NonNull
  public final DYDsBridgeWebView notationWebView;

  @NonNull
  public final FrameLayout particleFrame;

  @NonNull
  public final View playLine;

  @NonNull
  public final SwitchCompat playSingToggle;

  @NonNull
  public final PlayTimeRatingBar playTimeRatingBar;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final WaveProgressView scoreBubble;

  @NonNull
  public final RelativeLayout scoreBubbleInfoLayout;

  @NonNull
  public final RelativeLayout scoreBubbleLayout;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final PracticePlayerView sequencePlayerView;

  @NonNull
  public final ImageView settingImage;

  @NonNull
  public final ImageView singChooseImage;

  @NonNull
  public final ImageView skinImage;

  @NonNull
  public final TextView stageProgressText;

  @NonNull
  public final TextView stageTotalText;

  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView lyricsText;

  @NonNull
  public final TextView singPText;

  @Bindable
  public SheetViewModel mViewModel;

  /**
   * Parameters are positional and many neighbours share a type (RelativeLayout, ImageView,
   * TextView). A caller that swaps two of them still compiles yet wires the wrong views, so caller
   * order and parameter order must be changed together.
   */
  public FragmentPianoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BleImageView bleStateImage, ImageView chooseSkinImage, ImageView chooseToneImage,
      TextView closeText, LinearLayout connectDeviceLayout, RelativeLayout contentLayout,
      POPEmptyView emptyView, PlayHintLayerLayout hintLayout, TextView hitText,
      SwitchCompat leftChordSimpleToggle, RelativeLayout listenControllerLayout,
      ProgressBar listenProgressBar, ImageView listenStateImage, FrameLayout listenStateFrame,
      LinearLayout leftChordSimpleLayout, RelativeLayout playSingMpDeviceLayout,
      ImageView logoImage, RelativeLayout lyricsBgLayout, RelativeLayout lyricsLayout,
      TextView moreTitleText, RelativeLayout nmnBgLayout, ImageView nmnImage,
      NumberedMusicalNotationPlayerView nmnPlayerView, RelativeLayout nmnLayout,
      ProgressBar notationProgressBar, DYDsBridgeWebView notationWebView,
      FrameLayout particleFrame, View playLine, SwitchCompat playSingToggle,
      PlayTimeRatingBar playTimeRatingBar, RelativeLayout resultLayout, WaveProgressView scoreBubble,
      RelativeLayout scoreBubbleInfoLayout, RelativeLayout scoreBubbleLayout, TextView scoreText,
      PracticePlayerView sequencePlayerView, ImageView settingImage, ImageView singChooseImage,
      ImageView skinImage, TextView stageProgressText, TextView stageTotalText, View stateBar,
      RelativeLayout titleBarLayout, TextView tvLyrics, TextView tvSingP) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bleStateImage = bleStateImage;
    this.chooseSkinImage = chooseSkinImage;
    this.chooseToneImage = chooseToneImage;
    this.closeText = closeText;
    this.connectDeviceLayout = connectDeviceLayout;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.hintLayout = hintLayout;
    this.hitText = hitText;
    this.leftChordSimpleToggle = leftChordSimpleToggle;
    this.listenControllerLayout = listenControllerLayout;
    this.listenProgressBar = listenProgressBar;
    this.listenStateImage = listenStateImage;
    this.listenStateFrame = listenStateFrame;
    this.leftChordSimpleLayout = leftChordSimpleLayout;
    this.playSingMpDeviceLayout = playSingMpDeviceLayout;
    this.logoImage = logoImage;
    this.lyricsBgLayout = lyricsBgLayout;
    this.lyricsLayout = lyricsLayout;
    this.moreTitleText = moreTitleText;
    this.nmnBgLayout = nmnBgLayout;
    this.nmnImage = nmnImage;
    this.nmnPlayerView = nmnPlayerView;
    this.nmnLayout = nmnLayout;
    this.notationProgressBar = notationProgressBar;
    this.notationWebView = notationWebView;
    this.particleFrame = particleFrame;
    this.playLine = playLine;
    this.playSingToggle = playSingToggle;
    this.playTimeRatingBar = playTimeRatingBar;
    this.resultLayout = resultLayout;
    this.scoreBubble = scoreBubble;
    this.scoreBubbleInfoLayout = scoreBubbleInfoLayout;
    this.scoreBubbleLayout = scoreBubbleLayout;
    this.scoreText = scoreText;
    this.sequencePlayerView = sequencePlayerView;
    this.settingImage = settingImage;
    this.singChooseImage = singChooseImage;
    this.skinImage = skinImage;
    this.stageProgressText = stageProgressText;
    this.stageTotalText = stageTotalText;
    this.stateBar = stateBar;
    this.titleBarLayout = titleBarLayout;
    // The last two parameters, tvLyrics and tvSingP, feed lyricsText and singPText. Renaming one
    // side does not rename the other, so match them by position, not by name.
    this.lyricsText = tvLyrics;
    this.singPText = tvSingP;
  }

  /**
   * Abstract, so each implementation decides whether setting the model only stores it, marks it
   * dirty or requests a rebind.
   */
  public abstract void setViewModel(@Nullable SheetViewModel viewModel);

  @Nullable
  public SheetViewModel getViewModel() {
    // Returns the stored model as is, possibly null.
    return mViewModel;
  }

  @NonNull
  @Deprecated
  public static FragmentPianoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters and the caller attaches the view.
    return ViewDataBinding.<FragmentPianoPlayerBinding>inflateInternal(inflater, R.layout.fragment_piano_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPianoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_* attributes on the layout's root view have no parent
    // to apply to and the view comes back detached.
    return ViewDataBinding.<FragmentPianoPlayerBinding>inflateInternal(inflater, R.layout.fragment_piano_player, null, false, component);
  }

  @NonNull
  public static FragmentPianoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPianoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPianoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_piano_player, cast to this
    // type.
    return (FragmentPianoPlayerBinding)bind(component, view, R.layout.fragment_piano_player);
  }

  public static FragmentPianoPlayerBinding bind(@NonNull View view) {
    // Same lookup, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
