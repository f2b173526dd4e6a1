/*
 * Hosts a two-page pager, with the vote list at page 0 and the upload page at page 1, and the user
 * switches between them by tapping the two tab rows because swiping is turned off. A tab tap only
 * sets the pager's current item. The page-change callback then recolours the tab labels and shows
 * the matching underline bar, so the tabs' look follows the pager rather than the taps. The search
 * icon opens the search route with a slide animation, and the back icon or a REPLACE_HOST user
 * event closes the screen.
 */
package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VoteAndUploadFragmentAdapter
import cn.ixdalia.pianist.databinding.ActivityVotingListBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.fragment.SheetMidUploadFragment
import cn.ixdalia.pianist.fragment.SheetVoteFragment
import cn.ixdalia.pianist.model.SheetViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback

/**
    功能：投票列表 曲谱征集
 */
@Route(path = "/pop/VotingList", extras = RouterConfig.LIMIT)
class VotingListActivity : BaseVMActivity2_0<SheetViewModel, ActivityVotingListBinding>() {

    /**
     * Built with the activity's own fragment manager and lifecycle; it holds the pages in the
     * order setupViews adds them.
     */
    private val fragmentAdapter = VoteAndUploadFragmentAdapter(supportFragmentManager, lifecycle)

    override fun getLayoutId(): Int = R.layout.activity_voting_list

    override fun createBinding(): ActivityVotingListBinding = ActivityVotingListBinding.inflate(layoutInflater)

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun setupViews() {
        binding.voteUploadVp.adapter = fragmentAdapter
        // The order of adding fixes the page indices the tab listeners and the page callback rely
        // on: vote is 0 and upload is 1.
        fragmentAdapter.addFragment(SheetVoteFragment.create())
        fragmentAdapter.addFragment(SheetMidUploadFragment.newInstance())
    }

    /**
     * Only REPLACE_HOST is handled here; any other message is ignored.
     */
    override fun onUserEvent(event: UserEvent) {
        when (event.msg) {
            UserEvent.REPLACE_HOST -> {
                finish()
            }
        }
    }

    override fun setupData() {}

    override fun setupListeners() {
        initListeners()
    }

    private fun initListeners() {
        binding.run {
            backIv.setOnClickListener {
                finish()
            }

            searchIv.setOnClickListener {
                ARouter.getInstance().build("/pop/Search")
                    .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                    .navigation(this@VotingListActivity, DefaultNavigationCallback())
            }

            // Tab taps only move the pager; restyling the tabs is left to onPageSelected below.
            voteLl.setOnClickListener {
                voteUploadVp.currentItem = 0
            }

            uploadLl.setOnClickListener {
                voteUploadVp.currentItem = 1
            }

            voteUploadVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Positions other than 0 and 1 leave the tabs unchanged; setupViews adds just
                    // two pages.
                    when (position) {
                        0 -> {
                            // The selected label takes mainColor and the other takes a fixed
                            // colour; the bars switch with INVISIBLE rather than GONE, so both tab
                            // rows keep their size.
                            voteTv.setTextColor(ContextCompat.getColor(applicationContext, R.color.mainColor))
                            uploadTv.setTextColor(Color.parseColor("#FF9FABF7"))
                            voteBar.visibility = View.VISIBLE
                            uploadBar.visibility = View.INVISIBLE
                        }
                        1 -> {
                            voteTv.setTextColor(Color.parseColor("#FF9FABF7"))
                            uploadTv.setTextColor(ContextCompat.getColor(applicationContext, R.color.mainColor))
                            voteBar.visibility = View.INVISIBLE
                            uploadBar.visibility = View.VISIBLE
                        }
                    }
                }
            })

            // With swiping off, the tab rows are how the user changes page.
            voteUploadVp.isUserInputEnabled = false
        }
    }

}
