/*
 * Binds a gift dialog layout: a LinearLayout root with cancel, confirm, content, start, title and
 * nickname TextViews, an icon ImageView, a nested LinearLayout and a RecyclerView. Inflation
 * always runs through bind, which gathers the nine required children by id. It either returns a
 * binding holding them all or throws a NullPointerException naming the first missing one. The
 * binding carries no state beyond these final references.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class PianoGiftDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView icon;

  /**
   * llFirstBtn is a child LinearLayout distinct from rootView. Both have the same type, but only
   * rootView comes from the root cast in bind.
   */
  @NonNull
  public final LinearLayout llFirstBtn;

  @NonNull
  public final RecyclerView recyclerGift;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userNicknameTv;

  public PianoGiftDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull TextView contentTv,
      @NonNull ImageView icon, @NonNull LinearLayout llFirstBtn,
      @NonNull RecyclerView recyclerGift, @NonNull TextView startTv, @NonNull TextView tvTitle,
      @NonNull TextView userNicknameTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.icon = icon;
    this.llFirstBtn = llFirstBtn;
    this.recyclerGift = recyclerGift;
    this.startTv = startTv;
    this.tvTitle = tvTitle;
    this.userNicknameTv = userNicknameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PianoGiftDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PianoGiftDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attach stays false here so the returned
    // view is the layout root that bind expects; the optional addView follows and throws if parent
    // is null.
    View root = inflater.inflate(R.layout.piano_gift_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PianoGiftDialogLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the code after it can still read which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_first_btn;
      LinearLayout llFirstBtn = ViewBindings.findChildViewById(rootView, id);
      if (llFirstBtn == null) {
        break missingId;
      }

      id = R.id.recycler_gift;
      RecyclerView recyclerGift = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGift == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_nickname_tv;
      TextView userNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every constructor argument is non-null,
      // as the annotations state.
      return new PianoGiftDialogLayoutBinding((LinearLayout) rootView, cancelTv, confirmTv,
          contentTv, icon, llFirstBtn, recyclerGift, startTv, tvTitle, userNicknameTv);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message. A
    // missing user_nickname_tv, for example, is reported by that name after the other eight were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
