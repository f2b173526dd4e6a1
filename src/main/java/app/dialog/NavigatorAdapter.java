/*
 * Abstract base that a navigator reads for its title count, one title view per index and its
 * indicator; subclasses fill these in and call notifyDataSetChanged() after their data changes.
 */
package app.dialog;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies a navigator's titles and its indicator. The navigator observes it and rebuilds itself
 * on notifyDataSetChanged().
 */
public abstract class NavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract TitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);

    /**
     * DataSetObservable throws when the same observer is registered twice or is null, so pair each
     * register with an unregister.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
