/*
 * Inflates the activity_game_mode_sheet_search layout and holds direct references to its root
 * LinearLayout and to ten views inside it. Among them are an EditText, two RecyclerViews and a
 * LinearLayout section with its own label. inflate always leads to bind, which resolves the ten
 * ids one after another and builds the binding only when all are present; otherwise it throws for
 * the first missing one. The lookups do not depend on each other, so their order only decides
 * which id is reported when several are absent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.POPEmptyView;

public final class ActivityGameModeSheetSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final LinearLayout layoutRecent;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final ImageView searchClearIv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final EditText searchTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView tvRecent;

  /**
   * Assigns the views as given; bind calls this only after every lookup has succeeded.
   */
  public ActivityGameModeSheetSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull POPEmptyView emptyView,
      @NonNull LinearLayout layoutRecent, @NonNull RecyclerView rvRecent,
      @NonNull RecyclerView rvSearchResult, @NonNull ImageView searchClearIv,
      @NonNull ImageView searchIv, @NonNull EditText searchTv, @NonNull RelativeLayout titleRl,
      @NonNull TextView tvRecent) {
    this.root = rootView;
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.layoutRecent = layoutRecent;
    this.rvRecent = rvRecent;
    this.rvSearchResult = rvSearchResult;
    this.searchClearIv = searchClearIv;
    this.searchIv = searchIv;
    this.searchTv = searchTv;
    this.titleRl = titleRl;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGameModeSheetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's parent-dependent layout
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameModeSheetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; when asked, attaching is done
    // afterwards by hand.
    View root = inflater.inflate(R.layout.activity_game_mode_sheet_search, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameModeSheetSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any break lands after this block, where id still names the lookup that returned null.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      POPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_recent;
      // This LinearLayout is found below the root, so it is a different view from the root
      // LinearLayout even though both share a type.
      LinearLayout layoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      id = R.id.rv_recent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_clear_iv;
      ImageView searchClearIv = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_tv;
      // The assignment also casts, so a view with this id that is not an EditText throws
      // ClassCastException instead of yielding null.
      EditText searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityGameModeSheetSearchBinding((LinearLayout) rootView, backIv, emptyView,
          layoutRecent, rvRecent, rvSearchResult, searchClearIv, searchIv, searchTv, titleRl,
          tvRecent);
    }
    // Turns the stored id into its full resource name, e.g. cn.ixdalia.pianist:id/search_tv, so
    // the exception names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
