/*
 * Binds a short title hint layout: a LinearLayout root with one text view inside it. inflate
 * creates the tree and calls bind, which finds that text view by id and throws, naming the id, if
 * it is absent.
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

public final class PlayerHintFlashInTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hintTextTv;

  public PlayerHintFlashInTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintTextTv) {
    this.rootView = rootView;
    this.hintTextTv = hintTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerHintFlashInTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerHintFlashInTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. attachToParent true adds it to parent afterwards, which
    // then must not be null.
    View root = inflater.inflate(R.layout.player_hint_flash_in_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHintFlashInTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has one lookup. If hint_text_tv is absent, the break skips construction
    // and goes straight to the error path below.
    missingId: {
      id = R.id.hint_text_tv;
      TextView hintTextTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTextTv == null) {
        break missingId;
      }

      // The root is cast only after the child was found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PlayerHintFlashInTitleLayoutBinding((LinearLayout) rootView, hintTextTv);
    }
    // Resolves the id to its resource name so the message states which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
