/*
 * Collects extension helpers used across the app: starting activities, running code only while an
 * activity or fragment is alive, toasts, shaped view backgrounds, digit-aware text sizing, dialog
 * showing, unit conversion, JSON, request bodies and Rx subscription defaults. Most UI helpers
 * follow one pattern: check that the host activity is neither finishing nor destroyed, move the
 * work onto the main looper, and catch and log failures. The toast overloads all end in postToast
 * or showToast, which call showToastNow or showToastWithContext. The text-fitting helpers measure
 * with a copy of the TextView's paint, and they wait for layout when the view has no width yet.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import cn.ixdalia.pianist.widget.LeakDialogFragment

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

import log.Logger

/**
 * The main thread, captured once. runIfAlive compares against it to decide whether to run inline
 * or post.
 */
@JvmField
val mainThread: Thread = Looper.getMainLooper().thread

/**
 * A handler bound to the main looper, shared so callers do not allocate one per post.
 */
@JvmField
val mainHandler: Handler = Handler(Looper.getMainLooper())

/**
 * Starts the activity class from any Context. When newTask is true, NEW_TASK is added, which a
 * non-activity context needs in order to start an activity.
 */
fun <T> Context.launchActivity(clazz: Class<T>, configure: ((Intent) -> Unit)? = null, newTask: Boolean = false) {
    val intent = Intent(this, clazz)
    // Runs before the flags are added, so extras and flags set here are kept and the task flags
    // are OR-ed on top.
    configure?.invoke(intent)
    if (newTask) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    }
    startActivity(intent)
}

/**
 * Returns false without running f when the receiver is a finishing AppCompatActivity or a detached
 * Fragment. Otherwise it returns true and runs f at once on the main thread, or posts it to
 * mainHandler from any other thread. The liveness check happens before posting, not when the
 * posted block runs.
 */
fun <T> T.runIfAlive(f: (T) -> Unit): Boolean {
    val ref = WeakReference(this)
    val obj = ref.get() ?: return false
    if (obj is AppCompatActivity && obj.isFinishing) {
        return false
    }
    if (obj is Fragment && obj.isDetached) {
        return false
    }
    if (mainThread == Thread.currentThread()) {
        f.invoke(obj)
    } else {
        mainHandler.post { f.invoke(obj) }
    }
    return true
}

@JvmName("runIfAliveOf")
fun <T> runIfAlive(obj: T, f: (T) -> Unit): Boolean = obj.runIfAlive(f)

/**
 * Runs action only when getSafeActivity finds a live activity, and silently skips it otherwise.
 * Exceptions thrown by action are printed and logged, not rethrown.
 */
fun Fragment.runWithSafeContext(action: (Context) -> Unit) {
    getSafeActivity()?.let { context ->
        try {
            action(context)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("withSafeContext error: $e")
        }
    }
}

/**
 * Like runWithSafeContext, but it falls back to the application context, so action still runs
 * after the activity is gone, as long as the fragment can reach any context.
 */
fun Fragment.runWithSafeContextFallback(action: (Context) -> Unit) {
    getSafeAppContext()?.let { context ->
        try {
            action(context)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("withSafeContextFallback error: $e")
        }
    }
}

fun EditText.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The soft keyboard is hidden for the window this field belongs to, so the field must be
    // attached to a window for the call to take effect.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.requestFocusTouch() {
    // A view must be focusable in touch mode for requestFocus to succeed while the device is in
    // touch mode.
    isFocusableInTouchMode = true
    requestFocus()
}

@Throws(IOException::class)
fun InputStream.readAllText(): String {
    val output = ByteArrayOutputStream()
    val buffer = ByteArray(4096)
    while (true) {
        val read = read(buffer, 0, buffer.size)
        if (read == -1) {
            break
        }
        output.write(buffer, 0, read)
    }
    return String(output.toByteArray(), Charsets.UTF_8)
}

/**
 * Matches the whole sequence: one of the listed prefixes, then exactly eight digits. For example,
 * "13" plus one digit plus eight digits gives an 11-digit string that matches, while any extra
 * character fails.
 */
fun CharSequence.isValidMobilePhone(): Boolean =
    Regex("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$").matches(this)

/**
 * Shows the dialog only when it is not already showing and the activity is neither finishing nor
 * destroyed.
 */
fun Dialog.showSafely(activity: Activity) {
    if (!isShowing) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            show()
        }
    }
}

/**
 * Only a destroyed activity blocks the dismissal, so a dialog is still dismissed while its
 * activity is finishing.
 */
