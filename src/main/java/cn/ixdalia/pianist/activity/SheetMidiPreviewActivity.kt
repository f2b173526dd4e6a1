/*
 * Shows a block-sheet MIDI preview built from route-injected events and timebase, and lets the
 * user play it or withdraw the upload. initOnce hands the events and timebase to the player view
 * in editor mode. bindListeners wires the close, play and withdraw buttons. The player view's
 * callbacks keep the `listening` flag and the play icon in step with real playback. A confirmed
 * withdraw shows the loading dialog, and the operationResult observer either closes the page or
 * shows a toast.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import app.util.postToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetMidiPreviewBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.EditSheetEvent
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import dialog.LoadingDialog
import app.dialog.UploadWithdrawDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 块谱预览
 */
@Route(extras = RouterConfig.LIMIT, path = "/pop/SheetMidiPreviewActivity")
class SheetMidiPreviewActivity :
    BaseVMActivity<SheetViewModel, ActivitySheetMidiPreviewBinding>() {

    /**
     * Route fields like this one are filled from the route extras of the same name when injected,
     * and keep these defaults when the extra is absent.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    @Autowired(name = "editId")
    @JvmField
    var editId: String = ""

    @Autowired(name = "timebase")
    @JvmField
    var timebase: Int = 0

    @Autowired(name = "events")
    @JvmField
    var events: java.util.ArrayList<EditSheetEvent> = arrayListOf()

    /**
     * 用于保存播放动画状态回执
     */
    private var listening = false

    /**
     * Lazy, so the same dialog instance is reused on every tap of the withdraw button.
     */
    private val confirmDialog by lazy { UploadWithdrawDialog(this) }

    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sheet_midi_preview
    }

    override fun initOnce() {
        mBinding.editPlayerView.setEvents(
            events,
            timebase
        )
        mBinding.editPlayerView.setEditorMode(true)
    }

    override fun initView() {
        // 更新一下界面上显示的标题
        mBinding.closeTv.text = title
        bindListeners()
    }

    override fun initEvents() {
        // The loading dialog is dismissed for every emitted result, including result types that
        // are neither Success nor Error.
        viewModel.operationResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    finish()
                }
                is Result.Error -> {
                    postToast(result.exception.message)
                }
                else -> {}
            }
            loadingDialog.dismiss()
        }
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    private fun bindListeners() {
        mBinding.closeTv.setOnClickListener {
            finish()
        }
        mBinding.listenStateIv.setOnClickListener {
            // The flag is not flipped here; it changes only when the player view reports
            // onListenStart or onListenStop, so a tap sent before playback actually starts still
            // sees the old state.
            if (listening) {
                mBinding.editPlayerView.stopPlayback()
            } else {
                mBinding.editPlayerView.startPlayback()
            }
        }
        mBinding.retreatTv.setOnClickListener {
            // 打开确认弹窗（Dialog重复get不会重复创建）
            confirmDialog.setOkCallback {
                // Each tap replaces the OK callback, so a confirm triggers only one withdraw,
                // using the editId current at that moment.
                loadingDialog.show()
                viewModel.withdrawUpload(editId)
            }
            confirmDialog.show()
        }

        // emptyView is nullable in the binding, so hiding it is skipped for layouts that do not
        // contain it.
        mBinding.editPlayerView.onRenderReady = {
            mBinding.emptyView?.visibility = View.GONE
            mBinding.emptyView?.stopAnimations()
        }
        mBinding.editPlayerView.onListenStart = {
            listening = true
            mBinding.listenStateIv
                .setImageResource(R.drawable.icon_edit_listen_stop)
        }
        mBinding.editPlayerView.onListenStop = {
            listening = false
            mBinding.listenStateIv
                .setImageResource(R.drawable.icon_head_listen_play)
        }

    }
}
