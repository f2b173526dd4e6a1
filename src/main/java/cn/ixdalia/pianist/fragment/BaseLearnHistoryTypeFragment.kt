/*
 * Shows one user's play history list and sends taps on its rows and avatars to different screens
 * on tablets and on phones. initViews attaches the adapter and its click handlers, then asks the
 * SheetViewModel to load the user page. initListeners observes the timeline LiveData, refills the
 * adapter from each result and shows or hides the empty view. On a tablet, taps build fragments in
 * the right-hand container through FragmentStack; on a phone, they go through PopRouter or
 * ARouter. Views found through findCachedView are kept until onDestroyView.
 */
package cn.ixdalia.pianist.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.BaseLearnHistoryTypeAdapter
import cn.ixdalia.pianist.databinding.FragmentBaseLearnHistoryTypeBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import app.router.PopRouter
import com.alibaba.android.arouter.launcher.ARouter
import fragment.FragmentStack
import device.DeviceUtils
import log.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

/**
 * The constructor values are only fallbacks: newInstance also writes them into the arguments, and
 * initViews reads the arguments first.
 */
class BaseLearnHistoryTypeFragment(private val type: Int = 0, private val userId: String = "") :
    BaseVMFragment2_0<SheetViewModel, FragmentBaseLearnHistoryTypeBinding>() {
    companion object LearnHistoryTypeFactory{
        fun newInstance(type: Int = 0, userId: String = ""):BaseLearnHistoryTypeFragment{
            return BaseLearnHistoryTypeFragment(type, userId).apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("userId", userId)
                }
            }
        }
    }

    override fun initData() {
        binding.rankingRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    private val adapter: BaseLearnHistoryTypeAdapter = BaseLearnHistoryTypeAdapter()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBaseLearnHistoryTypeBinding {

        return FragmentBaseLearnHistoryTypeBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun initViews() {
        binding.rankingRv.adapter = adapter
        // The first listener argument is ignored; only the row bean's uri is used.
        adapter.itemClickListener = { _, bean ->
            if (DeviceUtils.isTablet(requireContext())) {
                openLearnLog(bean.uri)
            } else {
                PopRouter.openUri(bean.uri)
            }
        }
        // The callback hands over a user id, which is sent as "userId" to the tablet fragment or
        // the phone timeline route.
        adapter.setOnAvatarClickCallback {
            if (DeviceUtils.isTablet(requireContext())) {
                openHistoryFragment(it)
            } else {
                val postcard = ARouter.getInstance().build("/pop/UserTimeline")
                val bundle = Bundle()
                bundle.putString("userId", it)
                postcard.with(bundle).navigation()
            }
        }
        // A missing "type" key falls back to the constructor value, because getInt is given that
        // value as its default.
        viewModel.loadUserPage(arguments?.getString("userId") ?: userId, arguments?.getInt("type", type) ?: type)
    }

    override fun initListeners() {
        viewModel.getUserTimeLine().observe(viewLifecycleOwner) { result ->
            Logger.log("userTimeLine ------------> Fragment...")
            when (result) {
                is Result.Success -> {
                    // The list is cleared before appending, so each emitted result replaces the
                    // previous rows.
                    adapter.clearItems()
                    adapter.appendItems(result.data.playHistory)
                    // A null playHistory compares as not true here, so the empty view is hidden
                    // rather than shown.
                    if (result.data.playHistory?.isEmpty() == true) showEmptyView() else hideEmptyView()
                }

                else -> {
                    // Every result that is not Success shows the same empty message; there is no
                    // separate error view.
                    showEmptyView()
                }
            }
        }
    }

    private fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setLoading(false)
        binding.emptyView.showEmpty(
            R.drawable.img_empty_view,
            resources.getString(R.string.practice_log_empty_desc),
            ""
        )
    }


    /**
     * 导航进入浏览演奏历史页面
     */
    private fun openHistoryFragment(bundle: String) {
        // The lambda builds the fragment, shows it with slide animations and returns it to
        // FragmentStack; the bundle string is passed as the second argument of newInstance.
        FragmentStack.showFragment("history", null, true, true) {
            val fragment = LearnHistoryFragment.newInstance("history", bundle, "")
            showFragment(
                R.id.right_fl_container, fragment,
                R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
            )
            fragment
        }
    }



    /**
     * 导航进入学习日志
     */
    private fun openLearnLog(id: String) {
        if (!TextUtils.isEmpty(id)) {
            // Playback is stopped before navigating, and only when the uri is non-empty.
            EventBus.getDefault().post(UserEvent(UserEvent.STOP_PLAY, ""))
            val uri = Uri.parse(id)
            val map = PopRouter.parseQuery(uri)
            val bundle = PopRouter.parseUriToBundle(id)
            // On a tablet, a uri without "LearningLog" opens nothing, while its stop-play event
            // has already been posted.
            if (id.contains("LearningLog")) {
                FragmentStack.showFragment("learnLog", bundle, true, true) {
                    val fragment = LearnLogFragment.newInstance(
                        "learnLog",
                        map?.get("userId").toString(),
                        map?.get("sheetId").toString(),
                        map?.get("logId").toString()
                    )
                    showFragment(
                        R.id.right_fl_container, fragment,
                        R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                        R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
                    )
                    fragment
                }
            }
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Each id is looked up once and then served from the cache; a null root view returns null and
     * caches nothing.
     */
    override fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied after the view is destroyed, so views from an old hierarchy are not
        // returned once the view is recreated.
        clearViewCache()
    }
}
