/*
 * Declares handles to the five views of the user-theme rhythm layout and the static inflate and
 * bind entry points for R.layout.activity_choices_rhythm_user_theme. The non-deprecated overloads
 * add DataBindingUtil's default component and delegate to deprecated overloads, which call the
 * ViewDataBinding helpers. Callers use the back image, status bar view, title bar and theme
 * RecyclerView through the fields. The SheetViewModel field is written by the subclass setter and
 * read back by the getter here.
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

public abstract class ActivityChoicesRhythmUserThemeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  /**
   * Null until setSheetViewModel is called on the subclass; getSheetViewModel returns it
   * unchanged.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  @NonNull
  public final View stateBar;

  @NonNull
  public final RecyclerView themeList;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The views arrive in parameter order, which puts themeRv before titleRl; each is stored
   * unchanged in its matching field.
   */
  public ActivityChoicesRhythmUserThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, View stateBar, RecyclerView themeRv, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backIv;
    this.stateBar = stateBar;
    this.themeList = themeRv;
    this.titleLayout = titleRl;
    this.titleText = titleTv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  /**
   * Goes through the two-argument overload, so no parent is used and nothing is attached.
   */
  @NonNull
  public static ActivityChoicesRhythmUserThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChoicesRhythmUserThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChoicesRhythmUserThemeBinding>inflateInternal(inflater, R.layout.activity_choices_rhythm_user_theme, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false; the caller must place the returned root
   * view.
   */
  @Deprecated
  @NonNull
  public static ActivityChoicesRhythmUserThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChoicesRhythmUserThemeBinding>inflateInternal(inflater, R.layout.activity_choices_rhythm_user_theme, null, false, component);
  }

  /**
   * Keeps root and attachToRoot as given and only supplies the default component.
   */
  @NonNull
  public static ActivityChoicesRhythmUserThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a binding for a view already inflated from this layout, using the default component.
   */
  public static ActivityChoicesRhythmUserThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the layout id passed here matching the view's layout.
   */
  @Deprecated
  public static ActivityChoicesRhythmUserThemeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChoicesRhythmUserThemeBinding)bind(component, view, R.layout.activity_choices_rhythm_user_theme);
  }
}
