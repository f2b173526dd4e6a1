/*
 * Declares the typed view holder for the activity_free_play layout: one final field for each view
 * with an id, plus a nullable CourseViewModel slot. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or the library bind with this layout id, and the result is cast
 * to this type. Callers inflate or bind first and only then pass a view model through
 * setCourseViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.CourseViewModel;
import cn.ixdalia.pianist.widget.DYDsBridgeWebView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityFreePlayBinding extends ViewDataBinding {
	@NonNull
	public final ImageView backIv;

	@NonNull
	public final NestedScrollView contentSv;

	@NonNull
	public final RecyclerView courseRv;

	@NonNull
	public final POPEmptyView emptyView;

	@NonNull
	public final RelativeLayout titleRl;

	@NonNull
	public final TextView titleTv;

	@NonNull
	public final DYDsBridgeWebView webview;

	@Bindable
	public CourseViewModel mCourseViewModel;

	/**
	 * Parameters come in alphabetical field order, not layout order, so a subclass must pass each
	 * view in the matching slot; swapping two arguments of the same type would compile but wire
	 * the wrong view. _localFieldCount goes straight to the base class.
	 */
	public ActivityFreePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView backIv, NestedScrollView contentSv, RecyclerView courseRv, POPEmptyView emptyView,
			RelativeLayout titleRl, TextView titleTv, DYDsBridgeWebView webview) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backIv = backIv;
		this.contentSv = contentSv;
		this.courseRv = courseRv;
		this.emptyView = emptyView;
		this.titleRl = titleRl;
		this.titleTv = titleTv;
		this.webview = webview;
	}

	/**
	 * The subclass decides what setting does; the getter below returns whatever that
	 * implementation stored in mCourseViewModel, null until something is set.
	 */
	public abstract void setCourseViewModel(@Nullable CourseViewModel courseViewModel);

	@Nullable
	public CourseViewModel getCourseViewModel() {
		return mCourseViewModel;
	}

	@NonNull
	public static ActivityFreePlayBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityFreePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityFreePlayBinding>inflateInternal(inflater, R.layout.activity_free_play, null, false, component);
	}

	/**
	 * With attachToRoot false, root only supplies layout parameters and the view is not added to
	 * it; with true, the inflated view is added to root.
	 */
	@NonNull
	public static ActivityFreePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityFreePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityFreePlayBinding>inflateInternal(inflater, R.layout.activity_free_play, root, attachToRoot, component);
	}

	/**
	 * Wraps a view that is already inflated instead of creating one; the cast in the overload
	 * relies on the view coming from activity_free_play.
	 */
	public static ActivityFreePlayBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Receives the DataBindingComponent instance as type Object.
	 */
	@Deprecated
	public static ActivityFreePlayBinding bind(@NonNull View view, @Nullable Object component) {
		return (ActivityFreePlayBinding)bind(component, view, R.layout.activity_free_play);
	}
}
