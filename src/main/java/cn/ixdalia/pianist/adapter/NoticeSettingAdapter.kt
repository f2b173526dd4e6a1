/*
 * Binds Notice items to rows with a switch and reports switch changes through the callback set by
 * setNoticeCallback, as the item's key and new state. Whether NotificationSettingsHelper reports
 * notifications as enabled decides if the switch is usable. It is checked again when the switch
 * changes.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.ixdalia.pianist.databinding.ItemNoticeSettingLayoutBinding
import cn.ixdalia.pianist.pojo.Notice

import app.log.NotificationSettingsHelper

class NoticeSettingAdapter : BaseBindingAdapter<Notice, ItemNoticeSettingLayoutBinding>() {

    private var noticeCallback: ((key: String, isOpen: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemNoticeSettingLayoutBinding> {
        return DataBindingViewHolder(
            ItemNoticeSettingLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemNoticeSettingLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.notice = items[position]
        val context = holder.binding.root.context
        // The old listener is removed first, so setting isChecked below does not report a change
        // for the item this holder showed before.
        holder.binding.noticeSwitch.setOnCheckedChangeListener(null)
        if (NotificationSettingsHelper.areNotificationsEnabled(context)) {
            holder.binding.noticeSwitch.isEnabled = true
            holder.binding.noticeSwitch.isChecked = items[position].enabled
        } else {
            holder.binding.noticeSwitch.isEnabled = false
            holder.binding.noticeSwitch.isChecked = false
        }
        holder.binding.executePendingBindings()
        // The listener is attached only after the checked state is set, so the bind's own setting
        // of isChecked does not reach noticeCallback.
        holder.binding.noticeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (NotificationSettingsHelper.areNotificationsEnabled(holder.binding.root.context)) {
                noticeCallback?.invoke(items[position].key, isChecked)
            }
        }
    }

    fun setNoticeCallback(onNoticeCallback: ((key: String, isOpen: Boolean) -> Unit)) {
        noticeCallback = onNoticeCallback
    }
}
