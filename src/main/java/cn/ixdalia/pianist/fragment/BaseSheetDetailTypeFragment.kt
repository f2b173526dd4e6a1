/*
 * Shows one ranking tab of a sheet's detail page, picked by the "tag" argument. Tags "0" and "1"
 * fill a user ranking list straight from the arguments bundle and wire its avatar and hand clicks
 * by jumpType. Tag "2" shows a loading state, asks SheetViewModel for the rhythm ranking, and
 * fills the list and the creator header when sheetRhythmDetails emits. initViews posts
 * refreshContent, initData sets the list's layout manager, and initListeners registers the
 * observer. findCachedView keeps id-to-view lookups until the view is destroyed.
 */
package cn.ixdalia.pianist.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.SheetNewRankingUserAdapter2_0
import cn.ixdalia.pianist.adapter.SheetNewRhythmRankingUserAdapter2_0
import cn.ixdalia.pianist.databinding.FragmentBaseSheetDetailTypeBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.RankingUserInfo
import cn.ixdalia.pianist.pojo.Result
import fragment.FragmentStack
import app.util.loadUrl
import log.Logger
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

/**
 * jumpType is also put into the arguments bundle by newInstance, so a fragment the framework
 * rebuilds through its no-argument constructor reads it back from there.
 */
class BaseSheetDetailTypeFragment(private val jumpType: Int = 0) : BaseVMFragment2_0<SheetViewModel, FragmentBaseSheetDetailTypeBinding>() {

    companion object {
        /**
         * Builds the fragment and stores every input in its arguments. Only the "tag" value
         * decides which branch refreshContent takes later.
         */
        fun newInstance(
            sheet_id: String,
            tag: String,
            title: String,
            userList: List<RankingUserInfo>,
            jumpType: Int = 0
        ): BaseSheetDetailTypeFragment {
            // The bundle is attached as arguments, so all values including jumpType are also
            // available to a recreated instance.
            return BaseSheetDetailTypeFragment(jumpType).apply {
                val bundle = Bundle().apply {
                    putString("sheet_id", sheet_id)
                    putString("tag", tag)
                    putString("title", title)
                    putInt("jumpType", jumpType)
                    // putParcelableArrayList only accepts an ArrayList, so the list is copied into
                    // one.
                    putParcelableArrayList("userList", ArrayList(userList))
                }
                arguments = bundle

            }
        }
    }

    /**
     * Passing false for attach leaves it to the fragment machinery to add the inflated root to the
     * container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBaseSheetDetailTypeBinding {
        return FragmentBaseSheetDetailTypeBinding.inflate(inflater, container, false)
    }

    /**
     * Obtains the view model through Koin's fragment extension rather than constructing it
     * directly.
     */
    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    /**
     * Used for both tag "0" and tag "1"; each refreshContent call replaces its click callbacks and
     * items.
     */
    val rankingUserAdapter = SheetNewRankingUserAdapter2_0()
    /**
     * Only set on the list for tag "2". It is filled from the rank field of the rhythm result in
     * initListeners.
     */
    private val rhythmUserAdapter = SheetNewRhythmRankingUserAdapter2_0()
    /**
     * Holds the list read from the arguments on the most recent tag "0" or "1" refresh.
     */
    private var userList: List<RankingUserInfo> = emptyList()

    /**
     * Hides the whole empty view, which clears both its loading state and its empty state at once.
     */
    fun hideLoading() {
        binding.emptyView.visibility = View.GONE
    }

