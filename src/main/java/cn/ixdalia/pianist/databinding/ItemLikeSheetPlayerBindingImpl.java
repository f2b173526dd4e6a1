/*
 * Copies fields of a LikedSheetUser, and of its nested User and Sheet, into the item views and
 * attaches navigation targets to two containers. Setting the variable or calling invalidateAll
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the instance lock, reads the model once and pushes every value through the binding
 * adapters. Both flags lead to the same full rebind, so there is no partial update path.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdaptersKt;
import app.binding.ClickBindingAdaptersKt;
import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.LikedSheetUser;
import cn.ixdalia.pianist.pojo.Sheet;
import cn.ixdalia.pianist.pojo.User;

public class ItemLikeSheetPlayerBindingImpl extends ItemLikeSheetPlayerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_rl is located by id rather than by a binding tag and goes into slot 8 of the bindings
        // array, after the tagged views.
        sViewsWithIds.put(R.id.iv_rl, 8);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.RelativeLayout mboundView5;

    public ItemLikeSheetPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8: the tagged views 0 to 7 plus the id-mapped container at
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemLikeSheetPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 1 is the avatar, 6 the cover, 8 the container and 7 the star count.
        // These indices must stay in step with how mapBindings numbers the layout's views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Tags were needed only to locate views during mapBindings, so the tag of each bound view
        // is cleared.
        this.avatarView.setTag(null);
        this.coverView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.starNumView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit, which has no effect on the
                // result because 0x1 and 0x2 trigger the same full rebind.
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
        // 29 is the only id this binding accepts and matches the id notified by setLikedSheetUser.
        // Any other id returns false and leaves the binding unchanged.
        if (29 == variableId) {
            setLikedSheetUser((LikedSheetUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLikedSheetUser(@Nullable LikedSheetUser Like) {
        this.likedSheetUser = Like;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a change made during a rebind survives into the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are tracked, so field changes never
        // trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sheetTitle = null;
        java.lang.String avatarUrl = null;
        java.lang.String starStr = null;
        java.lang.String starNumStr = null;
        java.lang.String sheetUri = null;
        java.lang.String sheetItemSubTitle = null;
        LikedSheetUser likedSheetUser = this.likedSheetUser;
        java.lang.String sheetCoverUrl = null;
        java.lang.String sheetUserNickname = null;
        java.lang.String sheetUrl = null;
        User sheetUser = null;
        Sheet sheet = null;

        // Mask 0x3 covers both flags. For example, a set right after construction leaves 0x2 | 0x1
        // = 0x3, which passes, while a pass with flags at 0 reads and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                if (likedSheetUser != null) {
                    // read likedSheetUser.title
                    sheetTitle = likedSheetUser.getTitle();
                    // read likedSheetUser.user
                    sheetUser = likedSheetUser.getUser();
                    // read likedSheetUser.uri
                    sheetUri = likedSheetUser.getUri();
                    // read likedSheetUser.sheet
                    sheet = likedSheetUser.getSheet();
                    // read likedSheetUser.subTitle
                    sheetItemSubTitle = likedSheetUser.getSubTitle();
                }

                // A null user leaves nickname and avatar null while the sheet fields are still
                // read. A null likedSheetUser leaves every value null, and that null is then
                // passed to every adapter.
                if (sheetUser != null) {
                    // read likedSheetUser.user.nickname
                    sheetUserNickname = sheetUser.getNickname();
                    // read likedSheetUser.user.avatar
                    avatarUrl = sheetUser.getAvatar();
                }

                if (sheet != null) {
                    // read likedSheetUser.sheet.uri
                    sheetUrl = sheet.getUri();
                    // read likedSheetUser.sheet.cover
                    sheetCoverUrl = sheet.getCover();
                    // read likedSheetUser.sheet.star
                    starStr = sheet.getStar();
                }
                // read String.valueOf(likedSheetUser.sheet.star)
                starNumStr = starStr != null ? java.lang.String.valueOf(starStr) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdaptersKt.loadCircleImage(this.avatarView, avatarUrl);
                BindingAdaptersKt.loadCornersImage(this.coverView, sheetCoverUrl);
                // The whole row navigates by likedSheetUser.uri, while the container in slot 5
                // navigates by the nested sheet's uri, so the two click targets can differ.
                ClickBindingAdaptersKt.bindNavigation(this.mboundView0, sheetUri);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, sheetUserNickname);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, sheetTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, sheetItemSubTitle);
                ClickBindingAdaptersKt.bindNavigation(this.mboundView5, sheetUrl);
                // The star count is String.valueOf of sheet.star, or null when star is null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.starNumView, starNumStr);
        }
    }
    // dirty flag: 0x1L likedSheetUser changed, 0x2L invalidateAll
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
