/*
 * Binds a layout whose LinearLayout root contains one RecyclerView. inflate builds the tree and
 * passes its root to bind. bind returns a binding holding both views, or throws if the
 * RecyclerView id is not found below the root.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class SheetDetailsLyricsDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView lyrics_rv;

  public SheetDetailsLyricsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lyrics_rv) {
    this.rootView = rootView;
    this.lyrics_rv = lyrics_rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDetailsLyricsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDetailsLyricsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts; attachToParent
    // true adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_details_lyrics_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDetailsLyricsDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lyrics_rv;
      // Returns null if no view below rootView has this id; that sends control to the throw after
      // the block.
      RecyclerView lyrics_rv = ViewBindings.findChildViewById(rootView, id);
      if (lyrics_rv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new SheetDetailsLyricsDialogLayoutBinding((LinearLayout) rootView, lyrics_rv);
    }
    // id still holds R.id.lyrics_rv here, the only id this method checks, so the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
