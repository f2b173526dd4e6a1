/*
 * Shows a rhythm-game competition screen, registered with ARouter under the path on the class,
 * built from one GameActivitiesBean fetched through GameViewModel plus the signed-in user from
 * UserViewModel. initOnce starts both requests, and the LiveData observers in initEvents replace
 * the loading view with content, then fill the rankings, sheet list, rewards, play-count tip and
 * previous-phase ranking. The latest user, the remaining play count and a one-second countdown
 * subscription are kept as fields, and sheet clicks read them to choose between playing, a tip
 * dialog and sign-in. Login events, the empty view's reload click and a RhythmGameEvent carrying a
 * better score all request the data again.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.GameActivitiesRankingAdapter
import cn.ixdalia.pianist.adapter.GameActivitiesRewardAdapter
import cn.ixdalia.pianist.adapter.GameActivitiesTopRankingAdapter
import cn.ixdalia.pianist.adapter.RhythmGameRewardImgAdapter
import cn.ixdalia.pianist.adapter.RhythmGameSheetAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityRhythmGameDetailsBinding
import cn.ixdalia.pianist.event.RhythmGameEvent
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.ActivitiesRewardImg
import cn.ixdalia.pianist.pojo.GameActivitiesBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import navigation.DefaultNavigationCallback
import app.dialog.RhythmGamePlayTipDialog
import app.dialog.RhythmGameRuleDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.tone.SoundFontManager
import app.util.dpToPx
import app.util.loadRoundedUrl
import app.util.runIfAlive
import app.util.runSafely
import app.util.setCornerBackground
import app.util.showToast
import app.util.subscribeSafely
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.concurrent.TimeUnit

@Route(path = "/pop/DrumActivity")
class RhythmGameDetailsActivity : BaseVMActivity<GameViewModel, ActivityRhythmGameDetailsBinding>() {
    
    // The layout's views, by the names the screen uses for them.
    private val back_iv get() = mBinding.backIv
    private val content_sv get() = mBinding.contentSv
    private val empty_view get() = mBinding.emptyView
    private val entry_game_tip_ll get() = mBinding.entryGameTipLl
    private val game_phase_title_tv get() = mBinding.gamePhaseTitleTv
    private val game_play_count_tv get() = mBinding.gamePlayCountTv
    private val game_rule_tv get() = mBinding.gameRuleTv
    private val game_rule_wv get() = mBinding.gameRuleWv
    private val game_score_ll get() = mBinding.gameScoreLl
    private val game_sheet_rv get() = mBinding.gameSheetRv
    private val game_time_day_tv get() = mBinding.gameTimeDayTv
    private val game_time_hours_tv get() = mBinding.gameTimeHoursTv
    private val game_time_minute_tv get() = mBinding.gameTimeMinuteTv
    private val game_time_second_tv get() = mBinding.gameTimeSecondTv
    private val last_game_phase_content_ll get() = mBinding.lastGamePhaseContentLl
    private val last_game_phase_ranking_rv get() = mBinding.lastGamePhaseRankingRv
    private val last_game_phase_title_ll get() = mBinding.lastGamePhaseTitleLl
    private val last_game_phase_title_tv get() = mBinding.lastGamePhaseTitleTv
    private val my_ranking_tv get() = mBinding.myRankingTv
    private val my_score_tv get() = mBinding.myScoreTv
    private val ranking_rv get() = mBinding.rankingRv
    private val ranking_tip_tv get() = mBinding.rankingTipTv
    private val ranking_top_rv get() = mBinding.rankingTopRv
    private val reward_img_rv get() = mBinding.rewardImgRv
    private val reward_iv get() = mBinding.rewardIv
    private val reward_ll get() = mBinding.rewardLl
    private val reward_rv get() = mBinding.rewardRv
    private val reward_show_ll get() = mBinding.rewardShowLl
    private val reward_tip_tv get() = mBinding.rewardTipTv

    private val topRankingAdapter = GameActivitiesTopRankingAdapter()
    private val rankingAdapter = GameActivitiesRankingAdapter()
    /**
     * A separate instance from rankingAdapter, so clearing or filling the previous-phase list
     * never touches the current-phase rows.
     */
    private val lastRankingAdapter = GameActivitiesRankingAdapter()
    private val sheetAdapter = RhythmGameSheetAdapter()
    private val rewardAdapter = GameActivitiesRewardAdapter()
    private val rewardImgAdapter = RhythmGameRewardImgAdapter()
    /**
     * Kept as a field because renderRanking switches its spanCount between 1 and 2 to suit how
     * many top entries there are.
     */
    private val rankingLayoutManager = ScrollGridLayoutManager(this, 2)
    
    /**
     * Both dialogs are created in initView; showRuleDialog and showPlayTipDialog read them, so
     * those calls are only valid after initView has run.
     */
    private lateinit var mRhythmGameRuleDialog: RhythmGameRuleDialog
    private lateinit var mRhythmGamePlayTipDialog: RhythmGamePlayTipDialog
    
    private lateinit var mUserViewModel: UserViewModel
    /**
     * Null until refreshUserInfoResult emits a successful user, and reset to null by any other
     * emission; a sheet click with null here goes to the sign-in route instead of playing.
     */
    private var user: UserBean? = null
    /**
     * Copied from the bean's limit by showPlayCountTip and never decremented here; it only changes
     * when the game data is fetched again.
     */
    private var remainingPlayCount: Long = 0
    /**
     * Holds the running countdown so a new fetch can cancel the old ticker before starting
     * another, and so onDestroy can stop it.
     */
    private var countdownDisposable: Disposable? = null
    
    override fun getLayoutResId() = R.layout.activity_rhythm_game_details
    
    /**
     * Fires both requests; their results come back only through the observers set up in
     * initEvents, and this is reused by onUserEvent and the reload click to refresh everything.
     */
    override fun initOnce() {
        viewModel.gameActivities()
        mUserViewModel.refreshUserInfo()
    }
    
    override fun initView() {
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)
        
        mRhythmGameRuleDialog = RhythmGameRuleDialog(this)
        mRhythmGamePlayTipDialog = RhythmGamePlayTipDialog(this)
        
        ranking_top_rv.layoutManager = rankingLayoutManager
        ranking_top_rv.adapter = topRankingAdapter
        
        ranking_rv.layoutManager = ScrollLinearLayoutManager(this)
        ranking_rv.adapter = rankingAdapter
        
        game_sheet_rv.layoutManager = ScrollLinearLayoutManager(this)
        game_sheet_rv.adapter = sheetAdapter
        
        reward_rv.layoutManager = ScrollLinearLayoutManager(this)
        reward_rv.adapter = rewardAdapter
        
        // reward_img_rv RecyclerView
        reward_img_rv.layoutManager = ScrollGridLayoutManager(this, 2)
        reward_img_rv.adapter = rewardImgAdapter

        last_game_phase_ranking_rv.layoutManager = ScrollLinearLayoutManager(this)
        last_game_phase_ranking_rv.adapter = lastRankingAdapter
        
        // The screen starts in its loading state; the first gameActivitiesLiveData emission
        // decides whether content or the empty state is shown.
        empty_view.visibility = View.VISIBLE
        content_sv.visibility = View.GONE
        empty_view.startWaveLoading()
        
        applyTextStyles()
        
        setClickListeners()
    }
    
    /**
     * mUserViewModel is assigned here, so this must run before initOnce and initEvents read that
     * lateinit field; GameViewModel comes from Koin while UserViewModel is constructed directly.
     */
    override fun createViewModel(): GameViewModel {
        mUserViewModel = UserViewModel()
        return getViewModel()
    }
    
    override fun initEvents() {
        // 游戏数据观察者
        viewModel.gameActivitiesLiveData.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    empty_view.visibility = View.GONE
                    content_sv.visibility = View.VISIBLE
                    game_phase_title_tv.text = result.data.title
                    // Restarts the countdown for each new result; startCountdown disposes any
                    // earlier ticker first, so repeated fetches do not stack timers.
                    startCountdown(result.data.end)
                    renderRanking(result.data)
                    renderGameScore(result.data)
                    renderReward(result.data)
                    // Besides drawing the tip, this sets remainingPlayCount, which the sheet click
                    // handler checks for non-VIP users.
                    showPlayCountTip(result.data.limit)
                    renderLastRanking(result.data)
                }
                is Result.Error -> {
                    empty_view.visibility = View.VISIBLE
                    content_sv.visibility = View.GONE
                    // The empty view's error state offers the reload click wired in
                    // setClickListeners, which shows loading again and repeats both requests.
                    empty_view.showEmptyState()
                    showToast(result.exception.message)
                }
            }
        }
        
        // 用户数据观察者，处理VIP状态变化
        mUserViewModel.refreshUserInfoResult.observe(this) { result ->
            val userBean: UserBean? = (result as? Result.Success)?.data
            // A null emission clears the stored user and leaves the count tip's visibility as it
            // was.
            user = userBean
            // VIP users never see the play-count tip, since the count gate in the sheet click only
            // applies to non-VIP users.
            userBean?.let {
                // 根据用户VIP状态更新UI
                game_play_count_tv.visibility = if (it.is_vip) View.GONE else View.VISIBLE
            }
        }
    }
    
    /**
     * A user event changes who is signed in, so both the game data (which holds myRank and
     * myTotal) and the user info are fetched again.
     */
    override fun onUserEvent(event: UserEvent) {
        super.onUserEvent(event)
        initOnce()
    }
    
    /**
     * 渲染用户排名情况
     */
    @SuppressLint("SetTextI18n")
    private fun renderRanking(item: GameActivitiesBean) {
        my_score_tv.text = item.myTotal
        my_ranking_tv.text = "No.${item.myRank}"
        ranking_tip_tv.visibility = View.GONE
        
        // Top entries go in a grid of one or two columns and the rest in the plain list. Example:
        // 5 entries get indexes 1 to 5, entries 1 and 2 fill a two-column top grid, entries 3 to 5
        // go to rankingAdapter and the tip shows. A single entry uses one column, and a null or
        // empty list shows reward_show_ll instead.
        item.nowRanking?.let { nowRanking ->
            if (nowRanking.isNotEmpty()) {
                reward_show_ll.visibility = View.GONE
                
                // 设置排名索引
                nowRanking.forEachIndexed { index, rankingItem ->
                    rankingItem.index = index + 1
                }
                
                topRankingAdapter.clear()
                // Cleared even when only one or two entries follow, so rows from a previous fetch
                // do not linger in the lower list.
                rankingAdapter.clear()
                
                if (nowRanking.size == 1) {
                    // 只有一个排名，使用单列布局
                    rankingLayoutManager.spanCount = 1
                    topRankingAdapter.addAll(nowRanking.take(1))
                } else {
                    // 有多个排名，使用双列布局
                    rankingLayoutManager.spanCount = 2
                    topRankingAdapter.addAll(nowRanking.take(2))
                    
                    // 如果有超过2个排名，则显示其余在普通列表中
                    if (nowRanking.size > 2) {
                        rankingAdapter.addAll(nowRanking.subList(2, nowRanking.size))
                        ranking_tip_tv.visibility = View.VISIBLE
                    }
                }
            } else {
                reward_show_ll.visibility = View.VISIBLE
            }
        } ?: run {
            reward_show_ll.visibility = View.VISIBLE
        }
    }
    
    /**
     * 渲染比赛曲谱信息
     */
    private fun renderGameScore(item: GameActivitiesBean) {
        sheetAdapter.clear()
        sheetAdapter.addAll(item.stuffs)
        
        // A rank above zero means the user has a result in this phase; zero or a negative rank
        // shows the entry prompt instead of the score block.
        if (item.myRank > 0) {
            game_score_ll.visibility = View.VISIBLE
            entry_game_tip_ll.visibility = View.GONE
        } else {
            game_score_ll.visibility = View.GONE
            entry_game_tip_ll.visibility = View.VISIBLE
        }
    }
    
    /**
     * 渲染奖励信息
     */
    private fun renderReward(item: GameActivitiesBean) {
        // 渲染奖品内容
        rewardAdapter.clear()
        rewardAdapter.addAll(item.reward)
        
        // 渲染图文奖品信息
        rewardImgAdapter.clear()
        // Both picture rewards are built from the bean's fixed c1 and c2 fields every time,
        // whether or not those fields hold anything.
        val rewardImages = listOf(
            ActivitiesRewardImg(
                item.c1Title,
                item.c1Url,
                item.t1Url
            ),
            ActivitiesRewardImg(
                item.c2Title,
                item.c2Url,
                item.t2Url
            )
        )
        rewardImgAdapter.addAll(rewardImages)
        
        // 渲染奖品图片
        reward_iv.loadRoundedUrl(item.rewardUrl, R.drawable.icon_cover_default_bg)
        
        val rewardSpannable = SpannableStringBuilder()
        rewardSpannable.append("*")
        // start1 is taken right after the asterisk, so it equals 1 and the span below colors only
        // that asterisk, not the long sentence appended after it.
        val start1 = rewardSpannable.length
        rewardSpannable.append("购琴优惠券仅限在「示例乐器商城」购买指定电子琴/电钢琴使用（多张优惠券不可叠加使用，也不可与其他优惠活动叠加，请在优惠券有效期内使用）获奖用户请到App首页右上角“")
        // EXCLUSIVE_EXCLUSIVE keeps each span from growing over text appended later, which is why
        // the plain runs between the highlighted pieces keep the default color.
        rewardSpannable.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor("#FFCE4200")),
            0,
            start1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // 我的 > 常见问题及反馈 (高亮)
        val start2 = rewardSpannable.length
        rewardSpannable.append("我的 > 常见问题及反馈")
        val end2 = rewardSpannable.length
        rewardSpannable.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor("#FFCE4200")),
            start2,
            end2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // ”
        rewardSpannable.append("”")
        
        // 联系官方客服领取奖品 (高亮)
        val start4 = rewardSpannable.length
        rewardSpannable.append("联系官方客服领取奖品")
        val end4 = rewardSpannable.length
        rewardSpannable.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor("#FFCE4200")),
            start4,
            end4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        reward_tip_tv.setText(rewardSpannable)
        
        // 渲染规则说明
        game_rule_wv.loadUrl(item.rulerPatchHtml ?: "")
    }
    
    /**
     * 应用文字样式和背景
     */
    private fun applyTextStyles() {
        // 倒计时数字背景
        game_time_day_tv.setCornerBackground(
            floatArrayOf(
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx()
            ),
            Color.WHITE
        )
        game_time_hours_tv.setCornerBackground(
            floatArrayOf(
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx()
            ),
            Color.WHITE
        )
        game_time_minute_tv.setCornerBackground(
            floatArrayOf(
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx()
            ),
            Color.WHITE
        )
        game_time_second_tv.setCornerBackground(
            floatArrayOf(
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx()
            ),
            Color.WHITE
        )
        
        // 我的成绩区背景
        game_score_ll.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx()
            ),
            Color.WHITE
        )
        
        // 参赛提示区背景
        entry_game_tip_ll.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx()
            ),
            Color.WHITE
        )
        
        // 设置游戏次数提示区背景
        game_play_count_tv.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx()
            ),
            Color.WHITE
        )
        
        // 奖励区背景
        reward_ll.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx()
            ),
            Color.WHITE
        )
        
        // 设置上一赛季排名标题背景
        last_game_phase_title_ll.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                0.dpToPx(), 0.dpToPx(),
                0.dpToPx(), 0.dpToPx()
            ),
            Color.parseColor("#FFDD8031")
        )
        
        // 设置上一赛季排名内容区背景
        last_game_phase_ranking_rv.setCornerBackground(
            floatArrayOf(
                0.dpToPx(), 0.dpToPx(),
                0.dpToPx(), 0.dpToPx(),
                6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx()
            ),
            Color.WHITE
        )
    }
    
    /**
     * 显示游戏次数提示
     */
    private fun showPlayCountTip(limit: Long) {
        // Stores the limit that the sheet click compares against zero; a limit of zero or less
        // blocks non-VIP play and opens the tip dialog.
        remainingPlayCount = limit
        
        val tipSpannable = SpannableStringBuilder()
        
        tipSpannable.append("温馨提示：")
        
        // As in renderReward, the first span runs from 0 to start1 and so colors only the prefix
        // appended before it, not the sentence that follows.
        val start1 = tipSpannable.length
        tipSpannable.append("非会员每天可使用节奏功能15次（仅限比赛曲目，且须从本页入口进入）今日剩余 ")
        tipSpannable.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor("#FFCE4200")),
            0,
            start1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        
        // Only the number itself is highlighted; with a limit of 3 the span covers the single
        // character "3" and the trailing unit text stays uncolored.
        val start2 = tipSpannable.length
        tipSpannable.append(limit.toString())
        tipSpannable.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor("#FFCE4200")),
            start2,
            tipSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        tipSpannable.append(" 次")
        
        game_play_count_tv.text = tipSpannable
    }
    
    /**
     * 渲染上一赛季排名信息
     */
    private fun renderLastRanking(item: GameActivitiesBean) {
        // A null or empty list hides the whole previous-phase block; otherwise its title, 1-based
        // indexes and rows are refreshed.
        item.lastRanking?.let { lastRankingData ->
            if (lastRankingData.isNotEmpty()) {
                last_game_phase_content_ll.visibility = View.VISIBLE
                last_game_phase_title_tv.text = item.lastTitle
                
                // 设置排名索引
                lastRankingData.forEachIndexed { index, rankingItem ->
                    rankingItem.index = index + 1
                }
                
                lastRankingAdapter.clear()
                lastRankingAdapter.addAll(lastRankingData)
            } else {
                last_game_phase_content_ll.visibility = View.GONE
            }
        } ?: run {
            last_game_phase_content_ll.visibility = View.GONE
        }
    }
    
    /**
     * 开始倒计时
     */
    private fun startCountdown(endTime: Long) {
        // 取消之前的倒计时
        countdownDisposable?.dispose()
        
        // 创建新的倒计时
        countdownDisposable = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely { _ ->
                runIfAlive {
                    // endTime is compared in whole seconds since the epoch, so the bean's end
                    // value is expected in seconds rather than milliseconds.
                    val currentTime = System.currentTimeMillis() / 1000
                    // Clamped at zero so an end time already in the past shows all zeros instead
                    // of negative parts.
                    val remainingTime = (endTime - currentTime).coerceAtLeast(0L)
                    
                    // Splits the seconds into display units. Example: 90061 seconds gives 1 day
                    // (86400), 3661 left gives 1 hour, 90061 % 3600 = 61 gives 1 minute, and 61 %
                    // 60 gives 1 second.
                    val days = remainingTime / (24 * 3600)
                    val hours = (remainingTime % (24 * 3600)) / 3600
                    val minutes = (remainingTime % 3600) / 60
                    val seconds = remainingTime % 60
                    
                    game_time_day_tv.text = days.toString()
                    game_time_hours_tv.text = hours.toString()
                    game_time_minute_tv.text = minutes.toString()
                    game_time_second_tv.text = seconds.toString()
                    // Once the countdown reaches zero the ticker stops itself; the zeros stay on
                    // screen until a new fetch starts another countdown.
                    if (remainingTime == 0L) {
                        countdownDisposable?.dispose()
                    }
                }
            }
    }
    
    /**
     * 设置点击事件监听器
     */
    private fun setClickListeners() {
        back_iv.setOnClickListener {
            finish()
        }
        
        // Puts the screen back into its loading state before repeating both requests, matching the
        // state initView starts from.
        empty_view.setOnErrorReloadClick {
            empty_view.visibility = View.VISIBLE
            content_sv.visibility = View.GONE
            empty_view.startWaveLoading()
            initOnce()
        }
        
        game_rule_tv.setOnClickListener {
            showRuleDialog()
        }
        
        // 设置奖品图片点击事件
        rewardImgAdapter.setItemClickListener { _, item ->
            runSafely {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(item.storeUrl)
                startActivity(intent)
            }
        }
        
        // 设置曲目点击事件
        sheetAdapter.setItemClickListener { _, item ->
            if (user != null) {
                if (user?.is_vip == true) {
                    // 跳转到乐谱播放页面
                    ARouter.getInstance().build("/pop/SheetRhythmPlayActivity")
                        .with(Bundle().apply {
                            // The sheet's id is passed as both sheetId and playId, with type and
                            // createType both set to 0.
                            putInt("sheetId", item.id)
                            putInt("playId", item.id)
                            putInt("type", 0)
                            putInt("createType", 0)
                            putString("sheetTitle", item.title)
                        })
                        .navigation(this, DefaultNavigationCallback())
                } else {
                    // 检查剩余游戏次数
                    if (remainingPlayCount > 0) {
                        // 跳转到乐谱播放页面
                        ARouter.getInstance().build("/pop/SheetRhythmPlayActivity")
                            .with(Bundle().apply {
                                putInt("sheetId", item.id)
                                putInt("playId", item.id)
                                putInt("type", 0)
                                putInt("createType", 0)
                                putString("sheetTitle", item.title)
                            })
                            .navigation(this, DefaultNavigationCallback())
                    } else {
                        // 显示提示弹窗
                        showPlayTipDialog()
                    }
                }
            } else {
                // Sign-in is opened from the application instance rather than this activity, with
                // a bottom slide transition.
                ARouter.getInstance().build("/pop/signIn")
                    .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                    .navigation(PNApp.instance, DefaultNavigationCallback())
            }
        }
    }
    
    /**
     * 显示游戏规则弹窗
     */
    private fun showRuleDialog() {
        // Skips showing when the dialog is already up or the activity is finishing, since showing
        // a dialog for a finishing activity's window can fail.
        if (!mRhythmGameRuleDialog.isShowing && !isFinishing) {
            mRhythmGameRuleDialog.show()
        }
    }
    
    /**
     * 显示游戏次数提示弹窗
     */
    private fun showPlayTipDialog() {
        if (!mRhythmGamePlayTipDialog.isShowing && !isFinishing) {
            mRhythmGamePlayTipDialog.show()
        }
    }
    
    /**
     * Stops the ticker so it does not keep writing to views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownDisposable?.dispose()
        countdownDisposable = null
    }


    /**
     * Delivered on the main thread by EventBus; only results with a non-null betterScore trigger a
     * refetch, and only the game data is requested again, not the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RhythmGameEvent) {
        val rhythmUploadInfo = event.rhythmUploadInfo
        if (rhythmUploadInfo != null && rhythmUploadInfo.betterScore != null) {
            viewModel.gameActivities()
        }
    }
}
