/*
 * Shows a web page, whose address arrives through the router's "url" extra, under a wave-loading
 * overlay with a back button. setupViews loads the page. setupListeners shows the overlay, wires
 * the overlay's reload click and the back button, and installs a WebChromeClient that hides the
 * overlay once progress reaches 100. A reload shows the overlay again and reruns setupViews.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityCourseJoinBinding
import cn.ixdalia.pianist.model.UserViewModel

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig

import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/CourseJoin", extras = RouterConfig.LIMIT)
class CourseJoinActivity : BaseVMActivity2_0<UserViewModel, ActivityCourseJoinBinding>(){

    @Autowired(name = "title")
    @JvmField
    var title: String = ""
    /**
     * Filled by the router from the "url" extra. It is read on each load, including every reload.
     */
    @Autowired(name = "url")
    @JvmField
    var url: String = ""

    override fun createBinding(): ActivityCourseJoinBinding {
        return ActivityCourseJoinBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return getViewModel<UserViewModel>()
    }

    override fun getLayoutId(): Int =R.layout.activity_course_join

    /**
     * reloadPage calls this again, so it must stay a plain load of url with no one-time setup.
     */
    override fun setupViews() {
        binding.webview.loadUrl(url)
    }

    override fun setupListeners() {
        // The overlay covers the WebView from the start and stays until the progress callback
        // below reports 100.
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.startWaveLoading()
        binding.emptyView.setOnErrorReloadClick { reloadPage() }
        binding.backIv.setOnClickListener { view ->
            closeOnClick(view)
        }
        binding.webview.webChromeClient = object: WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if(newProgress == 100){
                    binding.emptyView.visibility = View.GONE
                }
            }
        }
    }
    override fun setupData() {
    }

    /**
     * 重新加载页面
     */
    private fun reloadPage(){
        // The overlay is hidden after the previous load reached 100. Showing it again lets the
        // same progress callback hide it when this load completes.
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.startWaveLoading()
        setupViews()
    }

    /**
     * 关闭
     *
     * @param view
     */
    private fun closeOnClick(view: View) {
        finish()
    }
}
