/*
 * Declares typed handles to the views of the rhythm-tone choice layout and the static entry points
 * that inflate that layout or attach to an existing view. Every inflate and bind overload resolves
 * to a ViewDataBinding helper called with R.layout.activity_choice_rhythm_tone, and the result is
 * then cast to this type. Callers reach the back image, the title bar, the two tone RecyclerViews
 * and the VIP title texts through the public final fields. The concrete subclass supplies
 * setSheetViewModel, and the getter here returns whatever that setter stored.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public abstract class ActivityChoiceRhythmToneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  /**
   * Written only through setSheetViewModel in the subclass; it stays null until then and may be
   * set back to null.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView toneList;

  @NonNull
  public final RecyclerView toneVipList;

  @NonNull
  public final TextView vipTitleNoConnectText;

  @NonNull
  public final TextView vipTitleText;

  /**
   * Each view argument is stored under a field with a different name, for example titleRl becomes
   * titleLayout, so callers must pass views in parameter order.
   */
  public ActivityChoiceRhythmToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, View stateBar, RelativeLayout titleRl, TextView titleTv, RecyclerView toneRv,
      RecyclerView toneVipRv, TextView vipTitleNoConnect, TextView vipTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backIv;
    this.stateBar = stateBar;
    this.titleLayout = titleRl;
    this.titleText = titleTv;
    this.toneList = toneRv;
    this.toneVipList = toneVipRv;
    this.vipTitleNoConnectText = vipTitleNoConnect;
    this.vipTitleText = vipTitleTv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  /**
   * The shortest entry point adds the default binding component and forwards to the two-argument
   * overload, so the layout is inflated with no parent and is not attached.
   */
  @NonNull
  public static ActivityChoiceRhythmToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChoiceRhythmToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChoiceRhythmToneBinding>inflateInternal(inflater, R.layout.activity_choice_rhythm_tone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChoiceRhythmToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChoiceRhythmToneBinding>inflateInternal(inflater, R.layout.activity_choice_rhythm_tone, null, false, component);
  }

  /**
   * Keeps root and attachToRoot as given and adds only the default component before delegating to
   * the four-argument overload.
   */
  @NonNull
  public static ActivityChoiceRhythmToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Used for a view already inflated from this layout; the layout id passed on tells the library
   * which binding to build for it.
   */
  public static ActivityChoiceRhythmToneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoiceRhythmToneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChoiceRhythmToneBinding)bind(component, view, R.layout.activity_choice_rhythm_tone);
  }
}
