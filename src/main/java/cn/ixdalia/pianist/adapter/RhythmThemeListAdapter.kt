/*
 * Shows each PlaySingRank as a selectable theme row, with a checked or normal icon chosen from the
 * item's isChecked flag.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemChoicesRhythmThemeBinding
import cn.ixdalia.pianist.pojo.PlaySingRank

class RhythmThemeListAdapter : BaseBindingAdapter<PlaySingRank, ItemChoicesRhythmThemeBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemChoicesRhythmThemeBinding> {
        return DataBindingViewHolder(
            ItemChoicesRhythmThemeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemChoicesRhythmThemeBinding>, position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.playSingRank = mList[position]
        // The icon is set on every bind in both branches, so a recycled row never keeps the
        // previous item's check state. For example, an item with isChecked true gets
        // icon_course_catalog_checked.
        holder.binding.checkIv.setImageResource(
            if (mList[position].isChecked) {
                R.drawable.icon_course_catalog_checked
            } else {
                R.drawable.icon_rhythm_check_normal
            }
        )
        holder.binding.executePendingBindings()
    }

}
