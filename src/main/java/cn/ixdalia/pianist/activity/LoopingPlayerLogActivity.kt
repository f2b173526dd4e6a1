/*
 * Replays a list of recorded performance logs one by one over a randomly chosen background image.
 * The view model is asked for the log list. Its observer keeps the list, resets to the first entry
 * and requests that entry's details. The details observer then hands them to the player through
 * replayPractice. switchLog moves the index back or forward with wraparound and requests the new
 * entry, and the player's onCreate callback calls it to step forward. Opening the tone dialog
 * pauses the player and shows the play button, which resumes playback only while toneDialogShowing
 * is set.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import app.tone.SoundFontManager
import app.util.loadUrlWithTransformation
import app.util.showDialogSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityLoopingPlayerLogBinding
import cn.ixdalia.pianist.fragment.ChooseToneDialogFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PlayerLog
import cn.ixdalia.pianist.pojo.PlayerLogListBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import org.koin.androidx.viewmodel.ext.android.getViewModel
import render.RenderCallback
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * <pre>
 *     desc   : 循环播放日志Activity
 * </pre>
 */
@Route(path = "/pop/LoopingPlayerLogActivity")
class LoopingPlayerLogActivity :
    BaseVMActivity2_0<SheetViewModel, ActivityLoopingPlayerLogBinding>() {

    override fun isBackgroundHidden(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_looping_player_log

    /**
     * Set by showToneOverlay when the tone dialog opens. It is cleared by the play button or by
     * the player's onStop. While it is false, tapping the play button does nothing.
     */
    private var toneDialogShowing: Boolean = false

    // 日志列表
    private var playerLogs: List<PlayerLog>? = null
    // 记录当前播放的日志
    private var currentLogIndex = 0

    // 皮肤资源列表
    private val skinUrls = arrayListOf(
        "http://cdn.media.example/ugc/20220706/bg1.jpg",
        "http://cdn.media.example/ugc/20220706/bg2.jpg",
        "http://cdn.media.example/ugc/20220706/bg3.jpg",
        "http://cdn.media.example/ugc/20220706/bg4.jpg",
        "http://cdn.media.example/ugc/20220706/bg5.jpg"
    )

    /**
     * Created on first use and then reused, so every tap on the tone icon shows the same fragment
     * instance.
     */
    private val toneDialog by lazy {
        ChooseToneDialogFragment()
    }

    override fun createBinding(): ActivityLoopingPlayerLogBinding =
        ActivityLoopingPlayerLogBinding.inflate(layoutInflater)

    override fun createViewModel(): SheetViewModel =
        getViewModel<SheetViewModel>()

    /**
     * The range 0 until skinUrls.size covers the indexes 0 to 4 of the five images, so each
     * opening picks one of them at random, for example index 3.
     */
    override fun setupViews() {
        // 根据随机数随机播放皮肤
        binding.playerSkinIv.loadUrlWithTransformation(
            skinUrls[(0 until skinUrls.size).random()]
        )

        // 获取演出日志列表
        viewModel.exhibitLog()
    }

    override fun setupListeners() {
        // 沉浸式全屏
        window.decorView.systemUiVisibility = 5894
        bindListeners()
    }

    override fun setupData() {
        // 演出日志列表
        viewModel.playerLogList.observe(this) {
            // Failed or loading results are ignored. An empty or null item list also leaves
            // playerLogs and currentLogIndex as they were.
            when (it) {
                is Result.Success -> {
                    val item = it.data as PlayerLogListBean
                    if (!item.items.isNullOrEmpty()) {
                        currentLogIndex = 0
                        playerLogs = item.items
                        // Requesting the practice log fires the practiceLog observer below, which
                        // loads the log into the player.
                        viewModel.viewPracticeLog(playerLogs!![currentLogIndex].logId)
                        this.binding.titleTv.text = playerLogs!![currentLogIndex].sheetName
                    }
                }
                else -> {}
            }
        }
        // 查看演出日志
        viewModel.practiceLog.observe(this) {
            when (it) {
                is Result.Success -> {
                    replayPractice(it.data as PracticeLogBean)
                }
                else -> {}
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        SoundFontManager.reloadDefaultFonts()
    }

    /**
     * Reapplies the same system UI flags as setupListeners each time the window regains focus, for
     * example after the tone dialog is dismissed.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility = 5894
        }
    }


    private fun bindListeners() {
        // 返回
        binding.backIv.setOnClickListener { finish() }
        // 音色选择弹窗
        binding.toneIv.setOnClickListener { showChooseTone() }
        binding.logPlayer.setOpenChangeTone(true)
        binding.logPlayer.setOpenFingerText(true)
        // 播放器回调
        binding.logPlayer.setOnLogPlayerCallback(object : RenderCallback {
            override fun onCreate() {
                // Steps to the next log, wrapping to index 0 after the last one.
                switchLog(2)
            }

            override fun onStart() {
                // do nothing.
            }

            // Clears the overlay state and hides the play button, so a later tap cannot resume
            // playback.
            override fun onStop() {
                toneDialogShowing = false
                binding.playIv.visibility = View.GONE
            }
        })
        // 继续播放演出日志
        binding.playIv.setOnClickListener {
            // Resumes only if the overlay was raised by showChooseTone; otherwise the tap is
            // ignored.
            if (toneDialogShowing) {
                resumePlayback()
                toneDialogShowing = false
                binding.playIv.visibility = View.GONE
            }
        }

        // 左箭头
        binding.previousIv.setOnClickListener {
            switchLog(1)
        }

        // 右箭头
        binding.nextIv.setOnClickListener {
            switchLog(2)
        }

    }

    /**
     * 查看某个演出日志
     * @param practiceLog 演出日志实体
     */
    private fun replayPractice(practiceLog: PracticeLogBean) {
        // 取消暂停
        binding.logPlayer.setPaused(false)
        // Any exception from building or loading the replay entry is only printed. The player has
        // already been unpaused and keeps whatever it held before.
        try {
            val entry = LogReplayEntry.create(practiceLog)
            binding.logPlayer.loadReplay(entry, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示选择音色弹窗
     */
    private fun showChooseTone() {
        // 显示选择音色弹窗 & 暂停播放
        binding.logPlayer.setPaused(true)

        // The flag and play button are set before the dialog shows, so the user can resume
        // playback with the play button once the dialog is closed.
        showToneOverlay()

        // show dialog.
        toneDialog.showDialogSafely(supportFragmentManager, "chooseTone")
    }

    /**
     * 恢复播放
     */
    private fun resumePlayback() {
        // 继续播放
        binding.logPlayer.setPaused(false)
    }

    /**
     * 展示蒙层
     */
    private fun showToneOverlay() {
        binding.playIv.visibility = View.VISIBLE
        toneDialogShowing = true
    }

    /**
     * 左右箭头切换演出日志
     * @param direction 1:左箭头， 2:右箭头
     */
    private fun switchLog(direction: Int) {
        // Any direction other than 1 or 2 does nothing. Both branches also pick a new random skin
        // after changing the index.
        when (direction) {
            1 -> {
                // With 3 logs, left from index 0 wraps to index 2, and left from index 2 moves to
                // index 1.
                if (currentLogIndex == 0) {
                    playerLogs?.let {
                        currentLogIndex = it.size - 1
                        viewModel.viewPracticeLog(it[currentLogIndex].logId)
                        binding.titleTv.text = it[currentLogIndex].sheetName
                    }
                } else {
                    currentLogIndex--
                    playerLogs?.let {
                        viewModel.viewPracticeLog(it[currentLogIndex].logId)
                        binding.titleTv.text = it[currentLogIndex].sheetName
                    }
                }
                // 根据随机数随机播放皮肤
                binding.playerSkinIv.loadUrlWithTransformation(
                    skinUrls[(0 until skinUrls.size).random()]
                )
            }
            2 -> {
                // A null list counts as size 0, making the last index -1. With 3 logs, right from
                // index 2 wraps to 0, and right from index 0 moves to 1.
                if (currentLogIndex == (playerLogs?.size ?: 0) - 1) {
                    playerLogs?.let {
                        currentLogIndex = 0
                        viewModel.viewPracticeLog(it[currentLogIndex].logId)
                        binding.titleTv.text = it[currentLogIndex].sheetName
                    }
                } else {
                    currentLogIndex++
                    playerLogs?.let {
                        viewModel.viewPracticeLog(it[currentLogIndex].logId)
                        binding.titleTv.text = it[currentLogIndex].sheetName
                    }
                }
                // 根据随机数随机播放皮肤
                binding.playerSkinIv.loadUrlWithTransformation(
                    skinUrls[(0 until skinUrls.size).random()]
                )
            }
        }
    }

}
