/*
 * Shows a list of GiftBean texts in a RecyclerView, each row inflated from PianoGiftLayoutBinding
 * and bound by GiftViewHolder. setGifts replaces the whole list and redraws every row. The holder
 * reads texts from that list by position rather than from the item passed to bind.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.util.dpToPx

import cn.ixdalia.pianist.databinding.PianoGiftLayoutBinding
import cn.ixdalia.pianist.pojo.GiftBean

class PianoGiftAdapter : RecyclerView.Adapter<PianoGiftAdapter.AbsCourseVH>() {
    private val gifts: ArrayList<GiftBean> = arrayListOf()

    /**
     * A null list just clears the gifts. The contents are copied into gifts, so later changes to
     * the caller's list are not seen until setGifts is called again.
     */
    fun setGifts(list: List<GiftBean>?) {
        gifts.clear()
        list?.let {
            gifts.addAll(list.toMutableList())
        }
        notifyDataSetChanged()
    }

    /**
     * Base holder that keeps the binding as the general ViewDataBinding type, so subclasses choose
     * their own layout.
     */
    abstract class AbsCourseVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(course: GiftBean, position: Int)
    }

    override fun onBindViewHolder(holder: AbsCourseVH, position: Int) {
        holder.bind(gifts[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsCourseVH {
        return GiftViewHolder(
            PianoGiftLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    inner class GiftViewHolder(binding: PianoGiftLayoutBinding) : AbsCourseVH(binding) {
        /**
         * Captured right after inflation, before any bind, so rows that stop being last can get
         * these params back.
         */
        private val originalParams = binding.llPianoGift.layoutParams
        @SuppressLint("SetTextI18n")
        override fun bind(course: GiftBean, position: Int) {
            // The type check lets binding be used as PianoGiftLayoutBinding.
            if (binding is PianoGiftLayoutBinding) {
                binding.tvGiftDesc.text = gifts[position].text
                // The last gift gets a zero end margin through new WRAP_CONTENT params. Other
                // gifts get back the layout params the view was inflated with.
                if (position == gifts.size-1){
                    val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMarginEnd(0.dpToPx().toInt())
                    binding.llPianoGift.layoutParams =params
                } else {
                    binding.llPianoGift.layoutParams = originalParams
                }
                binding.executePendingBindings()
            }
        }
    }
}