fun Dialog.dismissSafely(activity: Activity) {
    if (isShowing) {
        if (!activity.isDestroyed) {
            dismiss()
        }
    }
}

/**
 * Shows at once on the calling thread and catches any Exception from makeText or show, logging it
 * instead of crashing.
 */
fun showToastNow(activity: Activity, msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    try {
        Toast.makeText(activity, msg, duration).show()
    } catch (e: Exception) {
        Log.e("SafeToast", "Failed to show toast due to BadTokenException", e)
    }
}

fun postToast(activity: Activity, msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    // Always defers to the main looper, even when called on the main thread, so the toast appears
    // after the current message finishes.
    Handler(Looper.getMainLooper()).post { showToastNow(activity, msg, duration) }
}

@JvmName("postToastOn")
fun Activity.postToast(msg: String?, duration: Int = Toast.LENGTH_SHORT) = postToast(this, msg, duration)

/** Posts the toast on the activity, as [postToast] does. */
fun Activity.showToastFromActivity(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    postToast(this, msg, duration)
}

fun Activity.showToastFromActivity(@StringRes msg: Int, duration: Int = Toast.LENGTH_SHORT) {
    postToast(this, getString(msg), duration)
}

@JvmName("showToastFromActivityOf")
fun showToastFromActivity(activity: Activity, msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    postToast(activity, msg, duration)
}

@JvmName("showToastFromActivityResOf")
fun showToastFromActivity(activity: Activity, @StringRes msg: Int, duration: Int = Toast.LENGTH_SHORT) {
    postToast(activity, activity.getString(msg), duration)
}

/** 优先使用 Activity context（安全），否则用 applicationContext 兜底 */
fun Context.showToast(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    try {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastWithContext(this, msg.orEmpty(), duration)
        } else {
            Handler(Looper.getMainLooper()).post {
                showToastWithContext(this, msg.orEmpty(), duration)
            }
        }
    } catch (e: Exception) {
        try {
            Toast.makeText(this.applicationContext, msg, duration).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** 使用 @StringRes 传资源 ID */
fun Context.showToast(@StringRes msg: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(getString(msg), duration)
}

fun Context.showToastSafely(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    // Wraps showToast in runCatching, so any throwable, including one from the retry, is printed
    // rather than propagated.
    runCatching { showToast(msg, duration) }.onFailure { it.printStackTrace() }
}

fun Context.showToastByIdChecked(@StringRes msg: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToastSafely(getString(msg), duration)
}

fun Context.showToastSafely(@StringRes msg: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToastSafely(getString(msg), duration)
}

/**
 * A null message is shown as an empty toast, not skipped; showToastIfNotEmpty is the variant that
 * skips it.
 */
fun Context.showToastNullable(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    showToastSafely(msg.orEmpty(), duration)
}

fun View.setShapeBackgroundColor(@ColorInt color: Int) {
    // An oval filled with one colour; on a square view this draws a circle.
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
    background = drawable
}

fun View.setCornerBackground(radius: FloatArray, @ColorInt color: Int) {
    val drawable = GradientDrawable().apply {
        // GradientDrawable takes eight radii here, an x and y pair for each corner, starting
        // top-left and going clockwise.
        cornerRadii = radius
        setColor(color)
    }
    background = drawable
}

fun View.setCornerStrokeBackground(radius: FloatArray, @ColorInt bgColor: Int, strokeWidth: Int, @ColorInt strokeColor: Int) {
    val drawable = GradientDrawable().apply {
        cornerRadii = radius
        setColor(bgColor)
        // The stroke width is in pixels, not dp.
        setStroke(strokeWidth, strokeColor)
    }
    background = drawable
}

/**
 * bgColor defaults to 0, which is a fully transparent fill, so only the stroke shows. alpha runs
 * from 0 to 255 and applies to the whole drawable, fill and stroke together.
 */
fun View.setCornerStrokeAlphaBackground(
    radius: FloatArray,
    @ColorInt bgColor: Int = 0,
    strokeWidth: Int,
    @ColorInt strokeColor: Int,
    alpha: Int = 255
) {
    val drawable = GradientDrawable().apply {
        cornerRadii = radius
        setColor(bgColor)
        setStroke(strokeWidth, strokeColor)
        setAlpha(alpha)
    }
    background = drawable
}

/**
 * Applies the digit-size spans with the body text fixed at 14sp and no width fitting.
 */
fun TextView.setDigitSpanText(input: String, numberSize: Int) {
    setDigitSizeText(input, numberSize, textSp = 14f)
}

/**
 * Picks the largest digit size from maxNumberSp down to minNumberSp that lets the whole string fit
 * on one line, then applies it. Empty input leaves the text unchanged.
 */
fun TextView.fitDigitSpans(
    input: String,
    sizeSp: Int,
    maxNumberSp: Int = sizeSp,
    minNumberSp: Int = 8,
    textSp: Float = 14f
) {
    if (input.isEmpty()) {
        return
    }
    val availableWidth = width - paddingLeft - paddingRight
    // Before layout the width is zero or less, so this waits for one global layout pass and
    // retries. The listener removes itself first so it fires only once, and it registers again if
    // the width is still zero at that point.
    if (availableWidth <= 0) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                fitDigitSpans(input, sizeSp, maxNumberSp, minNumberSp, textSp)
            }
        })
        return
    }

    val numberSize = findFittingNumberSize(input, maxNumberSp, minNumberSp, textSp, availableWidth)
    setDigitSizeText(input, numberSize, textSp)
}

