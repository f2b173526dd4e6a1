/*
 * Binds the views of the prompt_piano_dialog_layout resource: a LinearLayout root with content,
 * done and supported-devices TextViews. inflate creates the tree and bind resolves the three
 * children by id. bind returns a binding holding them or throws, naming the first missing one.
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

public final class PromptPianoDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView supportedDevicesTv;

  /**
   * The three children share a type, so swapping constructor arguments compiles but binds the
   * wrong views; order must stay content, done, supported devices.
   */
  public PromptPianoDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView doneTv,
      @NonNull TextView supportedDevicesTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.doneTv = doneTv;
    this.supportedDevicesTv = supportedDevicesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptPianoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is inflated detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptPianoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Manual addView keeps the returned root as the dialog's LinearLayout. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.prompt_piano_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptPianoDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is content, done, supported devices. If done is missing, the supported-devices
    // lookup never runs and the message names done_tv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.supported_devices_tv;
      TextView supportedDevicesTv = ViewBindings.findChildViewById(rootView, id);
      if (supportedDevicesTv == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new PromptPianoDialogLayoutBinding((LinearLayout) rootView, contentTv, doneTv,
          supportedDevicesTv);
    }
    // getResourceName converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
