/*
 * Binds each RhythmUnit to a row with a play button and a rank button. The play button leads
 * either to the VIP products modal or to the rhythm play screen, and the rank button opens the
 * unit's rankUri. Locked units show a lock icon and have no play action.
 */
package cn.ixdalia.pianist.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.ixdalia.pianist.databinding.ItemRhythmUnitLayoutBinding
import cn.ixdalia.pianist.pojo.RhythmUnit

import app.router.PopRouter
import navigation.DefaultNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter

class RhythmUnitListAdapter : BaseBindingAdapter<RhythmUnit, ItemRhythmUnitLayoutBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRhythmUnitLayoutBinding> {
        return DataBindingViewHolder(
            ItemRhythmUnitLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemRhythmUnitLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = mList[position]
        holder.binding.rhythmUnit = item

        holder.binding.apply {
            if (item.lock) {
                unlockIv.visibility = View.GONE
                lockIv.visibility = View.VISIBLE
                // Clearing the listener matters because holders are recycled. Without it, a locked
                // row could keep the play action of an unlocked item bound earlier.
                playBtn.setOnClickListener(null)
            } else {
                unlockIv.visibility = View.VISIBLE
                lockIv.visibility = View.GONE
                playBtn.setOnClickListener {
                    // When showFee is set, the user is sent to the purchase modal instead of the
                    // play screen.
                    if (mList[position].showFee) {
                        ARouter.getInstance().build("/pop/VipProductsModal")
                            .navigation(root.context, DefaultNavigationCallback())
                    } else {
                        // 跳转到播节奏页面
                        ARouter.getInstance().build("/pop/SheetRhythmPlayActivity").with(Bundle().apply {
                            // The play screen receives the unit id as playId and the rhythmId. It
                            // also gets type 2 and createType 0, which are fixed for this list,
                            // and the title.
                            putInt("playId", mList[position].id)
                            putInt("rhythmId", mList[position].rhythmId)
                            putInt("type", 2)
                            putInt("createType", 0)
                            putString("sheetTitle", mList[position].title)
                        }).navigation(root.context, DefaultNavigationCallback())
                    }
                }
                // score is a string, so only the exact text "0" hides it; "0.0" would still be
                // shown.
                scoreTv.visibility = if (mList[position].score != "0") View.VISIBLE else View.GONE
            }
            // The rank button is bound for locked and unlocked rows alike.
            rankBtn.setOnClickListener {
                PopRouter.navigate(mList[position].rankUri)
            }
        }

        holder.binding.executePendingBindings()
    }

}
