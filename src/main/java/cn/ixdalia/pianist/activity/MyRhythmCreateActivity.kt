/*
 * Hosts a two-page ViewPager2: page 0 holds unpublished rhythms and page 1 published ones, and the
 * rhythmType extra picks the starting page. setupViews adds both fragments before it sets
 * currentItem, because the order they are added fixes their page indices. A page-change callback
 * keeps the two tab headers and their underline bars matched to the selected page, whether the
 * page changed from a tab tap or from code. Swiping is disabled, so only the tabs switch pages. A
 * REPLACE_HOST user event closes the screen.
 */
package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.util.StatusBarUtil
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VoteAndUploadFragmentAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityMyRhythmCreateBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.fragment.RhythmPublishedFragment
import cn.ixdalia.pianist.fragment.RhythmUnpublishedFragment
import cn.ixdalia.pianist.model.SheetViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 我的节奏创作页面，分未发布和已发布两个页签
 */
@Route(extras = RouterConfig.LIMIT, path = "/pop/MyRhythmCreate")
class MyRhythmCreateActivity :
    BaseVMActivity2_0<SheetViewModel, ActivityMyRhythmCreateBinding>() {

    /**
     * Filled from the "type" extra by the generated injector. Only the exact value "1" opens the
     * published page; any other value, including the empty default, opens the unpublished page.
     */
    @JvmField
    @Autowired(name = "type")
    var rhythmType: String = ""

    override fun createBinding(): ActivityMyRhythmCreateBinding {
        return ActivityMyRhythmCreateBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    /**
     * Built when the activity is constructed, using its fragment manager and lifecycle. It starts
     * empty and gets its pages in setupViews.
     */
    val adapter =
        VoteAndUploadFragmentAdapter(supportFragmentManager, lifecycle)

    override fun getLayoutId(): Int = R.layout.activity_my_rhythm_create

    override fun setupViews() {
        binding.voteUploadVp.adapter = adapter
        adapter.addFragment(RhythmUnpublishedFragment.create())
        adapter.addFragment(RhythmPublishedFragment.newInstance())
        // For example, type "1" selects page 1 (published), while "0" or a missing extra selects
        // page 0 (unpublished).
        if (rhythmType == "1") {
            binding.voteUploadVp.currentItem = 1
        } else {
            binding.voteUploadVp.currentItem = 0
        }
    }

    override fun setupData() {

    }

    override fun setupListeners() {
        StatusBarUtil.init(this)
        bindClickListeners()
    }

    /**
     * Ends the screen only for REPLACE_HOST and ignores every other user event.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            finish()
        }
    }

    fun bindClickListeners() {
        binding.backIv.setOnClickListener {
            onCloseClick(it)
        }
        binding.tvCreateRules.setOnClickListener {
            onRuleClick(it)
        }
        binding.voteLl.setOnClickListener {
            onUnpublishedTabClick(it)
        }
        binding.uploadLl.setOnClickListener {
            onPublishedTabClick(it)
        }
        // Runs on every selection change, including ones made by the tab taps below. The selected
        // title takes mainColor and the other a fixed light tint. Only the selected bar is shown;
        // INVISIBLE keeps the hidden bar's space, so the header layout does not shift.
        binding.voteUploadVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.voteTv.setTextColor(
                            ContextCompat.getColor(
                                applicationContext, R.color.mainColor
                            )
                        )
                        binding.uploadTv.setTextColor(Color.parseColor("#FF9FABF7"))
                        binding.voteBar.visibility = View.VISIBLE
                        binding.uploadBar.visibility = View.INVISIBLE
                    }

                    1 -> {
                        binding.voteTv.setTextColor(Color.parseColor("#FF9FABF7"))
                        binding.uploadTv.setTextColor(
                            ContextCompat.getColor(
                                applicationContext, R.color.mainColor
                            )
                        )
                        binding.uploadBar.visibility = View.VISIBLE
                        binding.voteBar.visibility = View.INVISIBLE

                    }
                }
            }

        })
        // Turns off swiping, so pages change only through the tab clicks or by setting
        // currentItem.
        binding.voteUploadVp.isUserInputEnabled = false
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Opens the shared web route with a localized title and the rules page address, and navigates
     * from the application context rather than from this activity.
     */
    private fun onRuleClick(view: View) {
        ARouter.getInstance().build(
            "/pop/Web"
        ).with(Bundle().apply {
            putString("title", resources.getString(R.string.create_rule))
            putString(
                "url", "https://cdn.musicapp.example/webs/web/common/052824/createRhythmRule.html"
            )
        }).navigation(PNApp.context, DefaultNavigationCallback())
    }

    private fun onUnpublishedTabClick(view: View) {
        binding.voteUploadVp.currentItem = 0
    }

    private fun onPublishedTabClick(view: View) {
        binding.voteUploadVp.currentItem = 1
    }
}
