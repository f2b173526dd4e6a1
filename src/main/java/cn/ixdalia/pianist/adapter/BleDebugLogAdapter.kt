/*
 * Shows debug log lines in a list, colouring each line green when it contains either of two marker
 * substrings and red otherwise. The colour is set on every bind, so a recycled row does not keep
 * the previous line's colour.
 */
package cn.ixdalia.pianist.adapter

import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BleDebugLogAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_log, item)
        item?.also {
            if ((it.contains("按下") || it.contains("80 80 90"))) {
                helper.setTextColor(
                    R.id.tv_log,
                    ContextCompat.getColor(mContext, R.color.green)
                )
            } else {
                helper.setTextColor(
                    R.id.tv_log,
                    ContextCompat.getColor(mContext, R.color.red)
                )
            }
        }
    }
}
