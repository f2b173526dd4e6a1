/*
 * Concrete binding for the account cancellation layout. It fills the parent's four view fields
 * from a bindings array and keeps a dirty-flag word under this object's lock. setUserViewModel
 * only stores the model and executeBindings only resets the flags, so no view content is written
 * from here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityAccountCancelBindingImpl extends ActivityAccountCancelBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// The id'd views take slots 1 to 4; slot 0 is the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_rl, 1);
		sViewsWithIds.put(R.id.back_iv, 2);
		sViewsWithIds.put(R.id.title_tv, 3);
		sViewsWithIds.put(R.id.account_cancel_bt, 4);
	}
	// views
	@NonNull
	public final android.widget.RelativeLayout mboundView0;

	public ActivityAccountCancelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 is the array length: the root plus the four ids registered above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	public ActivityAccountCancelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Order follows the parent constructor's parameters: accountCancelBt is first and reads
		// bindings[4], the slot put for R.id.account_cancel_bt.
		super(bindingComponent, root, 0
			, (android.widget.Button) bindings[4]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.RelativeLayout) bindings[1]
			, (android.widget.TextView) bindings[3]
			);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Runs after every field is set, so the requested rebind sees a fully built object.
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
		// binding variable id of the view model
		if (65 == variableId) {
			setUserViewModel((cn.ixdalia.pianist.model.UserViewModel) variable);
		}
		else {
			// Any id other than the view model's is rejected with false, so the caller can tell
			// the variable was not taken.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setUserViewModel(@Nullable cn.ixdalia.pianist.model.UserViewModel UserViewModel) {
		this.mUserViewModel = UserViewModel;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Holding the same lock as invalidateAll and hasPendingBindings means a check never
			// sees a half-written long.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
}
