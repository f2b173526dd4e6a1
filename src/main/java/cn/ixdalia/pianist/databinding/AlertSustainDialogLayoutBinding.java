/*
 * Holds typed references for alert_sustain_dialog_layout: the root LinearLayout and the done
 * TextView under it. inflate creates the tree and hands it to bind. bind looks up done_tv and,
 * when it is absent, throws a NullPointerException that names the missing resource.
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

public final class AlertSustainDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView doneTv;

    public AlertSustainDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView doneTv) {
        this.rootView = rootView;
        this.doneTv = doneTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertSustainDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertSustainDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only supplies layout
        // parameters. addView below attaches the tree when asked, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.alert_sustain_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertSustainDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.done_tv;
            TextView doneTv = ViewBindings.findChildViewById(rootView, id);
            if (doneTv == null) {
                break missingId;
            }

            return new AlertSustainDialogLayoutBinding((LinearLayout) rootView, doneTv);
        }
        // Reached only when a lookup broke out of the labeled block. getResourceName turns the
        // stored numeric id, here the done_tv entry, into its resource name so the exception names
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
