/*
 * Fills a country list row: the CountryBean's name and code go into two text views under a
 * RelativeLayout root. setCountry or setVariable stores the bean, sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the object's lock, reads both
 * strings once and writes them. The constructor resolves the three views and calls invalidateAll,
 * so a first pass runs even when no bean has been set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.pojo.CountryBean;

public class ItemCountryCodeLayoutBindingImpl extends ItemCountryCodeLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemCountryCodeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCountryCodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.countryCodeTv.setTag(null);
        this.countryNameTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 1, so the first rebind writes both texts, and they stay null until a country
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 8 is the only variable this layout accepts; any other id returns false without a
        // change.
        if (8 == variableId) {
            setCountry((CountryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountry(@Nullable CountryBean country) {
        this.mCountry = country;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under id 8, the same id that setVariable matches.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset together, so a setCountry call during binding leaves a
            // new bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String countryName = null;
        java.lang.String countryCode = null;
        CountryBean country = mCountry;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both strings stay null when the bean is null, which clears the two text views.
                if (country != null) {
                    // read country.name
                    countryName = country.getName();
                    // read country.code
                    countryCode = country.getCode();
                }
        }
        // Example: if only setCountry has run since the last pass, dirtyFlags is 0x1 and 0x1 & 0x3
        // = 1, so both views are rewritten even if only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryCodeTv, countryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryNameTv, countryName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country
        flag 1 (0x2L): null
    flag mapping end*/
}
