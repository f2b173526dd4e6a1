/*
 * A concrete SharedStoreBase created from a Context, with no behavior of its own.
 */
package app.store;

import android.content.Context;

import support.SharedStoreBase;

public class SharedLocalStore extends SharedStoreBase {
    public SharedLocalStore(Context context) {
        super(context);
    }
}
