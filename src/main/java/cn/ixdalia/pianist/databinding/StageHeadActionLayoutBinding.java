/*
 * Wraps an inflated stage head action layout, holding typed references to its LinearLayout root
 * and four child views so callers need no findViewById. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and either builds the binding or throws,
 * naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class StageHeadActionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView headActionIv;

  @NonNull
  public final RelativeLayout headContentRl;

  @NonNull
  public final ImageView headTypeIv;

  @NonNull
  public final TextView nodePromptTv;

  public StageHeadActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headActionIv, @NonNull RelativeLayout headContentRl,
      @NonNull ImageView headTypeIv, @NonNull TextView nodePromptTv) {
    this.rootView = rootView;
    this.headActionIv = headActionIv;
    this.headContentRl = headContentRl;
    this.headTypeIv = headTypeIv;
    this.nodePromptTv = nodePromptTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageHeadActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageHeadActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params, and attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stage_head_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageHeadActionLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed, which the error message then names.
    int id;
    missingId: {
      id = R.id.head_action_iv;
      ImageView headActionIv = ViewBindings.findChildViewById(rootView, id);
      if (headActionIv == null) {
        break missingId;
      }

      id = R.id.head_content_rl;
      RelativeLayout headContentRl = ViewBindings.findChildViewById(rootView, id);
      if (headContentRl == null) {
        break missingId;
      }

      id = R.id.head_type_iv;
      ImageView headTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (headTypeIv == null) {
        break missingId;
      }

      id = R.id.node_prompt_tv;
      TextView nodePromptTv = ViewBindings.findChildViewById(rootView, id);
      if (nodePromptTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new StageHeadActionLayoutBinding((LinearLayout) rootView, headActionIv,
          headContentRl, headTypeIv, nodePromptTv);
    }
    // Reached only through a break; getResourceName turns the int id back into its resource name,
    // e.g. one ending in head_type_iv when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
