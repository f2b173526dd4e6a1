/*
 * Concrete binding for the account cancellation confirm layout: it maps five id'd views into the
 * parent's fields and keeps a dirty-flag word guarded by this object's lock. executeBindings
 * writes nothing to views, and setSheetViewModel only stores the model.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityAccountCancelConfirmBindingImpl extends ActivityAccountCancelConfirmBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// The ids take slots 1 to 5 in the bindings array; slot 0 is the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_rl, 1);
		sViewsWithIds.put(R.id.back_iv, 2);
		sViewsWithIds.put(R.id.title_tv, 3);
		sViewsWithIds.put(R.id.nickname_tv, 4);
		sViewsWithIds.put(R.id.account_cancel_bt, 5);
	}
	// views
	@NonNull
	public final android.widget.RelativeLayout mboundView0;

	public ActivityAccountCancelConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 6 is the array length: the root plus the five registered ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	public ActivityAccountCancelConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Parameters go in the parent's order: accountCancelBt reads bindings[5] and nicknameTv
		// reads bindings[4], matching the slots assigned above.
		super(bindingComponent, root, 0
			, (android.widget.Button) bindings[5]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.TextView) bindings[4]
			, (android.widget.RelativeLayout) bindings[1]
			, (android.widget.TextView) bindings[3]
			);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any nonzero value makes hasPendingBindings return true until executeBindings
				// sets it back to 0.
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
		// binding variable id of the view model
		if (54 == variableId) {
			setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
		this.mSheetViewModel = SheetViewModel;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, since the constructor passes a local field count of
		// 0, so there is never a change to react to.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Clearing under the lock pairs with the reads in hasPendingBindings, which then
			// reports no pending work.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
}