/**
 * Gives every run of consecutive digits an AbsoluteSizeSpan in dp, while the rest uses textSp. For
 * example, "A12b3" gets spans over [1,3) and [4,5).
 */
private fun TextView.setDigitSizeText(input: String, numberSize: Int, textSp: Float) {
    val spannable = SpannableString(input)
    var index = 0
    while (index < input.length) {
        while (index < input.length && !input[index].isDigit()) {
            index++
        }
        var end = index
        while (end < input.length && input[end].isDigit()) {
            end++
        }
        // A string that ends in non-digits leaves index equal to end here, so no empty span is
        // added.
        if (index < end) {
            spannable.setSpan(
                AbsoluteSizeSpan(numberSize, true),
                index,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        index = end
    }
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp)
    text = spannable
}

/**
 * A linear scan, one step at a time. With max 20 and min 8 it tries 20, 19, and so on, and returns
 * the first size that fits, or 8 when none do. When min is greater than max it returns min without
 * measuring.
 */
private fun TextView.findFittingNumberSize(
    input: String,
    maxNumberSp: Int,
    minNumberSp: Int,
    textSp: Float,
    availableWidth: Int
): Int {
    if (minNumberSp > maxNumberSp) {
        return minNumberSp
    }
    for (size in maxNumberSp downTo minNumberSp) {
        if (fitsWidth(input, size, textSp, availableWidth)) {
            return size
        }
    }
    return minNumberSp
}

private fun TextView.fitsWidth(
    input: String,
    numberSp: Int,
    textSp: Float,
    availableWidth: Int
): Boolean {
    // Measures with a copy so that changing textSize does not alter the TextView's own paint.
    val paint = Paint(paint)
    var width = 0f
    var index = 0
    // 非数字段按正文字号、数字段按数字字号分别测量并累加宽度
    while (index < input.length) {
        var end = index
        while (end < input.length && !input[end].isDigit()) {
            end++
        }
        if (index < end) {
            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                textSp,
                resources.displayMetrics
            )
            width += paint.measureText(input.substring(index, end))
        }
        index = end
        while (end < input.length && input[end].isDigit()) {
            end++
        }
        if (index < end) {
            // Digits are measured in dip, because setDigitSizeText creates the span with dip set
            // to true. Text is measured in sp, to match setTextSize. Keep both pairs in step, or
            // the fit check and the rendered width will disagree.
            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                numberSp.toFloat(),
                resources.displayMetrics
            )
            width += paint.measureText(input.substring(index, end))
        }
        index = end
    }
    return width <= availableWidth
}

/**
 * Sets the largest text size between minSize and maxSize, in sp, at which the current text fits on
 * one line, using the same wait-for-layout retry as fitDigitSpans.
 */
fun TextView.fitTextSize(maxSize: Float, minSize: Float = 8f) {
    if (text.isNullOrEmpty()) {
        return
    }
    val availableWidth = width - paddingLeft - paddingRight
    if (availableWidth <= 0) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                fitTextSize(maxSize, minSize)
            }
        })
        return
    }

    // Binary search with a 0.1sp step. With min 8 and max 20, it tries 14 first; if that fits, low
    // becomes 14.1, otherwise high becomes 13.9. When even minSize does not fit, or when minSize
    // is greater than maxSize, best stays at minSize.
    val paint = Paint(paint)
    var best = minSize
    var low = minSize
    var high = maxSize
    // 二分查找能放下整行文本的最大字号
    while (low <= high) {
        val mid = (low + high) / 2f
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            mid,
            resources.displayMetrics
        )
        if (paint.measureText(text.toString()) <= availableWidth) {
            best = mid
            low = mid + 0.1f
        } else {
            high = mid - 0.1f
        }
    }
    setTextSize(TypedValue.COMPLEX_UNIT_SP, best)
}

