/*
 * Maps the dialog_bottom_pay_way_layout resource, rooted at a LinearLayout, to three TextView
 * fields. inflate produces the view tree and bind fills the fields by id lookup. bind checks
 * ali_pay_tv, cancel_tv and wechat_pay_tv in that order and stops at the first one that is
 * missing.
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

/**
 * Every field is final and set once in the constructor, so after bind succeeds each reference
 * stays valid for the life of this view tree.
 */
public final class DialogBottomPayWayLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView aliPayTv;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView wechatPayTv;

    public DialogBottomPayWayLayoutBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView aliPayTv, @NonNull TextView cancelTv, @NonNull TextView wechatPayTv) {
        this.rootView = rootView;
        this.aliPayTv = aliPayTv;
        this.cancelTv = cancelTv;
        this.wechatPayTv = wechatPayTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomPayWayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomPayWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams; attaching happens below, under the
        // caller's flag.
        View root = inflater.inflate(R.layout.dialog_bottom_pay_way_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomPayWayLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id below.
        int id;
        // Leaving this block by break means at least one lookup failed; id then holds that
        // lookup's id for the message below.
        missingId:
        {
            id = R.id.ali_pay_tv;
            TextView aliPayTv = ViewBindings.findChildViewById(rootView, id);
            if (aliPayTv == null) {
                break missingId;
            }

            // Reached only after ali_pay_tv was found, so a failure from here on never reports
            // ali_pay_tv.
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.wechat_pay_tv;
            TextView wechatPayTv = ViewBindings.findChildViewById(rootView, id);
            if (wechatPayTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout rooted in another type throws
            // ClassCastException here.
            return new DialogBottomPayWayLayoutBinding((LinearLayout) rootView, aliPayTv, cancelTv,
                    wechatPayTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException carrying the resource name, so that is
        // the type a caller would catch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
