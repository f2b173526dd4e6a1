/*
 * Fills the views of one game-course item from a GameItem. Setting the item or invalidating sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and reads six strings from the item. It writes five of them into text
 * views and passes the uri to the navigation adapter on the inner RelativeLayout. Views are
 * located once, in the constructor, from a nine-slot array. No fields are observed, so only a new
 * item or an invalidation refreshes the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ClickBindingAdaptersKt;

public class ItemHomeGameCourseLayoutBindingImpl extends ItemHomeGameCourseLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only course_iv and arrow_iv are found by id, into slots 7 and 8. The other seven slots
        // come from binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_iv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.arrow_iv, 8);
    }
    // views
    @NonNull
    public final android.widget.TextView rightTipDownTv;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;

    public ItemHomeGameCourseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, because the highest index in use is arrowIv at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemHomeGameCourseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 8 arrowIv, 4 countTitleTv, 7 courseIv, 3 subTitleTv, 6 tagTv, 2 titleTv.
        // The casts follow the parent constructor's parameter order, not slot order, and a wrong
        // widget type here throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag on each tag-mapped view. courseIv and arrowIv were found by id and are
        // left untouched.
        this.countTitleTv.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.rightTipDownTv = (android.widget.TextView) bindings[5];
        this.rightTipDownTv.setTag(null);
        this.subTitleTv.setTag(null);
        this.tagTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first executeBindings runs before any item is set. That pass
        // writes null into every text view and passes a null uri.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: 0x2 alone already selects every binding, so a
                // pending 0x1 need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 16 is the only variable id this binding handles. Any other id changes nothing and
        // returns false.
        if (16 == variableId) {
            setGameItem((cn.ixdalia.pianist.pojo.GameItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameItem(@Nullable cn.ixdalia.pianist.pojo.GameItem GameItem) {
        this.mGameItem = GameItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the same id 16 to property listeners before the rebind is requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets in one locked step. A setter running concurrently then sets a fresh
            // bit for the next pass, and that bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameItemRightTipUpon = null;
        java.lang.String gameItemTitle = null;
        java.lang.String gameItemSubTitle = null;
        java.lang.String gameItemRightTipDown = null;
        cn.ixdalia.pianist.pojo.GameItem gameItem = mGameItem;
        java.lang.String gameItemUri = null;
        java.lang.String gameItemCountTitle = null;

        // Either bit selects all the reads. Example: setGameItem(null) leaves the flags at 0x1,
        // and 0x1 & 0x3 is nonzero. Because gameItem is null, every string stays null and each
        // view below is emptied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (gameItem != null) {
                    // read gameItem.rightTipUpon
                    gameItemRightTipUpon = gameItem.getRightTipUpon();
                    // read gameItem.title
                    gameItemTitle = gameItem.getTitle();
                    // read gameItem.subTitle
                    gameItemSubTitle = gameItem.getSubTitle();
                    // read gameItem.rightTipDown
                    gameItemRightTipDown = gameItem.getRightTipDown();
                    // read gameItem.uri
                    gameItemUri = gameItem.getUri();
                    // read gameItem.countTitle
                    gameItemCountTitle = gameItem.getCountTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTitleTv, gameItemCountTitle);
            // The item's uri goes to bindNavigation on the RelativeLayout in slot 1, not on the
            // root CardView.
            ClickBindingAdaptersKt.bindNavigation(this.relativeLayout, gameItemUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightTipDownTv, gameItemRightTipDown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTv, gameItemSubTitle);
            // tagTv shows rightTipUpon, while rightTipDownTv, a field of this subclass only, shows
            // rightTipDown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagTv, gameItemRightTipUpon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, gameItemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameItem
        flag 1 (0x2L): null
    flag mapping end*/
}
