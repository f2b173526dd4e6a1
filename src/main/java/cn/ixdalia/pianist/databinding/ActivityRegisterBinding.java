package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.FetchCodeTextView;

/**
 * Holds the views of one inflated activity_register tree (the sign-up screen).
 */
public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final LinearLayout mccLayout;

    @NonNull
    public final TextView mccTv;

    @NonNull
    public final EditText phoneEt;

    @NonNull
    public final EditText codeEt;

    @NonNull
    public final FetchCodeTextView sendTv;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final ImageView showPswIv;

    @NonNull
    public final CheckBox agreementCb;

    @NonNull
    public final TextView agreementTv;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final TextView signInTipTv;

    private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv, @NonNull LinearLayout mccLayout, @NonNull TextView mccTv, @NonNull EditText phoneEt, @NonNull EditText codeEt, @NonNull FetchCodeTextView sendTv, @NonNull EditText passwordEt, @NonNull ImageView showPswIv, @NonNull CheckBox agreementCb, @NonNull TextView agreementTv, @NonNull TextView okTv, @NonNull TextView signInTipTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.mccLayout = mccLayout;
        this.mccTv = mccTv;
        this.phoneEt = phoneEt;
        this.codeEt = codeEt;
        this.sendTv = sendTv;
        this.passwordEt = passwordEt;
        this.showPswIv = showPswIv;
        this.agreementCb = agreementCb;
        this.agreementTv = agreementTv;
        this.okTv = okTv;
        this.signInTipTv = signInTipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.mcc_layout;
            LinearLayout mccLayout = ViewBindings.findChildViewById(rootView, id);
            if (mccLayout == null) {
                break missingId;
            }

            id = R.id.mcc_tv;
            TextView mccTv = ViewBindings.findChildViewById(rootView, id);
            if (mccTv == null) {
                break missingId;
            }

            id = R.id.phone_et;
            EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.code_et;
            EditText codeEt = ViewBindings.findChildViewById(rootView, id);
            if (codeEt == null) {
                break missingId;
            }

            id = R.id.send_tv;
            FetchCodeTextView sendTv = ViewBindings.findChildViewById(rootView, id);
            if (sendTv == null) {
                break missingId;
            }

            id = R.id.password_et;
            EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.show_psw_iv;
            ImageView showPswIv = ViewBindings.findChildViewById(rootView, id);
            if (showPswIv == null) {
                break missingId;
            }

            id = R.id.agreement_cb;
            CheckBox agreementCb = ViewBindings.findChildViewById(rootView, id);
            if (agreementCb == null) {
                break missingId;
            }

            id = R.id.agreement_tv;
            TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
            if (agreementTv == null) {
                break missingId;
            }

            id = R.id.ok_tv;
            TextView okTv = ViewBindings.findChildViewById(rootView, id);
            if (okTv == null) {
                break missingId;
            }

            id = R.id.sign_in_tip_tv;
            TextView signInTipTv = ViewBindings.findChildViewById(rootView, id);
            if (signInTipTv == null) {
                break missingId;
            }

            return new ActivityRegisterBinding((LinearLayout) rootView, backIv, mccLayout, mccTv, phoneEt, codeEt, sendTv, passwordEt, showPswIv, agreementCb, agreementTv, okTv, signInTipTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
