/*
 * Binding base for R.layout.activity_course_pdf. It holds references to a back image, a
 * SimpleProgressBar, a PDFView from the pdfviewer library, a platform ProgressBar, two
 * RelativeLayouts, a title TextView and a WebView, plus a bindable SheetViewModel. The
 * constructor's parameter names differ from the fields: pb becomes simpleProgressBar, progressLl
 * becomes progressLayout and titleRl becomes titleLayout. The factory overloads add the default
 * component when none is given and end in ViewDataBinding.inflateInternal or bind with this layout
 * id.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.SimpleProgressBar;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class ActivityCoursePdfBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SimpleProgressBar simpleProgressBar;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WebView webView;

  /**
   * Model last passed to setSheetViewModel, or null; returned as stored by getSheetViewModel.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Both RelativeLayout parameters share a type, so only their position decides which becomes
   * progressLayout and which becomes titleLayout.
   */
  public ActivityCoursePdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, SimpleProgressBar pb, PDFView pdfView, ProgressBar progressBar,
      RelativeLayout progressLl, RelativeLayout titleRl, TextView titleTv, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    // The field is named simpleProgressBar because progressBar already holds the platform
    // ProgressBar.
    this.simpleProgressBar = pb;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.progressLayout = progressLl;
    this.titleLayout = titleRl;
    this.titleTv = titleTv;
    this.webView = webView;
  }

  /**
   * Implemented by the concrete binding; this class only stores and returns the model.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityCoursePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCoursePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCoursePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through inflateInternal, attaching to root only when attachToRoot is
    // true, and narrows the general binding type it returns.
    return (ActivityCoursePdfBinding)inflateInternal(inflater, R.layout.activity_course_pdf, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCoursePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view unattached; the caller must place
    // binding.getRoot() in a hierarchy.
    return (ActivityCoursePdfBinding)inflateInternal(inflater, R.layout.activity_course_pdf, null, false, component);
  }

  /**
   * Binds to an existing view inflated from this layout rather than creating a new one.
   */
  public static ActivityCoursePdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCoursePdfBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for view against R.layout.activity_course_pdf and casts it
    // to this class.
    return (ActivityCoursePdfBinding)bind(component, view, R.layout.activity_course_pdf);
  }
}
