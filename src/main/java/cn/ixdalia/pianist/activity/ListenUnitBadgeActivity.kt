/*
 * Loads one unit's badge through GameViewModel and fills the screen when the result arrives.
 * setupViews hides the content, shows loading and sends the request. setupData observes
 * listenBadgeLiveData and either fills the views or shows the error state, whose reload runs
 * setupViews again to repeat the whole request.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import app.router.PopRouter
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityListenUnitBadgeBinding
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.ListenBadgeBean
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Badge of an ear-training unit, the target of the listen result's `pianoabc://ListenUnitBadge?id=`
 * link: the unit's best score, notes heard right, badges unlocked, and the badge's action link.
 */
@Route(path = PopRouter.PATH_LISTEN_UNIT_BADGE)
class ListenUnitBadgeActivity : BaseVMActivity2_0<GameViewModel, ActivityListenUnitBadgeBinding>() {

    @Autowired(name = "id")
    @JvmField
    var unitId = ""

    override fun createBinding(): ActivityListenUnitBadgeBinding =
        ActivityListenUnitBadgeBinding.inflate(layoutInflater)

    override fun createViewModel() = getViewModel<GameViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_listen_unit_badge

    /**
     * Also the reload handler, so each call puts the screen back into its loading state before
     * asking again.
     */
    override fun setupViews() {
        binding.badgeContentLl.visibility = View.GONE
        binding.emptyView.showLoading()
        viewModel.listenUnitBadge(unitId)
    }

    override fun setupListeners() {
        binding.backIv.setOnClickListener { finish() }
        binding.emptyView.setOnErrorReloadClick { setupViews() }
    }

    override fun setupData() {
        viewModel.listenBadgeLiveData.observe(this) {
            when (it) {
                is Result.Success -> showBadge(it.data)
                is Result.Error -> {
                    // The empty view stays on screen in its error state, so its reload click can
                    // start over.
                    binding.emptyView.showError()
                    showToastFromActivity(this, it.exception.message)
                }
                else -> {}
            }
        }
    }

    private fun showBadge(badge: ListenBadgeBean) {
        binding.listenBadge = badge
        binding.emptyView.visibility = View.GONE
        binding.badgeContentLl.visibility = View.VISIBLE
        // Rounded to a whole number, e.g. a score of 87.6 shows as "88".
        binding.scoreTv.text = String.format("%.0f", badge.score)
        binding.listenProgress.max = badge.notesNeed
        // notesGot arrives as text; anything that is not a whole number counts as 0 on the bar,
        // while the label below still shows the text as it is.
        binding.listenProgress.progress = badge.notesGot.toIntOrNull() ?: 0
        binding.notesGotTv.text = getString(R.string.listen_badge_notes_got, badge.notesGot)
        binding.notesNeedTv.text = getString(R.string.listen_badge_notes_need, badge.notesNeed)
        binding.unlockedCountTv.text = getString(R.string.listen_badge_unlocked, badge.unlockedCount)
        val action = badge.action
        // With no action the whole action row is hidden.
        binding.actionContentLl.visibility = if (action == null) View.GONE else View.VISIBLE
        binding.startActionTv.text = action?.title
        binding.startActionTv.setOnClickListener {
            PopRouter.navigate(action?.uri)
            // The badge screen closes once the link has been handed to the router.
            finish()
        }
    }
}
