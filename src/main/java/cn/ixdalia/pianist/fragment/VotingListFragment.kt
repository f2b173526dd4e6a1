/*
 * Hosts a vote page and an upload page in a ViewPager2 where swiping is turned off, so only the
 * two tab clicks change the page. Each page change recolors the two tab labels and swaps which
 * indicator bar is visible. initData creates the adapter and initViews attaches it and adds the
 * pages, so initData must run first or the pager gets no adapter.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import app.util.getSafeActivity

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VoteAndUploadFragmentAdapter
import cn.ixdalia.pianist.databinding.ActivityVotingListBinding
import cn.ixdalia.pianist.model.SheetViewModel

import fragment.TaggedFragment

import log.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Description : 投票与评选
 */
class VotingListFragment : BaseVMFragment2_0<SheetViewModel, ActivityVotingListBinding>(),
    TaggedFragment {

    companion object {
        /**
         * Sets the given bundle as the arguments unchanged.
         */
        fun newInstance(parameters: Bundle): VotingListFragment =
            VotingListFragment().apply {
                arguments = parameters
            }
    }

    /**
     * Null until initData runs. Because of the safe calls in initViews, adding pages does nothing
     * while it is null.
     */
    private var voteAdapter: VoteAndUploadFragmentAdapter? = null

    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ActivityVotingListBinding =
        ActivityVotingListBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.voteUploadVp.adapter = voteAdapter
        // Order matters: the vote page goes in first so it is position 0, which matches the tab
        // indices used in onPageSelected and the click handlers.
        voteAdapter?.addFragment(SheetVoteFragment.create())
        voteAdapter?.addFragment(SheetMidUploadFragment.newInstance())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        voteAdapter = VoteAndUploadFragmentAdapter(childFragmentManager, lifecycle)
        bindClicks()
    }

    private fun bindClicks() {
        binding.backIv.setOnClickListener { onBackClick(it) }
        // The search icon takes taps but does nothing.
        binding.searchIv.setOnClickListener { noOpClick(it) }
        binding.voteLl.setOnClickListener { onVoteTabClick(it) }
        binding.uploadLl.setOnClickListener { onUploadTabClick(it) }
        binding.voteUploadVp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // If no activity is available, the callback returns before touching any colors.
                val context = this@VotingListFragment.getSafeActivity() ?: return
                try {
                    // Only positions 0 and 1 are handled. Any other position leaves the tabs as
                    // they are.
                    when (position) {
                        0 -> {
                            binding.voteTv.setTextColor(ContextCompat.getColor(context, R.color.mainColor))
                            binding.uploadTv.setTextColor(Color.parseColor("#FF9FABF7"))
                            binding.voteBar.visibility = View.VISIBLE
                            binding.uploadBar.visibility = View.INVISIBLE
                        }

                        1 -> {
                            binding.voteTv.setTextColor(Color.parseColor("#FF9FABF7"))
                            binding.uploadTv.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.mainColor
                                )
                            )
                            binding.uploadBar.visibility = View.VISIBLE
                            binding.voteBar.visibility = View.INVISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error("withSafeContext error: $e")
                }
            }
        })
        // Turning off user input stops swiping, so pages change only through onVoteTabClick and
        // onUploadTabClick.
        binding.voteUploadVp.isUserInputEnabled = false
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun noOpClick(view: View) {
    }

    private fun onVoteTabClick(view: View) {
        binding.voteUploadVp.currentItem = 0
    }

    private fun onUploadTabClick(view: View) {
        binding.voteUploadVp.currentItem = 1
    }

    override fun initListeners() {}
}
