/*
 * Gives typed access to three views of the tongue drum player layout without data binding. inflate
 * builds the view tree and passes its root to bind. bind looks up each required child by id, fails
 * with the id's name if one is missing, and otherwise returns a holder whose fields never change.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class FragmentTongueDrumPlayerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView closeTv;

    @NonNull
    public final ImageView imgTouPing;

    @NonNull
    public final ProgressBar notationPb;

    public FragmentTongueDrumPlayerBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView closeTv, @NonNull ImageView imgTouPing,
            @NonNull ProgressBar notationPb) {
        this.rootView = rootView;
        this.closeTv = closeTv;
        this.imgTouPing = imgTouPing;
        this.notationPb = notationPb;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTongueDrumPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTongueDrumPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tongue_drum_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTongueDrumPlayerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so a break reports the first missing view; if
        // close_tv is found but img_tou_ping is not, the message names img_tou_ping.
        missingId: {
            id = R.id.close_tv;
            TextView closeTv = ViewBindings.findChildViewById(rootView, id);
            if (closeTv == null) {
                break missingId;
            }

            id = R.id.img_tou_ping;
            ImageView imgTouPing = ViewBindings.findChildViewById(rootView, id);
            if (imgTouPing == null) {
                break missingId;
            }

            id = R.id.notation_pb;
            ProgressBar notationPb = ViewBindings.findChildViewById(rootView, id);
            if (notationPb == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new FragmentTongueDrumPlayerBinding((RelativeLayout) rootView, closeTv,
                    imgTouPing, notationPb);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
