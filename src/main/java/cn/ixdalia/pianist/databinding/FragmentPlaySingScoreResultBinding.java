/*
 * Declares the typed view fields for the sing score result layout and the static entry points that
 * inflate or bind it. Every entry point goes through ViewDataBinding with
 * R.layout.fragment_play_sing_score_result and casts the result to this type. The overloads
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one explicitly. The view fields are filled once, in the constructor, from
 * views a subclass passes in, and that subclass also supplies setNotify.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.StageItemNotify;

public abstract class FragmentPlaySingScoreResultBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView handsTopTv;
    @NonNull
    public final TextView nicknameTv;
    @NonNull
    public final TextView playSingTipTv;
    @NonNull
    public final TextView playTypeTv;
    @NonNull
    public final LinearLayout playerInfoRl;
    @NonNull
    public final LinearLayout playerLl;
    @NonNull
    public final TextView playerNicknameTv;
    @NonNull
    public final ImageView rePlayIv;
    @NonNull
    public final LinearLayout rePlayLl;
    @NonNull
    public final TextView rePlayPopTv;
    @NonNull
    public final TextView scoreTv;
    @NonNull
    public final TextView sheetNameTv;
    @NonNull
    public final View stateBar;
    /**
     * Holds the bound StageItemNotify so getNotify can return it; storing it is left to the
     * subclass's setNotify.
     */
    @Bindable
    public StageItemNotify mNotify;

    /**
     * Each view argument goes into the field of the same name. Since the fields are final, the
     * views stay fixed for the life of the binding, and _localFieldCount goes straight to the base
     * class.
     */
    public FragmentPlaySingScoreResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIv, TextView handsTopTv, TextView nicknameTv, TextView playSingTipTv, TextView playTypeTv, LinearLayout playerInfoRl, LinearLayout playerLl, TextView playerNicknameTv, ImageView rePlayIv, LinearLayout rePlayLl, TextView rePlayPopTv, TextView scoreTv, TextView sheetNameTv, View stateBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.handsTopTv = handsTopTv;
        this.nicknameTv = nicknameTv;
        this.playSingTipTv = playSingTipTv;
        this.playTypeTv = playTypeTv;
        this.playerInfoRl = playerInfoRl;
        this.playerLl = playerLl;
        this.playerNicknameTv = playerNicknameTv;
        this.rePlayIv = rePlayIv;
        this.rePlayLl = rePlayLl;
        this.rePlayPopTv = rePlayPopTv;
        this.scoreTv = scoreTv;
        this.sheetNameTv = sheetNameTv;
        this.stateBar = stateBar;
    }

    public abstract void setNotify(@Nullable StageItemNotify notify);

    @Nullable
    public StageItemNotify getNotify() {
        // Returns null until setNotify has stored a value.
        return mNotify;
    }

    @NonNull
    public static FragmentPlaySingScoreResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with DataBindingUtil's default component, no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlaySingScoreResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // view hierarchy itself.
        return ViewDataBinding.<FragmentPlaySingScoreResultBinding>inflateInternal(inflater, R.layout.fragment_play_sing_score_result,
                null, false, component);
    }

    @NonNull
    public static FragmentPlaySingScoreResultBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the one-argument form, but the parent supplies layout params, and when
        // attachToRoot is true the root is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlaySingScoreResultBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlaySingScoreResultBinding>inflateInternal(inflater, R.layout.fragment_play_sing_score_result, root, attachToRoot, component);
    }

    public static FragmentPlaySingScoreResultBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlaySingScoreResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The base call is given this layout's id so the view is matched against it, and its
        // Object result is cast to this type.
        return (FragmentPlaySingScoreResultBinding)bind(component, view, R.layout.fragment_play_sing_score_result);
    }
}
