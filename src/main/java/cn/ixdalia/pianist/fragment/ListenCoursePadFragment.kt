/*
 * Loads the listening course for one game through GameViewModel and shows its parts in
 * GameCourseAdapter in listen mode. The loading view and the list swap visibility by state:
 * loading, loaded, or failed with a reload option. After a successful load the list scrolls down
 * by an offset taken from the data. Clicking a node routes its uri through PopRouter. A user event
 * either leaves the screen or fetches again.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.adapter.GameCourseAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityListenCourseBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import app.util.dpToPx
import app.util.showToastFromFragment
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter
import app.util.StatusBarUtil

class ListenCoursePadFragment : BaseVMFragment2_0<GameViewModel, ActivityListenCourseBinding>(), TaggedFragment {
    companion object {
        fun newInstance(parameters: Bundle): ListenCoursePadFragment {
            val fragment = ListenCoursePadFragment()
            fragment.arguments = parameters
            return fragment
        }
    }

    /**
     * Also set from arguments in initData, so both paths yield the same "id" value.
     */
    @Autowired(name = "id")
    @JvmField
    var gameId: String = ""
    private var sourceTag: String? = ""

    /**
     * A single adapter serves all results and is cleared before each refill.
     */
    private val courseAdapter = GameCourseAdapter()

    override fun onUserEvent(event: UserEvent) {
        // A REPLACE_HOST event leaves the screen; any other user event reloads the course.
        if (UserEvent.REPLACE_HOST == event.msg) {
            navigateBack()
            return
        }
        initViews()
    }

    override fun initViews() {
        viewModel.courseListen(gameId)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityListenCourseBinding =
        ActivityListenCourseBinding.inflate(inflater, container, false)

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up by id once and keeps it for later calls.
    override fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = this.view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun initData() {
        sourceTag = requireArguments().getString("tag")
        // Read here as well, so gameId is set even if injection did not run.
        gameId = requireArguments().getString("id").orEmpty()
        binding.listenCourseRv.also {
            it.adapter = courseAdapter
            // Listen mode is set before any data is added.
            courseAdapter.listenMode = true
            it.layoutManager = LinearLayoutManager(requireContext())
        }
        binding.emptyView.also {
            it.isVisible = true
            // The list stays hidden until a successful result arrives.
            binding.listenCourseRv.isVisible = false
            it.startWaveLoading()
        }
        bindListeners()
    }

    override fun createViewModel(): GameViewModel = getViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentStack.removeFragment(sourceTag)
        clearViewCache()
    }

    private fun bindListeners() {
        binding.backIv.setOnClickListener {
            navigateBack()
        }
        // Restores the loading state and fetches again.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.isVisible = true
            binding.listenCourseRv.isVisible = false
            binding.emptyView.startWaveLoading()
            initViews()
        }
        courseAdapter.nodeClickListener = { node ->
            if ("badge" == node.style) {
                node.uri?.let {
                    PopRouter.navigate(it, node.text)
                }
            } else {
                node.uri?.let {
                    PopRouter.navigate(it)
                }
            }
        }
    }

    override fun initListeners() {
        viewModel.courseListenLiveData.observe(this) { result ->
            if (result is Result.Success) {
                binding.also {
                    it.gameDetail = result.data
                    courseAdapter.clear()
                    courseAdapter.addAll(result.data.parts)
                    // post defers the scroll until after the new items are laid out. For example,
                    // if dpToPx gives 200 and the status bar is 50 px, the list scrolls down 250
                    // px.
                    it.listenCourseRv?.post {
                        binding.listenCourseRv?.smoothScrollBy(
                            0,
                            dpToPx(result.data.yStart).toInt() + StatusBarUtil.getStatusBarHeight(PNApp.context)
                        )
                    }
                    it.emptyView.isVisible = false
                    // The list and the loading view are shown in opposite states.
                    it.listenCourseRv.isVisible = true
                }
            } else if (result is Result.Error) {
                binding.emptyView.apply {
                    isVisible = true
                    binding.listenCourseRv.isVisible = false
                    // The empty state's reload click returns to initViews for another fetch.
                    showEmptyState()
                }
                showToastFromFragment(result.exception.message)
            }
        }
    }
}
