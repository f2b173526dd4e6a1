/*
 * Data-binding adapters that fill RecyclerViews from lists and load or set images on ImageViews.
 * Each list binder clears the view's current adapter and adds the new list only when that adapter
 * is of the expected type; with any other adapter, or none, the list is dropped. The tone binder
 * first marks the stored tone in the list and sends it to DeviceManager. The URL loaders use Glide
 * with one default drawable for the placeholder, error and fallback cases.
 */
@file:JvmName("BindingAdaptersKt")

package app.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import app.log.PreferenceStore
import log.Logger

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.DeviceToneAdapter
import cn.ixdalia.pianist.adapter.HomeSheetHotAdapter
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.adapter.HomeSheetThemeAdapter
import cn.ixdalia.pianist.adapter.ManufacturerListAdapter
import cn.ixdalia.pianist.adapter.MineEntryAdapter
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol
import cn.ixdalia.pianist.pojo.MineEntry
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.ToneItem

import com.bumptech.glide.Glide

import image.GlideRoundTransform

import com.bumptech.glide.request.RequestOptions

/**
 * 选中本地保存的音色，并将音色列表显示在RecyclerView中
 */
@BindingAdapter("addToneData")
fun RecyclerView.bindToneList(data: List<ToneItem>?) {
    // Reads "tone" with default 0 and marks only the first item whose tone matches, setting
    // choiceTone to 1 and passing that tone to DeviceManager.setTone. For example, stored 5 with
    // item tones [3, 5, 5] marks only the item at index 1. A null list or no match marks nothing
    // and sets no tone, and items marked by earlier calls are not reset here.
    PreferenceStore.getInstance().apply {
        val preTone = get("tone", 0)
        data?.apply {
            for ((index, item) in data.withIndex()) {
                if (preTone == item.tone) {
                    item.choiceTone = 1
                    DeviceManager.setTone(item.tone)
                    break
                }
            }
        }
    }
    // 使用合适的适配器将列表显示在RecyclerView中
    val myAdapter = adapter
    // Marking happens before addAll, so the adapter receives items that already carry choiceTone;
    // if the adapter is not a DeviceToneAdapter, the marking and setTone above still take effect.
    if (myAdapter is DeviceToneAdapter) {
        // Clearing first makes each binding replace the shown list instead of appending to it; the
        // list passed to addAll may be null.
        myAdapter.clear()
        myAdapter.addAll(data)
    }
}

@BindingAdapter("addManufacturer")
fun RecyclerView.bindManufacturerList(data: List<ManufacturerProtocol>?) {
    // 使用合适的适配器将列表显示在RecyclerView中
    val myAdapter = adapter
    if (myAdapter is ManufacturerListAdapter) {
        myAdapter.clear()
        myAdapter.addAll(data)
    }
}

@BindingAdapter("addMineData")
fun RecyclerView.bindMineEntries(data: List<MineEntry>?) {
    // 使用合适的适配器将列表显示在RecyclerView中
    val myAdapter = adapter
    if (myAdapter is MineEntryAdapter) {
        myAdapter.clear()
        myAdapter.addAll(data)
    }
}

@BindingAdapter("addHomeSheetHotData")
fun RecyclerView.bindHomeSheetHotData(data: List<SheetItem>?) {
    // 使用合适的适配器将列表显示在RecyclerView中
    val myAdapter = adapter
    if (myAdapter is HomeSheetHotAdapter) {
        myAdapter.clear()
        myAdapter.addAll(data)
    }
}

/**
 * Binds with HomeSheetHotAdapter, so the view needs that adapter type set before binding or the
 * data is dropped.
 */
@BindingAdapter("addHomeCategoryTabContentData")
fun RecyclerView.bindHomeCategoryTabContent(data: List<SheetItem>?) {
    // 使用合适的适配器将列表显示在RecyclerView中
    val myAdapter = adapter
    if (myAdapter is HomeSheetHotAdapter) {
        myAdapter.clear()
        myAdapter.addAll(data)
    }
}

@BindingAdapter("addHomeSheetNewData")
fun RecyclerView.bindHomeSheetNewData(data: List<SheetItem>?) {
    // 使用合适的适配器将列表显示在RecyclerView中
    val myAdapter = adapter
    if (myAdapter is HomeSheetNewAdapter) {
        myAdapter.clear()
        myAdapter.addAll(data)
    }
}

/**
 * Also expects HomeSheetHotAdapter, the same type as the hot and category tab binders.
 */
