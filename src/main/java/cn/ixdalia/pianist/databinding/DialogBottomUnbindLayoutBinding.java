/*
 * Binds the dialog_bottom_unbind_layout resource, a LinearLayout holding cancel_tv and unbind_tv,
 * to two TextView fields. inflate creates the views and delegates to bind. bind resolves cancel_tv
 * first and unbind_tv second, returning a binding only if both exist and otherwise throwing with
 * the missing id's resource name.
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

public final class DialogBottomUnbindLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView unbindTv;

    /**
     * Takes the views as given, with no null or type checks; bind is the path that verifies them.
     */
    public DialogBottomUnbindLayoutBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView cancelTv, @NonNull TextView unbindTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.unbindTv = unbindTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomUnbindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomUnbindLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached, then optionally adding the root, keeps a single code path for both
        // flag values.
        View root = inflater.inflate(R.layout.dialog_bottom_unbind_layout, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomUnbindLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id below.
        int id;
        // At most two lookups run; the first failure exits with id set to that child's id.
        missingId:
        {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            // Runs only after cancel_tv was found, so a failure here always reports unbind_tv.
            id = R.id.unbind_tv;
            TextView unbindTv = ViewBindings.findChildViewById(rootView, id);
            if (unbindTv == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which the layout's root element must be.
            return new DialogBottomUnbindLayoutBinding((LinearLayout) rootView, cancelTv, unbindTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing child through its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
