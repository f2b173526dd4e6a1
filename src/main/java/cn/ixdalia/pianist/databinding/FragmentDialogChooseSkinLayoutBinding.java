/*
 * Binds the views of the skin-choosing dialog layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which hands the
 * new root to bind, or passes an already inflated root straight to bind. bind looks up all
 * twenty-four required child ids in a fixed order and builds the binding only when every one is
 * present; otherwise it throws, naming the first id that was absent. The binding's fields are
 * final, so it keeps the same view references for its lifetime, and getRoot returns the
 * RelativeLayout root that bind received.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixdalia.pianist.R;

/**
 * Every field is final and non-null once built through bind, because bind calls the constructor
 * only after each lookup has succeeded.
 */
public final class FragmentDialogChooseSkinLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so a layout
   * whose root is another type fails at that cast with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RecyclerView backgroundList;

  /**
   * Looked up by blur_ll, while blurRelativeLayout below comes from blur_rl. Both are
   * RelativeLayout, so the two are told apart only by their ids.
   */
  @NonNull
  public final RelativeLayout blurLayout;

  @NonNull
  public final RelativeLayout blurRelativeLayout;

  @NonNull
  public final SwitchCompat blurSwitch;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView imageTipText;

  @NonNull
  public final View keyboardColorBar;

  @NonNull
  public final LinearLayout keyboardColorTitleLayout;

  @NonNull
  public final TextView keyboardColorTitleText;

  @NonNull
  public final View notationBar;

  @NonNull
  public final LinearLayout notationTitleLayout;

  @NonNull
  public final TextView notationTitleText;

  /**
   * Looked up by playing_settings_vp. No adapter is set anywhere in this class, so the pager is
   * returned exactly as the layout inflated it.
   */
  @NonNull
  public final ViewPager playingSettingsPager;

  @NonNull
  public final View recentPracticeBar;

  @NonNull
  public final ConstraintLayout recentPracticeIndicatorLayout;

  @NonNull
  public final LinearLayout recentPracticeLayout;

  @NonNull
  public final TextView recentPracticeText;

  @NonNull
  public final ImageView skinCheckedImage;

  @NonNull
  public final ImageView skinLockImage;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final TextView vipSkinTipText;

  @NonNull
  public final ImageView warningImage;

  /**
   * Stores each view as given, without checking it; only bind enforces the NonNull annotations.
   * Parameters map to fields by position. Many share a type, for example eight TextViews and five
   * ImageViews, so reordering one side without the other would compile and silently swap views.
   */
  public FragmentDialogChooseSkinLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgIv, @NonNull RecyclerView bgRv, @NonNull RelativeLayout blurLl,
      @NonNull RelativeLayout blurRl, @NonNull SwitchCompat blurSw, @NonNull ImageView closeIv,
      @NonNull TextView imageTipTv, @NonNull View keyboardColorBar,
      @NonNull LinearLayout keyboardColorTitleLl, @NonNull TextView keyboardColorTitleTv,
      @NonNull View notationBar, @NonNull LinearLayout notationTitleLl,
      @NonNull TextView notationTitleTv, @NonNull ViewPager playingSettingsVp,
      @NonNull View recentPracticeBar, @NonNull ConstraintLayout recentPracticeIndicatorLl,
      @NonNull LinearLayout recentPracticeLl, @NonNull TextView recentPracticeTv,
      @NonNull ImageView skinCheckedIv, @NonNull ImageView skinLockIv,
      @NonNull RelativeLayout titleBarRl, @NonNull TextView uploadTv,
      @NonNull TextView vipSkinTipTv, @NonNull ImageView warningIv) {
    this.rootView = rootView;
    this.backgroundImage = bgIv;
    this.backgroundList = bgRv;
    this.blurLayout = blurLl;
    this.blurRelativeLayout = blurRl;
    this.blurSwitch = blurSw;
    this.closeImage = closeIv;
    this.imageTipText = imageTipTv;
    this.keyboardColorBar = keyboardColorBar;
    this.keyboardColorTitleLayout = keyboardColorTitleLl;
    this.keyboardColorTitleText = keyboardColorTitleTv;
    this.notationBar = notationBar;
    this.notationTitleLayout = notationTitleLl;
    this.notationTitleText = notationTitleTv;
    this.playingSettingsPager = playingSettingsVp;
    this.recentPracticeBar = recentPracticeBar;
    this.recentPracticeIndicatorLayout = recentPracticeIndicatorLl;
    this.recentPracticeLayout = recentPracticeLl;
    this.recentPracticeText = recentPracticeTv;
    this.skinCheckedImage = skinCheckedIv;
    this.skinLockImage = skinLockIv;
    this.titleBarLayout = titleBarRl;
    this.uploadText = uploadTv;
    this.vipSkinTipText = vipSkinTipTv;
    this.warningImage = warningIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, typed as RelativeLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentDialogChooseSkinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChooseSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false. The root can still take layout parameters
    // from parent, but the returned view is the layout root itself rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_dialog_choose_skin_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child is missing, so inflate never returns a partly bound
    // object.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChooseSkinLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, leaving id set to the
    // view that was absent. Control then falls through to the throw below.
    missingId: {
      // id is assigned before every lookup. For example, if bg_iv is found but bg_rv is not, id
      // still holds bg_rv when the break happens, so the message names bg_rv.
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bg_rv;
      RecyclerView bgRv = ViewBindings.findChildViewById(rootView, id);
      if (bgRv == null) {
        break missingId;
      }

      id = R.id.blur_ll;
      RelativeLayout blurLl = ViewBindings.findChildViewById(rootView, id);
      if (blurLl == null) {
        break missingId;
      }

      id = R.id.blur_rl;
      RelativeLayout blurRl = ViewBindings.findChildViewById(rootView, id);
      if (blurRl == null) {
        break missingId;
      }

      id = R.id.blur_sw;
      SwitchCompat blurSw = ViewBindings.findChildViewById(rootView, id);
      if (blurSw == null) {
        break missingId;
      }

      // The close image is looked up by this literal id instead of an R.id constant. The tone
      // dialog binding uses the same literal for its close view.
      id = 2131362147;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.image_tip_tv;
      TextView imageTipTv = ViewBindings.findChildViewById(rootView, id);
      if (imageTipTv == null) {
        break missingId;
      }

      id = R.id.keyboard_color_bar;
      View keyboardColorBar = ViewBindings.findChildViewById(rootView, id);
      if (keyboardColorBar == null) {
        break missingId;
      }

      id = R.id.keyboard_color_title_ll;
      LinearLayout keyboardColorTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (keyboardColorTitleLl == null) {
        break missingId;
      }

      id = R.id.keyboard_color_title_tv;
      TextView keyboardColorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardColorTitleTv == null) {
        break missingId;
      }

      id = R.id.notation_bar;
      View notationBar = ViewBindings.findChildViewById(rootView, id);
      if (notationBar == null) {
        break missingId;
      }

      id = R.id.notation_title_ll;
      LinearLayout notationTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (notationTitleLl == null) {
        break missingId;
      }

      id = R.id.notation_title_tv;
      TextView notationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notationTitleTv == null) {
        break missingId;
      }

      id = R.id.playing_settings_vp;
      ViewPager playingSettingsVp = ViewBindings.findChildViewById(rootView, id);
      if (playingSettingsVp == null) {
        break missingId;
      }

      id = R.id.recent_practice_bar;
      View recentPracticeBar = ViewBindings.findChildViewById(rootView, id);
      if (recentPracticeBar == null) {
        break missingId;
      }

      id = R.id.recent_practice_indicator_ll;
      ConstraintLayout recentPracticeIndicatorLl = ViewBindings.findChildViewById(rootView, id);
      if (recentPracticeIndicatorLl == null) {
        break missingId;
      }

      id = R.id.recent_practice_ll;
      LinearLayout recentPracticeLl = ViewBindings.findChildViewById(rootView, id);
      if (recentPracticeLl == null) {
        break missingId;
      }

      id = R.id.recent_practice_tv;
      TextView recentPracticeTv = ViewBindings.findChildViewById(rootView, id);
      if (recentPracticeTv == null) {
        break missingId;
      }

      id = R.id.skin_checked_iv;
      ImageView skinCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (skinCheckedIv == null) {
        break missingId;
      }

      id = R.id.skin_lock_iv;
      ImageView skinLockIv = ViewBindings.findChildViewById(rootView, id);
      if (skinLockIv == null) {
        break missingId;
      }

      id = R.id.title_bar_rl;
      RelativeLayout titleBarRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRl == null) {
        break missingId;
      }

      id = R.id.upload_tv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      id = R.id.vip_skin_tip_tv;
      TextView vipSkinTipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipSkinTipTv == null) {
        break missingId;
      }

      id = R.id.warning_iv;
      ImageView warningIv = ViewBindings.findChildViewById(rootView, id);
      if (warningIv == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The cast requires the passed
      // root itself to be a RelativeLayout, not just to contain one.
      return new FragmentDialogChooseSkinLayoutBinding((RelativeLayout) rootView, bgIv, bgRv,
          blurLl, blurRl, blurSw, closeIv, imageTipTv, keyboardColorBar, keyboardColorTitleLl,
          keyboardColorTitleTv, notationBar, notationTitleLl, notationTitleTv, playingSettingsVp,
          recentPracticeBar, recentPracticeIndicatorLl, recentPracticeLl, recentPracticeTv,
          skinCheckedIv, skinLockIv, titleBarRl, uploadTv, vipSkinTipTv, warningIv);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
