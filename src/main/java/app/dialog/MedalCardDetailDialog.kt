/*
 * Marked deprecated, this wrap-content dialog shows one medal card: its icon, title and bottom
 * title, plus a share button when the medal is achieved or an unlock hint when it is not.
 * bindDetail must run after the dialog is shown, because it writes into the binding created in
 * onCreate. Tapping share closes the dialog and hands the card's icon URL to the listener set by
 * setOnShareListener.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.util.loadUrlWithTransformation
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DialogMedalCardDetailLayoutBinding
import cn.ixdalia.pianist.pojo.MedalCardDetail

@Deprecated("已弃用")
class MedalCardDetailDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    lateinit var binding: DialogMedalCardDetailLayoutBinding

    private var onShareListener: ((String) -> Unit)? = null

    /**
     * Set only by bindDetail, so a share tap before any bind finds it uninitialized.
     */
    private lateinit var detail: MedalCardDetail

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogMedalCardDetailLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        binding.share.setOnClickListener { onShareClick(it) }
    }
    //endregion

    fun bindDetail(detail: MedalCardDetail) {
        this.detail = detail
        binding.medal.loadUrlWithTransformation(detail.icon)
        binding.title.text = detail.title
        if (detail.achieved) {
            binding.share.visibility = View.VISIBLE
            binding.unlock.visibility = View.GONE
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.fontDarkGray))
        } else {
            // INVISIBLE rather than GONE hides the share button but keeps its space in the layout.
            binding.share.visibility = View.INVISIBLE
            binding.unlock.visibility = View.VISIBLE
            binding.unlock.text = detail.subTitle
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.textColor66))
        }
        binding.bottomTitle.text = detail.bottomTitle
    }

    private fun onShareClick(view: View) {
        // Dismisses first, then passes detail.icon to the listener if one is set.
        dismiss()
        onShareListener?.let { it(detail.icon) }
    }

    fun setOnShareListener(onShare: (String) -> Unit) {
        this.onShareListener = onShare
    }
}
