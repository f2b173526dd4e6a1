/*
 * Binds the dialog_bottom_share_invite_link_layout resource to typed fields: a cancel TextView and
 * three LinearLayout children, under a LinearLayout root. inflate creates the views, and bind then
 * resolves cancel_tv, link_ll, qq_ll and wechat_ll in that order. A binding is returned only when
 * all four children exist; otherwise bind throws, naming the first absent id.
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

public final class DialogBottomShareInviteLinkLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    /**
     * linkLl, qqLl and wechatLl are all plain LinearLayouts, so nothing in their types tells them
     * apart; only the id each was looked up by does.
     */
    @NonNull
    public final LinearLayout linkLl;

    @NonNull
    public final LinearLayout qqLl;

    @NonNull
    public final LinearLayout wechatLl;

    /**
     * Stores the references without checks; use bind or inflate to get the missing-view check.
     */
    public DialogBottomShareInviteLinkLayoutBinding(@NonNull LinearLayout rootView,
                                                     @NonNull TextView cancelTv, @NonNull LinearLayout linkLl, @NonNull LinearLayout qqLl,
                                                     @NonNull LinearLayout wechatLl) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.linkLl = linkLl;
        this.qqLl = qqLl;
        this.wechatLl = wechatLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomShareInviteLinkLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomShareInviteLinkLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false regardless of the flag; attaching, if any, happens
        // separately below.
        View root = inflater.inflate(R.layout.dialog_bottom_share_invite_link_layout, parent, false);
        if (attachToParent) {
            // parent must not be null on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomShareInviteLinkLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id below.
        int id;
        // The label exists so that any failed lookup can jump past the return straight to the
        // error report, with id still set.
        missingId:
        {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.link_ll;
            LinearLayout linkLl = ViewBindings.findChildViewById(rootView, id);
            if (linkLl == null) {
                break missingId;
            }

            // Example: if cancel_tv and link_ll are found but qq_ll is not, the break leaves id at
            // R.id.qq_ll, and the thrown message names qq_ll even if wechat_ll is also absent.
            id = R.id.qq_ll;
            LinearLayout qqLl = ViewBindings.findChildViewById(rootView, id);
            if (qqLl == null) {
                break missingId;
            }

            id = R.id.wechat_ll;
            LinearLayout wechatLl = ViewBindings.findChildViewById(rootView, id);
            if (wechatLl == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout, or the cast throws.
            return new DialogBottomShareInviteLinkLayoutBinding((LinearLayout) rootView, cancelTv,
                    linkLl, qqLl, wechatLl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
