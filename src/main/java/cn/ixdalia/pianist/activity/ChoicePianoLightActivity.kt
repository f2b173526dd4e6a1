/*
 * Asks whether the user's piano has key lights and saves the answer as a boolean under
 * "choice_piano_light". It also saves the connected device's id under "choice_light_piano_id".
 * initData assigns mVM and initViews uses it, so initData has to run first or the lateinit access
 * throws. The device id comes from the deviceInfo observer and stays "" if no info arrives before
 * a button is tapped. Both answer buttons lead to finishChoice.
 */
package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.midi.entity.PianoDeviceInfo
import cn.ixdalia.pianist.model.DeviceViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.PreferenceStore
import navigation.DefaultNavigationCallback

@Route(path = "/pop/ChoicePianoLightActivity", extras = RouterConfig.LIMIT)
class ChoicePianoLightActivity : BaseActivity() {
    private lateinit var mVM: DeviceViewModel

    /**
     * Read from the "reChoice" extra; when it is true, finishChoice only closes the screen and
     * skips opening VoiceControl.
     */
    private var reChoice: Boolean = false
    /**
     * Device name followed by seqNo; for example, name "X" and seqNo 12 give "X12".
     */
    private var selectedPianoId: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_choice_piano_light

    override fun initViews() {
        mVM.registerDeviceListener()
        mVM.deviceInfo.observe(this, ::onDeviceInfoChanged)
    }

    override fun initData() {
        mVM = getViewModel()
        reChoice = intent.getBooleanExtra("reChoice", false)

        // start and end mark only the middle segment, so the colored span covers that segment and
        // not the text around it.
        val builder = SpannableStringBuilder()
        builder.append("请问你的琴有")
        var start = builder.length
        builder.append("琴键灯")
        var end = builder.length
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#6A00F4")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append("功能吗？")
        findViewById<TextView>(R.id.tip_tv).text = builder

        findViewById<TextView>(R.id.has_light_tv).setOnClickListener(::onHasLightClick)
        findViewById<TextView>(R.id.no_light_tv).setOnClickListener(::onNoLightClick)
    }

    private fun onDeviceInfoChanged(info: PianoDeviceInfo) {
        selectedPianoId = when (info.isPopPiano) {
            true -> {
                "${info.deviceName}${info.seqNo}"
            }
            false -> {
                "${info.deviceName}${info.seqNo}"
            }
        }
    }

    private fun onHasLightClick(view: View) {
        PreferenceStore.getInstance().put("choice_piano_light", true)
        finishChoice()
    }

    private fun onNoLightClick(view: View) {
        PreferenceStore.getInstance().put("choice_piano_light", false)
        finishChoice()
    }

    /**
     * The piano id is stored before navigating, so VoiceControl can read it right away; finish()
     * runs in both cases.
     */
    fun finishChoice() {
        PreferenceStore.getInstance().put("choice_light_piano_id", selectedPianoId)
        if (!reChoice) {
            ARouter.getInstance().build("/pop/VoiceControl").navigation(this, DefaultNavigationCallback())
        }

        finish()
    }


}
