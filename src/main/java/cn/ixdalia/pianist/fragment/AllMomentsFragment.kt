/*
 * Shows a paged, pull-to-refresh list of timeline moments loaded through HomeViewModel. Paging
 * runs on a lastId cursor and a hasMore flag: initViews requests the page after lastId, the
 * allMoment LiveData delivers a Result to handleResult, and handleResult replaces or appends
 * items, moves the cursor and decides whether another page may exist. Refresh resets the cursor,
 * reaching the bottom asks for the next page, and a failed first page switches to an error view
 * whose reload retries. Tapping an item either opens a learning-log fragment or shows a
 * together-play dialog, and medal taps fill a card dialog.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MedalCardDialog
import app.router.PopRouter
import app.util.showDialogSafely
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.AllMomentAdapter
import cn.ixdalia.pianist.databinding.ActivityAllMomentBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.AllMomentBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TimelineItem
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

class AllMomentsFragment : BaseVMFragment2_0<HomeViewModel, ActivityAllMomentBinding>(),
  TaggedFragment {

  companion object Factory {
    fun newInstance(tag: String, title: String?): AllMomentsFragment {
      val fragment = AllMomentsFragment()
      val args = Bundle()
      args.putString("tag", tag)
      args.putString("title", title)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Id of the last loaded item; 0 makes the next response count as the first page, which replaces
   * the list.
   */
  private var lastId: Long = 0L
  /**
   * Cleared before each scroll-triggered request so repeated onScrolled callbacks ask for only one
   * page until a response arrives.
   */
  private var hasMore: Boolean = false
  private val pageSize: Int = 20
  private val adapter = AllMomentAdapter()
  private var tag: String? = ""
  private var userId: String? = ""

  private val loadingDialog by lazy { MedalCardDialog(requireContext()) }

  private val togetherPlayFragment by lazy { TogetherPlayRhythmScoreFragment() }

  override fun createViewModel(): HomeViewModel = getViewModel<HomeViewModel>()

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
    ActivityAllMomentBinding.inflate(inflater, container, false)

  override fun initViews() {
    viewModel.moreTimelineInfo(lastId, pageSize)
  }

  override fun onDestroyView() {
    super<BaseVMFragment2_0>.onDestroyView()
    // Reading the lazy dialog here creates it even if it was never shown.
    loadingDialog.dismiss()
    FragmentStack.removeFragment(tag)
  }

  override fun initData() {
    tag = requireArguments().getString("tag")
    userId = requireArguments().getString("userId")
    binding.titleTv.text = requireArguments().getString("title")
    binding.momentsRv.adapter = adapter
    binding.momentsRv.layoutManager = LinearLayoutManager(requireContext())
    binding.emptyView.visibility = View.VISIBLE
    binding.swipeRefreshLayout.visibility = View.GONE
    binding.emptyView.showLoading()
    bindListeners()
  }

  private fun bindListeners() {
    binding.swipeRefreshLayout.setOnRefreshListener {
      // Resetting the cursor makes handleResult replace the list instead of appending to it.
      lastId = 0L
      initViews()
    }
    binding.emptyView.setOnErrorReloadClick {
      binding.emptyView.visibility = View.VISIBLE
      binding.swipeRefreshLayout.visibility = View.GONE
      binding.emptyView.showLoading()
      initViews()
    }
    binding.momentsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // canScrollVertically(1) is false once the list can no longer scroll down, meaning the
        // bottom is reached.
        if (!recyclerView.canScrollVertically(1) && hasMore) {
          hasMore = false
          initViews()
        }
      }
    })
    adapter.setTagClickListener { timelineItem ->
      if (timelineItem.partner?.id.isNullOrEmpty()) {
        openItem(timelineItem)
      } else {
        // Index 1 is the text after the first "=", e.g. "play?logId=42" splits into ["play?logId",
        // "42"] and gives "42".
        val playUrl = timelineItem.playUri.split("=")
        // The lazy dialog fragment is reused, so it is shown only while not already added.
        if (!togetherPlayFragment.isAdded) {
          togetherPlayFragment.showDialogSafely(
            childFragmentManager,
            "changeTone",
            Bundle().apply {
              putString("logId", playUrl[1])
              putBoolean("isHome", true)
              putBoolean("isTimeLine", true)
            },
          )
        }
      }
    }
    adapter.setShowMedalListener { detailBean ->
      loadingDialog.show()
      detailBean.user?.let { loadingDialog.showUser(it) }
      detailBean.medal?.let { loadingDialog.showMedal(it) }
    }
    binding.backIv.setOnClickListener {
      navigateBack()
    }
  }

  private fun openItem(item: TimelineItem) {
    if (!TextUtils.isEmpty(item.uri)) {
      EventBus.getDefault().post(UserEvent(UserEvent.STOP_PLAY, ""))
      val mUri = Uri.parse(item.uri)
      val attrs: Map<String, String>? = PopRouter.parseQuery(mUri)
      val bundle = PopRouter.parseUriToBundle(item.uri)
      // Only uris containing "LearningLog" navigate; any other uri stops after the stop-play event
      // is posted.
      if (item.uri.contains("LearningLog")) {
        FragmentStack.showFragment("learnLog", bundle, true, true) {
          LearnLogFragment
            .newInstance(
              "learnLog",
              "${attrs?.get("userId")}",
              "${attrs?.get("sheetId")}",
              "${attrs?.get("logId")}",
            ).apply {
              this@AllMomentsFragment.showFragment(
                R.id.right_fl_container,
                this,
                R.anim.anim_fragment_right_in,
                R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in,
                R.anim.anim_fragment_right_out,
              )
            }
        }
      }
    }
  }

  private fun handleResult(result: Result<AllMomentBean>) {
    // The refresh spinner is stopped for both success and error.
    binding.swipeRefreshLayout.isRefreshing = false
    when (result) {
      is Result.Success -> {
        // A zero cursor means this response is the first page, so existing items are dropped
        // before adding.
        if (lastId == 0L) {
          adapter.clearItems()
          adapter.addItems(result.data.items)
        } else {
          adapter.addItems(result.data.items)
        }
        // A successful page with no items keeps the current cursor.
        result.data.items.lastOrNull()?.let { lastId = it.id }
        // Only a full page counts as possibly having more, e.g. 13 items with pageSize 20 set
        // hasMore false and stop scroll paging.
        hasMore = result.data.items.size >= pageSize
        binding.emptyView.visibility = View.GONE
        binding.swipeRefreshLayout.visibility = View.VISIBLE
      }

      is Result.Error -> {
        // A failed first page leaves nothing to show, so the error view replaces the list; a
        // failed later page sets hasMore again so the next scroll to the bottom retries.
        if (lastId == 0L) {
          binding.emptyView.visibility = View.VISIBLE
          binding.swipeRefreshLayout.visibility = View.GONE
          binding.emptyView.showError()
        } else {
          hasMore = true
        }
        showToastFromFragment(result.exception.message)
      }

      else -> {}
    }
  }

  @SuppressLint("SetTextI18n")
  override fun initListeners() {
    viewModel.allMoment.observe(this) {
      handleResult(it)
    }
  }
}
