/*
 * Binds a hand guide hint layout: a hand container, a guide image, five guide texts and a tip text
 * under a RelativeLayout root. inflate builds the tree and hands it to bind. bind resolves the
 * eight children in a fixed order and fails on the first one that is absent. The field names
 * differ from the layout ids, so the mapping between them is set only inside bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class PlayerHintHandGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout handRl;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView guideText1;

  @NonNull
  public final TextView guideText2;

  @NonNull
  public final TextView guideText3;

  @NonNull
  public final TextView guideText4;

  @NonNull
  public final TextView guideText5;

  @NonNull
  public final TextView tipTv;

  /**
   * The parameters take their views in the order imageView, textView to textView5, and they fill
   * guideImage and guideText1 to guideText5 in that same order. Swapping arguments would silently
   * bind the wrong text to each field.
   */
  public PlayerHintHandGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout handRl, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.handRl = handRl;
    this.guideImage = imageView;
    this.guideText1 = textView;
    this.guideText2 = textView2;
    this.guideText3 = textView3;
    this.guideText4 = textView4;
    this.guideText5 = textView5;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerHintHandGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerHintHandGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_hint_hand_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHintHandGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is hand_rl, imageView, textView to textView5, then the tip text. For example,
      // if textView3 is missing, four lookups pass and the fifth breaks out, so the exception
      // names textView3.
      id = R.id.hand_rl;
      RelativeLayout handRl = ViewBindings.findChildViewById(rootView, id);
      if (handRl == null) {
        break missingId;
      }

      // The layout id is imageView but the value is kept as guideImage; the textView ids below map
      // to guideText1 to guideText5 in the same way.
      id = R.id.imageView;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView guideText1 = ViewBindings.findChildViewById(rootView, id);
      if (guideText1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView guideText2 = ViewBindings.findChildViewById(rootView, id);
      if (guideText2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView guideText3 = ViewBindings.findChildViewById(rootView, id);
      if (guideText3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView guideText4 = ViewBindings.findChildViewById(rootView, id);
      if (guideText4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView guideText5 = ViewBindings.findChildViewById(rootView, id);
      if (guideText5 == null) {
        break missingId;
      }

      // The tip text's id is a numeric literal, handled by the same lookup and error path as the R
      // ids.
      id = 2131363955;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root must be a RelativeLayout, or
      // this cast throws.
      return new PlayerHintHandGuideLayoutBinding((RelativeLayout) rootView, handRl, guideImage,
          guideText1, guideText2, guideText3, guideText4, guideText5, tipTv);
    }
    // The message carries the resource name of the id that failed, which is the layout id name,
    // not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
