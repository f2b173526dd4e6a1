package app.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.Glide
import image.GlideRoundTransform
import java.io.File
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The same placeholder goes to all three calls. animate only chooses between a center crop followed by a
 * circle crop, and the circle crop alone.
 */
fun ImageView.loadFile(file: File?, @DrawableRes placeholder: Int, animate: Boolean = true) {
    val option = RequestOptions()
        .placeholder(placeholder).error(placeholder).fallback(placeholder)
    if (animate) option.transform(MultiTransformation(CenterCrop(), CircleCrop()))
    else option.transform(CircleCrop())
    Glide.with(context).load(file).apply(option).into(this)
}

fun ImageView.loadFileNoAnimation(
    file: File?,
    @DrawableRes placeholder: Int = -1,
    animate: Boolean = false
) {
    val option = RequestOptions()
        .placeholder(placeholder).error(placeholder).fallback(placeholder)
    // centerCrop() is applied only when animate is true, and animate defaults to false here.
    if (animate) option.centerCrop()
    Glide.with(context).load(file).apply(option).into(this)
}

fun ImageView.loadRoundedUrl(url: String?, @DrawableRes placeholder: Int) {
    val option = RequestOptions()
        .placeholder(placeholder).error(placeholder).fallback(placeholder)
        .transform(MultiTransformation(CenterCrop(), GlideRoundTransform(50)))
    Glide.with(context).load(url).apply(option).into(this)
}

fun ImageView.loadUrl(url: String?, @DrawableRes placeholder: Int, animate: Boolean = true) {
    val option = RequestOptions()
        .placeholder(placeholder).error(placeholder).fallback(placeholder)
    if (animate) option.transform(MultiTransformation(CenterCrop(), CircleCrop()))
    else option.transform(CircleCrop())
    Glide.with(context).load(url).apply(option).into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadUrlWithTransformation(
    url: String?,
    @DrawableRes placeholder: Int = -1,
    transformation: com.bumptech.glide.load.Transformation<Bitmap>? = null
) {
    val option = RequestOptions()
        .placeholder(placeholder).error(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .fallback(placeholder)
    // A null transformation leaves the options with no transform at all.
    if (transformation != null) {
        option.transform(transformation)
    }
    Glide.with(context).load(url).apply(option).into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadFileWithTransforms(
    file: File?,
    @DrawableRes placeholder: Int,
    radius: Int,
    animate: Boolean = false
) {
    val option = RequestOptions()
        .placeholder(placeholder).error(placeholder).fallback(placeholder)
    // The center crop is listed before the round transform.
    val transforms = arrayListOf<com.bumptech.glide.load.Transformation<Bitmap>>()
    if (animate) {
        transforms.add(CenterCrop())
    }
    transforms.add(GlideRoundTransform(radius))
    // The list is never empty, because the round transform is always added. That makes
    // transforms[0] valid, and a MultiTransformation is used only when there are two entries.
    if (transforms.size > 1) {
        option.transform(MultiTransformation(transforms))
    } else {
        option.transform(transforms[0])
    }
    Glide.with(context).load(file).apply(option).into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadUrlRounded(
    url: String?,
    @DrawableRes placeholder: Int,
    radius: Int,
    animate: Boolean = false
) {
    // scaleType is changed only when animate is true, and it stays set on the view for later
    // loads.
    if (animate) {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    val options = Glide.with(context).load(url)
        .placeholder(placeholder).error(placeholder).fallback(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    // With animate, fresh options carrying centerCrop() and the round transform is passed through apply().
    // Without animate, the transform is set directly on the request.
    if (animate) options.apply(RequestOptions().centerCrop().transform(GlideRoundTransform(radius)))
    else options.transform(GlideRoundTransform(radius))

    options.into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadUrlCenterCropRounded(
    url: String?,
    @DrawableRes placeholder: Int,
    radius: Int,
    animate: Boolean = false
) {
    if (animate) {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    val transforms = arrayListOf<com.bumptech.glide.load.Transformation<Bitmap>>()
    if (animate) {
        transforms.add(CenterCrop())
    }
    // RoundedCorners(radius) is used here rather than GlideRoundTransform. The list always goes
    // through a MultiTransformation,
    // even with a single entry.
    transforms.add(RoundedCorners(radius))
    Glide.with(context).load(url)
        .placeholder(placeholder).error(placeholder).fallback(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .transform(MultiTransformation(transforms))
        .into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadUrlCenterCropRoundedNoAnimation(
    url: String?,
    @DrawableRes placeholder: Int,
    radius: Int
) {
    // scaleType is always set to CENTER_CROP, before the load starts.
    scaleType = ImageView.ScaleType.CENTER_CROP
    Glide.with(context).load(url)
        .placeholder(placeholder).error(placeholder).fallback(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .centerCrop()
        .transform(GlideRoundTransform(radius))
        .into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadResourceWithTransforms(
    @DrawableRes resourceId: Int,
    radius: Int,
    animate: Boolean = false
) {
    // No placeholder is set for resource loads.
    val option = RequestOptions()
    val transforms = arrayListOf<com.bumptech.glide.load.Transformation<Bitmap>>()
    if (animate) {
        transforms.add(CenterCrop())
    }
    transforms.add(GlideRoundTransform(radius))
    if (transforms.size > 1) {
        option.transform(MultiTransformation(transforms))
    } else {
        option.transform(transforms[0])
    }
    Glide.with(context).load(resourceId).apply(option).into(this)
}
