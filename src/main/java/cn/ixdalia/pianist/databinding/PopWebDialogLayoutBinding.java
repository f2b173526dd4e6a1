/*
 * Binds the views of the pop_web_dialog_layout resource: a LinearLayout root with a cancel
 * TextView and a DYDsBridgeWebView. inflate creates the tree and bind resolves both children by
 * id. The result is a complete binding, or a NullPointerException naming the first absent child.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.DYDsBridgeWebView;

public final class PopWebDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final DYDsBridgeWebView webview;

  public PopWebDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull DYDsBridgeWebView webview) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWebDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWebDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attaching happens through addView so bind gets
    // the LinearLayout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pop_web_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWebDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Cancel is checked before the web view. With both missing, only the cancel id appears in the
    // message.
    missingId: {
      id = 2131362081;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.webview;
      // The web view field is typed as DYDsBridgeWebView, so a child with this id of another view
      // type fails the assignment cast.
      DYDsBridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Both children were found; a root that is not a LinearLayout throws ClassCastException.
      return new PopWebDialogLayoutBinding((LinearLayout) rootView, cancelTv, webview);
    }
    // id is the value assigned just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