/**
 * Same as showToastFromFragment, except that a null or empty message shows nothing.
 */
fun Fragment.showToastIfNotEmpty(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    runSafely {
        val activity = activity ?: return@runSafely
        if (!activity.isFinishing && !activity.isDestroyed && !msg.isNullOrEmpty()) {
            postToast(activity, msg, duration)
        }
    }
}

/** Posts the toast on the fragment's activity while it is alive. */
fun Fragment.showToastFromFragment(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    runSafely {
        val activity = activity ?: return@runSafely
        if (!activity.isFinishing && !activity.isDestroyed) {
            postToast(activity, msg, duration)
        }
    }
}

@JvmName("showToastFromFragmentOf")
fun showToastFromFragment(fragment: Fragment, msg: String?, duration: Int = Toast.LENGTH_SHORT) =
    fragment.showToastFromFragment(msg, duration)

/**
 * When the fragment has no context, the message is null, and the call then finds no activity and
 * shows nothing.
 */
fun Fragment.showToastFromFragment(@StringRes msg: Int, duration: Int = Toast.LENGTH_SHORT) =
    showToastFromFragment(context?.getString(msg), duration)

@JvmName("showToastFromFragmentResOf")
fun showToastFromFragment(fragment: Fragment, @StringRes msg: Int, duration: Int = Toast.LENGTH_SHORT) =
    fragment.showToastFromFragment(msg, duration)

/**
 * Any exception from getString, for example when the fragment is not attached, is caught and
 * logged by runSafely.
 */
fun Fragment.runToastOnActivity(@StringRes msgId: Int, duration: Int = Toast.LENGTH_SHORT) {
    runSafely {
        val activity = activity ?: return@runSafely
        if (!activity.isFinishing && !activity.isDestroyed) {
            postToast(activity, getString(msgId), duration)
        }
    }
}

/**
 * Copies the map values into a new list in the map's iteration order. The list is a snapshot, so
 * later changes to the map do not reach it.
 */
fun ConcurrentHashMap<String, DeviceWrapper>.valuesToList(): ArrayList<DeviceWrapper> =
    ArrayList<DeviceWrapper>().also { list ->
        if (isEmpty()) return@also
        forEach { (_, value) ->
            list.add(value)
        }
    }

fun Map<String, String>.forEachEntry(action: (String, String) -> Unit) {
    forEach { (key, value) ->
        action(key, value)
    }
}

/**
 * Unwraps nested ContextWrapper layers until it reaches an Activity. It returns null once the
 * chain ends at a base that is neither an Activity nor a wrapper.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Catches Throwable, so Errors are logged and swallowed too, not just Exceptions.
 */
fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
        Logger.log("tryMethod : $e")
    }
}

/**
 * Uses the context itself only when it is an Activity that is still alive; a wrapped activity or
 * any other context falls back to the application context. The findActivity check then sends
 * toasts for a wrapped, dying activity to the application context as well.
 */
fun showToastWithContext(context: Context, msg: String, duration: Int = Toast.LENGTH_SHORT) {
    val safeContext = if (context is Activity && !context.isFinishing && !context.isDestroyed) {
        context
    } else {
        context.applicationContext
    }
    val activity = context.findActivity()
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
        Toast.makeText(context.applicationContext, msg, duration).show()
    } else {
        Toast.makeText(safeContext, msg, duration).show()
    }
}

/**
 * True only while the fragment is added, not detached, and its activity is neither finishing nor
 * destroyed.
 */
fun Fragment.hasContext() = getSafeActivity() != null

/**
 * 安全获取 Activity Context：
 * - 如果 Fragment 未 attach 或 Activity 已销毁/正在 finish，则返回 null
 */
