/*
 * Declares the typed holder for item_beyer_course_challenge_layout: two view references, the
 * bindable LessonCatalog and static factories. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and then call inflateInternal or bind for this layout. The
 * subclass implements setLessonCatalog and the writing of the catalog into the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.LessonCatalog;

public abstract class ItemBeyerCourseChallengeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView numText;

  @NonNull
  public final FrameLayout stageLayout;

  /**
   * Null until setLessonCatalog runs; getLessonCatalog returns this field unchanged.
   */
  @Bindable
  public LessonCatalog mLessonCatalog;

  /**
   * numTv and stageFl are stored as numText and stageLayout, and the subclass passes them in this
   * order.
   */
  public ItemBeyerCourseChallengeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView numTv, FrameLayout stageFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numText = numTv;
    this.stageLayout = stageFl;
  }

  @NonNull
  public static ItemBeyerCourseChallengeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemBeyerCourseChallengeLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBeyerCourseChallengeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // attachToRoot is false with a null root, so the inflated row has no parent.
    return ViewDataBinding.<ItemBeyerCourseChallengeLayoutBinding>inflateInternal(inflater, R.layout.item_beyer_course_challenge_layout, null, false, component);
  }

  @NonNull
  public static ItemBeyerCourseChallengeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ItemBeyerCourseChallengeLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBeyerCourseChallengeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root before the binding is returned.
    return ViewDataBinding.<ItemBeyerCourseChallengeLayoutBinding>inflateInternal(inflater, R.layout.item_beyer_course_challenge_layout, root, attachToRoot, component);
  }

  public static ItemBeyerCourseChallengeLayoutBinding bind(@NonNull View view) {
    return ItemBeyerCourseChallengeLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBeyerCourseChallengeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from item_beyer_course_challenge_layout.
    return (ItemBeyerCourseChallengeLayoutBinding)bind(component, view, R.layout.item_beyer_course_challenge_layout);
  }

  public abstract void setLessonCatalog(@Nullable LessonCatalog LessonCatalog);

  @Nullable
  public LessonCatalog getLessonCatalog() {
    return mLessonCatalog;
  }
}
