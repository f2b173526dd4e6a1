/*
 * Binds the dialog_code_prompt_layout resource, a LinearLayout root, to typed fields: cancel and
 * ok TextViews, an EditText and a state TextView. inflate builds the views and calls bind. bind
 * looks up cancel_tv, code_et, ok_tv and state_tv in that order and throws on the first one
 * missing, so every field of a returned binding is set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class DialogCodePromptLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    /**
     * The only editable child; it is typed EditText, so the lookup in bind expects an EditText
     * under code_et.
     */
    @NonNull
    public final EditText codeEt;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final TextView stateTv;

    /**
     * Only assigns fields; the check that each view exists is done in bind.
     */
    public DialogCodePromptLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView cancelTv, @NonNull EditText codeEt, @NonNull TextView okTv,
                                          @NonNull TextView stateTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.codeEt = codeEt;
        this.okTv = okTv;
        this.stateTv = stateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCodePromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout_ attributes on the root are not applied until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCodePromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false here; adding to the parent is decided by the flag below.
        View root = inflater.inflate(R.layout.dialog_code_prompt_layout, parent, false);
        if (attachToParent) {
            // Fails when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCodePromptLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id below.
        int id;
        // A break from any lookup skips the constructor call and goes to the error below, with id
        // identifying the failed lookup.
        missingId:
        {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            // Example: with cancel_tv present and code_et absent, id is left at R.id.code_et, and
            // ok_tv and state_tv are never searched.
            id = R.id.code_et;
            EditText codeEt = ViewBindings.findChildViewById(rootView, id);
            if (codeEt == null) {
                break missingId;
            }

            id = R.id.ok_tv;
            TextView okTv = ViewBindings.findChildViewById(rootView, id);
            if (okTv == null) {
                break missingId;
            }

            id = R.id.state_tv;
            TextView stateTv = ViewBindings.findChildViewById(rootView, id);
            if (stateTv == null) {
                break missingId;
            }

            // The cast needs the root element to be a LinearLayout.
            return new DialogCodePromptLayoutBinding((LinearLayout) rootView, cancelTv, codeEt, okTv,
                    stateTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception's message is the prefix plus the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
