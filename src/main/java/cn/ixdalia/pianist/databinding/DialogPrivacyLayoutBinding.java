/*
 * Binds the privacy dialog layout: a RelativeLayout root with a title, scrollable content text, an
 * accept button and a refuse text. inflate builds R.layout.dialog_privacy_layout and hands the
 * root to bind. bind looks up the five views by id in declaration order and builds the binding
 * only when every one is found.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class DialogPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView title;

  /**
   * Takes the views in the order bind resolves them. content, refuse and title are all TextViews,
   * so their order cannot be checked by the compiler.
   */
  public DialogPrivacyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptBt,
      @NonNull ScrollView contentSv, @NonNull TextView contentTv, @NonNull TextView refuseTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.accept = acceptBt;
    this.contentScroll = contentSv;
    this.content = contentTv;
    this.refuse = refuseTv;
    this.title = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each check stores its id first. Example: accept_bt is found but content_sv is absent. The
    // block exits with id equal to R.id.content_sv, and the three remaining lookups are skipped.
    missingId: {
      id = R.id.accept_bt;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.content_sv;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all five views exist. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new DialogPrivacyLayoutBinding((RelativeLayout) rootView, accept, contentScroll,
          content, refuse, title);
    }
    // Resolves the id into its resource name in package:type/entry form, so the message names the
    // missing view, for example ending in id/content_sv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
