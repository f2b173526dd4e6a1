/*
 * Wraps the inflated activity_webview layout and exposes its root RelativeLayout, close icon,
 * title bar, title text and DYDsBridgeWebView as final fields. Both inflate overloads end in bind,
 * which finds each required child by id and builds the holder. If any required child is missing,
 * bind throws instead of returning a partly filled binding.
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
import cn.ixdalia.pianist.widget.DYDsBridgeWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DYDsBridgeWebView webview;

  public ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText,
      @NonNull DYDsBridgeWebView webview) {
    this.root = rootView;
    this.closeIcon = closeIcon;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Attaching is done separately below, so bind always gets the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The single-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first null breaks out of this labeled block with
    // id still set. So only the first missing view is reported. A successful pass returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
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

      id = R.id.webview;
      DYDsBridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActivityWebviewBinding((RelativeLayout) rootView, closeIcon, titleLayout,
          titleText, webview);
    }
    // getResourceName turns the numeric id into its full resource name, for example a name ending
    // in id/webview, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
