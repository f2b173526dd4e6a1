/*
 * Wraps the tab home layout: a LinearLayout root holding a BottomBar and a FrameLayout container.
 * bind looks the two children up by id and throws if either is absent, naming the first one it
 * failed to find. inflate builds the layout unattached, adds it to the parent if asked, and then
 * calls bind.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.BottomBar;

/**
 * Represents the binding for activity_tab_home.xml.
 */
public final class ActivityTabHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final BottomBar bottomBar;
    @NonNull
    public final FrameLayout containerLayout;

    public ActivityTabHomeBinding(@NonNull LinearLayout rootLayout, @NonNull BottomBar bottomBar, @NonNull FrameLayout frameLayout) {
        this.rootLayout = rootLayout;
        this.bottomBar = bottomBar;
        this.containerLayout = frameLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_tab_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTabHomeBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.bottom_bar;
        BottomBar bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
        if (bottomBar != null) {
            // Reached only when the bottom bar was found, so id now names the container; if the
            // bar lookup fails, id still holds R.id.bottom_bar when the exception is built.
            id = R.id.fl_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.fl_container);
            if (frameLayout != null) {
                // The root is cast to LinearLayout only after both children are found; a root of
                // another type throws ClassCastException.
                return new ActivityTabHomeBinding((LinearLayout) rootView, bottomBar, frameLayout);
            }
        }
        // For example, a layout that has the bar but no container throws with the resource name of
        // fl_container.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