    /**
     * The bundle value wins; the constructor field is only used when no arguments are attached.
     * With no tag, the key is "" and no branch runs, so the list keeps no adapter.
     */
    private fun refreshContent() {
        val jumpType = arguments?.getInt("jumpType", jumpType) ?: jumpType
        when (arguments?.getString("tag") ?: "") {
            "0" -> {
                binding.recyclerView.adapter = rankingUserAdapter
                // The callback gets a user id. jumpType 0 opens the user timeline route with it as
                // "userId", 1 opens the learning history for that id, and any other value does
                // nothing.
                rankingUserAdapter.setOnAvatarClickCallback {
                    when (jumpType) {
                        0 -> {
                            ARouter.getInstance().build("/pop/UserTimeline")
                                .with(Bundle().apply {
                                    putString("userId", it)
                                })
                                .navigation()
                        }

                        1 -> {
                            openHistory(it)
                        }

                        else -> {

                        }
                    }
                }
                // The hand callback gets a route string. jumpType 0 hands it to
                // PopRouter.navigate, and 1 opens it as a learning log.
                rankingUserAdapter.setOnHandClickCallback {
                    when (jumpType) {
                        0 -> {
                            PopRouter.navigate(it)
                        }

                        1 -> {
                            openLearnLog(it)
                        }

                        else -> {

                        }
                    }
                }
                // If the bundle has no "userList", nothing is shown or hidden, so the empty view
                // stays in whatever state the layout gave it.
                arguments?.getParcelableArrayList<RankingUserInfo>("userList")?.let {
                    userList = it
                    rankingUserAdapter.clear()
                    rankingUserAdapter.appendItems(it)
                    //如果没数据则展示空页面
                    if (it.isEmpty()) {
                        showEmptyView()
                    } else {
                        hideLoading()
                    }
                }
            }
            "1" -> {

                // This branch runs the same steps as tag "0", so a change to one must be repeated
                // in the other.
                binding.recyclerView.adapter = rankingUserAdapter
                rankingUserAdapter.setOnAvatarClickCallback {
                    when (jumpType) {
                        0 -> {
                            ARouter.getInstance().build("/pop/UserTimeline")
                                .with(Bundle().apply {
                                    putString("userId", it)
                                })
                                .navigation()
                        }

                        1 -> {
                            openHistory(it)
                        }

                        else -> {

                        }
                    }
                }
                rankingUserAdapter.setOnHandClickCallback {
                    when (jumpType) {
                        0 -> {
                            PopRouter.navigate(it)
                        }

                        1 -> {
                            openLearnLog(it)
                        }

                        else -> {

                        }
                    }
                }
                arguments?.getParcelableArrayList<RankingUserInfo>("userList")?.let {
                    userList = it
                    rankingUserAdapter.clear()
                    rankingUserAdapter.appendItems(it)
                    //如果没数据则展示空页面
                    if (it.isEmpty()) {
                        showEmptyView()
                    } else {
                        hideLoading()
                    }
                }
            }
            "2" -> {
                // Shows the spinner before the request. The observer in initListeners hides it, or
                // swaps it for the empty page, when a result arrives.
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.showLoading()
                val sheetId = arguments?.getString("sheet_id") ?: ""
                binding.recyclerView.adapter = rhythmUserAdapter
                // The sheet id falls back to "" when absent, and the request is still made with
                // it.
                viewModel.loadRankIfType(sheetId, "2")
            }
        }
    }

    /**
     * Chooses the empty artwork and text by tag: "2" shows the rhythm image with the
     * create_drum_reward text, and every other tag shows the generic image with the
     * higher_scores_tip0 text.
     */
    private fun showEmptyView() {
        val tag = arguments?.getString("tag") ?: ""
        binding.emptyView.visibility = View.VISIBLE
        // Stops the spinner started in the tag "2" branch so that only the empty content is
        // visible.
        binding.emptyView.setLoading(false)
        if (tag == "2")
            binding.emptyView.showEmpty(
                R.drawable.img_empty_rhythm_rank, resources.getString(R.string.create_drum_reward), ""
            )
        else
            binding.emptyView.showEmpty(
                R.drawable.img_empty_view,
                resources.getString(R.string.higher_scores_tip0),
                ""
            )
    }


