/*
 * Text button that counts down 60 seconds after startCountdown, showing the send label with the
 * seconds left and staying disabled until the count ends, is stopped, or the view is detached.
 * Each tick and the final reset go through small action objects passed to runIfAlive. While
 * countingDown is true, setEnabled ignores outside calls.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util.runIfAlive
import app.util.subscribeSafely
import cn.ixdalia.pianist.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class FetchCodeTextView : AppCompatTextView {
    private val views: MutableMap<Int, View> = mutableMapOf()
    private var disposable: Disposable? = null
    private var countingDown = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun clearViews() {
        views.clear()
    }

    fun findCachedView(id: Int): View? {
        return views[id] ?: findViewById<View?>(id)?.also {
            views[id] = it
        }
    }

    fun startCountdown() {
        disposable?.dispose()
        // Emits 0 at once, then one value per second; take(61) keeps 0 to 60, so the map shows 60s
        // down to 0s before completing. Any earlier timer is disposed first, so two never run.
        disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(61L)
            .map {
                // [0, 60]
                60 - it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(
                onComplete = { runIfAlive(ResetButtonAction(this)) },
                onNext = {
                    val fmt = context.getString(R.string.login_send) + "(${it}s)"
                    runIfAlive(ShowCountdownAction(this, fmt))
                }
            )
    }

    fun stopCountdown() {
        disposable?.dispose()
        disposable = null
        // Resets the label only after a tick has run, so stopping an idle button leaves its text
        // alone.
        if (countingDown)
            ResetButtonAction(this).invoke(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdown()
    }

    override fun setEnabled(enabled: Boolean) {
        if (countingDown)
            return
        super.setEnabled(enabled)
    }

    private class ShowCountdownAction(
        private val view: FetchCodeTextView,
        private val text: String
    ) : (FetchCodeTextView) -> Unit {
        override fun invoke(it: FetchCodeTextView) {
            // Disabled before countingDown is set; in the other order, the setEnabled override
            // would swallow this call.
            view.isEnabled = false
            view.countingDown = true
            view.text = text
        }
    }

    private class ResetButtonAction(private val view: FetchCodeTextView) : (FetchCodeTextView) -> Unit {
        override fun invoke(it: FetchCodeTextView) {
            // Cleared first so the following isEnabled = true is not blocked by the setEnabled
            // override.
            view.countingDown = false
            view.isEnabled = true
            view.text = view.context.getString(R.string.login_send)
        }
    }
}
