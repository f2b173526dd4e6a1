/*
 * Shows a swipeable pager of tone-guide images with an indicator that follows the current page.
 * Everything is set up in initData: a page-change callback is registered, the indicator is sized
 * to the tip list, the adapter is attached and filled, and a page transformer is installed.
 * Whenever a page is selected, the inner callback copies its position into the indicator.
 * onDestroyView unregisters that same callback instance.
 */
package cn.ixdalia.pianist.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.StageToneTipsAdapter
import cn.ixdalia.pianist.databinding.FragmentStageToneTipsBinding
import cn.ixdalia.pianist.pojo.ToneTip

class StageToneTipsFragment : BaseFragment<FragmentStageToneTipsBinding>() {

    /**
     * The size of this list sets the indicator length, so adding an entry here grows both the
     * pager and the indicator.
     */
    private val toneTips = arrayListOf(
        ToneTip(1, R.drawable.icon_toneguide1),
        ToneTip(2, R.drawable.icon_toneguide2),
        ToneTip(3, R.drawable.icon_toneguide3)
    )

    /**
     * A single instance is needed so that the object registered in initData is the one
     * unregistered in onDestroyView.
     */
    private val pageChangeCallback = PageChangeCallback()
    private val adapter = StageToneTipsAdapter()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStageToneTipsBinding {
        return FragmentStageToneTipsBinding.inflate(inflater, container, false)
    }

    override fun initViews() {}

    override fun initListeners() {}

    override fun initData() {
        binding.toneTipsVp.registerOnPageChangeCallback(pageChangeCallback)
        // With three tips the indicator gets length 3 and starts at index 0, which matches the
        // pager's first page.
        binding.indicator.length = toneTips.size
        binding.indicator.selected = 0

        binding.toneTipsVp.adapter = adapter
        adapter.addAll(toneTips)

        // A composite lets more transformers run alongside the scale transformer without replacing
        // it.
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(ScaleInTransformer())
        binding.toneTipsVp.setPageTransformer(compositePageTransformer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.toneTipsVp.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.indicator.selected = position
        }
    }

    companion object {
        fun newInstance(): StageToneTipsFragment {
            return StageToneTipsFragment()
        }
    }
}
