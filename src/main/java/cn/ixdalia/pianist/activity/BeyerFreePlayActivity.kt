/*
 * Shows a free-play screen for the id passed in the route: a transparent web view that loads a
 * page URL, and a list of try items, both fetched through CourseViewModel. The view model's
 * beyerFreePlay LiveData drives the screen. setupListeners puts the screen into the loading state,
 * onResume requests the data, and the observer in setupData switches between the content and the
 * empty view's error state. Reload from the error view goes back to loading and requests again.
 */
package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.showToastWithContext
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.BeyerFreePlayAdapter
import cn.ixdalia.pianist.databinding.ActivityFreePlayBinding
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/freePlay")
class BeyerFreePlayActivity :
  BaseVMActivity2_0<CourseViewModel, ActivityFreePlayBinding>() {
  /**
   * Filled from the intent's "id" extra by the matching ARouter injector, which stores an empty
   * string when the extra is absent.
   */
  @Autowired(name = "id")
  @JvmField
  var freePlayId: String = ""

  val adapter = BeyerFreePlayAdapter()

  override fun createBinding(): ActivityFreePlayBinding = ActivityFreePlayBinding.inflate(layoutInflater)

  override fun createViewModel(): CourseViewModel = getViewModel()

  override fun getLayoutId(): Int = R.layout.activity_free_play

  override fun setupViews() {
  }

  override fun setupListeners() {
    // The content stays hidden behind the loading indicator until the first Success result reaches
    // the observer in setupData.
    binding.emptyView.visibility = View.VISIBLE
    binding.contentSv.visibility = View.GONE
    binding.emptyView.showLoading()
    binding.emptyView.setOnErrorReloadClick {
      binding.emptyView.visibility = View.VISIBLE
      binding.contentSv.visibility = View.GONE
      binding.emptyView.showLoading()
      requestData()
    }
    binding.backIv.setOnClickListener {
      finish()
    }
    binding.webview.setBackgroundColor(Color.TRANSPARENT); //设置背景色
    // Also sets the alpha of any background drawable to zero so the page shows over the activity
    // background; the safe call skips this when no drawable is set.
    binding.webview.background?.alpha = 0
    binding.courseRv.layoutManager = LinearLayoutManager(this)
    binding.courseRv.adapter = adapter
  }

  override fun onResume() {
    super.onResume()
    // Requests on every resume, so returning from another screen fetches the data again and the
    // observer replaces what is shown.
    requestData()
  }

  fun requestData() {
    viewModel.getBeyerFreePlay(freePlayId)
  }

  override fun setupData() {
    viewModel.beyerFreePlay.observe(this) { result ->
      if (result is Result.Success) {
        binding.webview.loadUrl(result.data.staticUrl)
        // Clearing first stops repeated results, one per resume, from piling up duplicate items.
        adapter.clear()
        adapter.addAll(result.data.tryItems)
        binding.emptyView.visibility = View.GONE
        binding.contentSv.visibility = View.VISIBLE
      } else if (result is Result.Error) {
        binding.emptyView.visibility = View.VISIBLE
        binding.contentSv.visibility = View.GONE
        binding.emptyView.showError()
        showToastWithContext(this, result.exception.message.orEmpty())
      }
    }
  }

}
