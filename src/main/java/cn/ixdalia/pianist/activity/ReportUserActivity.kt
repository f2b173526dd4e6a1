/*
 * Screen for reporting a user. It builds toggleable reason options, then on submit gathers the
 * selected options' tags and the typed description into a view-model request. setupViews fills
 * optionList before building the option views that submitReport later reads back from reportFl.
 * The result observed in setupData dismisses the loading dialog shown at submit, then either shows
 * the error message or closes the screen.
 */
package cn.ixdalia.pianist.activity

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import dialog.LoadingDialog
import app.util.dpToPx
import app.util.showToastByIdChecked
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityReportUserBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/ReportUserActivity", extras = RouterConfig.LIMIT)
class ReportUserActivity : BaseVMActivity2_0<UserViewModel, ActivityReportUserBinding>() {

    val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Assigned in setupViews just before buildOptionViews reads it. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optionList: Array<String>

    /**
     * Filled by the ARouter injector from the "userId" extra. It stays empty when the extra is
     * missing and is sent as given with the report.
     */
    @JvmField
    @Autowired(name = "userId")
    var userId = ""

    override fun getLayoutId() = R.layout.activity_report_user

    override fun createViewModel(): UserViewModel = getViewModel<UserViewModel>()

    override fun setupViews() {
        optionList = arrayOf(
            getString(R.string.user_avator),
            getString(R.string.user_nick),
            getString(R.string.user_playbg)
        )
        buildOptionViews()
    }

    override fun setupListeners() {
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.backIv.setOnClickListener { onBackClick(it) }
        binding.reportBt.setOnClickListener { onSubmitClick(it) }
    }

    override fun setupData() {
        viewModel.reportIllegalResult.observe(this) { onReportResult(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        submitReport()
    }

    /**
     * The selected tags form the type string; choosing the first and third options gives "1,3". A
     * request goes out only when at least one option is selected and the description is non-empty.
     * Otherwise a warning toast is shown and nothing is sent.
     */
    fun submitReport() {
        val contentList = mutableListOf<Int>()
        for (i in 0 until binding.reportFl.childCount) {
            val view = binding.reportFl.getChildAt(i)
            if (view.isSelected) {
                // Every child of reportFl is expected to carry the Int tag set in
                // buildOptionViews; a child without one would fail this cast.
                contentList.add(view.tag as Int)
            }
        }
        val content = binding.contentEt.text.toString()
        val type = contentList.joinToString(",")
        if (contentList.size == 0) {
            showToastByIdChecked(R.string.selet_report_reason_warn)
            return
        }
        if (TextUtils.isEmpty(content)) {
            showToastByIdChecked(R.string.selet_report_dec_warn)
            return
        }
        // Dismissed in onReportResult, whether the outcome is success or error.
        loadingDialog.show()
        viewModel.reportIllegal(type, content, userId)
    }

    private fun onReportResult(result: Result<*>) {
        loadingDialog.dismiss()
        when (result) {
            is Result.Error -> showToastFromActivity(result.exception.message)
            is Result.Success -> finish()
        }
    }

    fun buildOptionViews() {
        val layoutParams = QMUIPriorityLinearLayout.LayoutParams(
            QMUIPriorityLinearLayout.LayoutParams.WRAP_CONTENT,
            QMUIPriorityLinearLayout.LayoutParams.WRAP_CONTENT
        )
        // One LayoutParams instance, with a 60 dp end margin, is shared by every option view.
        layoutParams.marginEnd = dpToPx(60).toInt()
        optionList.forEachIndexed { index, s ->
            val option = TextView(this)
            option.text = s
            option.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            option.setSingleLine()
            option.setTextColor(ContextCompat.getColor(this, R.color.white))
            option.layoutParams = layoutParams
            // Tags start at 1, so the option at index 0 is reported as 1.
            option.tag = index + 1
            val unselectDrawablew = ContextCompat.getDrawable(this, R.drawable.icon_unselect_2_bg)
            unselectDrawablew?.setBounds(
                0,
                0,
                unselectDrawablew.minimumWidth,
                unselectDrawablew.minimumHeight
            )
            val selectedDrawable = ContextCompat.getDrawable(this, R.drawable.icon_selected_bg)
            selectedDrawable?.setBounds(
                0,
                0,
                selectedDrawable.minimumWidth,
                selectedDrawable.minimumHeight
            )
            option.setCompoundDrawables(unselectDrawablew, null, null, null)
            option.compoundDrawablePadding = dpToPx(4).toInt()
            // Each listener captures its own pair of drawables, so toggling one option never
            // changes another option's icon.
            option.setOnClickListener { onOptionClick(option, unselectDrawablew, selectedDrawable,it) }
            binding.reportFl.addView(option)
        }
    }

    /**
     * Flips isSelected, which submitReport reads later, and shows the matching left drawable. A
     * null drawable leaves the option with no left icon.
     */
    private fun onOptionClick(option: TextView, unselectDrawable: Drawable?, selectedDrawable: Drawable?, view: View) {
        if (option.isSelected) {
            option.isSelected = false
            option.setCompoundDrawables(unselectDrawable, null, null, null)
        } else {
            option.isSelected = true
            option.setCompoundDrawables(selectedDrawable, null, null, null)
        }
    }

    override fun createBinding(): ActivityReportUserBinding {
        return ActivityReportUserBinding.inflate(layoutInflater)
    }
}
