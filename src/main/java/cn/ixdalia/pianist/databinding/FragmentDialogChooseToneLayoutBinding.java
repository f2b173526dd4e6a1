/*
 * Binds the views of the tone-choosing dialog layout to typed fields: its free and VIP tone lists,
 * the left and right tone panels and their buttons. inflate builds the layout and passes its root
 * to bind, and bind can also be called on a root inflated elsewhere. bind resolves sixteen
 * required child ids in order and builds the binding only when every one is present; otherwise it
 * throws, naming the first absent id. getRoot returns the RelativeLayout root that bind received.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * Instances come from bind or the public constructor. All fields are final, so a binding keeps
 * pointing at the views of the inflation it was built from.
 */
public final class FragmentDialogChooseToneLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView freeToneList;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView leftToneImage;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageView rightToneImage;

  @NonNull
  public final LinearLayout leftAndRightToneLayout;

  @NonNull
  public final NestedScrollView toneScrollView;

  @NonNull
  public final RelativeLayout leftToneLayout;

  @NonNull
  public final RelativeLayout rightToneLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView leftToneText;

  @NonNull
  public final TextView rightToneText;

  /**
   * vipTipText comes from vip_tip_tv and vipTips from vip_tips. Both are TextViews, so swapping
   * their constructor arguments would compile without error.
   */
  @NonNull
  public final TextView vipTipText;

  @NonNull
  public final TextView vipTips;

  @NonNull
  public final RecyclerView vipToneList;

  /**
   * Assigns fields without validation. Parameter names follow the ids (ivLeftTone, rlLeftTone)
   * while fields use other names (leftToneImage, leftToneLayout), so match them by position when
   * editing.
   */
  public FragmentDialogChooseToneLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView freeToneRv, @NonNull ImageView ivLeftButton,
      @NonNull ImageView ivLeftTone, @NonNull ImageView ivRightButton,
      @NonNull ImageView ivRightTone, @NonNull LinearLayout llLeftAndRightTone,
      @NonNull NestedScrollView nsvTone, @NonNull RelativeLayout rlLeftTone,
      @NonNull RelativeLayout rlRightTone, @NonNull RelativeLayout titleBarRl,
      @NonNull TextView tvLeftTone, @NonNull TextView tvRightTone, @NonNull TextView vipTipTv,
      @NonNull TextView vipTips, @NonNull RecyclerView vipToneRv) {
    this.rootView = rootView;
    this.closeButton = closeIv;
    this.freeToneList = freeToneRv;
    this.leftButton = ivLeftButton;
    this.leftToneImage = ivLeftTone;
    this.rightButton = ivRightButton;
    this.rightToneImage = ivRightTone;
    this.leftAndRightToneLayout = llLeftAndRightTone;
    this.toneScrollView = nsvTone;
    this.leftToneLayout = rlLeftTone;
    this.rightToneLayout = rlRightTone;
    this.titleBarLayout = titleBarRl;
    this.leftToneText = tvLeftTone;
    this.rightToneText = tvRightTone;
    this.vipTipText = vipTipTv;
    this.vipTips = vipTips;
    this.vipToneList = vipToneRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChooseToneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChooseToneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the layout itself and bind can search
    // beneath it. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.fragment_dialog_choose_tone_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChooseToneLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. For example,
    // a missing nsv_tone skips everything after it and reaches the throw with id set to nsv_tone.
    missingId: {
      // The close view is looked up by this literal id, the same literal the skin dialog binding
      // uses for its close image.
      id = 2131362147;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.free_tone_rv;
      RecyclerView freeToneRv = ViewBindings.findChildViewById(rootView, id);
      if (freeToneRv == null) {
        break missingId;
      }

      id = R.id.iv_left_button;
      ImageView ivLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftButton == null) {
        break missingId;
      }

      id = R.id.iv_left_tone;
      ImageView ivLeftTone = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTone == null) {
        break missingId;
      }

      id = R.id.iv_right_button;
      ImageView ivRightButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRightButton == null) {
        break missingId;
      }

      id = R.id.iv_right_tone;
      ImageView ivRightTone = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTone == null) {
        break missingId;
      }

      id = R.id.ll_left_and_right_tone;
      LinearLayout llLeftAndRightTone = ViewBindings.findChildViewById(rootView, id);
      if (llLeftAndRightTone == null) {
        break missingId;
      }

      id = R.id.nsv_tone;
      NestedScrollView nsvTone = ViewBindings.findChildViewById(rootView, id);
      if (nsvTone == null) {
        break missingId;
      }

      id = R.id.rl_left_tone;
      RelativeLayout rlLeftTone = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftTone == null) {
        break missingId;
      }

      id = R.id.rl_right_tone;
      RelativeLayout rlRightTone = ViewBindings.findChildViewById(rootView, id);
      if (rlRightTone == null) {
        break missingId;
      }

      id = R.id.title_bar_rl;
      RelativeLayout titleBarRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRl == null) {
        break missingId;
      }

      id = R.id.tv_left_tone;
      TextView tvLeftTone = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTone == null) {
        break missingId;
      }

      id = R.id.tv_right_tone;
      TextView tvRightTone = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTone == null) {
        break missingId;
      }

      id = R.id.vip_tip_tv;
      TextView vipTipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTipTv == null) {
        break missingId;
      }

      id = R.id.vip_tips;
      TextView vipTips = ViewBindings.findChildViewById(rootView, id);
      if (vipTips == null) {
        break missingId;
      }

      id = R.id.vip_tone_rv;
      RecyclerView vipToneRv = ViewBindings.findChildViewById(rootView, id);
      if (vipToneRv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast fails unless the passed root is
      // itself a RelativeLayout.
      return new FragmentDialogChooseToneLayoutBinding((RelativeLayout) rootView, closeIv, freeToneRv,
          ivLeftButton, ivLeftTone, ivRightButton, ivRightTone, llLeftAndRightTone, nsvTone,
          rlLeftTone, rlRightTone, titleBarRl, tvLeftTone, tvRightTone, vipTipTv, vipTips,
          vipToneRv);
    }
    // The numeric id is resolved to its package:type/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never return a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
