/*
 * Shows a course page in a WebView and lets the user scan a QR code to claim a course. The scan
 * button appears once the page finishes loading. Tapping it asks for camera permission and opens
 * the QR decoder for a result under requestCode. onActivityResult takes the returned "params",
 * adds the user id cached from userInfo, and asks the view model to claim the course. A result
 * with code 0 opens the gift dialog, and any other result shows a failure toast.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityReceiveCourseBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.UserBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.CourseGiftDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.PermissionHelper
import navigation.DefaultNavigationCallback
import app.util.showToastNow

/**
 * Desc: 领取课程页面（扫码领取课程）
 */
@Route(extras = RouterConfig.LIMIT, path = "/pop/ReceiveCourse")
class ReceiveCourseActivity :
    BaseVMActivity2_0<UserViewModel, ActivityReceiveCourseBinding>() {
    
    /**
     * The same code is used for the navigation to the decoder and for the check in
     * onActivityResult; results under any other code are ignored.
     */
    private val requestCode = 0x123
    
    @Autowired(name = "title")
    @JvmField
    var title: String = ""
    
    @Autowired(name = "url")
    @JvmField
    var url: String = ""
    
    /**
     * Created on the first successful claim and reused for later ones.
     */
    private var loadingDialog: CourseGiftDialog? = null
    
    private val baseUrl = "https://app.example/course/qr?"
    
    /**
     * Holds the last non-null user from userInfo; it stays null until user info arrives, and while
     * it is null no claim is sent.
     */
    private var user: UserBean? = null

    override fun createBinding(): ActivityReceiveCourseBinding {
        return ActivityReceiveCourseBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receive_course
    }
    
    override fun createViewModel(): UserViewModel {
        return getViewModel<UserViewModel>()
    }
    
    /**
     * The error reload also runs this, so each run reloads the page and fetches the user info
     * again.
     */
    override fun setupViews() {
        binding.emptyView.visibility = View.GONE
        binding.webview.loadUrl(url)
        viewModel.getUserInfo()
    }
    
    override fun setupListeners() {
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyView.showLoading()
            setupViews()
        }
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.qrDecoderTv.setOnClickListener {
            requestScanPermission()
        }
        binding.webview.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At full progress the loading view is hidden and the scan button is shown, so
                // scanning is offered only after the page has loaded.
                if (newProgress == 100) {
                    binding.emptyView.visibility = View.GONE
                    binding.qrDecoderTv.visibility = View.VISIBLE
                }
            }
        })
    }
    
    override fun onActivityResult(request: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(request, resultCode, data)
        // Only results for requestCode that carry data are handled, and empty or missing params do
        // nothing.
        if (request == requestCode && data != null) {
            val params = data.getStringExtra("params")
            if (!TextUtils.isEmpty(params)) {
                // user is filled from userInfo. If it has not arrived yet, no request is sent
                // and the user info is requested again.
                val uid = user?.id
                if (uid == null) {
                    viewModel.getUserInfo()
                    showToastNow(this, "领取失败，请重试！")
                } else {
                    // The claim URL is baseUrl followed by params and the uid; for example, params
                    // "id=7" and uid 42 give baseUrl followed by "id=7&uid=42".
                    viewModel.receiveCourse("${baseUrl}${params}&uid=${uid}")
                }
            }
        }
    }

    override fun setupData() {
        // Null values are skipped, so a later null from userInfo keeps the user cached earlier.
        viewModel.userInfo.observe(this) { userBean ->
            userBean?.let {
                user = it
            }
        }
        viewModel.receiveCourseResult.observe(this) { response ->
            if (response.code == 0) {
                showReceiveDialog()
            } else {
                showToastNow(this, "领取失败，请重试！")
            }
        }
    }

    //请求扫码页面
    private fun requestScanPermission() {
        val permissionTip = resources.getString(R.string.get_course_scan_tips)
        
        PermissionHelper.requestCamera(this, permissionTip,
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    val postcard =
                        ARouter.getInstance()
                            .build("/pop/QRDecoder")
                    // Navigating for a result sends the scanned text back through onActivityResult
                    // under this requestCode.
                    postcard.navigation(this@ReceiveCourseActivity, requestCode, DefaultNavigationCallback())
                }
            })
    }
    
    //显示领取课程对话框
    private fun showReceiveDialog() {
        if (loadingDialog == null) {
            loadingDialog = CourseGiftDialog(this)
        }
        // The isFinishing check stops the dialog from being shown on an activity that is closing,
        // and the go-study action closes this page.
        if (loadingDialog != null && !this@ReceiveCourseActivity.isFinishing) {
            loadingDialog?.setOnGoStudyListener {
                this@ReceiveCourseActivity.finish()
            }
            loadingDialog?.show()
        }
    }
}
