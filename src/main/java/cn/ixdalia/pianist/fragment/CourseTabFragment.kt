/*
 * Shows the home list of courses, sorted by orderBy, loaded through CourseViewModel and rendered
 * by HomeCourseListAdapter. initData attaches the RecyclerView, puts the empty view into its
 * loading state and registers listeners. initViews asks the view model for courses, and
 * initListeners sends each result from its courses LiveData to handleResult, which shows either
 * the filled list or the error state. Pull-to-refresh and the error reload button both ask for the
 * data again through initViews. A tapped course opens beside the list on tablets and goes through
 * PopRouter on other devices.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.PopRouter
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeCourseListAdapter
import cn.ixdalia.pianist.databinding.FragmentTabCourseBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.HomeCourseItem
import cn.ixdalia.pianist.pojo.Result
import fragment.FragmentStack
import fragment.TaggedFragment
import device.DeviceUtils
import log.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CourseTabFragment : BaseVMFragment2_0<
        CourseViewModel,
        FragmentTabCourseBinding>() {

    // Set by user events; the course list is reloaded the next time the tab is shown.
    private var needsReload: Boolean = false

    override fun createViewModel(): CourseViewModel =
        getViewModel<CourseViewModel>()

    private val courseAdapter = HomeCourseListAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabCourseBinding {
        return FragmentTabCourseBinding.inflate(inflater, container, false)
    }

    private fun setupListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.emptyView.setOnErrorReloadClick { onRetry() }
        // Clicks on courses with a null or empty uri are ignored, so neither navigation path ever
        // sees a blank uri.
        courseAdapter.setOnItemClickListener { course ->
            if (!TextUtils.isEmpty(course.uri)) {
                // On tablets the course opens in the right-hand pane of this screen; elsewhere
                // PopRouter gets the uri and the background image.
                if (DeviceUtils.isTablet(requireContext())) {
                    navigateToCourse(course)
                } else {
                    PopRouter.navigate(course.uri, course.bgImage)
                }
            }
        }
    }

    private fun onRefresh() = initViews()

    private fun onRetry() {
        // The list is hidden and the empty view shows loading, so handleResult alone decides which
        // of the two becomes visible again.
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        initViews()
    }

    private fun navigateToCourse(b: HomeCourseItem) {
        if (!TextUtils.isEmpty(b.uri)) {
            val uri = b.uri

            // The block passed here builds the fragment for the course, shows it in
            // right_fl_container with slide animations and returns it.
            FragmentStack.showFragment(uri, null, false, true) {
                val frag = createCourseFragment(b)
                showFragment(
                    containerId = R.id.right_fl_container,
                    fragment = frag,
                    enterAnim = R.anim.anim_fragment_right_in,
                    exitAnim = R.anim.anim_fragment_left_out,
                    popEnterAnim = R.anim.anim_fragment_left_in,
                    popExitAnim = R.anim.anim_fragment_right_out
                )
                // Every fragment built by createCourseFragment must implement TaggedFragment,
                // or this cast throws ClassCastException.
                frag as TaggedFragment
            }
        }
    }

    private fun setupTitle() {
    }

    /**
     * Until the first result arrives, the empty view stays visible in its loading state.
     */
    override fun initData() {
        binding.courseRv.adapter = courseAdapter
        binding.courseRv.layoutManager = LinearLayoutManager(context)
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        setupTitle()
        setupListeners()
    }

    override fun initViews() {
        viewModel.getCourses()
    }

    override fun initListeners() {
        viewModel.courses.observe(viewLifecycleOwner) { result -> handleResult(result) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Data is fetched again only when the tab is shown again while resumed and an event has
        // marked it stale. A hidden tab never fetches on its own.
        if (!hidden && isResumed && needsReload) {
            viewModel.getCourses()
        }
    }

    override fun onUserEvent(event: UserEvent) {
        Logger.log("onResume userEvent " + event.msg)
        when (event.msg) {
            // Only these three events mark the list stale, and every other event is ignored. The
            // flag is cleared in handleResult, not here.
            UserEvent.STOP_PLAY, UserEvent.LOGOUT, UserEvent.LOGIN_REFRESH -> {
                needsReload = true
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        binding.bleStateIv.start()
        Logger.log("onResume " + isVisible + " " + isResumed + " " + needsReload)
    }

    private fun handleResult(result: Result<List<HomeCourseItem>>) {
        // Both branches stop the refresh spinner and clear needsReload, so a failed load is not
        // retried on the next show.
        binding.swipeRefreshLayout.isRefreshing = false
        needsReload = false
        when (result) {
            is Result.Success -> {
                val rawItems = result.data
                val sorted = ArrayList<HomeCourseItem>(rawItems)
                // The sort is ascending and stable. For example, orderBy values 3, 1, 2 become 1,
                // 2, 3, and items with equal orderBy keep their order from the response.
                sorted.sortWith(compareBy(HomeCourseItem::orderBy))
                // The adapter's contents are replaced in full, not merged.
                courseAdapter.clearCourses()
                courseAdapter.addCourses(sorted)
                binding.emptyView.visibility = View.GONE
                binding.swipeRefreshLayout.visibility = View.VISIBLE
            }

            is Result.Error -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.swipeRefreshLayout.visibility = View.GONE
                binding.emptyView.showError()
                // The toast shows the exception message as it is.
                showToastFromFragment(result.exception.message)
            }
        }
    }

    private fun createCourseFragment(course: HomeCourseItem): Fragment {
        // Every bundle is built by parsing the course uri and holds the uri under "tag". Type 1
        // and any unknown type open YaYaCourseUnitsFragment, and type 2 opens
        // CourseDetailsFragment.
        return when (course.courseType) {
            1 -> {
                val bundle = PopRouter.parseUriToBundle(course.uri).apply {
                    putString("tag", course.uri)
                }
                YaYaCourseUnitsFragment.newInstance(bundle)
            }

            2 -> {
                val bundle = PopRouter.parseUriToBundle(course.uri).apply {
                    putString("tag", course.uri)
                }
                CourseDetailsFragment.newInstance(bundle)
            }

            3 -> {
                // For type 3, only a curtName of exactly "ZERO" opens ZeroBasedFragment, and only
                // that branch also passes bgImage as "img". Any other type 3 course opens
                // BeyerUnitsFragment.
                if (course.curtName == "ZERO") {
                    val bundle = PopRouter.parseUriToBundle(course.uri).apply {
                        putString("tag", course.uri)
                        putString("img", course.bgImage)
                    }
                    ZeroBasedFragment.createInstance(bundle)
                } else {
                    val bundle = PopRouter.parseUriToBundle(course.uri).apply {
                        putString("tag", course.uri)
                    }
                    BeyerUnitsFragment.newInstance(bundle)
                }
            }

            else -> {
                val bundle = PopRouter.parseUriToBundle(course.uri).apply {
                    putString("tag", course.uri)
                }
                YaYaCourseUnitsFragment.newInstance(bundle)
            }
        }
    }
}
