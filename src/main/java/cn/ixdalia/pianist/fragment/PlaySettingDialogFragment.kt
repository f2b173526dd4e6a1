/*
 * Shows a settings dialog with three switches and adapts it to whether a device is connected.
 * initViews enables or greys out the colour-bar option and hides the sound rows from the
 * DeviceManager connection state. setupControls, run from initData, loads stored values from
 * PreferenceStore into the switches and only then attaches the change listeners.
 * Auto-accompaniment changes are stored and passed to an optional callback; colour-bar changes are
 * stored and announced on EventBus; phone-sound changes go only to DeviceManager. The
 * accompaniment lock and the callback are read later, so they must be set before those steps run.
 */
package cn.ixdalia.pianist.fragment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.PlaySettingDialogFragmentLayoutBinding
import cn.ixdalia.pianist.event.ViewEvent
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import app.router.PopRouter
import app.log.PreferenceStore
import org.greenrobot.eventbus.EventBus

class PlaySettingDialogFragment : BaseDialogFragment<PlaySettingDialogFragmentLayoutBinding>() {

    /**
     * Optional external callback that receives the new auto-accompaniment state after it has been
     * stored; it stays null unless the setter is called.
     */
    private var autoAccompanimentListener: ((Boolean) -> Unit)? = null
    /**
     * Read only in initViews, so changing it after that has run does not update the switch.
     */
    private var accompanimentLocked = false
    /**
     * Id-to-view cache filled by findCachedView and emptied in onDestroyView, so stale views from
     * a destroyed layout are not reused.
     */
    private val viewCache = mutableMapOf<Int, View>()

    fun setAutoAccompanimentListener(listener: ((Boolean) -> Unit)? = null) {
        this.autoAccompanimentListener = listener
    }

    fun setAccompanimentLocked(locked: Boolean) {
        accompanimentLocked = locked
    }

    fun setupControls() {
        binding?.backIv?.setOnClickListener { onCloseClick(it) }

        // Reads the stored flag with true as the fallback argument.
        val autoAccompanimentOpen = PreferenceStore.getInstance().get("auto_accompaniment", true)
        // The checked state is set before the listener is attached, so loading the stored value
        // does not re-save it or fire the external callback.
        binding?.accompanimentSwitch?.isChecked = autoAccompanimentOpen
        binding?.accompanimentSwitch?.setOnCheckedChangeListener { button, checked ->
            onAutoAccompanimentChecked(button, checked)
        }

        // The fallback argument is false, so the colour bar starts off until it is stored as on.
        val displayColor = PreferenceStore.getInstance().get("display_keyboard_color", false)
        binding?.colorBarSwitch?.isChecked = displayColor
        binding?.colorBarSwitch?.setOnCheckedChangeListener { button, checked ->
            onDisplayColorChecked(button, checked)
        }

        val phoneSound = PreferenceStore.getInstance().get("phone_sound", true)
        binding?.voiceSwitch?.isChecked = phoneSound
        binding?.voiceSwitch?.setOnCheckedChangeListener { button, checked ->
            onPhoneSoundChecked(button, checked)
        }

        binding?.questionsRl?.setOnClickListener { onFaqClick(it) }
    }

    private fun onAutoAccompanimentChecked(button: CompoundButton, checked: Boolean) {
        PreferenceStore.getInstance().put("auto_accompaniment", checked)
        autoAccompanimentListener?.invoke(checked)
    }

    private fun onDisplayColorChecked(button: CompoundButton, checked: Boolean) {
        PreferenceStore.getInstance().put("display_keyboard_color", checked)
        // The event carries only the key, so receivers must re-read the stored value to learn the
        // new state.
        EventBus.getDefault().post(ViewEvent("display_keyboard_color"))
    }

    private fun onPhoneSoundChecked(button: CompoundButton, checked: Boolean) {
        // The new value is not written to PreferenceStore here, so the value read in setupControls
        // comes from wherever DeviceManager or other code stores it.
        DeviceManager.setPhoneSound(checked)
    }

