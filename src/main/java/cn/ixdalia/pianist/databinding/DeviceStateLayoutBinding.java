/*
 * Gives typed access to the views of the device_state_layout resource, whose root must be a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind looks up four
 * required children by id and either returns a binding or throws, naming the first child it could
 * not find. The constructor only stores references and checks nothing, so a binding obtained
 * through bind or inflate never holds a null view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.fragment.DeviceStateIndicator;

/**
 * All fields are final, so one instance stays tied to the single view tree it was built from.
 */
public final class DeviceStateLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView connectStateIv;

    @NonNull
    public final ImageView deviceStateIv;

    @NonNull
    public final DeviceStateIndicator indicator;

    @NonNull
    public final ImageView soundIv;

    public DeviceStateLayoutBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView connectStateIv, @NonNull ImageView deviceStateIv,
                                     @NonNull DeviceStateIndicator indicator, @NonNull ImageView soundIv) {
        this.rootView = rootView;
        this.connectStateIv = connectStateIv;
        this.deviceStateIv = deviceStateIv;
        this.indicator = indicator;
        this.soundIv = soundIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
     * from until the caller adds the root somewhere.
     */
    @NonNull
    public static DeviceStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies LayoutParams; attaching
        // is done by hand just below.
        View root = inflater.inflate(R.layout.device_state_layout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null, because
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceStateLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id below.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried. The
        // return inside runs only when all four children are found.
        missingId:
        {
            // Lookups run in field order, which decides the reported id: if both device_state_iv
            // and sound_iv are absent, the message names device_state_iv.
            id = R.id.connect_state_iv;
            ImageView connectStateIv = ViewBindings.findChildViewById(rootView, id);
            if (connectStateIv == null) {
                break missingId;
            }

            id = R.id.device_state_iv;
            ImageView deviceStateIv = ViewBindings.findChildViewById(rootView, id);
            if (deviceStateIv == null) {
                break missingId;
            }

            id = R.id.indicator;
            DeviceStateIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.sound_iv;
            ImageView soundIv = ViewBindings.findChildViewById(rootView, id);
            if (soundIv == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type raises
            // ClassCastException here rather than the missing-view error.
            return new DeviceStateLayoutBinding((ConstraintLayout) rootView, connectStateIv,
                    deviceStateIv, indicator, soundIv);
        }
        // getResourceName returns the package:type/entry form of the id, so the message points at
        // the exact child that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
