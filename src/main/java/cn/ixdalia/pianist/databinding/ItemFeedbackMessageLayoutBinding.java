/*
 * Defines the typed binding for item_feedback_message_layout. The layout holds a day label and two
 * matching groups of views, one named left and one named right. Each group has a head image, an
 * image container, an image, a video icon, an editable text view and a time label. The binding
 * stores all of these as final fields together with one bindable FeedbackMessageItem. The static
 * inflate and bind factories send their work to ViewDataBinding under this layout id, using
 * DataBindingUtil's default component when none is given. A subclass supplies the views and
 * decides what setFeedbackMessage does.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.FeedbackMessageItem;

public abstract class ItemFeedbackMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayTv;

  @NonNull
  public final ImageView imgLeftHead;

  @NonNull
  public final ImageView imgRightHead;

  @NonNull
  public final RelativeLayout leftImgRl;

  @NonNull
  public final ImageView leftVideoIv;

  @NonNull
  public final LinearLayout messageLeft;

  @NonNull
  public final ImageView messageLeftIv;

  /**
   * The message text views are EditText rather than TextView, and callers must treat them as such.
   */
  @NonNull
  public final EditText messageLeftTv;

  @NonNull
  public final RelativeLayout messageRight;

  @NonNull
  public final ImageView messageRightIv;

  @NonNull
  public final EditText messageRightTv;

  @NonNull
  public final RelativeLayout rightImgRl;

  @NonNull
  public final ImageView rightVideoIv;

  @NonNull
  public final TextView timeLeftTv;

  @NonNull
  public final TextView timeRightTv;

  /**
   * This is written by setFeedbackMessage and can be null. getFeedbackMessage returns it
   * unchanged.
   */
  @Bindable
  public FeedbackMessageItem mFeedbackMessage;

  /**
   * The parameters come in alphabetical field order, and the subclass must pass its mapped views
   * in exactly this order. Two views of the same type, for example two ImageViews, would be
   * silently swapped if passed out of order.
   */
  public ItemFeedbackMessageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dayTv, ImageView imgLeftHead, ImageView imgRightHead,
      RelativeLayout leftImgRl, ImageView leftVideoIv, LinearLayout messageLeft,
      ImageView messageLeftIv, EditText messageLeftTv, RelativeLayout messageRight,
      ImageView messageRightIv, EditText messageRightTv, RelativeLayout rightImgRl,
      ImageView rightVideoIv, TextView timeLeftTv, TextView timeRightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayTv = dayTv;
    this.imgLeftHead = imgLeftHead;
    this.imgRightHead = imgRightHead;
    this.leftImgRl = leftImgRl;
    this.leftVideoIv = leftVideoIv;
    this.messageLeft = messageLeft;
    this.messageLeftIv = messageLeftIv;
    this.messageLeftTv = messageLeftTv;
    this.messageRight = messageRight;
    this.messageRightIv = messageRightIv;
    this.messageRightTv = messageRightTv;
    this.rightImgRl = rightImgRl;
    this.rightVideoIv = rightVideoIv;
    this.timeLeftTv = timeLeftTv;
    this.timeRightTv = timeRightTv;
  }

  /**
   * An implementation must at least store the value in mFeedbackMessage so that getFeedbackMessage
   * returns it.
   */
  public abstract void setFeedbackMessage(@Nullable FeedbackMessageItem feedbackMessage);

  @Nullable
  public FeedbackMessageItem getFeedbackMessage() {
    return mFeedbackMessage;
  }

  @NonNull
  public static ItemFeedbackMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeedbackMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller is responsible for adding the root to
    // a container.
    return ViewDataBinding.<ItemFeedbackMessageLayoutBinding>inflateInternal(inflater, R.layout.item_feedback_message_layout, null, false, component);
  }

  @NonNull
  public static ItemFeedbackMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeedbackMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackMessageLayoutBinding>inflateInternal(inflater, R.layout.item_feedback_message_layout, root, attachToRoot, component);
  }

  /**
   * The view should be the root of item_feedback_message_layout, since the result is cast to this
   * type.
   */
  public static ItemFeedbackMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackMessageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemFeedbackMessageLayoutBinding)bind(component, view, R.layout.item_feedback_message_layout);
  }
}
