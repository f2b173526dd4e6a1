/*
 * Holds the views of the activity_wechat_download layout: a back icon, a RecyclerView file list,
 * and a title bar with its text, under a RelativeLayout root. inflate creates the view tree and
 * hands it to bind. bind resolves every child by id and returns the filled holder, or fails on the
 * first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class ActivityWechatDownloadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  public ActivityWechatDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull RecyclerView fileList,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
    this.root = rootView;
    this.backIcon = backIcon;
    this.fileList = fileList;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWechatDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, since attach is false here. Adding the view to
    // parent happens in the next step, so bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_wechat_download, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent. A null parent with attachToParent true throws here,
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On the first failed lookup, control leaves this block with id naming that view. The checks
    // are ordered back icon, file list, title bar, title text, so an earlier missing view hides
    // any later ones.
    missingId: {
      id = R.id.back_iv;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.file_rv;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityWechatDownloadBinding((RelativeLayout) rootView, backIcon, fileList,
          titleLayout, titleText);
    }
    // The id left by the failed lookup is turned into its resource name so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
