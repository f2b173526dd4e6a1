/*
 * Lists sheet recommendations for a course unit in a RecyclerView inside a pull-to-refresh layout;
 * the unit is named by courseId and unitId from the route. setupViews sends the CourseViewModel
 * request and is reused by refresh, bottom-of-list scrolling and error reload. Every response
 * arrives in the sheets LiveData observed in setupData. On success the observer replaces the list;
 * on failure it shows the error view and a toast.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.showToastWithContext
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivityBeyerSheetsRecommendBinding
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/SheetRecommendActivity")
class BeyerSheetRecommendActivity :
  BaseVMActivity2_0<CourseViewModel, ActivityBeyerSheetsRecommendBinding>() {
  @Autowired(name = "unitId")
  @JvmField
  var unitId: String = ""
  @Autowired(name = "courseId")
  @JvmField
  var courseId: String = ""
  val adapter = HomeSheetNewAdapter()
  /**
   * Reset to 1 on pull-to-refresh and raised by one each time the bottom-scroll guard lets a
   * request through.
   */
  private var page = 1
  /**
   * Guard for loading at the bottom of the list. It is cleared before page is raised, so one
   * arrival at the bottom sends at most one request.
   */
  private var canLoadMore = false

  override fun createBinding(): ActivityBeyerSheetsRecommendBinding = ActivityBeyerSheetsRecommendBinding.inflate(
    layoutInflater
  )

  override fun createViewModel(): CourseViewModel = getViewModel()

  override fun getLayoutId(): Int = R.layout.activity_beyer_sheets_recommend

  override fun setupViews() {
    viewModel.getUnitRecommend(courseId, unitId)
  }

  override fun setupListeners() {
    binding.collectRv.adapter = adapter
    binding.collectRv.layoutManager = LinearLayoutManager(this)
    binding.emptyView.visibility = View.VISIBLE
    binding.refreshLayout.visibility = View.GONE
    binding.emptyView.showLoading()
    binding.refreshLayout.setOnRefreshListener {
      page = 1
      setupViews()
    }
    binding.collectRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // canScrollVertically(1) is false once the list cannot move further down, meaning the end
        // of the list is fully in view.
        if (!recyclerView.canScrollVertically(1)) {
          if (canLoadMore) {
            canLoadMore = false
            page++
            setupViews()
          }
        }
      }
    })
    binding.emptyView.setOnErrorReloadClick {
      binding.emptyView.visibility = View.VISIBLE
      binding.refreshLayout.visibility = View.GONE
      binding.emptyView.showLoading()
      setupViews()
    }
    binding.backIv.setOnClickListener {
      finish()
    }
  }

  override fun setupData() {
    viewModel.sheets.observe(this) { result ->
      binding.refreshLayout.isRefreshing = false
      if (result is Result.Success) {
        // Each successful result replaces the whole list instead of adding to it.
        adapter.clear()
        adapter.addAll(result.data)
        binding.emptyView.visibility = View.GONE
        binding.refreshLayout.visibility = View.VISIBLE
      } else if (result is Result.Error) {
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showError()
        showToastWithContext(this@BeyerSheetRecommendActivity, result.exception.message ?: "")
      }
    }
  }

}
