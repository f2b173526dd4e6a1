/*
 * Confirms account cancellation. It loads the current user to show the nickname and keep the
 * token. On confirmation it asks the view model to log off, first getting a code from the
 * third-party platform named by way when way is non-empty. The logoff result, observed as
 * LiveData, dismisses the loading dialog and then either clears the local user and closes the
 * screen, or shows the error.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityAccountCancelConfirmBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import dialog.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.share.ShareHelper
import app.util.showToast

@Route(path = "/pop/AccountCancel")
class AccountCancelConfirmActivity :
    BaseVMActivity2_0<UserViewModel, ActivityAccountCancelConfirmBinding>() {

    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    @JvmField
    @Autowired(name = "way")
    var way: String = ""

    /**
     * Set by the userInfo observer. It stays null until getUserInfo answers, and until then logoff
     * is sent a null token.
     */
    private var user: UserBean? = null

    override fun getLayoutId(): Int =
        R.layout.activity_account_cancel_confirm

    override fun createBinding(): ActivityAccountCancelConfirmBinding =
        ActivityAccountCancelConfirmBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel = getViewModel()

    override fun setupListeners() {
        with(binding) {
            backIv.setOnClickListener { finish() }
            accountCancelBt.setOnClickListener {
                // The logoffResult observer dismisses this dialog, and so does any failure branch
                // in verifyWithPlatform.
                loadingDialog.show()
                if (!TextUtils.isEmpty(way)) {
                    verifyWithPlatform(way) {
                        viewModel.logoff(user?.token, it?.getString("code"), way)
                    }
                } else {
                    viewModel.logoff(user?.token, null, null)
                }
            }
        }
    }

    override fun setupViews() {
        viewModel.getUserInfo()
    }

    override fun setupData() {
        // Null user info is ignored, so any earlier user and nickname are kept.
        viewModel.userInfo.observe(this) {
            run {
                if (it != null) {
                    user = it
                    binding.nicknameTv.text = it.nickname
                }
            }
        }
        // A result that is neither Success nor Error only dismisses the dialog.
        viewModel.logoffResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is Result.Success<*> -> {
                    // Clears the locally stored user once the server has accepted the logoff, then
                    // leaves the screen.
                    viewModel.logoutDb()
                    finish()
                }
                is Result.Error -> {
                    showToast(it.exception.message)
                }
            }
        }

    }

    // Logs in with the given third-party platform and hands its token on as "code"
    private fun verifyWithPlatform(platform: String, l: (Bundle) -> Unit) {
        if (platform == wechatPlatform) {
            ShareHelper.loginWx { loginres: Bundle?, errDesc ->
                if (loginres != null) {
                    l(loginres)
                } else {
                    loadingDialog.dismiss()
                    showToast(errDesc)
                }
            }
        } else if (platform == qqPlatform) {
            // QQ and Weibo name the token differently (access_token and accessToken). Each is
            // copied into a new bundle under the key code, while WeChat's bundle is passed on
            // unchanged.
            ShareHelper.loginQq(this) { loginres: Bundle?, errDesc ->
                if (loginres != null) {
                    val bundle = Bundle()
                    bundle.putString("code", loginres.getString("access_token"))
                    l(bundle)
                } else {
                    loadingDialog.dismiss()
                    showToast(errDesc)
                }
            }
        } else if (platform == weiboPlatform) {
            ShareHelper.loginWeibo(this) { loginres: Bundle?, errDesc ->
                if (loginres != null) {
                    val bundle = Bundle()
                    bundle.putString("code", loginres.getString("accessToken"))
                    l(bundle)
                } else {
                    loadingDialog.dismiss()
                    showToast(errDesc)
                }
            }
        }
    }

    /**
     * These are compared by value with way, so they must match the strings the caller passes as
     * way.
     */
    val wechatPlatform = "wechat"
    val qqPlatform = "qq"
    val weiboPlatform = "weibo"
    /**
     * Lazy, so the dialog is built with this activity as its context only on first use.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every activity result to ShareHelper so logins started with this activity can
        // finish and call their callbacks.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here keeps it from outliving its window if the activity is
        // destroyed while a request is still running.
        loadingDialog.dismiss()
    }
}
