/*
 * Asks the user to confirm publishing a rhythm, with a tip line that ends in a tappable rule link
 * opening the /pop/Web route. onCreate sizes the window to its content, wires the confirm and
 * cancel views, and builds the tip text. Each button runs its optional callback, strips all spans
 * from the tip and dismisses. The back key closes the dialog without running either callback,
 * while outside touches are ignored.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.RhythmPublishDialogLayoutBinding

class RhythmPublishDialog(context: Context) : BaseBlurDialog(
    context,
    R.style.DimEnabledDialog
) {
    lateinit var binding: RhythmPublishDialogLayoutBinding
    private var confirmCallback: (() -> Unit)? =null
    private var cancelCallback: (() -> Unit)? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = RhythmPublishDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (window != null) {
            val attributes = window?.attributes
            attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = attributes
        }
        binding.confirmTv.setOnClickListener { onConfirmClick(it) }
        binding.cancelTv.setOnClickListener { onCancelClick(it) }
        val text = SpannableStringBuilder()
        text.append(context.getString(R.string.release_in_moments))
        val linkStart = text.length
        // The leading space falls inside the link range, so the colour and the click area start
        // one character before the rule text. Example: a 12-character release_in_moments and a
        // 4-character create_rule give linkStart 12 and linkEnd 17.
        val createRule = " ${context.getString(R.string.create_rule)}"
        text.append(createRule)
        val linkEnd =text.length
        text.setSpan(
            ForegroundColorSpan(Color.parseColor("#FD7E13")),
            linkStart,
            linkEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The web page title is the same space-prefixed text that is shown as the link.
        text.setSpan(
            RhythmRuleSpan(createRule,"https://cdn.company.example/webs/web/common/052824/createRhythmRule.html"),
            linkStart,
            linkEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.contentTips?.text = text
        binding.contentTips?.movementMethod = LinkMovementMethod.getInstance()
        binding.contentTips?.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    }

    /**
     * The callback runs before the spans are cleared and the dialog closes; the span loop is
     * skipped when the tip text is not Spannable.
     */
    private fun onCancelClick(view: View) {
        cancelCallback?.invoke()
        val text = binding.contentTips.text
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, Any::class.java)
            for (span in spans) {
                text.removeSpan(span)
            }
        }
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        confirmCallback?.invoke()
        val text = binding.contentTips.text
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, Any::class.java)
            for (span in spans) {
                text.removeSpan(span)
            }
        }
        dismiss()
    }
    fun setCancelCallback(onCancelCallback: () -> Unit){
        this.cancelCallback = onCancelCallback
    }
    fun setConfirmCallback(onConfirmCallback: () -> Unit){
        this.confirmCallback = onConfirmCallback
    }
    inner class RhythmRuleSpan(val title: String, val url: String) : ClickableSpan() {
        /**
         * Navigates with the PNApp instance as its context rather than the dialog's own context.
         */
        override fun onClick(widget: View) {
            val data = Bundle().apply {
                putString("title", title)
                putString("url", url)
            }
            ARouter.getInstance().build("/pop/Web")
                .with(data)
                .navigation(PNApp.instance, DefaultNavigationCallback())
        }
        /**
         * Skipping super drops ClickableSpan's default link colour and underline, so the
         * ForegroundColorSpan alone styles the link.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
