/*
 * Lists selectable app languages and stores the choice in PreferenceStore. Tapping a row saves its
 * lang under "selected_language", reinitialises DeviceInfo, notifies languageSelectedListener and
 * recomputes every item's isSelected from the stored value. The selected icon and the Chinese
 * option both read that flag when a row is bound. The Chinese checkbox toggles the stored
 * "is_show_zh" flag.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log.PreferenceStore
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ItemLanguageListLayoutBinding
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.LanguageList

class LanguageListAdapter : BaseBindingAdapter<LanguageList, ItemLanguageListLayoutBinding>() {

    /**
     * Called with the lang code of the tapped row, after that code has been stored.
     */
    var languageSelectedListener: ((String) -> Unit)? = null
    var showZhListener: ((Boolean) -> Unit)? = null

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemLanguageListLayoutBinding>,
        position: Int
    ) {
        holder.binding.language = items[position]
        holder.binding.languageNameView.text = items[position].title
        holder.binding.languageLayout.setOnClickListener {
            // The language is saved before DeviceInfo.initData so that the call sees the new
            // value. The loop below compares each item against this same stored value, so items
            // whose lang equals it become selected and all others are cleared.
            PreferenceStore.getInstance().put("selected_language", items[position].lang)
            DeviceInfo.initData(PNApp.instance)
            languageSelectedListener?.invoke(items[position].lang)
            items.forEach {
                it.isSelected = it.lang == PreferenceStore.getInstance().get("selected_language", "")
            }
        }
        if (items[position].isSelected) {
            holder.binding.selectedIcon.visibility = View.VISIBLE
        } else {
            holder.binding.selectedIcon.visibility = View.GONE
        }

        // The checkbox follows the stored flag rather than its own toggle state. Each click reads
        // the stored value, inverts it and writes back both the preference and the checked state,
        // so the box and the preference stay in step.
        holder.binding.chineseCheckBox.isChecked =
            PreferenceStore.getInstance().get("is_show_zh", false)
        holder.binding.chineseCheckBox.setOnClickListener {
            val isChecked =
                PreferenceStore.getInstance().get("is_show_zh", false)
            if (isChecked) {
                holder.binding.chineseCheckBox.isChecked = false
                PreferenceStore.getInstance().put("is_show_zh", false)
            } else {
                holder.binding.chineseCheckBox.isChecked = true
                PreferenceStore.getInstance().put("is_show_zh", true)
            }
        }
        // The Chinese option row appears only when the language code contains "zh" and that item
        // is currently selected, and it shows that item's subOpt. Every other row hides it.
        if (items[position].lang.contains("zh")) {
            if (items[position].isSelected) {
                holder.binding.chineseTextView.text = items[position].subOpt
                holder.binding.chineseLayout.visibility = View.VISIBLE
            } else {
                holder.binding.chineseLayout.visibility = View.GONE
            }
        } else {
            holder.binding.chineseLayout.visibility = View.GONE
        }

        holder.binding.executePendingBindings()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemLanguageListLayoutBinding> =
        DataBindingViewHolder(
            ItemLanguageListLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
}
