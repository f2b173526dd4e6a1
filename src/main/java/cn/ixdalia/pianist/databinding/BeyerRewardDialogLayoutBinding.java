/*
 * Binds beyer_reward_dialog_layout to typed fields: a root LinearLayout, an icon ImageView and
 * five TextViews for titles, content and cancel. Callers inflate a fresh tree or pass an existing
 * one to bind. bind finds the six children one after another and either builds the holder or stops
 * at the first absent view and throws. The holder's fields are final, so it does not change after
 * construction.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class BeyerRewardDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView content2Tv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView title2Tv;

    @NonNull
    public final TextView titleTv;

    public BeyerRewardDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelTv, @NonNull TextView content2Tv, @NonNull TextView contentTv,
            @NonNull ImageView iconIv, @NonNull TextView title2Tv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.content2Tv = content2Tv;
        this.contentTv = contentTv;
        this.iconIv = iconIv;
        this.title2Tv = title2Tv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BeyerRewardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BeyerRewardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, and parent only contributes layout parameters. The
        // optional addView below does the attaching, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.beyer_reward_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BeyerRewardDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: cancel, second content, content, icon, second title,
        // title. Each sets id first, so the search stops at the first absent view and id names it.
        // For example, a layout lacking both icon_iv and title_tv reports icon_iv.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.content2_tv;
            TextView content2Tv = ViewBindings.findChildViewById(rootView, id);
            if (content2Tv == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.title2_tv;
            TextView title2Tv = ViewBindings.findChildViewById(rootView, id);
            if (title2Tv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only when all six views were found, and the root must be a LinearLayout or
            // the cast fails.
            return new BeyerRewardDialogLayoutBinding((LinearLayout) rootView, cancelTv, content2Tv,
                    contentTv, iconIv, title2Tv, titleTv);
        }
        // getResourceName converts the remembered numeric id into its full resource name for the
        // message. The exception type is NullPointerException even though no null was
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