@BindingAdapter("addHomeSheetFreeData")
fun RecyclerView.bindHomeSheetFreeData(data: List<SheetItem>?) {
    // 使用合适的适配器将列表显示在RecyclerView中
    val myAdapter = adapter
    if (myAdapter is HomeSheetHotAdapter) {
        myAdapter.clear()
        myAdapter.addAll(data)
    }
}

@BindingAdapter("addHomeSheetThemeData")
fun RecyclerView.bindHomeSheetThemeData(data: List<SheetItem>?) {
    // 使用合适的适配器将列表显示在RecyclerView中
    val myAdapter = adapter
    if (myAdapter is HomeSheetThemeAdapter) {
        myAdapter.clear()
        myAdapter.addAll(data)
    }
}

@BindingAdapter("load_image")
fun ImageView.loadImage(url: String?) {
    // Glide shows the placeholder while loading, the error drawable if the load fails and the
    // fallback drawable when url is null.
    Glide.with(context).load(url).apply(
        RequestOptions().placeholder(R.drawable.icon_cover_default_bg).error(R.drawable.icon_cover_default_bg)
            .fallback(R.drawable.icon_cover_default_bg)
    ).into(this)
}

@BindingAdapter("load_circle_image")
fun ImageView.loadCircleImage(url: String?) {
    // CircleCrop crops the loaded image to a circle before it is shown.
    Glide.with(context).load(url)
        .apply(
            RequestOptions().placeholder(R.drawable.icon_cover_default_bg)
                .error(R.drawable.icon_cover_default_bg)
                .fallback(R.drawable.icon_cover_default_bg)
                .transform(CircleCrop())
        )
        .into(this)
}

/**
 * The transforms run in order, so CenterCrop fills the view's bounds before
 * GlideRoundTransform(16) is applied; dontAnimate turns off Glide's default transition.
 */
@BindingAdapter("load_corners_image")
fun ImageView.loadCornersImage(url: String?) {
    // GlideRoundTransform(16) is set both inside the options and on the request, each time paired
    // with CenterCrop().
    Glide.with(context)
        .load(url).apply(
            RequestOptions().placeholder(R.drawable.icon_cover_default_bg)
                .error(R.drawable.icon_cover_default_bg)
                .fallback(R.drawable.icon_cover_default_bg)
                .transform(CenterCrop(), GlideRoundTransform(16))
                .dontAnimate()
        )
        .transform(CenterCrop(), GlideRoundTransform(16))
        .into(this)
}

@BindingAdapter("load_corners_image_no_crop")
fun ImageView.loadCornersImageNoCrop(url: String?) {
    // Without CenterCrop, the image keeps its own proportions before GlideRoundTransform(16) is
    // applied.
    Glide.with(context).load(url).apply(
        RequestOptions().placeholder(R.drawable.icon_cover_default_bg).error(R.drawable.icon_cover_default_bg)
            .fallback(R.drawable.icon_cover_default_bg)
            .transform(GlideRoundTransform(16)) // 自定义的圆角处理
    ).transform(GlideRoundTransform(16)).into(this)
}

/**
 * Uses the banner default drawable for all three cases instead of the cover drawable.
 */
@BindingAdapter("load_banner_image")
fun ImageView.loadBannerImage(url: String?) {
    Glide.with(context).load(url).apply(
        RequestOptions().placeholder(R.drawable.icon_banner_default_bg).error(R.drawable.icon_banner_default_bg)
            .fallback(R.drawable.icon_banner_default_bg)
            .transform(GlideRoundTransform(16))
    ).transform(GlideRoundTransform(16)).into(this)
}

@BindingAdapter("image_background")
fun ImageView.setImageBackground(resId: Int) {
    // On any exception the resId and error are logged, and the image content, not the background,
    // is set to transparent.
    try {
        setBackgroundResource(resId)
    } catch (e: Exception) {
        Logger.e("ImageBinding Failed to set image resource: $resId :: $e")
        setImageResource(android.R.color.transparent)
    }
}

@BindingAdapter("image_src")
fun ImageView.setImageSource(resId: Int) {
    // On any exception from setImageResource the resId is logged and a transparent color is shown
    // in its place.
    try {
        setImageResource(resId)
    } catch (e: Exception) {
        Logger.e("ImageBinding Failed to set image resource: $resId :: $e")
        setImageResource(android.R.color.transparent)
    }
}
