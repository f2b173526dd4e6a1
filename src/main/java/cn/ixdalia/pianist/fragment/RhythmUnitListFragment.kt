/*
 * Shows a list of rhythm units loaded through GameViewModel, with an optional ad banner above it.
 * initData sets up the RecyclerView, shows the loading view and loads a soundfont. onResume
 * requests the list again on every resume. The observer registered in initListeners then swaps the
 * loading view for either the list or an error view. The tag read from the arguments links the
 * fragment to FragmentStack, which drops it when the view is destroyed.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.adapter.RhythmUnitListAdapter
import cn.ixdalia.pianist.databinding.ActivityRhythmUnitListBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmAds
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import fragment.FragmentStack
import fragment.TaggedFragment
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.tone.SoundFontManager
import app.util.loadUrlWithTransformation

@Route(path = "/pop/rhythmUnit", extras = RouterConfig.LIMIT)
class RhythmUnitListFragment :
    BaseVMFragment2_0<GameViewModel, ActivityRhythmUnitListBinding>(),
    TaggedFragment {
    /**
     * Filled from the "title" argument by the ARouter injector; it stays empty when that argument
     * is absent.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String = ""
   internal val adapter = RhythmUnitListAdapter()
   /**
    * Read from the "tag" argument in initData and passed to FragmentStack.removeFragment in
    * onDestroyView.
    */
   private var fragmentTag: String? = ""
    override fun getFragmentTag(): String? = fragmentTag
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityRhythmUnitListBinding {
        return ActivityRhythmUnitListBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): GameViewModel {
        return getViewModel<GameViewModel>()
    }

    override fun initViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentStack.removeFragment(fragmentTag)
    }

    override fun onResume() {
        super.onResume()

        // Each resume refetches the list, so the list reflects changes made on other screens while
        // this one was hidden.
        viewModel.rhythmUnitList()
    }

    override fun initData() {
        fragmentTag = requireArguments().getString("tag")
        // Preloads the congas soundfont for the left hand before any unit can be played from the
        // list.
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)
        binding.rhythmUnitRv.adapter = adapter
        binding.rhythmUnitRv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding.titleTv.text = title
        // The list stays hidden behind the loading view until rhythmUnitLiveData delivers a
        // Success or an Error.
        binding.emptyView.visibility = View.VISIBLE
        binding.rhythmUnitRv.visibility = View.GONE
        binding.emptyView.showLoading()

        bindListeners()
    }

     private fun bindListeners() {
        binding.backIv.setOnClickListener {

            navigateBack()
        }
         // Retrying restores the loading state before refetching, so the observer again decides
         // between list and error.
         binding.emptyView.setOnErrorReloadClick {
             binding.emptyView.visibility = View.VISIBLE
             binding.rhythmUnitRv.visibility = View.GONE
             binding.emptyView.showLoading()
             viewModel.rhythmUnitList()
         }
    }

    override fun initListeners() {
        viewModel.rhythmUnitLiveData.observe(
            this
        ) { result ->
            if (result is Result.Success) {
                // Only the first ad is shown. Backslashes are removed from its URIs, so a stored
                // `a\/b` becomes `a/b`.
                if (!result.data.ads.isNullOrEmpty()){
                    binding.ivRhythmAd.loadUrlWithTransformation(
                        (result.data.ads[0] as RhythmAds).sourceUri.replace("\\", ""))
                    binding.ivRhythmAd.visibility = View.VISIBLE
                    binding.ivRhythmAd.setOnClickListener {
                        // Opens the web route with this screen's title and the ad's target URL.
                        val intent = ARouter.getInstance().build("/pop/Web")
                        val bundle = Bundle()
                        bundle.putString("title", title)
                        bundle.putString("url",(result.data.ads[0] as RhythmAds).targetUri.replace("\\", "") )
                        intent.with(bundle).navigation(requireContext(), DefaultNavigationCallback())
                    }
                }
              else binding.ivRhythmAd.visibility = View.GONE
                // Clearing first makes each result replace the list rather than add to it.
                adapter.clear()
                adapter.addAll(result.data.items)

            binding.emptyView.visibility = View.GONE
            binding.rhythmUnitRv.visibility = View.VISIBLE}
            else if (result is Result.Error) {
                // On failure the list is hidden and the empty view switches to its error state,
                // which enables the reload click.
                binding.emptyView.visibility = View.VISIBLE
                binding.rhythmUnitRv.visibility = View.GONE
                binding.emptyView.showError()
            }
        }
    }

    companion object Factory {
        /**
         * initData calls requireArguments, so the bundle passed here must be non-null and should
         * carry "tag".
         */
        fun create(parameters: Bundle): RhythmUnitListFragment {
            val fragment = RhythmUnitListFragment()
            fragment.arguments = parameters
            return fragment
        }
    }
}
