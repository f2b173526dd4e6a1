/*
 * Ties the item_medal_card_row_layout layout to one CardRow value and exposes the medal icon, the
 * progress bar with its layout and text, the time text and the unread icon as final fields.
 * Factory overloads without a component forward to those that take DataBindingUtil's default
 * component, and all of them end in inflateInternal or the base bind with this layout id. A
 * subclass supplies setCardRow to push the value into the views.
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
import cn.ixdalia.pianist.pojo.CardRow;
import cn.ixdalia.pianist.widget.SimpleProgressBar;

public abstract class ItemMedalCardRowLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView medalIcon;

    @NonNull
    public final SimpleProgressBar progressBar;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView unReadIcon;

    /**
     * Value last passed to setCardRow, possibly null, and returned unchanged by getCardRow.
     */
    @Bindable
    public CardRow cardRow;

    /**
     * The six views arrive in a fixed order: medal icon, bar, progress layout, progress text, time
     * text, unread icon. Swapping two views of the same type would still compile but bind the
     * wrong view.
     */
    public ItemMedalCardRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView medalIv,
            SimpleProgressBar pb, LinearLayout progressLl, TextView progressTv, TextView timeTv, ImageView unReadIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.medalIcon = medalIv;
        this.progressBar = pb;
        this.progressLayout = progressLl;
        this.progressText = progressTv;
        this.timeText = timeTv;
        this.unReadIcon = unReadIv;
    }

    public abstract void setCardRow(@Nullable CardRow cardRow);

    @Nullable
    public CardRow getCardRow() {
        return cardRow;
    }

    @NonNull
    public static ItemMedalCardRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMedalCardRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the root to its own
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_medal_card_row_layout, null, false, _bindingComponent);
    }

    @NonNull
    public static ItemMedalCardRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMedalCardRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true the view is added to root as part of inflation.
        return ViewDataBinding.<ItemMedalCardRowLayoutBinding>inflateInternal(inflater, R.layout.item_medal_card_row_layout, root, attachToRoot, _bindingComponent);
    }

    public static ItemMedalCardRowLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMedalCardRowLayoutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on view being the root of item_medal_card_row_layout, the layout id used
        // for the lookup.
        return (ItemMedalCardRowLayoutBinding)bind(_bindingComponent, view, R.layout.item_medal_card_row_layout);
    }
}
