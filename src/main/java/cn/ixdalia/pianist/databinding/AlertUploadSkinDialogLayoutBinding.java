/*
 * Gives a dialog typed access to the alert_upload_skin_dialog_layout root LinearLayout and its
 * done TextView. Both inflate overloads end in bind, so a tree built here or elsewhere goes
 * through the same id check before a holder is returned.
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

public final class AlertUploadSkinDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView doneTv;

    public AlertUploadSkinDialogLayoutBinding(@NonNull LinearLayout rootView,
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
    public static AlertUploadSkinDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertUploadSkinDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached even when attachToParent is true and is then added with
        // addView. A null parent with attachToParent true throws NullPointerException at that
        // call.
        View root = inflater.inflate(R.layout.alert_upload_skin_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertUploadSkinDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as an early exit. A null lookup breaks out past the return, with
        // id still holding R.id.done_tv for the message built below.
        missingId: {
            id = R.id.done_tv;
            TextView doneTv = ViewBindings.findChildViewById(rootView, id);
            if (doneTv == null) {
                break missingId;
            }

            // Reached only when done_tv exists, and a root that is not a LinearLayout fails this
            // cast.
            return new AlertUploadSkinDialogLayoutBinding((LinearLayout) rootView, doneTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
