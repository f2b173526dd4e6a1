/*
 * Form for submitting a sheet: the commit button checks the name and composer fields and passes
 * them, with the introduction, to SheetViewModel.applySheet. The sheetApply observer shows a toast
 * and closes the screen on success. On error it shows the message and leaves the form open for
 * another try.
 */
package cn.ixdalia.pianist.activity

import android.text.TextUtils
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityApplySheetBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.showToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/ApplySheet")
class ApplySheetActivity :BaseVMActivity<SheetViewModel, ActivityApplySheetBinding>() {

    @Autowired(name = "title")
    @JvmField
    var title = ""


    override fun getLayoutResId(): Int = R.layout.activity_apply_sheet

    /**
     * Nothing is loaded up front, since the screen only sends data.
     */
    override fun initOnce() {
    }

    override fun initView() {
        initListeners()
    }

    override fun initEvents() {
        viewModel.sheetApply.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    showToast("投票成功")
                    finish()
                }
                is Result.Error -> {
                    // The screen stays open on failure, so the entered text is kept for a
                    // resubmit.
                    showToast(result.exception.message)
                }
            }
        }
    }

    override fun createViewModel(): SheetViewModel =
        getViewModel<SheetViewModel>()

    private fun initListeners() {
        mBinding.backIv.setOnClickListener { finish() }
        mBinding.commitTv.setOnClickListener {
            // 校验
            if (TextUtils.isEmpty(mBinding.sheetEt.text.toString())) {
                showToast(R.string.enter_sheetname)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mBinding.sheetAuthorEt.text.toString())) {
                showToast(R.string.mid_composer)
                return@setOnClickListener
            }
            val name = mBinding.sheetEt.text.toString()
            val composer = mBinding.sheetAuthorEt.text.toString()
            val introduction = mBinding.sheetInfoEt.text.toString()
            viewModel.applySheet(name, composer, introduction, 0)
        }
    }
}