    /**
     * A null nickname becomes "", and surrounding spaces are trimmed before display.
     */
    private fun setNickname(nickname: String?) {
        val displayName = nickname?.trim() ?: ""
        Logger.log("Setting nickname: '${displayName}', length: ${displayName.length}")
        // Posting to the root queues the update after the current layout work, so the width logged
        // and checked below reflects a completed pass.
        binding.root.post {
            binding.nicknameText.apply {
                text = displayName.ifEmpty { "" }
                // 强制重新测量
                requestLayout()
                Logger.log("TextView visibility: $visibility")
                Logger.log("TextView width: $width, height: $height")
                Logger.log("TextView text: '${text}'")

                // 尝试强制显示
                visibility = View.VISIBLE

                // setMinWidth takes pixels, so a zero-width text view is given 100 px to keep the
                // nickname visible.
                if (width == 0) {
                    minWidth = 100
                    Logger.warn("TextView width is 0, setting minWidth")
                }
            }
        }
    }


    /**
     * FragmentStack is keyed by "history". The lambda creates the learning-history fragment for
     * uid, shows it in right_fl_container with slide animations, and returns it to the stack.
     */
    private fun openHistory(uid: String) {
        FragmentStack.showFragment("history", null, true, true) {
            val fragment = LearnHistoryFragment.newInstance("history", uid, "")
            showFragment(
                R.id.right_fl_container,
                fragment,
                R.anim.anim_fragment_right_in,
                R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in,
                R.anim.anim_fragment_right_out
            )
            fragment
        }
    }

    /**
     * An empty string does nothing. Otherwise playback is stopped through the event bus before any
     * parsing.
     */
    private fun openLearnLog(data: String) {
        if (!TextUtils.isEmpty(data)) {
            EventBus.getDefault().post(UserEvent(UserEvent.STOP_PLAY, ""))

            val uri = Uri.parse(data)
            // PopRouter parses the string twice: once into a query map for the fragment's
            // parameters, and once into a bundle handed to FragmentStack.
            val map = PopRouter.parseQuery(uri)
            val bundle = PopRouter.parseUriToBundle(data)
            // Only strings containing "LearningLog" open a screen; any other route just stops
            // playback. Because Any?.toString() is used, a missing query key or a null map is
            // passed on as the text "null".
            if (data.contains("LearningLog")) {
                FragmentStack.showFragment("learnLog", bundle, true, true) {
                    val fragment =
                        LearnLogFragment.newInstance(
                            "learnLog",
                            map?.get("userId").toString(),
                            map?.get("sheetId").toString(),
                            map?.get("logId").toString()
                        )
                    showFragment(
                        R.id.right_fl_container,
                        fragment,
                        R.anim.anim_fragment_right_in,
                        R.anim.anim_fragment_left_out,
                        R.anim.anim_fragment_left_in,
                        R.anim.anim_fragment_right_out
                    )
                    fragment
                }
            }
        }
    }

    // ==================== View缓存机制 ====================
    private val detailViewCache = mutableMapOf<Int, View>()

    /**
     * Called from onDestroyView so that no cached reference to an old view outlives its hierarchy.
     */
    override fun clearViewCache() {
        detailViewCache.clear()
    }

    /**
     * The first lookup of an id searches the current view and stores the hit. A null result is not
     * cached, so it is searched for again on the next call, and with no view it returns null.
     */
    override fun findCachedView(id: Int): View? {
        return detailViewCache[id] ?: view?.findViewById<View>(id)?.also { detailViewCache[id] = it }
    }

