/*
 * Shows a list of piano games fetched by HomeViewModel.getHomeGame(1) and opens a course screen
 * when one is tapped. initData sets up the adapter and the loading state. initViews sends the
 * request, and pull-to-refresh and error reload both call it again. Each gameResult either
 * replaces the adapter's items and shows the list, or shows the error view and a toast. A tapped
 * game's uri picks the course fragment to open, and FragmentStack shows it under that uri. The
 * fragment's own FragmentStack entry is removed when its view is destroyed.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.PopRouter
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeGameAdapter
import cn.ixdalia.pianist.databinding.ActivityPianoGameModeBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.GameBean
import cn.ixdalia.pianist.pojo.GameItem
import cn.ixdalia.pianist.pojo.Result
import org.koin.androidx.viewmodel.ext.android.getViewModel
import fragment.FragmentStack
import fragment.TaggedFragment

class PianoGameModeFragment : BaseVMFragment2_0<HomeViewModel, ActivityPianoGameModeBinding>(),
    TaggedFragment {
    /**
     * Key for this fragment in FragmentStack. initData replaces it with the "tag" argument, which
     * is null if the bundle has no such key, and onDestroyView removes it from the stack.
     */
    private var tag: String? = ""

    companion object {
        /**
         * The bundle should carry a "tag" string, because initData reads it as this fragment's
         * FragmentStack key.
         */
        fun newInstance(bundle: Bundle): PianoGameModeFragment {
            return PianoGameModeFragment().apply {
                arguments = bundle
            }
        }
    }

    lateinit var homeGameAdapter: HomeGameAdapter

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks the view up once and then serves it from viewCache. If there is no view hierarchy or
     * no view with that id, it returns null and caches nothing, so a later call tries again.
     */
    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun initViews() {
        binding.homeVM = viewModel
        // The answer arrives later through gameResult, which initListeners observes; refresh and
        // error reload run this same path.
        viewModel.getHomeGame(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared as well, so findCachedView never returns views from the destroyed
        // hierarchy.
        FragmentStack.removeFragment(tag)
        clearViewCache()
    }

    override fun initData() {
        tag = requireArguments().getString("tag")
        // The adapter is lateinit, so it must exist before setUpListeners runs and before
        // onGameResult handles any result.
        homeGameAdapter = HomeGameAdapter(1)
        binding.gameRv.adapter = homeGameAdapter
        binding.gameRv.layoutManager = LinearLayoutManager(context)
        binding.emptyView.visibility = View.VISIBLE
        // The loading state stays until the first result hides it or turns it into the error
        // state.
        binding.emptyView.showLoading()
        setUpListeners()
    }

    private fun setUpListeners() {
        binding.backIv.setOnClickListener { onActionClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.emptyView.setOnErrorReloadClick { onErrorReload() }
        homeGameAdapter.setOnGameClickListener {
            handleGameItem(it)
        }
    }

    private fun onActionClick(it: View?) {
        navigateBack()
    }

    private fun onRefresh() {
        initViews()
    }

    private fun onErrorReload() {
        binding.emptyView.visibility = View.VISIBLE
        // The list is hidden while reloading so that only the loading state shows; a Success in
        // onGameResult brings the list back.
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        initViews()
    }

    private fun handleGameItem(it: GameItem) {
        openCourse(it)
    }

    override fun initListeners() {
        viewModel.gameResult.observe(viewLifecycleOwner) { result ->
            onGameResult(result)
        }
    }

    private fun onGameResult(result: Result<*>?) {
        // This is cleared for every result so the refresh spinner stops on success and failure
        // alike. A result that is neither Success nor Error changes nothing else.
        binding.refreshLayout.isRefreshing = false
        if (result is Result.Success<*>) {
            val data = result.data as GameBean
            // Clearing before adding replaces the list, so a refresh does not duplicate items.
            homeGameAdapter.clear()
            homeGameAdapter.addItems(data.items)
            binding.emptyView.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        } else if (result is Result.Error) {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            binding.emptyView.showError()
            showToastFromActivity(requireActivity(), result.exception.message)
        }
    }

    private fun openCourse(game: GameItem) {
        // TextUtils.isEmpty treats null and "" the same, so a game without a uri does nothing when
        // tapped.
        if (TextUtils.isEmpty(game.uri)) {
            return
        }
        val path = game.uri
        // The uri is the FragmentStack key for the child and also its "tag" argument, which
        // follows the same convention this fragment reads in initData. The lambda builds and shows
        // the child, then returns it as a TaggedFragment.
        FragmentStack.showFragment(path, null, false, true, addFragment = {
            val fragment: BaseVMFragment2_0<*, *>
            if (game.uri.contains("GameCourse")) {
                // The match is case-sensitive. A uri containing "GameCourse" opens
                // GameCoursePadFragment, and any other uri, even one containing "gamecourse",
                // opens ListenCoursePadFragment.
                fragment =
                    GameCoursePadFragment.newInstance(PopRouter.parseUriToBundle(game.uri).also {
                        it.putString(
                            "tag",
                            game.uri
                        )
                    })
                showFragment(
                    R.id.right_fl_container,
                    fragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
            } else {
                fragment =
                    ListenCoursePadFragment.newInstance(PopRouter.parseUriToBundle(game.uri).also {
                        it.putString(
                            "tag",
                            game.uri
                        )
                    })
                showFragment(
                    R.id.right_fl_container,
                    fragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
            }
            fragment as TaggedFragment
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ActivityPianoGameModeBinding {
        return ActivityPianoGameModeBinding.inflate(inflater, parent, false)
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel<HomeViewModel>()
    }
}
