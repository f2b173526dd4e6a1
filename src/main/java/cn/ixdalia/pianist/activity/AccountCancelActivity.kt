/*
 * Shows the account-cancellation info screen, reached through the router, and holds the route
 * parameters in its annotated fields. Its one action passes the contact and login-way values to
 * one of two next screens, chosen by type. It closes itself when a logout user event arrives.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityAccountCancelBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.UserViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/AccountCancelInfo")
class AccountCancelActivity : BaseVMActivity2_0<UserViewModel, ActivityAccountCancelBinding>() {

    @JvmField
    @Autowired(name = "type")
    var type: Int = 0

    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    @JvmField
    @Autowired(name = "mcc")
    var mcc: String = ""

    @JvmField
    @Autowired(name = "phone")
    var phone: String = ""

    @JvmField
    @Autowired(name = "way")
    var way: String = ""

    override fun getLayoutId(): Int =
        R.layout.activity_account_cancel

    override fun createBinding(): ActivityAccountCancelBinding =
        ActivityAccountCancelBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel = getViewModel()

    override fun setupListeners() {
        with(binding) {
            backIv.setOnClickListener { finish() }
            accountCancelBt.setOnClickListener {
                // Only mcc, phone and way are forwarded. Of these, the confirm screen in this
                // document reads only way.
                val bundle = Bundle()
                bundle.putString("mcc", mcc)
                bundle.putString("phone", phone)
                bundle.putString("way", way)
                // type 1 goes straight to the confirm page, anything else needs verification first
                if (type == 1) {
                    ARouter.getInstance().build("/pop/AccountCancel")
                        .with(bundle).navigation(this@AccountCancelActivity, DefaultNavigationCallback())
                } else {
                    ARouter.getInstance().build("/pop/AccountCancelVerify")
                        .with(bundle).navigation(this@AccountCancelActivity, DefaultNavigationCallback())
                }
            }
        }
    }

    override fun setupViews() {

    }

    override fun setupData() {

    }

    /**
     * Only the LOGOUT message closes the screen; any other user event leaves it open.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.LOGOUT == event.msg) {
            finish()
        }
    }
}
