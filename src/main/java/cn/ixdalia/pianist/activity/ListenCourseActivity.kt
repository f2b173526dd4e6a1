/*
 * Shows the parts of a course, in listen mode, for a course id that the router injects, and
 * scrolls to a computed position once the course loads. initOnce asks GameViewModel for the
 * course, initEvents observes courseListenLiveData, and onCourseResult either fills the binding
 * and adapter or shows the empty state with a toast. A user event with REPLACE_HOST closes the
 * screen, while any other user event, or a LISTEN_REFRESH event, repeats the request. Clicking a
 * node navigates through PopRouter using that node's uri.
 */
package cn.ixdalia.pianist.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.PopRouter
import app.util.StatusBarUtil
import app.util.dpToPx
import app.util.postToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.GameCourseAdapter
import cn.ixdalia.pianist.databinding.ActivityListenCourseBinding
import cn.ixdalia.pianist.event.ListenCourseEvent
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.GameDetailBean
import cn.ixdalia.pianist.pojo.GamePart
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/ListenCourse")
class ListenCourseActivity:BaseVMActivity<GameViewModel, ActivityListenCourseBinding>() {

    override fun getLayoutResId(): Int = R.layout.activity_listen_course
    private val courseAdapter = GameCourseAdapter()

    @Autowired(name = "id")
    @JvmField
    var courseId = ""

    override fun initOnce() {
        viewModel.courseListen(courseId)
    }

    override fun initView() {
        mBinding.listenCourseRv.adapter = courseAdapter
        courseAdapter.listenMode = true
        mBinding.listenCourseRv.layoutManager = LinearLayoutManager(this)
        mBinding.emptyView.visibility = View.VISIBLE
        // The list stays hidden behind the loading view until a Success swaps their visibility.
        mBinding.listenCourseRv.visibility = View.GONE
        mBinding.emptyView.startWaveLoading()
        bindListeners()
    }

    override fun initEvents() {
        viewModel.courseListenLiveData.observe(this){
            onCourseResult(it)
        }
    }

    private fun onBackClick(v: View){
        finish()
    }

    /**
     * Only REPLACE_HOST closes the screen; every other message reloads the course.
     */
    override fun onUserEvent(event: UserEvent) {
        if(UserEvent.REPLACE_HOST == event.msg){
            finish()
        }else{
            initOnce()
        }
    }

    private fun onErrorReload(){
        mBinding.emptyView.visibility = View.VISIBLE
        mBinding.listenCourseRv.visibility = View.GONE
        mBinding.emptyView.startWaveLoading()
        initOnce()
    }

    private fun onCourseResult(result: Result<GameDetailBean>){
        when(result){
            is Result.Success -> {
                (result.data as GameDetailBean).run {
                    // The binding, adapter contents and scroll position are set before the views
                    // swap, so the list is already filled when it becomes visible.
                    mBinding.gameDetail = this
                    courseAdapter.clear()
                    courseAdapter.addAll(parts)
                    scrollToTarget(parts, yStart)
                }
                mBinding.emptyView.visibility = View.GONE
                mBinding.listenCourseRv.visibility = View.VISIBLE
            }
            is Result.Error -> {
                mBinding.emptyView.visibility = View.VISIBLE
                mBinding.listenCourseRv.visibility = View.GONE
                mBinding.emptyView.showEmptyState()
                postToast(result.exception.message)
            }
        }
    }

    override fun createViewModel(): GameViewModel {
        return getViewModel()
    }

    private fun bindListeners(){
        mBinding.backIv.setOnClickListener(::onBackClick)
        mBinding.emptyView.setOnErrorReloadClick(::onErrorReload)
        // Badge nodes navigate with both uri and text, other nodes with uri alone; a node with a
        // null uri does nothing.
        courseAdapter.nodeClickListener = {
            if("badge" == it.style) {
                it.uri?.run {
                    PopRouter.navigate(this, it.text)
                }
            } else{
                it.uri?.run {
                    PopRouter.navigate(this)
                }
            }
        }
    }

    private fun scrollToTarget(parts: List<GamePart>, y: Double) {
        // Picks the first part that has both a non-badge node with an empty uri and a non-badge
        // node with a uri. For example, a part whose nodes all have uris is skipped, while a part
        // with one node of each kind is chosen.
        val firstPart = parts.firstOrNull { part ->
            val nodes = part.nodes
            val thirdNode = nodes.filter {
                TextUtils.isEmpty(it.uri) && "badge" != it.style
            }
            val fourthLeft = nodes.filter {
                !TextUtils.isEmpty(it.uri) && "badge" != it.style
            }
            thirdNode.isNotEmpty() && fourthLeft.isNotEmpty()
        }
       // Falls back to the course's yStart when no part matches or the chosen part's y is null.
       // toInt truncates, so 12.9 becomes 12.
       val currentY = firstPart?.y?.toInt() ?: y.toInt()
        // Posting waits until the RecyclerView has handled the new items before scrolling.
        mBinding.listenCourseRv.post {
            scrollByOffset(currentY)
        }
    }

    private fun scrollByOffset(height: Int){
        // The scroll is relative to the current position and adds the status bar height to the
        // converted offset. For example, if dpToPx gives 200 and the status bar is 50 px tall, the
        // list scrolls by 250 px.
        mBinding.listenCourseRv.smoothScrollBy(0,height.dpToPx().toInt() + StatusBarUtil.getStatusBarHeight(this))
    }

    /**
     * Together with getSizeInDp, this tells the base class to size the screen from a width of 390.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 390f
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ListenCourseEvent) {
        // Only LISTEN_REFRESH events reload; other types are ignored.
        if(ListenCourseEvent.LISTEN_REFRESH == event.type){
            initOnce()
        }
    }

    override fun onResume() {
        super.onResume()

    }

}
