/*
 * Shows one game's course as a list of parts, fetched by gameId through GameViewModel. Each
 * onResume, retry tap or non-host user event requests the detail again. The observed result either
 * replaces the adapter contents, header image and title and then scrolls the list, or switches the
 * empty view to its error state. Clicking a node opens a dialog for "badge" nodes and routes to
 * the node's uri for all others. The "tag" argument is used to remove this fragment from
 * FragmentStack when its view is destroyed.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.GameCourseAdapter
import cn.ixdalia.pianist.databinding.ActivityGameCourseBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.GameDetailBean
import cn.ixdalia.pianist.pojo.Result
import app.dialog.GamePartNodeDialog
import fragment.FragmentStack
import fragment.TaggedFragment
import app.router.PopRouter
import app.util.StatusBarUtil
import app.util.dpToPx
import app.util.loadUrlWithTransformation
import app.util.showToastFromFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GameCoursePadFragment : BaseVMFragment2<GameViewModel, ActivityGameCourseBinding>(),
    TaggedFragment {

    /**
     * Also set from the "id" argument in initView, which falls back to an empty string when the
     * key is absent.
     */
    @Autowired(name = "id")
    @JvmField
    var gameId: String = ""

    @Autowired(name = "title")
    @JvmField
    var gameTitle: String = ""

    /**
     * Null when the arguments carry no "tag"; it is passed to FragmentStack.removeFragment as is.
     */
    private var fragmentTag: String? = ""

    private val adapter = GameCourseAdapter()
    /**
     * Lazy, so the dialog is built on first use rather than at construction, when requireContext
     * would fail.
     */
    private val dialog by lazy { GamePartNodeDialog(requireContext()) }

    companion object {
        fun newInstance(parameters: Bundle): GameCoursePadFragment {
            val fragment = GameCoursePadFragment()
            fragment.arguments = parameters
            return fragment
        }
    }

    override fun createViewModel(): GameViewModel {
        return getViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentStack.removeFragment(fragmentTag)
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so the parts reload after returning from a node's
        // destination.
        viewModel.courseDetail(gameId)
    }

    override fun initView() {
        fragmentTag = requireArguments().getString("tag")
        // Overwrites any injected id; an empty string is still sent to courseDetail on the next
        // resume.
        gameId = requireArguments().getString("id") ?: ""
        binding.gameCourseRv.adapter = adapter
        binding.gameCourseRv.layoutManager = LinearLayoutManager(requireContext())
        // The list stays hidden behind a loading indicator until the first result arrives.
        binding.emptyView.visibility = View.VISIBLE
        binding.gameCourseRv.visibility = View.GONE
        binding.emptyView.showLoading()
        bindListeners()
    }

    private fun bindListeners() {
        binding.backIv.setOnClickListener {
            onBackClick(it)
        }
        binding.emptyView.setOnErrorReloadClick { onErrorReload() }
        // A badge node without dialog data, or any other node without a uri, does nothing when
        // clicked.
        adapter.nodeClickListener = { node ->
            when {
                "badge" == node.style -> {
                    node.dialog?.let {
                        dialog.show()
                        dialog.bindGameDialog(it)
                    }
                }
                else -> {
                    node.uri?.let {
                        PopRouter.navigate(it)
                    }
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityGameCourseBinding {
        return ActivityGameCourseBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {

    }

    override fun observeData() {
        viewModel.gameDetailLiveData.observe(this) { result ->
            onResultChanged(result)
        }
    }

    /**
     * Only Success and Error change the views; any other result is ignored.
     */
    private fun onResultChanged(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                // Clearing before adding makes each refetch replace the parts instead of appending
                // duplicates.
                adapter.clear()
                adapter.addAll((result.data as GameDetailBean).parts)
                binding.gameTitleIv.loadUrlWithTransformation(
                    (result.data as GameDetailBean).icon,
                    R.drawable.icon_cover_default_bg
                )
                binding.titleTv.text = (result.data as GameDetailBean).title
                // The scroll runs 500 ms later, after the new rows have had time to lay out.
                binding.gameCourseRv?.postDelayed({
                    scrollToY(result)
                }, 500)
                binding.emptyView.visibility = View.GONE
                binding.gameCourseRv.visibility = View.VISIBLE
            }
            is Result.Error -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.gameCourseRv.visibility = View.GONE
                binding.emptyView.showError()
                showToastFromFragment(result.exception.message)
            }
        }
    }

    private fun scrollToY(result: Result<*>) {
        binding.gameCourseRv?.let {
            val yStart = (result as Result.Success<*>).data as GameDetailBean
            // smoothScrollBy is relative, so the offset adds to the current position: yStart 100
            // dp at density 2 gives 200 px, plus a 48 px status bar, for 248 px.
            it.smoothScrollBy(0, yStart.yStart.dpToPx().toInt() + StatusBarUtil.getStatusBarHeight(requireContext()))
        }
    }

    /**
     * 返回
     */
    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateBack()
    }

    /**
     * 网络错误重试
     */
    private fun onErrorReload() {
        // Puts the screen back into the loading state before the request is repeated.
        binding.emptyView.visibility = View.VISIBLE
        binding.gameCourseRv.visibility = View.GONE
        binding.emptyView.showLoading()
        viewModel.courseDetail(gameId)
    }

    override fun onUserEvent(event: UserEvent) {
        // Host replacement closes the page without fetching; every other event refetches the
        // current gameId.
        if (UserEvent.REPLACE_HOST == event.msg) {
            navigateBack()
            return
        }
        viewModel.courseDetail(gameId)
    }
}
