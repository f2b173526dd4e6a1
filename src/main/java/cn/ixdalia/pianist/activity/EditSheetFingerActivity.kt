package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.databinding.ActivityEditSheetFingerBinding
import cn.ixdalia.pianist.fragment.DeviceConnectDialogFragment
import cn.ixdalia.pianist.fragment.PianoSettingDialogFragment
import cn.ixdalia.pianist.fragment.PlaySettingDialogFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.EditSheet
import com.alibaba.android.arouter.facade.annotation.Autowired
import dialog.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EditSheetFingerActivity :
    BaseVMActivity2_0<SheetViewModel, ActivityEditSheetFingerBinding>() {
    // Set once the staff edit request has been started
    private var resuming = false

    /**
     * Built lazily so the dialog is only created once the activity exists as its context.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    @JvmField
    @Autowired(name = "staffId")
    var staffId: String? = null
    @JvmField
    @Autowired(name = "modify")
    var isModify = false
    @JvmField
    @Autowired(name = "isInternal")
    var isInternal = false

    private object DeviceConnectDialogCreator : () -> DeviceConnectDialogFragment {
        override fun invoke(): DeviceConnectDialogFragment {
            return DeviceConnectDialogFragment()
        }
    }
    private object PianoSettingDialogCreator : () -> PianoSettingDialogFragment {
        override fun invoke(): PianoSettingDialogFragment {
            return PianoSettingDialogFragment()
        }
    }
    private object PlaySettingDialogCreator : () -> PlaySettingDialogFragment {
        override fun invoke(): PlaySettingDialogFragment {
            return PlaySettingDialogFragment()
        }
    }

    override fun setupViews() {
    }

    override fun setupListeners() {

    }

    override fun setupData() {
    }

    /**
     * Order: the loading dialog is shown before the request starts, and resuming is set only after
     * beginEditStaff returns. A null staffId is passed through as is.
     */
    private class LoadSheetAction(
        private val activity: EditSheetFingerActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.loadingDialog.show()
            activity.viewModel.beginEditStaff(activity.staffId, 1)
            activity.resuming = true
        }
    }


    override fun getLayoutId(): Int {
        return 0
    }

    override fun createBinding(): ActivityEditSheetFingerBinding {
        return ActivityEditSheetFingerBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    private fun getEditDataJson(): String? {
        return binding.sheetFingerStaffView.modifyData
    }

    private fun getSheet2(): EditSheet? {
        return viewModel.sheet2
    }

    /**
     * Without a loaded sheet2 the id falls back to an empty string. The edit JSON may be null.
     */
    private class SaveSheetAction(
        private val activity: EditSheetFingerActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.loadingDialog.show()

            activity.viewModel.saveSheet(
                activity.getSheet2()?.id ?: "",
                activity.getEditDataJson()
            )
        }
    }

    /**
     * Same empty-id fallback as SaveSheetAction, with staffId also sent, possibly null.
     */
    private class SaveStaffSheetAction(
        private val activity: EditSheetFingerActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.loadingDialog.show()

            activity.viewModel.modifyFig(
                activity.staffId,
                activity.getSheet2()?.id ?: "",
                activity.getEditDataJson()
            )
        }
    }
}
