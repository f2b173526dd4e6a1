/*
 * A concrete StoreBase built from a Context, passing the fixed value 1 to its constructor.
 */
package app.store;

import android.content.Context;

import core.StoreBase;

public class LocalStore extends StoreBase {
    public LocalStore(Context context) {
        super(context, 1);
    }
}
