/*
 * Declares the binding type for an upload log row, exposing nine child views as fields and one
 * UploadLog variable. The constructor receives those views in a fixed parameter order from the
 * subclass, which picks each one out of its mapped views array, and stores them in final fields.
 * Static inflate overloads build the row from R.layout.item_sheet_upload_log_layout, and bind
 * wraps an existing view. The shorter overloads fill in the default binding component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.UploadLog;

public abstract class ItemSheetUploadLogLayoutBinding extends ViewDataBinding {
  /**
   * Only sheetAuthorText and sheetNameText are written by the subclass's binding pass; the other
   * views are not touched when the UploadLog changes.
   */
  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView midiFormatText;

  @NonNull
  public final LinearLayout midiInfoLayout;

  @NonNull
  public final ImageView midiImage;

  @NonNull
  public final TextView retreatContentText;

  @NonNull
  public final TextView sheetAuthorText;

  @NonNull
  public final TextView sheetNameText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView uploadTimeText;

  @Bindable
  public UploadLog mUploadLog;

  /**
   * Parameters are matched by position to the subclass's super call, so their order and the order
   * of the view casts there must change together.
   */
  public ItemSheetUploadLogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout iconRl, TextView midiFormatTv, LinearLayout midiInfoLl,
      ImageView midiIv, TextView retreatContentTv, TextView sheetAuthorTv, TextView sheetNameTv,
      TextView stateTv, TextView uploadTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLayout = iconRl;
    this.midiFormatText = midiFormatTv;
    this.midiInfoLayout = midiInfoLl;
    this.midiImage = midiIv;
    this.retreatContentText = retreatContentTv;
    this.sheetAuthorText = sheetAuthorTv;
    this.sheetNameText = sheetNameTv;
    this.stateText = stateTv;
    this.uploadTimeText = uploadTimeTv;
  }

  /**
   * Implemented by the subclass, which stores the log, marks it dirty and schedules a rebind.
   */
  public abstract void setUploadLog(@Nullable UploadLog UploadLog);

  @Nullable
  public UploadLog getUploadLog() {
    return mUploadLog;
  }

  @NonNull
  public static ItemSheetUploadLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSheetUploadLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetUploadLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the result is returned as this layout's
    // binding type.
    return ViewDataBinding.<ItemSheetUploadLogLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_upload_log_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSheetUploadLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSheetUploadLogLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_upload_log_layout, null, false, component);
  }

  public static ItemSheetUploadLogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetUploadLogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSheetUploadLogLayoutBinding)bind(component, view, R.layout.item_sheet_upload_log_layout);
  }
}
