/*
 * Shows a consent dialog that cannot be cancelled, so the user must answer through accept or
 * refuse. Its message embeds two tappable links, one to the agreement page and one to the privacy
 * page. onCreate builds the message and wires both buttons. Each button runs its registered
 * callback, strips every span from the message and dismisses. Each link is a PrivacyLinkSpan that
 * opens the /pop/Web route with a title and url bundle.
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
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DialogPrivacyLayoutBinding

class PrivacyDialog(context: Context) : BaseBlurDialog(
    context,
    cn.ixdalia.pianist.R.style.DimEnabledDialog
) {
    /**
     * Both callbacks are optional; a button whose callback was never set only clears the spans and
     * dismisses.
     */
    private var acceptCallback: (() -> Unit)? =null
    private var refuseCallback: (() -> Unit)? =null
    lateinit var binding: DialogPrivacyLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = DialogPrivacyLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initText()
        setupClickListeners()
    }
    fun setAcceptCallback(onAcceptCallback: () -> Unit){
        this.acceptCallback = onAcceptCallback
    }
    fun setRefuseCallback(onRefuseCallback: () -> Unit) {
        this.refuseCallback = onRefuseCallback
    }
    private fun initText(){
        buildPrivacyText()
    }
    private fun onAcceptClick(view: View) {
        acceptCallback?.invoke()
        // The loop runs only when the TextView's text is Spannable. It then removes every span of
        // every type, including the link spans, which as inner-class instances hold a reference to
        // this dialog.
        val text = binding.content.text
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, Any::class.java)
            for (span in spans) {
                text.removeSpan(span)
            }
        }
        dismiss()
    }
    private fun onRefuseClick(view: View) {
        refuseCallback?.invoke()
        val text = binding.content.text
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, Any::class.java)
            for (span in spans) {
                text.removeSpan(span)
            }
        }
        dismiss()    }
    private fun setupClickListeners() {
        binding.accept.setOnClickListener { onAcceptClick(it) }
        binding.refuse.setOnClickListener { onRefuseClick(it) }
    }
    /**
     * Appends the pieces in order and records the builder length just before and after each link,
     * so each span range covers exactly that link's text. Example: with a 20-character content1
     * and a 30-character content2, the first link starts at 20 + 2 newlines + 30 = 52.
     */
    private fun buildPrivacyText() {
        val text = SpannableStringBuilder()

        text.append(context.getString(R.string.privacy_content1))
        text.append("\n")
        text.append("\n")
        text.append(context.getString(R.string.privacy_content2))

        val linkPart1Start = text.length
        val protocol = context.getString(R.string.privacy_protocol)
        text.append(protocol)
        val linkPart1End = text.length

        // Each link range gets a colour span, a clickable span and an underline span.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the range, such as the and
        // string, from taking on these spans.
        text.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF986BFF")),
            linkPart1Start,
            linkPart1End,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val agreementTitle = context.getString(R.string.agreement)
        // The page title handed to the web route comes from the agreement string, not from the
        // protocol text shown as the link.
        text.setSpan(
            PrivacyLinkSpan(agreementTitle, "https://www.company.example/agreements?locale=CN"),
            linkPart1Start,
            linkPart1End,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            UnderlineSpan(),
            linkPart1Start,
            linkPart1End,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text.append(context.getString(R.string.and))

        val linkPart2Start = text.length
        val policy = context.getString(R.string.privacy_policy)
        text.append(policy)
        val linkPart2End = text.length

        text.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF986BFF")),
            linkPart2Start,
            linkPart2End,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacyTitle = context.getString(R.string.privacy)
        text.setSpan(
            PrivacyLinkSpan(privacyTitle, "https://www.company.example/privacy?locale=CN"),
            linkPart2Start,
            linkPart2End,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            UnderlineSpan(),
            linkPart2Start,
            linkPart2End,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text.append(context.getString(R.string.privacy_content3))
        text.append("\n")
        text.append("\n")
        text.append(context.getString(R.string.privacy_content4))

        binding.content.text = text
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the links are
        // coloured but do nothing. The transparent highlight hides the tint a tap would otherwise
        // paint.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.content.highlightColor =
            ContextCompat.getColor(context, android.R.color.transparent)
    }

    inner class PrivacyLinkSpan(
        val title: String,
        val url: String
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            val data = Bundle().apply {
                putString("title", title)
                putString("url", url)
            }
            ARouter.getInstance().build("/pop/Web")
                .with(data)
                .navigation(context, DefaultNavigationCallback())
        }

        /**
         * Skipping super drops ClickableSpan's default link colour and underline, leaving the look
         * to the colour and underline spans on the same range.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
