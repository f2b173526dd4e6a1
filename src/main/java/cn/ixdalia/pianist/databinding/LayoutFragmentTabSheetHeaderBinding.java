/*
 * View binding for layout_fragment_tab_sheet_header. It keeps the root LinearLayout plus eighteen
 * child views: title texts, icons, row containers, five RecyclerViews and a QMUIFloatLayout.
 * inflate creates the view tree from the layout and passes it to bind, which looks up every child
 * by id in a fixed order and builds the binding only when all are found. A missing child stops the
 * lookup at once and raises a NullPointerException naming that child's resource, so bind never
 * returns a binding with a null field.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

/**
 * Every view reference is final and set once by the constructor, which itself does no lookups or
 * checks.
 */
public final class LayoutFragmentTabSheetHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allSheetTitleTv;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final ImageView freeIv;

  @NonNull
  public final RelativeLayout freeRl;

  @NonNull
  public final RecyclerView freeRv;

  @NonNull
  public final TextView freeTv;

  @NonNull
  public final ImageView hotIv;

  @NonNull
  public final RelativeLayout hotRl;

  @NonNull
  public final RecyclerView hotRv;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final ImageView moreSheetThemeIv;

  @NonNull
  public final RelativeLayout newSheetRl;

  @NonNull
  public final TextView newSheetTv;

  @NonNull
  public final RecyclerView oneRowRv;

  @NonNull
  public final RecyclerView tabRv;

  @NonNull
  public final QMUIFloatLayout themeSheetFl;

  @NonNull
  public final LinearLayout themeSheetLl;

  @NonNull
  public final RelativeLayout themeSheetTitleRl;

  public LayoutFragmentTabSheetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allSheetTitleTv, @NonNull RecyclerView categoryRv, @NonNull ImageView freeIv,
      @NonNull RelativeLayout freeRl, @NonNull RecyclerView freeRv, @NonNull TextView freeTv,
      @NonNull ImageView hotIv, @NonNull RelativeLayout hotRl, @NonNull RecyclerView hotRv,
      @NonNull TextView hotTv, @NonNull ImageView moreSheetThemeIv,
      @NonNull RelativeLayout newSheetRl, @NonNull TextView newSheetTv,
      @NonNull RecyclerView oneRowRv, @NonNull RecyclerView tabRv,
      @NonNull QMUIFloatLayout themeSheetFl, @NonNull LinearLayout themeSheetLl,
      @NonNull RelativeLayout themeSheetTitleRl) {
    this.rootView = rootView;
    this.allSheetTitleTv = allSheetTitleTv;
    this.categoryRv = categoryRv;
    this.freeIv = freeIv;
    this.freeRl = freeRl;
    this.freeRv = freeRv;
    this.freeTv = freeTv;
    this.hotIv = hotIv;
    this.hotRl = hotRl;
    this.hotRv = hotRv;
    this.hotTv = hotTv;
    this.moreSheetThemeIv = moreSheetThemeIv;
    this.newSheetRl = newSheetRl;
    this.newSheetTv = newSheetTv;
    this.oneRowRv = oneRowRv;
    this.tabRv = tabRv;
    this.themeSheetFl = themeSheetFl;
    this.themeSheetLl = themeSheetLl;
    this.themeSheetTitleRl = themeSheetTitleRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentTabSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentTabSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that this method decides whether to add the view.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_fragment_tab_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, and it searches only rootView's own subtree, so the
    // result is the same whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentTabSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id on the first child that is
    // missing. The lookup order matches the constructor's parameter order.
    missingId: {
      id = R.id.all_sheet_title_tv;
      // findChildViewById searches the children of rootView and returns null instead of throwing,
      // which is why every result is checked.
      TextView allSheetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (allSheetTitleTv == null) {
        break missingId;
      }

      id = R.id.category_rv;
      RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryRv == null) {
        break missingId;
      }

      id = R.id.free_iv;
      ImageView freeIv = ViewBindings.findChildViewById(rootView, id);
      if (freeIv == null) {
        break missingId;
      }

      id = R.id.free_rl;
      RelativeLayout freeRl = ViewBindings.findChildViewById(rootView, id);
      if (freeRl == null) {
        break missingId;
      }

      id = R.id.free_rv;
      RecyclerView freeRv = ViewBindings.findChildViewById(rootView, id);
      if (freeRv == null) {
        break missingId;
      }

      id = R.id.free_tv;
      TextView freeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTv == null) {
        break missingId;
      }

      id = R.id.hot_iv;
      ImageView hotIv = ViewBindings.findChildViewById(rootView, id);
      if (hotIv == null) {
        break missingId;
      }

      id = R.id.hot_rl;
      RelativeLayout hotRl = ViewBindings.findChildViewById(rootView, id);
      if (hotRl == null) {
        break missingId;
      }

      id = R.id.hot_rv;
      RecyclerView hotRv = ViewBindings.findChildViewById(rootView, id);
      if (hotRv == null) {
        break missingId;
      }

      id = R.id.hot_tv;
      TextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
        break missingId;
      }

      id = R.id.more_sheet_theme_iv;
      ImageView moreSheetThemeIv = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetThemeIv == null) {
        break missingId;
      }

      id = R.id.new_sheet_rl;
      RelativeLayout newSheetRl = ViewBindings.findChildViewById(rootView, id);
      if (newSheetRl == null) {
        break missingId;
      }

      id = R.id.new_sheet_tv;
      TextView newSheetTv = ViewBindings.findChildViewById(rootView, id);
      if (newSheetTv == null) {
        break missingId;
      }

      id = R.id.one_row_rv;
      RecyclerView oneRowRv = ViewBindings.findChildViewById(rootView, id);
      if (oneRowRv == null) {
        break missingId;
      }

      id = R.id.tab_rv;
      RecyclerView tabRv = ViewBindings.findChildViewById(rootView, id);
      if (tabRv == null) {
        break missingId;
      }

      id = R.id.theme_sheet_fl;
      // The target type comes from the variable, so a view with this id but a different class
      // fails with ClassCastException at this assignment.
      QMUIFloatLayout themeSheetFl = ViewBindings.findChildViewById(rootView, id);
      if (themeSheetFl == null) {
        break missingId;
      }

      id = R.id.theme_sheet_ll;
      LinearLayout themeSheetLl = ViewBindings.findChildViewById(rootView, id);
      if (themeSheetLl == null) {
        break missingId;
      }

      id = R.id.theme_sheet_title_rl;
      RelativeLayout themeSheetTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (themeSheetTitleRl == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new LayoutFragmentTabSheetHeaderBinding((LinearLayout) rootView, allSheetTitleTv,
          categoryRv, freeIv, freeRl, freeRv, freeTv, hotIv, hotRl, hotRv, hotTv, moreSheetThemeIv,
          newSheetRl, newSheetTv, oneRowRv, tabRv, themeSheetFl, themeSheetLl, themeSheetTitleRl);
    }
    // The name has the form package:type/entry, for example "cn.ixdalia.pianist:id/free_rv", and
    // the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is always one of the eighteen child ids looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
