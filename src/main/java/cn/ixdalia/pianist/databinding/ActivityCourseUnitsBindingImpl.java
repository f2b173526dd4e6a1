/*
 * Concrete binding for the course units layout. mapBindings finds each view listed in
 * sViewsWithIds and stores it at its index, and the constructor casts those entries into the base
 * class fields. The root is tagged with this binding, and invalidateAll marks it dirty and
 * requests a rebind. Rebinding writes nothing to the views; executeBindings just resets the dirty
 * flags, and the GameViewModel is only stored.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivityCourseUnitsBindingImpl extends ActivityCourseUnitsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each view id maps to its index in the bindings array. Index 0 is not listed, because it
     * holds the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so this stays null.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.video_player, 5);
        sViewsWithIds.put(R.id.video_title_layout, 6);
        sViewsWithIds.put(R.id.video_title_tv, 7);
        sViewsWithIds.put(R.id.video_arrow_fl, 8);
        sViewsWithIds.put(R.id.video_arrow_iv, 9);
        sViewsWithIds.put(R.id.show_video_rv, 10);
        sViewsWithIds.put(R.id.course_rv, 11);
        sViewsWithIds.put(R.id.intro_wv, 12);
        sViewsWithIds.put(R.id.buy_ll, 13);
        sViewsWithIds.put(R.id.tv_zero_based_down_tips, 14);
        sViewsWithIds.put(R.id.bottom_tv, 15);
    }
    /**
     * The top RelativeLayout from index 0, whose tag the constructor clears.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityCourseUnitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: index 0 for the root and indexes 1 to 15 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityCourseUnitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (count 0). The casts follow the id table; for example,
        // bindings[15] is bottom_tv and becomes bottomTv, and bindings[12] is intro_wv and becomes
        // introWv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[4]
            , (cn.ixdalia.pianist.widget.DYDsBridgeWebView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (cn.ixdalia.pianist.video.VideoView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag is nulled before setRootTag records this binding on the root view, where the
        // library looks it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding dirty with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the value to exactly 0x2, discarding any earlier bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock that invalidateAll and executeBindings use, so a concurrent change
        // to the flags is seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id of the game view model
        if (17 == variableId) {
            setGameViewModel((cn.ixdalia.pianist.model.GameViewModel) variable);
        }
        else {
            // Unknown variable ids leave the binding untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameViewModel(@Nullable cn.ixdalia.pianist.model.GameViewModel GameVM) {
        // Only assigns the field; it neither marks the binding dirty nor requests a rebind.
        this.mGameViewModel = GameVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags to 0, which is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until invalidateAll in the constructor sets it to 0x2; hasPendingBindings stays
     * true until executeBindings clears it.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
