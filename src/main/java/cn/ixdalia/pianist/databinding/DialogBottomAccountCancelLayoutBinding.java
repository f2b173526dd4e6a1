/*
 * Binds the dialog_bottom_account_cancel_layout resource, rooted at a LinearLayout, to typed
 * fields for a cancel TextView, a nested LinearLayout and a RecyclerView. Either inflate overload
 * builds the tree and hands it to bind, which resolves the three children in order and throws with
 * the resource name of the first one that is absent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class DialogBottomAccountCancelLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final LinearLayout wayLl;

    /**
     * Only the reference is stored; no adapter or layout manager is attached here, so whoever uses
     * the binding has to set them.
     */
    @NonNull
    public final RecyclerView wayRv;

    public DialogBottomAccountCancelLayoutBinding(@NonNull LinearLayout rootView,
                                                   @NonNull TextView cancelTv, @NonNull LinearLayout wayLl, @NonNull RecyclerView wayRv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.wayLl = wayLl;
        this.wayRv = wayRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomAccountCancelLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomAccountCancelLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards keeps the parent's LayoutParams
        // on the root either way.
        View root = inflater.inflate(R.layout.dialog_bottom_account_cancel_layout, parent, false);
        // A true flag with a null parent fails at the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomAccountCancelLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id below.
        int id;
        missingId:
        {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            // Example: if cancel_tv resolves but way_ll does not, the block exits with id equal to
            // R.id.way_ll, and the message names way_ll even if way_rv is also absent.
            id = R.id.way_ll;
            LinearLayout wayLl = ViewBindings.findChildViewById(rootView, id);
            if (wayLl == null) {
                break missingId;
            }

            id = R.id.way_rv;
            RecyclerView wayRv = ViewBindings.findChildViewById(rootView, id);
            if (wayRv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new DialogBottomAccountCancelLayoutBinding((LinearLayout) rootView, cancelTv,
                    wayLl, wayRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
