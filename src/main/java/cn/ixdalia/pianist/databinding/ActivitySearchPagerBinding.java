/*
 * Gives typed access to the 28 id-bearing views of the activity_search_pager layout and holds one
 * bindable SheetViewModel reference. The static inflate and bind overloads all pass this layout's
 * id to ViewDataBinding, which creates the concrete binding and returns it cast to this type. The
 * overloads without a component argument use DataBindingUtil's default component. The constructor
 * only assigns the views it is handed, so the correct pairing of view and field rests with its
 * caller. setViewModel is abstract, while getViewModel returns the stored field directly.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public abstract class ActivitySearchPagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiActionTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout editTitleRl;

  @NonNull
  public final TextView editTitleTv;

  /**
   * editsRv, hotWordRv, searchHistoryRv, sheetsRv, votingSheetsRv and wordMatchRv are plain
   * RecyclerViews. This class gives none of them an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView editsRv;

  @NonNull
  public final ImageView historyClearIv;

  @NonNull
  public final RelativeLayout historyTitleRl;

  @NonNull
  public final RecyclerView hotWordRv;

  @NonNull
  public final TextView noResultsActionTv;

  @NonNull
  public final LinearLayout noResultsLl;

  @NonNull
  public final LinearLayout normalContentLl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final ImageView searchClearIv;

  @NonNull
  public final RecyclerView searchHistoryRv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final LinearLayout searchResultsLl;

  @NonNull
  public final RelativeLayout searchRl;

  /**
   * Despite its name, this field is typed as an EditText, so the search query is read and cleared
   * through it.
   */
  @NonNull
  public final EditText searchTv;

  @NonNull
  public final TextView sheetSingChooseTv;

  @NonNull
  public final TextView sheetTitleTv;

  @NonNull
  public final RecyclerView sheetsRv;

  @NonNull
  public final RelativeLayout sheetsTitleRl;

  /**
   * Filled from the constructor parameter sv and mapped to the id sv, so searching the layout for
   * this field's name will not find it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tipLl;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View titleShadow;

  @NonNull
  public final TextView voteTitleTv;

  @NonNull
  public final RecyclerView votingSheetsRv;

  @NonNull
  public final RecyclerView wordMatchRv;

  /**
   * Stays null until a subclass's setViewModel stores a model.
   */
  @Bindable
  public SheetViewModel mViewModel;

  /**
   * The parameters follow a fixed order unrelated to the subclass's slot numbers, and several
   * share a type, such as TextView or RecyclerView. An argument given in the wrong position would
   * compile but bind the wrong view.
   */
  public ActivitySearchPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aiActionTv, ImageView backIv, RelativeLayout editTitleRl, TextView editTitleTv,
      RecyclerView editsRv, ImageView historyClearIv, RelativeLayout historyTitleRl,
      RecyclerView hotWordRv, TextView noResultsActionTv, LinearLayout noResultsLl,
      LinearLayout normalContentLl, TextView remarkTv, ImageView searchClearIv,
      RecyclerView searchHistoryRv, ImageView searchIv, LinearLayout searchResultsLl,
      RelativeLayout searchRl, EditText searchTv, TextView sheetSingChooseTv, TextView sheetTitleTv,
      RecyclerView sheetsRv, RelativeLayout sheetsTitleRl, NestedScrollView sv, LinearLayout tipLl,
      View titleShadow, TextView voteTitleTv, RecyclerView votingSheetsRv,
      RecyclerView wordMatchRv) {
    // The local field count tells the base class how many observables to track. The subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiActionTv = aiActionTv;
    this.backIv = backIv;
    this.editTitleRl = editTitleRl;
    this.editTitleTv = editTitleTv;
    this.editsRv = editsRv;
    this.historyClearIv = historyClearIv;
    this.historyTitleRl = historyTitleRl;
    this.hotWordRv = hotWordRv;
    this.noResultsActionTv = noResultsActionTv;
    this.noResultsLl = noResultsLl;
    this.normalContentLl = normalContentLl;
    this.remarkTv = remarkTv;
    this.searchClearIv = searchClearIv;
    this.searchHistoryRv = searchHistoryRv;
    this.searchIv = searchIv;
    this.searchResultsLl = searchResultsLl;
    this.searchRl = searchRl;
    this.searchTv = searchTv;
    this.sheetSingChooseTv = sheetSingChooseTv;
    this.sheetTitleTv = sheetTitleTv;
    this.sheetsRv = sheetsRv;
    this.sheetsTitleRl = sheetsTitleRl;
    // The one place where a parameter name, sv, differs from its field name.
    this.scrollView = sv;
    this.tipLl = tipLl;
    this.titleShadow = titleShadow;
    this.voteTitleTv = voteTitleTv;
    this.votingSheetsRv = votingSheetsRv;
    this.wordMatchRv = wordMatchRv;
  }

  /**
   * Abstract so that the layout-specific subclass defines what storing the model does.
   */
  public abstract void setViewModel(@Nullable SheetViewModel viewModel);

  @Nullable
  public SheetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself, and
   * the root's layout_ attributes are not resolved against any container.
   */
  @NonNull
  public static ActivitySearchPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument form, but the caller chooses the binding component.
   */
  @Deprecated
  @NonNull
  public static ActivitySearchPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivitySearchPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_pager, null, false, bindingComponent);
  }

  /**
   * With a parent, the root's layout_ attributes are resolved against it. attachToRoot true also
   * adds the root to that parent.
   */
  @NonNull
  public static ActivitySearchPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivitySearchPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_pager, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps an already inflated activity_search_pager view instead of inflating a new one.
   */
  public static ActivitySearchPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchPagerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding picks the binding class by this layout id, so the view must come from that
    // layout.
    return (ActivitySearchPagerBinding)bind(bindingComponent, view, R.layout.activity_search_pager);
  }
}
