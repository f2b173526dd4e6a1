/*
 * Shows a full-width bottom sheet listing account platforms to cancel and reports the tapped one.
 * The adapter exists from construction, so bindAccountSetting can fill it before the dialog is
 * shown, and onCreate attaches it to the list once the view is inflated. Tapping an item passes
 * its platform string to the registered callback, then dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.AccountCancelItemAdapter
import cn.ixdalia.pianist.databinding.DialogBottomAccountCancelLayoutBinding
import cn.ixdalia.pianist.pojo.AccountSettingBean

class AccountCancelDialog(context: Context) :
    BaseBlurDialog(context, R.style.BottomDialogTransparentStyle), View.OnClickListener {
    private lateinit var binding: DialogBottomAccountCancelLayoutBinding

    // 绑定设置
    private var accountSetting: AccountSettingBean? = null
    /**
     * Created with the dialog rather than in onCreate, so bindAccountSetting works whether it runs
     * before or after show().
     */
    val adapter = AccountCancelItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogBottomAccountCancelLayoutBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        if (window != null) {
            val attributes = window!!.attributes
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            window?.attributes = attributes
        }
        binding.wayRv.adapter = adapter
        binding.wayRv.layoutManager = LinearLayoutManager(context)
        binding.cancelTv.setOnClickListener(this)

    }

    /**
     * Only the cancel text is wired to this listener, so any other id falls through and nothing
     * happens.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_tv -> {
                dismiss()
            }
        }
    }

    private var onAccountCancelCallback: ((platform: String) -> Unit)? = null

    /**
     * 注销
     */
    fun setOnAccountCancelCallback(callback: ((platform: String) -> Unit)) {
        onAccountCancelCallback = callback
    }

    fun bindAccountSetting(accountSetting: AccountSettingBean?) {
        this.accountSetting = accountSetting

        val dataList = mutableListOf<String>()
        dataList.add("wechat")
        dataList.add("qq")
        dataList.add("weibo")

        // Clearing first keeps repeated binds from stacking duplicate rows.
        adapter.clear()
        adapter.addAll(dataList)
        // The callback is read at tap time, so it may be set before or after binding; if none is
        // set, the tap only dismisses.
        adapter.setItemClickListener { _, data ->
            onAccountCancelCallback?.invoke(data)
            dismiss()
        }
    }
}
