/*
 * Wraps the dialog_bottom_share_layout resource, a LinearLayout holding cancel_tv, report_tv and
 * share_tv, in typed TextView fields. inflate builds the tree and calls bind. bind finds each
 * child by id in that order and throws on the first one it cannot find, so a returned binding
 * always has all three.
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
 * One instance per inflated tree; the final fields cannot be rebound to other views.
 */
public final class DialogBottomShareLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView reportTv;

    @NonNull
    public final TextView shareTv;

    public DialogBottomShareLayoutBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView cancelTv, @NonNull TextView reportTv, @NonNull TextView shareTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.reportTv = reportTv;
        this.shareTv = shareTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets LayoutParams only once the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is passed, it is used for LayoutParams only, because attachToRoot is
        // false.
        View root = inflater.inflate(R.layout.dialog_bottom_share_layout, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomShareLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id below.
        int id;
        // id is reassigned before each lookup, so it always names the child whose lookup failed
        // when a break exits the block.
        missingId:
        {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            // If cancel_tv is present but report_tv is not, the report names report_tv, and
            // share_tv is never looked up.
            id = R.id.report_tv;
            TextView reportTv = ViewBindings.findChildViewById(rootView, id);
            if (reportTv == null) {
                break missingId;
            }

            id = R.id.share_tv;
            TextView shareTv = ViewBindings.findChildViewById(rootView, id);
            if (shareTv == null) {
                break missingId;
            }

            // The cast ties this binding to layouts whose root is a LinearLayout.
            return new DialogBottomShareLayoutBinding((LinearLayout) rootView, cancelTv, reportTv,
                    shareTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException carrying the child's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