    override fun initViews() {
        Logger.log("tag: ${arguments?.getString("tag")}")
        // refreshContent runs about 100 ms later on the root view's queue, not during initViews
        // itself.
        binding.root.postDelayed({
            refreshContent()
        }, 100)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun initData() {
        // A vertical, non-reversed list is used for both the ranking adapter and the rhythm
        // adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
    }

    override fun initListeners() {
        // Bound to viewLifecycleOwner, so updates stop with the view. Each emission first hides
        // the loading view, then decides whether to show the empty page.
        viewModel.sheetRhythmDetails.observe(viewLifecycleOwner) {
            binding.emptyView.visibility = View.GONE
            var hasRank = false
            // Any result that is not Success, or a Success without rhythms, leaves hasRank false
            // and ends on the empty page.
            if (it is Result.Success) {
                it.data.rhythms?.let { rhythms ->
                    binding.topLayout.visibility = View.VISIBLE
                    // The creator is only shown when both the user and the VIP level are present
                    var vipLevelShown = false
                    rhythms.create_user?.let { user ->
                        setNickname(user.nickname)
                        binding.avatarImage.loadUrl(
                            user.avatar, R.drawable.icon_avatar_default,
                            false
                        )
                        binding.topLayout.setOnClickListener {
                            // creater_type 1 opens the play screen with createType 3, and any
                            // other value uses createType 0. The sheet id, play id, type 0 and
                            // title are passed in both cases.
                            if (rhythms.creater_type == 1) {
                                ARouter.getInstance()
                                    .build("/pop/SheetRhythmPlayActivity")
                                    .with(Bundle().apply {
                                        putInt("sheetId", rhythms.sheet_id)
                                        putInt("playId", rhythms.id)
                                        putInt("type", 0)
                                        putInt("createType", 3)
                                        putString("sheetTitle", rhythms.title)
                                    })
                                    .navigation(requireActivity(), DefaultNavigationCallback())
                            } else {
                                ARouter.getInstance()
                                    .build("/pop/SheetRhythmPlayActivity")
                                    .with(Bundle().apply {
                                        putInt("sheetId", rhythms.sheet_id)
                                        putInt("playId", rhythms.id)
                                        putInt("type", 0)
                                        putInt("createType", 0)
                                        putString("sheetTitle", rhythms.title)
                                    })
                                    .navigation(requireActivity(), DefaultNavigationCallback())
                            }

                        }
                        // A vipLevel of 0 or below hides the tag. A level of 1 shows the vip icon
                        // and 2 the svip icon. Any other positive level shows the tag with its
                        // current image.
                        user.vipLevel?.let { vipLevel ->
                            if (vipLevel > 0) binding.rightVipTagImage.visibility = View.VISIBLE
                            else binding.rightVipTagImage.visibility = View.GONE
                            when (vipLevel) {
                                1 -> binding.rightVipTagImage.setImageResource(R.drawable.icon_vip)
                                2 -> binding.rightVipTagImage.setImageResource(R.drawable.icon_svip)
                            }
                            vipLevelShown = true
                        }
                    }

                    // With no creator, or a creator without vipLevel, the header falls back to the
                    // "POP" name and image. It uses the same click routing as the creator header.
                    if (!vipLevelShown) {
                        setNickname("POP")
                        binding.rightVipTagImage.visibility = View.GONE
                        binding.avatarImage.setImageResource(R.drawable.img_rhythm_pop)
                        binding.topLayout.setOnClickListener {
                            if (rhythms.creater_type == 1) {
                                ARouter.getInstance()
                                    .build("/pop/SheetRhythmPlayActivity")
                                    .with(Bundle().apply {
                                        putInt("sheetId", rhythms.sheet_id)
                                        putInt("playId", rhythms.id)
                                        putInt("type", 0)
                                        putInt("createType", 3)
                                        putString("sheetTitle", rhythms.title)
                                    })
                                    .navigation(requireActivity(), DefaultNavigationCallback())
                            } else {

                                ARouter.getInstance()
                                    .build("/pop/SheetRhythmPlayActivity")
                                    .with(Bundle().apply {
                                        putInt("sheetId", rhythms.sheet_id)
                                        putInt("playId", rhythms.id)
                                        putInt("type", 0)
                                        putInt("createType", 0)
                                        putString("sheetTitle", rhythms.title)
                                    })
                                    .navigation(requireActivity(), DefaultNavigationCallback())
                            }
                        }
                    }
                    // A rank list that is present but empty still sets hasRank, so the list is
                    // simply emptied and no empty page is shown.
                    rhythms.rank?.let { list ->
                        rhythmUserAdapter.clear()
                        rhythmUserAdapter.appendItems(list)
                        hasRank = true
                    }
                }
            }
            // Reached for failed results and for results without a rank list; showEmptyView picks
            // the rhythm artwork when the tag is "2".
            if (!hasRank) {
                showEmptyView()
            }
        }
    }
}
