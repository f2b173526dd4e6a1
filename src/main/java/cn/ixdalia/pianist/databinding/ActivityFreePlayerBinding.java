/*
 * Declares the typed view holder for the activity_free_player layout: 26 final view fields and a
 * nullable SheetViewModel slot. The view set mixes plain platform widgets with the app's own
 * BleImageView and Keyboard, and two plain View fields. Every static inflate and bind factory ends
 * in ViewDataBinding.inflateInternal or the library bind with this layout id, and the result is
 * cast to this type. The subclass returned fills the fields once, in its constructor, and callers
 * then read them directly.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard;
import cn.ixdalia.pianist.widget.BleImageView;

public abstract class ActivityFreePlayerBinding extends ViewDataBinding {
	/**
	 * Exposed with its app-specific type, so callers reach BleImageView methods without casting.
	 */
	@NonNull
	public final BleImageView bleStateIv;

	@NonNull
	public final ImageView closeIv;

	@NonNull
	public final ImageView freeAnimSettingIv;

	@NonNull
	public final GridLayout gridLayout;

	@NonNull
	public final ImageView imgModal;

	/**
	 * Exposed as the app's own Keyboard class rather than a generic View, so callers reach its
	 * methods directly.
	 */
	@NonNull
	public final Keyboard keyboard;

	@NonNull
	public final ImageView metroBgIv;

	@NonNull
	public final ImageView metroIv;

	/**
	 * Declared as plain View, like separator below, so only View methods are available without a
	 * cast.
	 */
	@NonNull
	public final View playerArea;

	@NonNull
	public final View separator;

	@NonNull
	public final ImageView settingIv;

	@NonNull
	public final ImageView skinBgIv;

	@NonNull
	public final ImageView skinIv;

	@NonNull
	public final RelativeLayout sonicRl;

	@NonNull
	public final RelativeLayout titleBarRl;

	@NonNull
	public final ImageView toneIv;

	@NonNull
	public final LinearLayout translationDragView;

	@NonNull
	public final ImageView translationLeftIv;

	@NonNull
	public final ImageView translationRightIv;

	/**
	 * The seven TextView fields from here on are set only in the constructor, like every other
	 * view field, and never reassigned.
	 */
	@NonNull
	public final TextView tvArabic;

	@NonNull
	public final TextView tvEastEurope;

	@NonNull
	public final TextView tvIndia;

	@NonNull
	public final TextView tvJapan;

	@NonNull
	public final TextView tvSingP;

	@NonNull
	public final TextView tvSpanish;

	@NonNull
	public final TextView tvStandard;

	/**
	 * Stays null until the subclass setter stores a value; getSheetViewModel reads this field
	 * directly.
	 */
	@Bindable
	public SheetViewModel mSheetViewModel;

	/**
	 * Parameters run in alphabetical field order, bleStateIv first and tvStandard last, not in
	 * layout order. A subclass must pass each view in the matching position: the many ImageView
	 * and TextView parameters would still compile if two were swapped, but would wire the wrong
	 * views.
	 */
	public ActivityFreePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
			BleImageView bleStateIv, ImageView closeIv, ImageView freeAnimSettingIv, GridLayout gridLayout,
			ImageView imgModal, Keyboard keyboard, ImageView metroBgIv, ImageView metroIv, View playerArea,
			View separator, ImageView settingIv, ImageView skinBgIv, ImageView skinIv, RelativeLayout sonicRl,
			RelativeLayout titleBarRl, ImageView toneIv, LinearLayout translationDragView,
			ImageView translationLeftIv, ImageView translationRightIv, TextView tvArabic, TextView tvEastEurope,
			TextView tvIndia, TextView tvJapan, TextView tvSingP, TextView tvSpanish, TextView tvStandard) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bleStateIv = bleStateIv;
		this.closeIv = closeIv;
		this.freeAnimSettingIv = freeAnimSettingIv;
		this.gridLayout = gridLayout;
		this.imgModal = imgModal;
		this.keyboard = keyboard;
		this.metroBgIv = metroBgIv;
		this.metroIv = metroIv;
		this.playerArea = playerArea;
		this.separator = separator;
		this.settingIv = settingIv;
		this.skinBgIv = skinBgIv;
		this.skinIv = skinIv;
		this.sonicRl = sonicRl;
		this.titleBarRl = titleBarRl;
		this.toneIv = toneIv;
		this.translationDragView = translationDragView;
		this.translationLeftIv = translationLeftIv;
		this.translationRightIv = translationRightIv;
		this.tvArabic = tvArabic;
		this.tvEastEurope = tvEastEurope;
		this.tvIndia = tvIndia;
		this.tvJapan = tvJapan;
		this.tvSingP = tvSingP;
		this.tvSpanish = tvSpanish;
		this.tvStandard = tvStandard;
	}

	/**
	 * The subclass decides what setting does; the getter only returns what ended up in
	 * mSheetViewModel.
	 */
	public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

	@Nullable
	public SheetViewModel getSheetViewModel() {
		return mSheetViewModel;
	}

	/**
	 * Takes the default binding component; the delegate passes a null root and attachToRoot false,
	 * so the inflated view has no parent.
	 */
	@NonNull
	public static ActivityFreePlayerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityFreePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityFreePlayerBinding>inflateInternal(inflater, R.layout.activity_free_player, null, false, component);
	}

	/**
	 * With attachToRoot false, root only provides layout parameters; with true, the inflated view
	 * is added to root.
	 */
	@NonNull
	public static ActivityFreePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityFreePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityFreePlayerBinding>inflateInternal(inflater, R.layout.activity_free_player, root, attachToRoot, component);
	}

	/**
	 * Wraps a view that is already inflated; the cast in the overload relies on it coming from
	 * activity_free_player.
	 */
	public static ActivityFreePlayerBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Receives the DataBindingComponent instance as type Object.
	 */
	@Deprecated
	public static ActivityFreePlayerBinding bind(@NonNull View view, @Nullable Object component) {
		// The component arrives as Object and is passed on unchanged to the library bind, along
		// with this layout id.
		return (ActivityFreePlayerBinding)bind(component, view, R.layout.activity_free_player);
	}
}
