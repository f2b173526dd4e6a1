package app.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import c7.d0_2
import c7.l_2
import c7.n_2
import com.bumptech.glide.Glide
import image.GlideRoundTransform
import java.io.File
import l7.h
import r6.f_2
import u6.j_2

/**
 * The same placeholder goes to all three calls. animate only chooses between f_2(l_2(), n_2()) and
 * n_2() alone.
 */
fun ImageView.loadFile(file: File?, @DrawableRes placeholder: Int, animate: Boolean = true) {
    val option = h()
        .D0(placeholder).A(placeholder).y(placeholder)
    if (animate) option.T0(f_2(l_2(), n_2()))
    else option.T0(n_2())
    Glide.with(context).e(file).c(option).p1(this)
}

fun ImageView.loadFileNoAnimation(
    file: File?,
    @DrawableRes placeholder: Int = -1,
    animate: Boolean = false
) {
    val option = h()
        .D0(placeholder).A(placeholder).y(placeholder)
    // i() is applied only when animate is true, and animate defaults to false here.
    if (animate) option.i()
    Glide.with(context).e(file).c(option).p1(this)
}

fun ImageView.loadRoundedUrl(url: String?, @DrawableRes placeholder: Int) {
    val option = h()
        .D0(placeholder).A(placeholder).y(placeholder)
        .T0(f_2(l_2(), GlideRoundTransform(50)))
    Glide.with(context).q(url).c(option).p1(this)
}

fun ImageView.loadUrl(url: String?, @DrawableRes placeholder: Int, animate: Boolean = true) {
    val option = h()
        .D0(placeholder).A(placeholder).y(placeholder)
    if (animate) option.T0(f_2(l_2(), n_2()))
    else option.T0(n_2())
    Glide.with(context).q(url).c(option).p1(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadUrlWithTransformation(
    url: String?,
    @DrawableRes placeholder: Int = -1,
    transformation: r6.l_2<Bitmap>? = null
) {
    val option = h()
        .D0(placeholder).A(placeholder)
        .s(j_2.d)
        .y(placeholder)
    // A null transformation leaves the options with no T0 call at all.
    if (transformation != null) {
        option.T0(transformation)
    }
    Glide.with(context).q(url).c(option).p1(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadFileWithTransforms(
    file: File?,
    @DrawableRes placeholder: Int,
    radius: Int,
    animate: Boolean = false
) {
    val option = h()
        .D0(placeholder).A(placeholder).y(placeholder)
    // l_2() is listed before the round transform.
    val transforms = arrayListOf<r6.l_2<Bitmap>>()
    if (animate) {
        transforms.add(l_2())
    }
    transforms.add(GlideRoundTransform(radius))
    // The list is never empty, because the round transform is always added. That makes
    // transforms[0] valid, and f_2 is used only when there are two entries.
    if (transforms.size > 1) {
        option.T0(f_2(transforms))
    } else {
        option.T0(transforms[0])
    }
    Glide.with(context).e(file).c(option).p1(this)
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
    val options = Glide.with(context).q(url)
        .D0(placeholder).A(placeholder).y(placeholder)
        .s(j_2.d)

    // With animate, a fresh h() carrying i() and the round transform is passed through c().
    // Without animate, the transform is set directly on the request.
    if (animate) options.c(h().i().T0(GlideRoundTransform(radius)))
    else options.T0(GlideRoundTransform(radius))

    options.p1(this)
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
    val transforms = arrayListOf<r6.l_2<Bitmap>>()
    if (animate) {
        transforms.add(l_2())
    }
    // d0_2(radius) is used here rather than GlideRoundTransform. The list always goes through f_2,
    // even with a single entry.
    transforms.add(d0_2(radius))
    Glide.with(context).q(url)
        .D0(placeholder).A(placeholder).y(placeholder)
        .s(j_2.d)
        .T0(f_2(transforms))
        .p1(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadUrlCenterCropRoundedNoAnimation(
    url: String?,
    @DrawableRes placeholder: Int,
    radius: Int
) {
    // scaleType is always set to CENTER_CROP, before the load starts.
    scaleType = ImageView.ScaleType.CENTER_CROP
    Glide.with(context).q(url)
        .D0(placeholder).A(placeholder).y(placeholder)
        .s(j_2.d)
        .i()
        .T0(GlideRoundTransform(radius))
        .p1(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadResourceWithTransforms(
    @DrawableRes resourceId: Int,
    radius: Int,
    animate: Boolean = false
) {
    // No placeholder is set for resource loads.
    val option = h()
    val transforms = arrayListOf<r6.l_2<Bitmap>>()
    if (animate) {
        transforms.add(l_2())
    }
    transforms.add(GlideRoundTransform(radius))
    if (transforms.size > 1) {
        option.T0(f_2(transforms))
    } else {
        option.T0(transforms[0])
    }
    Glide.with(context).o(resourceId).c(option).p1(this)
}
