/*
 * Hosts a two-page ViewPager2 that switches between an unpublished-rhythm page (index 0) and a
 * published-rhythm page (index 1), with two tab headers whose text color and underline bar follow
 * the selected page. initData must run before initViews, because initViews attaches and fills the
 * adapter that initData creates; if the order were reversed, the adapter would still be null and
 * no pages would be added. The starting page comes from the routed type argument. A static
 * companion reference exposes the live instance, and onDestroyView also drops this fragment's tag
 * from FragmentStack.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VoteAndUploadFragmentAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityMyRhythmCreateBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.SheetViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import device.DeviceUtils
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyRhythmCreateFragment : BaseVMFragment2_0<SheetViewModel, ActivityMyRhythmCreateBinding>(), TaggedFragment {

    /**
     * Filled by the ARouter syringe class. A value of "1" opens page 1; any other value, including
     * the empty default, opens page 0.
     */
    @JvmField
    @Autowired(name = "type")
    var type = ""

    /**
     * A REPLACE_HOST user event closes this screen the same way the back button does.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            navigateBack()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityMyRhythmCreateBinding =
        ActivityMyRhythmCreateBinding.inflate(inflater, container, false)

    override fun createViewModel(): SheetViewModel = getViewModel()

    /**
     * Uses the same rule as initViews, so callers can switch the page after creation: "1" selects
     * index 1 and everything else selects index 0.
     */
    fun setTabByType(type: String) {
        if (type == "1") {
            binding.voteUploadVp.currentItem = 1
        } else {
            binding.voteUploadVp.currentItem = 0
        }
    }

    /**
     * Stays null until initData builds it, and initViews reaches it only through ?. calls.
     */
    private var adapter: VoteAndUploadFragmentAdapter? = null
    /**
     * Holds the FragmentStack key read from the "tag" argument. It is null if that argument is
     * missing, and that null is still passed to removeFragment.
     */
    private var tag: String? = ""

    /**
     * Called once from initData, so the page callback is registered a single time per view.
     */
    fun bindListeners() {
        binding.backIv.setOnClickListener {
            navigateBack()
        }
        // Opens the create-rules page through the "/pop/Web" route, passing a title and URL in the
        // bundle.
        binding.tvCreateRules.setOnClickListener {
            ARouter.getInstance().build("/pop/Web").with(Bundle().apply {
                putString("title", resources.getString(R.string.create_rule))
                putString("url", "https://cdn.example/webs/web/common/052824/createRhythmRule.html")
            }).navigation(PNApp.context, DefaultNavigationCallback())
        }
        // The header taps map directly to page indexes: vote goes to 0 and upload goes to 1.
        binding.voteLl.setOnClickListener {
            binding.voteUploadVp.currentItem = 0
        }
        binding.uploadLl.setOnClickListener {
            binding.voteUploadVp.currentItem = 1
        }
        binding.voteUploadVp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The selected tab gets mainColor text and a visible bar, and the other tab gets the
            // literal color. Its bar is set to INVISIBLE rather than GONE, so it still takes up
            // layout space.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.voteTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.mainColor
                            )
                        )
                        binding.uploadTv.setTextColor(
                            Color.parseColor(
                                "#FF9FABF7"
                            )
                        )
                        binding.voteBar.visibility = View.VISIBLE
                        binding.uploadBar.visibility = View.INVISIBLE
                    }

                    1 -> {
                        binding.voteTv.setTextColor(
                            Color.parseColor(
                                "#FF9FABF7"
                            )
                        )
                        binding.uploadTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.mainColor
                            )
                        )
                        binding.uploadBar.visibility = View.VISIBLE
                        binding.voteBar.visibility = View.INVISIBLE
                    }
                }
            }
        })
        // With swiping turned off, the page changes only through header taps, setTabByType or
        // initViews.
        binding.voteUploadVp.isUserInputEnabled = false
    }

    override fun initListeners() {
    }

    /**
     * Returns 930 dp on tablets and 390 dp otherwise. This value is used together with
     * isBaseOnWidth returning true.
     */
    override fun getSizeInDp(): Float {
        return if (DeviceUtils.isTablet(requireContext())) {
            930f
        } else 390f
    }
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun initViews() {
        binding.voteUploadVp.adapter = adapter
        adapter?.addFragment(RhythmUnpublishedFragment.create())
        adapter?.addFragment(RhythmPublishedFragment.newInstance())
        if (type == "1") {
            binding.voteUploadVp.currentItem = 1
        } else {
            binding.voteUploadVp.currentItem = 0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentStack.removeFragment(tag)
        // The reference is cleared only if it still points here, so destroying an older view
        // cannot wipe out a newer instance stored by a later initData.
        if (instance === this) {
            instance = null
        }
    }

    override fun initData() {
        instance = this
        // requireArguments throws if no Bundle was set, so newInstance must always be given one.
        tag = requireArguments().getString("tag")
        adapter = VoteAndUploadFragmentAdapter(
            childFragmentManager, lifecycle
        )
        bindListeners()
    }

    companion object {
        /**
         * A single process-wide slot, which both initData and setInstance can overwrite.
         */
        private var instance: MyRhythmCreateFragment? = null

        fun getInstance(): MyRhythmCreateFragment? {
            return instance
        }

        /**
         * The Bundle should carry "tag" and may also carry "type".
         */
        fun newInstance(parameters: Bundle): MyRhythmCreateFragment {
            val fragment = MyRhythmCreateFragment()
            fragment.arguments = parameters
            return fragment
        }

        fun setInstance(instance: MyRhythmCreateFragment?) {
            Companion.instance = instance
        }
    }
}
