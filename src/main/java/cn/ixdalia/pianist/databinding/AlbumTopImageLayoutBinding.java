/*
 * Wraps the album_top_image_layout view tree so callers reach its root RelativeLayout and its
 * album ImageView through typed fields instead of repeated lookups. Callers either inflate a new
 * tree or bind one that is already inflated. Both paths end in bind, which finds the child by id
 * and builds the holder once.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class AlbumTopImageLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView albumIv;

    public AlbumTopImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumIv) {
        this.rootView = rootView;
        this.albumIv = albumIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumTopImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumTopImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false, so parent only supplies layout parameters. Attaching
        // happens separately below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.album_top_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumTopImageLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. Breaking out of this block therefore
        // leaves the id of the view that was not found, for use in the error message.
        missingId: {
            id = R.id.album_iv;
            ImageView albumIv = ViewBindings.findChildViewById(rootView, id);
            if (albumIv == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, and a root of any other type fails here with a
            // ClassCastException.
            return new AlbumTopImageLayoutBinding((RelativeLayout) rootView, albumIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
