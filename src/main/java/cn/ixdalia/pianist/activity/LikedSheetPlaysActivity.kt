/*
 * Hosts two like-list fragments in a view pager with a tab strip. Page 0 is built with "liking"
 * and page 1 with "liked", and the tabs are labelled with the like and like_i_get strings. All of
 * the wiring happens in setupListeners, while setupData and setupViews are empty. Selecting a tab
 * stores its position in currentTab.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import app.dialog.OnTabSelectListener
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.LikeFragmentAdapter
import cn.ixdalia.pianist.databinding.ActivityLikeSheetPlayersBinding
import cn.ixdalia.pianist.fragment.BaseLikeListFragment
import cn.ixdalia.pianist.model.SheetViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/LikedSheetPlays", extras = RouterConfig.LIMIT)
class LikedSheetPlaysActivity: BaseVMActivity2_0<SheetViewModel, ActivityLikeSheetPlayersBinding>() {

    private var currentTab = 0

    override fun getLayoutId(): Int =
        R.layout.activity_like_sheet_players
    /**
     * Built when the activity is constructed, from its fragment manager and lifecycle, so it
     * exists before setupListeners attaches it to the pager.
     */
    private val fragmentAdapter = LikeFragmentAdapter(supportFragmentManager,lifecycle)
    override fun setupData() {

    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        binding.viewPager.adapter = fragmentAdapter
        BaseLikeListFragment.LikeListFactory.run {
            fragmentAdapter.addFragment(newInstance("liking", 0))
            fragmentAdapter.addFragment(newInstance("liked",1))
        }
        val names = arrayOf(resources.getString(R.string.like), resources.getString(R.string.like_i_get))
        binding.tabLayout.run {
            setShowStar(false)
            // Pairs each name with the pager page at the same position, so the array holds one
            // name per added fragment.
            setViewPager(binding.viewPager, names)
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {}
                // Copies the position into currentTab only for 0, 1 or 2; any other position
                // leaves it unchanged.
                override fun onTabSelect(position: Int) {
                    when(position){
                        0 -> currentTab = 0
                        1 -> currentTab = 1
                        2 -> currentTab = 2
                        else -> {}
                    }
                }

            })
        }
        binding.backIv.setOnClickListener(this::onBackClick)
    }

    private fun onBackClick(v: View){
        finish()
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    override fun createBinding(): ActivityLikeSheetPlayersBinding {
        return ActivityLikeSheetPlayersBinding.inflate(layoutInflater)
    }
}
