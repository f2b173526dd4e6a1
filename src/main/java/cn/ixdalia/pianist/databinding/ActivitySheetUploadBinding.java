/*
 * Gives the sheet upload screen typed handles to its twenty views plus one bindable SheetViewModel
 * slot, and creates or attaches that binding from a LayoutInflater or an existing View. Every
 * inflate and bind overload without a component argument passes DataBindingUtil's default
 * component to its deprecated twin. That twin hands R.layout.activity_sheet_upload to the base
 * class and casts the result back to this type. The view fields are final and filled once by the
 * constructor, so a subclass such as ActivitySheetUploadBindingImpl must pass them in exactly the
 * declared parameter order. Only mSheetViewModel changes later, through the abstract setter.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

/**
 * Represents the binding for activity_sheet_upload.xml
 */
public abstract class ActivitySheetUploadBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final TextView commitTv;
    @NonNull
    public final TextView fileRequirementTv;
    @NonNull
    public final TextView fileUploadMethodTv;
    @NonNull
    public final TextView imageTipTv;
    @NonNull
    public final TextView midCoverIv;
    @NonNull
    public final ImageView picTipIv;
    @NonNull
    public final EditText sheetAuthorEt;
    @NonNull
    public final TextView sheetFileTitleTv;
    @NonNull
    public final TextView sheetFileTv;
    @NonNull
    public final ImageView sheetIv;
    @NonNull
    public final EditText sheetKeywordEt;
    @NonNull
    public final EditText sheetNameEt;
    @NonNull
    public final RelativeLayout titleRl;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView uploadAgreementTv;
    @NonNull
    public final TextView uploadCopyrightTv;
    @NonNull
    public final TextView uploadMidTv;
    @NonNull
    public final TextView uploadPicTv;
    @NonNull
    public final TextView uploadStateTv;
    /**
     * The one value meant to change after construction; it stays null until setSheetViewModel
     * stores a model, and getSheetViewModel returns the stored reference as is.
     */
    @Bindable
    public SheetViewModel mSheetViewModel;

    /**
     * Parameters are positional, so swapping two views of the same type, such as two TextViews,
     * still compiles but leaves each field pointing at the other view; _localFieldCount goes
     * straight to the ViewDataBinding base.
     */
    public ActivitySheetUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView backIv, TextView commitTv, TextView fileRequirementTv, TextView fileUploadMethodTv, TextView imageTipTv, TextView midCoverIv, ImageView picTipIv, EditText sheetAuthorEt, TextView sheetFileTitleTv, TextView sheetFileTv, ImageView sheetIv, EditText sheetKeywordEt, EditText sheetNameEt, RelativeLayout titleRl, TextView titleTv, TextView uploadAgreementTv, TextView uploadCopyrightTv, TextView uploadMidTv, TextView uploadPicTv, TextView uploadStateTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.commitTv = commitTv;
        this.fileRequirementTv = fileRequirementTv;
        this.fileUploadMethodTv = fileUploadMethodTv;
        this.imageTipTv = imageTipTv;
        this.midCoverIv = midCoverIv;
        this.picTipIv = picTipIv;
        this.sheetAuthorEt = sheetAuthorEt;
        this.sheetFileTitleTv = sheetFileTitleTv;
        this.sheetFileTv = sheetFileTv;
        this.sheetIv = sheetIv;
        this.sheetKeywordEt = sheetKeywordEt;
        this.sheetNameEt = sheetNameEt;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
        this.uploadAgreementTv = uploadAgreementTv;
        this.uploadCopyrightTv = uploadCopyrightTv;
        this.uploadMidTv = uploadMidTv;
        this.uploadPicTv = uploadPicTv;
        this.uploadStateTv = uploadStateTv;
    }

    /**
     * Left to the subclass, which decides whether storing the model also refreshes any view.
     */
    public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

    @Nullable
    public SheetViewModel getSheetViewModel() {
        return mSheetViewModel;
    }

    /**
     * Inflates without a parent and without attaching, because the component-taking overload
     * passes a null parent and false.
     */
    @NonNull
    public static ActivitySheetUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySheetUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast holds because the layout id passed here selects this binding class; with a null
        // parent, no container layout params are applied to the root.
        return (ActivitySheetUploadBinding) inflateInternal(inflater, R.layout.activity_sheet_upload, null, false, component);
    }

    /**
     * Use this overload when the root should take layout params from parent; attachToParent
     * chooses whether the inflater also adds the root as a child of parent.
     */
    @NonNull
    public static ActivitySheetUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySheetUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ActivitySheetUploadBinding) inflateInternal(inflater, R.layout.activity_sheet_upload, parent, attachToParent, component);
    }

    /**
     * Wraps a view already inflated from activity_sheet_upload instead of inflating a new one; the
     * deprecated overload passes the component and layout id to the base class bind.
     */
    public static ActivitySheetUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySheetUploadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySheetUploadBinding) bind(component, view, R.layout.activity_sheet_upload);
    }
}