    private fun onFaqClick(view: View) {
        // If numberEntries() returns null, the safe call passes null to PopRouter.open.
        PopRouter.open(PNApp.numberEntries()?.faqEntry)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override val layoutResId: Int
        get() = R.layout.play_setting_dialog_fragment_layout

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): PlaySettingDialogFragmentLayoutBinding? {
        return PlaySettingDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Takes this branch only when neither connection check is true; if either is true, the
        // fully enabled branch runs.
        if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
            binding?.colorBarSwitch?.isEnabled = false
            binding?.soundRl?.visibility = View.GONE
            binding?.soundTipTv?.visibility = View.GONE

            binding?.colorBarTv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorOpacity))
            binding?.appVoiceTv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorOpacity))
            binding?.colorBarTipTv?.text = getString(R.string.connect_use_caidai)

        } else {
            binding?.colorBarSwitch?.isEnabled = true
            binding?.soundRl?.visibility = View.VISIBLE
            binding?.soundTipTv?.visibility = View.VISIBLE
            binding?.colorBarTv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorGray))
            binding?.appVoiceTv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorGray))

            // 设置彩带显示
            val spanBuilder = SpannableStringBuilder()
            val tipString = getString(R.string.caidai_tip)
            val spanString = getString(R.string.caidai_dingwei)
            // The span covers the first place where the caidai_dingwei text appears inside
            // caidai_tip; for example, a match at index 10 of a 4-character string gives the range
            // 10 to 14.
            val index = tipString.indexOf(spanString)
            val end = index + spanString.length
            spanBuilder.append(tipString)
            // EXCLUSIVE_INCLUSIVE lets the colour extend to text inserted at the span's end, while
            // the link span below is EXCLUSIVE_EXCLUSIVE and does not.
            spanBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.purple59)),
                index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spanBuilder.setSpan(FaqLinkSpan(), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.colorBarTipTv?.text = spanBuilder
            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
            // FaqLinkSpan would never be clicked.
            binding?.colorBarTipTv?.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the selection background that LinkMovementMethod draws
            // when the link is pressed.
            binding?.colorBarTipTv?.highlightColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        }
        // Runs in both branches, so the lock applies whether or not a device is connected.
        binding?.accompanimentSwitch?.isEnabled = !accompanimentLocked
    }

    override fun initData() {
        setupControls()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every span from the tip text, including FaqLinkSpan; as an inner class, each
        // FaqLinkSpan holds a reference to this fragment.
        val text = binding?.colorBarTipTv?.text
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, Any::class.java)
            for (span in spans) {
                text.removeSpan(span)
            }
        }
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(id: Int): View? {
        // Checks the cache first, then searches the root view and caches only non-null results; it
        // returns null without caching when there is no view.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Opens a fixed router address when the tip's highlighted words are tapped.
     */
    inner class FaqLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            PopRouter.open("pianoabc://Web?id=19&title=%E7%90%B4%E6%B2%A1%E6%9C%89%E7%81%AF%EF%BC%9F%E5%BF%AB%E6%9D%A5get%E5%BD%A9%E5%B8%A6%E5%AE%9A%E4%BD%8D%E6%B3%95&sub_title=%E5%8D%83%E5%85%83%E7%81%AF%E6%9D%A1%E7%AE%80%E6%98%93%E6%9B%BF%E4%BB%A3%E6%96%B9%E6%A1%88&category=%E5%AD%A6%E7%90%B4%E5%B0%8F%E6%8A%80%E5%B7%A7&cover=https%3A%2F%2Fcdn.lessons.example%2Fugc%2F20181112%2Fb89b25aa.jpeg%21w400&video=https%3A%2F%2Fwww.lessons.example%2Findex%2Fv%2F%23%2Fcolor&display_order=75&date_created=1541997750&online=1&simple_title=%E5%BD%A9%E5%B8%A6%E5%AE%9A%E4%BD%8D%E6%B3%95&tag=color_bar&type=1&content_type=1&showStyle=present&from=list&uri=https%3A%2F%2Fwww.lessons.example%2Findex%2Fv%2F%23%2Fcolor&__pushNewPage=1")
        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the default link colour and underline are not applied, and
            // the purple ForegroundColorSpan colour stays visible.
            ds.isUnderlineText = false
        }
    }

}
