/*
 * Shows a consent dialog that the back key and outside taps cannot close, with two tappable
 * phrases that each open an in-app web page. onCreate inflates the binding, sizes the window to
 * its content, wires both buttons and builds the message. Confirm runs the registered callback.
 * Both buttons then strip every span from the message and dismiss. Since binding is lateinit, any
 * access to it before the first show throws.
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
import android.view.WindowManager
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.AgreePrivacyDialogLayoutBinding
import navigation.DefaultNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter

class AgreePrivacyDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {
    private var onConfirmCallback: (() -> Unit)? = null
    lateinit var binding: AgreePrivacyDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With back and outside taps disabled, the two buttons are left as the user's way to close
        // the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = AgreePrivacyDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Editing the returned LayoutParams alone changes nothing; assigning them back to
        // window.attributes is what applies the wrap-content size.
        window?.let { window ->
            window.attributes?.also {
                it.width = WindowManager.LayoutParams.WRAP_CONTENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = it
            }
        }
        binding.agreeButton.setOnClickListener(this::onConfirmClick)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        setupAgreementText()
    }

    private fun onConfirmClick(view: View) {
        // The callback runs before the spans are stripped and the dialog is dismissed, so if it
        // throws, neither of those steps happens.
        onConfirmCallback?.invoke()
        (binding.contentText.text as? Spannable)?.also { spannable ->
            spannable.getSpans(0, spannable.length, Any::class.java).forEach {
                spannable.removeSpan(it)
            }
        }
        dismiss()
    }

    /**
     * Unlike confirm, this invokes no callback; it only strips the spans and dismisses.
     */
    private fun onCancelClick(view: View) {
        (binding.contentText.text as? Spannable)?.also { spannable ->
            spannable.getSpans(0, spannable.length, Any::class.java).forEach {
                spannable.removeSpan(it)
            }
        }
        dismiss()
    }

    fun setOnConfirmListener(onConfirmCallback: () -> Unit) {
        this.onConfirmCallback = onConfirmCallback
    }

    /**
     * Appends the opening text, agreement phrase, joiner and privacy phrase, taking each phrase's
     * range from the builder length before and after appending it. Example: a 6-char opening and a
     * 4-char phrase give the range 6 to 10. Each range gets a color, a LinkSpan and an underline.
     */
    fun setupAgreementText() {
        val agreementTextBuilder = SpannableStringBuilder()
        val normalString = context.getString(R.string.login_agree_policy_begin)
        agreementTextBuilder.append(normalString)

        val startIndex = agreementTextBuilder.length
        val agreementText = context.getString(R.string.agreement)
        agreementTextBuilder.append(agreementText)
        val endIndex = agreementTextBuilder.length
        // EXCLUSIVE_EXCLUSIVE keeps the joiner appended at endIndex out of this range, so the
        // joiner is neither styled nor clickable.
        agreementTextBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#5930E5")),
            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementTextBuilder.setSpan(
            LinkSpan(
                context.getString(R.string.agreement),
                "https://www.musicapp.example/agreements?locale=CN"
            ), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementTextBuilder.setSpan(
            UnderlineSpan(),
            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val and = context.getString(R.string.and)
        agreementTextBuilder.append(and)

        val startIndex1 = agreementTextBuilder.length
        val privacyText = context.getString(R.string.privacy)
        agreementTextBuilder.append(privacyText)
        val endIndex1 = agreementTextBuilder.length
        agreementTextBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#5930E5")),
            startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementTextBuilder.setSpan(
            LinkSpan(
                context.getString(R.string.privacy),
                "https://www.musicapp.example/privacy?locale=CN"
            ), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementTextBuilder.setSpan(
            UnderlineSpan(),
            startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.contentText.text = agreementTextBuilder
        // Without LinkMovementMethod, taps never reach LinkSpan.onClick; the spans would only be
        // drawn.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        // The transparent color hides the highlight painted behind a pressed link.
        binding.contentText.highlightColor =
            ContextCompat.getColor(context, android.R.color.transparent)
    }


    inner class LinkSpan(val title: String, val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Passes title and url under the keys "title" and "url", together with the "/pop/Web"
            // path, to ARouter with a DefaultNavigationCallback.
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            ARouter.getInstance()
                .build("/pop/Web")
                .with(bundle)
                .navigation(context, DefaultNavigationCallback())
        }

        /**
         * This does not call super, so ClickableSpan's default link color and underline are
         * skipped; the color comes from the separate ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
