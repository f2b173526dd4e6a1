/*
 * Binds the list of the user's created rhythms, one row per RhythmCreateBean, showing the cover,
 * the sheet title, the rhythm title, a star difficulty and a state that depends on status. Rows
 * with status 0 or 1 show the thumbs-up count and open the item through the item callback. Any
 * other status hides the count, makes the row itself unclickable and shows a reload button, which
 * goes to the enhance callback instead. Both callbacks are set through the setters at the end, and
 * the safe calls do nothing if a callback was never set.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.loadUrlWithTransformation
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemRhythmCreateListLayoutBinding
import cn.ixdalia.pianist.pojo.RhythmCreateBean

class RhythmCreateListAdapter : BaseBindingAdapter<RhythmCreateBean, ItemRhythmCreateListLayoutBinding>() {

    private var rhythmItemClickCallback: ((RhythmCreateBean) -> Unit)? = null
    private var enhanceClickCallback: ((RhythmCreateBean) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRhythmCreateListLayoutBinding> {
        return DataBindingViewHolder(
            ItemRhythmCreateListLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemRhythmCreateListLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val rhythmCreateBean = mList[position]
        // The bean is also given to the binding's variable for any layout expressions, while the
        // fields below are set directly.
        holder.binding.rhythmCreateBean = rhythmCreateBean
        with(holder.binding) {

            ivRhythmCreateItemCover.loadUrlWithTransformation(
                rhythmCreateBean.cover,
                R.drawable.icon_cover_default_bg
            )//封面
            tvRhythmCreateTitle.text = rhythmCreateBean.sheet_title//谱名
            // Only an exactly empty title falls back to the literal "rhythm". A title made only of
            // spaces is shown as it is.
            if (rhythmCreateBean.title == "") {
                tvRhythmCreateRhythmTitle.text = "rhythm"
            } else {
                tvRhythmCreateRhythmTitle.text = rhythmCreateBean.title
            }
            // For example, difficulty 3 is shown as "★3".
            tvStar.text = "★" + rhythmCreateBean.difficulty.toString()
            // These defaults are reapplied on every bind because rows are recycled. Without them,
            // a row last bound as status 1 or expired would keep its VIP badge or its reload
            // button.
            ivEarnedVip.visibility = View.INVISIBLE
            tvRhythmCreateReload.visibility = View.GONE
            tvRhythmCreateGoodNum.visibility = View.VISIBLE

            when (rhythmCreateBean.status) {
                0 -> {
                    tvRhythmCreateDescription.text = holder.binding.root.context.resources.getString(R.string.yifabu_title)
                    tvRhythmCreateGoodNum.text = rhythmCreateBean.thumbs_up.toString()
                    holder.binding.root.setOnClickListener {
                        rhythmItemClickCallback?.invoke(rhythmCreateBean)
                    }

                }
                1 -> {
                    ivEarnedVip.visibility = View.VISIBLE
                    tvRhythmCreateDescription.text = holder.binding.root.context.resources.getString(R.string.vip_rewards)
                    tvRhythmCreateGoodNum.text = rhythmCreateBean.thumbs_up.toString()
                    holder.binding.root.setOnClickListener {
                        rhythmItemClickCallback?.invoke(rhythmCreateBean)
                    }
                }
                else -> {
                    //不显示hearts
                    tvRhythmCreateDescription.text = holder.binding.root.context.resources.getString(R.string.expired_release)
                    tvRhythmCreateGoodNum.visibility = View.GONE
                    // Clears any listener left from an earlier bind of this recycled row, so an
                    // expired item cannot be opened by tapping the row.
                    holder.binding.root.setOnClickListener(null)
                    tvRhythmCreateReload.visibility = View.VISIBLE
                    tvRhythmCreateReload.setOnClickListener {
                        enhanceClickCallback?.invoke(rhythmCreateBean)
                    }
                }
            }

            // Applies pending binding expressions now rather than on the next frame, so the row is
            // complete before it is drawn.
            holder.binding.executePendingBindings()

        }
    }


    fun setOnRhythmItemClickCallback(onRhythmItemClickCallback: (RhythmCreateBean) -> Unit){
        rhythmItemClickCallback = onRhythmItemClickCallback
    }

    fun setOnEnhanceClickCallback(onEnhanceClickCallback: (RhythmCreateBean) -> Unit){
        enhanceClickCallback = onEnhanceClickCallback
    }

}
