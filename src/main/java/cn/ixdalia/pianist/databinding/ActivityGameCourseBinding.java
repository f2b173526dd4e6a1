/*
 * Declares the typed view holder for the activity_game_course layout: six final view fields and a
 * nullable GameViewModel slot. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or the library bind with this layout id, and the result is cast
 * to this type. Callers get the views once inflation or binding returns, and may then pass a view
 * model through setGameViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.GameViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityGameCourseBinding extends ViewDataBinding {
	@NonNull
	public final ImageView backIv;

	@NonNull
	public final POPEmptyView emptyView;

	@NonNull
	public final RecyclerView gameCourseRv;

	@NonNull
	public final ImageView gameTitleIv;

	@NonNull
	public final RelativeLayout titleRl;

	@NonNull
	public final TextView titleTv;

	/**
	 * Null until the subclass setter stores a value; getGameViewModel returns this field as it
	 * stands.
	 */
	@Bindable
	public GameViewModel mGameViewModel;

	/**
	 * Parameters come in alphabetical field order, backIv to titleTv, not layout order. A subclass
	 * must pass each view in the matching position; two ImageView parameters swapped would still
	 * compile.
	 */
	public ActivityGameCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView backIv, POPEmptyView emptyView, RecyclerView gameCourseRv, ImageView gameTitleIv,
			RelativeLayout titleRl, TextView titleTv) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backIv = backIv;
		this.emptyView = emptyView;
		this.gameCourseRv = gameCourseRv;
		this.gameTitleIv = gameTitleIv;
		this.titleRl = titleRl;
		this.titleTv = titleTv;
	}

	/**
	 * The subclass decides what setting does; the getter only reads what it stored.
	 */
	public abstract void setGameViewModel(@Nullable GameViewModel gameViewModel);

	@Nullable
	public GameViewModel getGameViewModel() {
		return mGameViewModel;
	}

	/**
	 * Uses the default binding component; the delegate inflates with a null root and attachToRoot
	 * false, so the view has no parent.
	 */
	@NonNull
	public static ActivityGameCourseBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityGameCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityGameCourseBinding>inflateInternal(inflater, R.layout.activity_game_course, null, false, component);
	}

	/**
	 * With attachToRoot false, root only provides layout parameters; with true, the inflated view
	 * is added to root.
	 */
	@NonNull
	public static ActivityGameCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityGameCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityGameCourseBinding>inflateInternal(inflater, R.layout.activity_game_course, root, attachToRoot, component);
	}

	/**
	 * Wraps an already inflated view; the cast in the overload relies on it coming from
	 * activity_game_course.
	 */
	public static ActivityGameCourseBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Receives the DataBindingComponent instance as type Object.
	 */
	@Deprecated
	public static ActivityGameCourseBinding bind(@NonNull View view, @Nullable Object component) {
		return (ActivityGameCourseBinding)bind(component, view, R.layout.activity_game_course);
	}
}
