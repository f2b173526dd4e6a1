/*
 * Shows one game course: the router supplies a course id, each resume asks the GameViewModel for
 * that course's detail, and the observed result either fills the part list, cover and title or
 * puts the empty view into its error state. The empty view and the list are switched as a pair, so
 * only one is visible at a time. Loading is shown until a result arrives. Tapping a part either
 * opens a shared badge dialog or routes to the part's uri. A host-replacement user event closes
 * the screen.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.GameCourseAdapter
import cn.ixdalia.pianist.databinding.ActivityGameCourseBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.GameDetailBean
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.dialog.GamePartNodeDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter
import app.util.StatusBarUtil
import app.util.dpToPx
import app.util.loadUrlWithTransformation
import app.util.showToast

@Route(path = "/pop/GameCourse")
class GameCourseActivity : BaseVMActivity2_0<GameViewModel, ActivityGameCourseBinding>() {

    /**
     * Filled from the "id" extra by the router injector; it is sent unchanged to courseDetail on
     * every resume and reload.
     */
    @Autowired(name = "id")
    @JvmField
    var courseId: String = ""
    /**
     * One adapter for the activity's lifetime. It is cleared and refilled on each successful load,
     * so repeated resumes don't duplicate parts.
     */
    val adapter = GameCourseAdapter()

    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            finish()
        }
    }

    override fun createBinding(): ActivityGameCourseBinding {
        return ActivityGameCourseBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): GameViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int = R.layout.activity_game_course

    override fun setupViews() {
    }

    override fun setupListeners() {
        binding.gameCourseRv.adapter = adapter
        binding.gameCourseRv.layoutManager = LinearLayoutManager(this)
        // Starts in the loading state; the list only becomes visible once onCourseLoaded receives
        // a Success.
        binding.emptyView.visibility = View.VISIBLE
        binding.gameCourseRv.visibility = View.GONE
        binding.emptyView.showLoading()
        bindListeners()
    }


    private fun bindListeners() {
        binding.backIv.setOnClickListener(this::onBackClick)
        binding.emptyView.setOnErrorReloadClick(this::onReloadClick)
        // Parts styled "badge" open the shared dialog bound to their dialog data; every other part
        // routes to its uri. A part lacking that data does nothing on tap.
        adapter.nodeClickListener = {
            if ("badge" == it.style) {
                it.dialog?.let { gameDialog ->
                    dialog.show()
                    dialog.bindGameDialog(gameDialog)
                }
            } else {
                it.uri?.let { uri ->
                    PopRouter.navigate(uri)
                }
            }
        }
    }

    /**
     * Built on first access and then reused, so each badge tap rebinds the same dialog instance.
     */
    private val dialog: GamePartNodeDialog by lazy {
        GamePartNodeDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the delegate is lazy, this also constructs the dialog if no badge was ever
        // tapped.
        dialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, not only once, so the course is fetched again whenever the
        // screen returns to the foreground.
        viewModel.courseDetail(courseId)
    }

    override fun setupData() {
        viewModel.gameDetailLiveData.observe(this) {
            onCourseLoaded(this, it)
        }
    }


    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Restores the same loading state as initial setup before requesting the course again.
     */
    private fun onReloadClick() {
        binding.emptyView.visibility = View.VISIBLE
        binding.gameCourseRv.visibility = View.GONE
        binding.emptyView.showLoading()
        viewModel.courseDetail(courseId)
    }

    private fun onCourseLoaded(context: GameCourseActivity, result: Result<GameDetailBean>) {
        when (result) {
            is Result.Success -> {
                context.adapter.let {
                    it.clear()
                    it.addAll(result.data.parts)
                }
                context.binding.gameTitleIv.loadUrlWithTransformation(
                    result.data.icon,
                    R.drawable.icon_cover_default_bg
                )
                context.binding.titleTv.text = result.data.title
                // Posting defers the scroll until the list has laid out the new parts; e.g. yStart
                // 100 dp on a 3x display with a 72 px status bar scrolls by 300 + 72 = 372 px.
                context.binding.gameCourseRv.post {
                    // scroll to the course's start position, shifted by the status bar height
                    context.binding.gameCourseRv.smoothScrollBy(
                        0,
                        result.data.yStart.dpToPx().toInt() + StatusBarUtil.getStatusBarHeight(context)
                    )
                }
                context.binding.emptyView.visibility = View.GONE
                context.binding.gameCourseRv.visibility = View.VISIBLE
            }

            is Result.Error -> {
                context.binding.emptyView.visibility = View.VISIBLE
                context.binding.gameCourseRv.visibility = View.GONE
                context.binding.emptyView.showError()
                // The list stays hidden here even if it held parts from an earlier load.
                context.showToast(result.exception.message)
            }
        }
    }
}
