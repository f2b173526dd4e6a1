/*
 * Gives typed access to the views of the voice keyword row layout and holds the VoiceKeywordBean
 * it shows. The static inflate and bind methods build or attach an instance for
 * R.layout.item_voice_keyword_layout through ViewDataBinding. Overloads without a component
 * argument pass DataBindingUtil's default component. The concrete subclass supplies
 * setVoiceKeyword and pushes the bean's title into the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.VoiceKeywordBean;

/**
 * Abstract: what inflate or bind returns is a subclass that implements setVoiceKeyword; the view
 * fields are final and set once by the constructor.
 */
public abstract class ItemVoiceKeywordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView keyTv;

  @NonNull
  public final RelativeLayout playingTagRl;

  @NonNull
  public final ImageView voicePlayingIv;

  /**
   * Null until a bean is set; subclasses write it in setVoiceKeyword and getVoiceKeyword returns
   * it as is.
   */
  @Bindable
  public VoiceKeywordBean mVoiceKeyword;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. The views must arrive in this exact parameter order.
   */
  public ItemVoiceKeywordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLl, TextView keyTv, RelativeLayout playingTagRl,
      ImageView voicePlayingIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLl = contentLl;
    this.keyTv = keyTv;
    this.playingTagRl = playingTagRl;
    this.voicePlayingIv = voicePlayingIv;
  }

  /**
   * Implementations store the bean, which may be null, and schedule the views to be refreshed.
   */
  public abstract void setVoiceKeyword(@Nullable VoiceKeywordBean voiceKeyword);

  @Nullable
  public VoiceKeywordBean getVoiceKeyword() {
    return mVoiceKeyword;
  }

  @NonNull
  public static ItemVoiceKeywordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVoiceKeywordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoiceKeywordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, and the layout id fixes which layout is inflated.
    return ViewDataBinding.<ItemVoiceKeywordLayoutBinding>inflateInternal(inflater, R.layout.item_voice_keyword_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVoiceKeywordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVoiceKeywordLayoutBinding>inflateInternal(inflater, R.layout.item_voice_keyword_layout, null, false, component);
  }

  public static ItemVoiceKeywordLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoiceKeywordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the result is
    // cast to this type.
    return (ItemVoiceKeywordLayoutBinding)bind(component, view, R.layout.item_voice_keyword_layout);
  }
}