fun Fragment.getSafeActivity(): Context? {
    var ctx: Context? = null
    try {
        if (isAdded && !isDetached) {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { ctx = it }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ctx
}

/**
 * 安全获取全局或宿主 Context：
 * - 若有 Activity，则返回 Activity
 * - 否则返回 ApplicationContext
 */
fun Fragment.getSafeAppContext(): Context? {
    // A live activity is preferred. Otherwise the application context comes from the activity or
    // the fragment's context, and the result is null when neither exists.
    getSafeActivity()?.let { return it }
    return try {
        (activity?.applicationContext ?: context?.applicationContext)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * An already-added instance is removed synchronously before being shown again, because showing a
 * fragment that is still added fails. The new bundle replaces the arguments only when it is
 * non-null, and showNow commits synchronously.
 */
fun DialogFragment.showDialogSafely(manager: FragmentManager, tag: String, bundle: Bundle? = null) {
    if (isAdded) {
        manager.beginTransaction().remove(this).commitNow()
        // 强制 flush 一次
        manager.executePendingTransactions()
    }
    bundle?.let { arguments = it }
    showNow(manager, tag)
}

/**
 * Same sequence as showDialogSafely, for LeakDialogFragment.
 */
fun LeakDialogFragment.showLeakDialogSafely(manager: FragmentManager, tag: String, bundle: Bundle? = null) {
    if (isAdded) {
        manager.beginTransaction().remove(this).commitNow()
        // 强制 flush 一次
        manager.executePendingTransactions()
    }
    bundle?.let { arguments = it }
    showNow(manager, tag)
}

/** [dp] in whole pixels of the system display metrics. */
@JvmName("dpToPxInt")
fun dpToPx(dp: Number): Int = dp.dpToPx().toInt()

/**
 * Uses the system display metrics, not the app's resources. For example, 2 dp at density 3.0 gives
 * 6.0. The Int overload truncates, so 1.5 dp at density 2.625 gives 3.9375 and then 3.
 */
fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
}

@Throws(IOException::class)
inline fun <reified R : Any> String.parseJson(): R? {
    return Moshi.Builder().build().adapter(R::class.java).fromJson(this)
}

@Throws(IOException::class)
inline fun <reified R : Any> String.parseJsonList(): List<R>? {
    // Builds List<R> as a parameterized type, so Moshi knows the element type that erasure would
    // otherwise lose.
    val listType: ParameterizedType = Types.newParameterizedType(List::class.java, R::class.java)
    val moshi = Moshi.Builder().build()
    return moshi.adapter<List<R>>(listType).fromJson(this)
}

inline fun <reified R : Any> R.toJsonString(): String {
    return Moshi.Builder().build().adapter(R::class.java).toJson(this)
}

/**
 * When the given content type has no charset, "; charset=utf-8" is appended and the body is
 * encoded as UTF-8; when it declares a charset, the body is encoded in that charset. For example,
 * "application/json" becomes "application/json; charset=utf-8". With no content type at all, the
 * body is UTF-8 and the type is null.
 */
fun String.toRequestBody(contentType: MediaType? = null): RequestBody {
    var charset: Charset = Charsets.UTF_8
    var finalContentType: MediaType? = contentType
    if (contentType != null) {
        val resolved = contentType.charset()
        if (resolved == null) {
            finalContentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
        } else {
            charset = resolved
        }
    }
    val bytes = this.toByteArray(charset)
    return bytes.toRequestBody(finalContentType, 0, bytes.size)
}

/**
 * The default callbacks for subscribeSafely. ignoreNext accepts Any, so it can serve as the onNext
 * for any non-null T.
 */
val ignoreNext: (Any) -> Unit = {}
/**
 * Rethrows the error wrapped in OnErrorNotImplementedException, so a subscription that does not
 * pass onError still surfaces its failures.
 */
val throwOnNextError: (Throwable) -> Unit = { throw OnErrorNotImplementedException(it) }
val noOpComplete: () -> Unit = {}

/**
 * The parameters come in the order onError, onComplete, onNext, not subscribe's order, so a single
 * trailing lambda becomes onNext. They are reordered into the right slots when forwarded.
 */
fun <T : Any> Observable<T>.subscribeSafely(
    onError: (Throwable) -> Unit = throwOnNextError,
    onComplete: () -> Unit = noOpComplete,
    onNext: (T) -> Unit = ignoreNext
): Disposable = subscribe(onNext, onError, onComplete)

/**
 * Base64.DEFAULT inserts line breaks in the output, so pass NO_WRAP when the result must be a
 * single line.
 */
fun String.encodeBase64(flags: Int = Base64.DEFAULT): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), flags)

/**
 * Uses the default locale, so the decimal separator can vary; for example, 3.14159 gives "3.1" in
 * locales that use a dot.
 */
fun Number.formatOneDecimal(): String = String.format("%.1f", toDouble())

/**
 * Keeps at most one decimal and drops a trailing zero. DecimalFormat rounds half-even by default,
 * so 2.0 gives "2" and 1.25 gives "1.2".
 */
fun Number.formatNumber(): String = DecimalFormat("#.#").format(this)
