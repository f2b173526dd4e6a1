/*
 * Prompts the user to claim a VIP gift tied to a device. On first init it requests verification
 * for deviceNo, and the verification result fills the title, description and user card and records
 * connectId and whether a user is signed in. The main button then moves through three states: open
 * the sign-in page, accept the VIP with connectId, and, after a successful accept, just close. Any
 * user event except REPLACE_HOST re-runs the verification and so refreshes the card, while
 * REPLACE_HOST closes the screen.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityGiftPromptBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.pojo.AcceptVipBean
import cn.ixdalia.pianist.pojo.PianoVerifyBean
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.loadUrl
import app.util.postToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Deprecated(message = "已弃用")
@Route(path = "/pop/GiftPrompt")
class PianoGiftPromptActivity : BaseVMActivity<DeviceViewModel, ActivityGiftPromptBinding>() {

    /**
     * Filled by the injector from the intent extra of the same name, and stays empty when that
     * extra is missing.
     */
    @Autowired(name = "deviceNo")
    @JvmField
    var deviceNo = ""

    @Autowired(name = "pianoVerify")
    @JvmField
    var pianoVerify: PianoVerifyBean? = null
    /**
     * Overwritten by each verification result and may become null, in which case accepting sends
     * an empty string.
     */
    var connectId: String? = ""

    /**
     * Set by showVerifyInfo, and true only when the verification returned a user.
     */
    var isLoggedIn = false
    /**
     * Becomes true only after a successful accept with non-null data, and it turns the main button
     * into a close action.
     */
    var isReceived = false

    override fun createViewModel(): DeviceViewModel {
        return getViewModel<DeviceViewModel>()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_gift_prompt
    }

    override fun initOnce() {
        requestPianoVerify()
    }

    override fun initView() {
        findViewById<Button>(R.id.action_bt).setOnClickListener {
            if (isLoggedIn) {
                if (!isReceived) {
                    viewModel.acceptVip(connectId ?: "")
                } else {
                    finish()
                }
            }else{
                // Not signed in, so the sign-in page opens. The card is refreshed afterwards only
                // if a user event arrives through onUserEvent.
                ARouter.getInstance().build("/pop/signIn")
                    .withTransition(
                        R.anim.slide_bottom_up,
                        R.anim.slide_up_bottom
                    )
                    .navigation(this, DefaultNavigationCallback())
            }
        }

        findViewById<Button>(R.id.action_later_bt).setOnClickListener {
            finish()
        }
    }

    override fun initEvents() {
        viewModel.pianoVerifyResult.observe(this) {
            // Only Success is handled. A failed verification leaves the layout's default text and
            // both flags unchanged.
            when (it) {
                is Result.Success -> {
                    showVerifyInfo(it.data)
                }
                else -> {}
            }
        }
        viewModel.acceptVipResult.observe(this) {
            when (it) {
                is Result.Success -> {
                    showVipInfo(it.data)
                }
                is Result.Error -> {
                    postToast(it.exception.message)
                }
            }
        }
    }

    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            finish()
            return
        }
        requestPianoVerify()
    }

    fun requestPianoVerify() {
        viewModel.pianoVerify(deviceNo)
    }

    fun showVipInfo(data: AcceptVipBean?){
        // Null data is ignored, which leaves isReceived false, so the next press calls acceptVip
        // again.
        data?.let {
            findViewById<TextView>(R.id.title_tv).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.desc_tv).visibility = View.INVISIBLE
            findViewById<Button>(R.id.action_later_bt).visibility = View.GONE
            findViewById<TextView>(R.id.after_sign_tip_tv).visibility = View.GONE

            findViewById<TextView>(R.id.vip_title_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.vip_time_tv).visibility = View.VISIBLE

            findViewById<TextView>(R.id.vip_title_tv).text = it.title
            findViewById<TextView>(R.id.vip_time_tv).text = it.subTitle
            findViewById<Button>(R.id.action_bt).text = getString(R.string.ok)
            isReceived = true
        }
    }

    @SuppressLint("SetTextI18n")
    fun showVerifyInfo(data: PianoVerifyBean) {
        findViewById<TextView>(R.id.title_tv).text = data.title
        findViewById<TextView>(R.id.desc_tv).text = data.subTitle
        connectId = data.connectId
        // A non-null user counts as signed in, and the button then accepts the gift instead of
        // opening sign-in.
        if (data.user != null) {
            findViewById<TextView>(R.id.user_name_tv).text = data.user?.nickname
            findViewById<ImageView>(R.id.head_iv).loadUrl(
                data.user?.avatar,
                R.drawable.icon_avatar_default
            )
            findViewById<Button>(R.id.action_bt).text = getString(R.string.receive)
            findViewById<TextView>(R.id.after_sign_tip_tv).text = getString(R.string.check_in_vipcenter)
            isLoggedIn = true
        } else {
            findViewById<ImageView>(R.id.head_iv).setImageResource(R.drawable.icon_avatar_default)
            findViewById<Button>(R.id.action_bt).text = getString(R.string.login_sign_in)
            findViewById<TextView>(R.id.user_name_tv).text = getString(R.string.login_not_sign_in)
            // The signed-out tip is the sign-in hint followed by the VIP-center text, joined with
            // no separator.
            findViewById<TextView>(R.id.after_sign_tip_tv).text =
                getString(R.string.after_sign_in) + getString(R.string.check_in_vipcenter)
            isLoggedIn = false
        }
    }
}
