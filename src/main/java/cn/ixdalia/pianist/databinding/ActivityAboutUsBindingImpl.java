/*
 * Concrete binding for the about-us layout: it maps the layout's seventeen id'd views into the
 * parent class's fields and keeps a dirty-flag word guarded by this object's lock. executeBindings
 * writes nothing to views and only clears the flags, and setHomeViewModel only stores the model.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps each view id to the slot in the bindings array that mapBindings fills; slot 0 is
		// kept for the root, so the ids use slots 1 to 17.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_rl, 1);
		sViewsWithIds.put(R.id.back_iv, 2);
		sViewsWithIds.put(R.id.title_tv, 3);
		sViewsWithIds.put(R.id.iv_save_file, 4);
		sViewsWithIds.put(R.id.version_name_tv, 5);
		sViewsWithIds.put(R.id.update_tv, 6);
		sViewsWithIds.put(R.id.review_us_rl, 7);
		sViewsWithIds.put(R.id.review_update_logs, 8);
		sViewsWithIds.put(R.id.agreement_rl, 9);
		sViewsWithIds.put(R.id.privacy_rl, 10);
		sViewsWithIds.put(R.id.privacy_rl_permission, 11);
		sViewsWithIds.put(R.id.qq_rl, 12);
		sViewsWithIds.put(R.id.wechat_rl, 13);
		sViewsWithIds.put(R.id.tm_rl, 14);
		sViewsWithIds.put(R.id.jd_rl, 15);
		sViewsWithIds.put(R.id.ll_icp, 16);
		sViewsWithIds.put(R.id.tv_icp, 17);
	}
	// views
	@NonNull
	public final android.widget.LinearLayout mboundView0;

	public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 18 is the array length: the root in slot 0 plus the 17 slots listed in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
	public ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent constructor's parameter order, not slot order: agreementRl
		// comes first but reads bindings[9], because R.id.agreement_rl was put at 9 above; a local
		// field count of 0 means no observable fields are tracked.
		super(bindingComponent, root, 0
			, (android.widget.RelativeLayout) bindings[9]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.LinearLayout) bindings[15]
			, (android.widget.RelativeLayout) bindings[16]
			, (android.widget.RelativeLayout) bindings[10]
			, (android.widget.RelativeLayout) bindings[11]
			, (android.widget.RelativeLayout) bindings[12]
			, (android.widget.LinearLayout) bindings[8]
			, (android.widget.RelativeLayout) bindings[7]
			, (android.widget.RelativeLayout) bindings[1]
			, (android.widget.TextView) bindings[3]
			, (android.widget.RelativeLayout) bindings[14]
			, (android.widget.TextView) bindings[17]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[5]
			, (android.widget.RelativeLayout) bindings[13]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the root layout's tag before setRootTag registers this binding on the root view.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Called last, so the flags are marked dirty and a rebind is requested only after every
		// field is assigned.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any nonzero value makes hasPendingBindings report true until executeBindings
				// resets the word to 0.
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
		if (20 == variableId) {
			setHomeViewModel((cn.ixdalia.pianist.model.HomeViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setHomeViewModel(@Nullable cn.ixdalia.pianist.model.HomeViewModel HomeViewModel) {
		this.mHomeViewModel = HomeViewModel;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
}
