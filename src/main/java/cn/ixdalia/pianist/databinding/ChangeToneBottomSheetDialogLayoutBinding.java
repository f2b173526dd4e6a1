/*
 * Gives the change-tone bottom sheet typed access to its root RelativeLayout, a close ImageView,
 * the tone RecyclerView and a voice tip TextView. inflate builds the tree and always routes
 * through bind. bind looks up the three children in turn and either returns the holder or throws,
 * naming the first view that is absent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class ChangeToneBottomSheetDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RecyclerView toneRv;

    @NonNull
    public final TextView voiceTipTv;

    public ChangeToneBottomSheetDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeIv, @NonNull RecyclerView toneRv, @NonNull TextView voiceTipTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.toneRv = toneRv;
        this.voiceTipTv = voiceTipTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeToneBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeToneBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached and is attached by addView only when asked. attachToParent
        // true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.change_tone_bottom_sheet_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeToneBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is close_iv, tone_rv, then voice_tip_tv, and id is set before each search.
        // A layout missing both tone_rv and voice_tip_tv therefore reports tone_rv.
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.tone_rv;
            // findChildViewById is generic, so the RecyclerView type comes from this assignment. A
            // view with this id but of another type fails here with ClassCastException.
            RecyclerView toneRv = ViewBindings.findChildViewById(rootView, id);
            if (toneRv == null) {
                break missingId;
            }

            id = R.id.voice_tip_tv;
            TextView voiceTipTv = ViewBindings.findChildViewById(rootView, id);
            if (voiceTipTv == null) {
                break missingId;
            }

            // Built only once all three views are found, and the root must be a RelativeLayout for
            // this cast.
            return new ChangeToneBottomSheetDialogLayoutBinding((RelativeLayout) rootView, closeIv,
                    toneRv, voiceTipTv);
        }
        // The numeric id left from the failed lookup is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
