/*
 * Shows a list of tones, where a row counts as selected when its choiceTone is above zero. A tap
 * clears every item, marks the tapped one, stores its tone under the "tone" key in
 * PreferenceStore, sends it to DeviceManager and rebinds all rows. Binding then picks the icon,
 * background and text colour from choiceTone.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ItemDeviceToneLayoutBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.ToneItem
import com.bumptech.glide.request.RequestOptions

class DeviceToneAdapter :
    BaseBindingAdapter<ToneItem, ItemDeviceToneLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemDeviceToneLayoutBinding>,
        position: Int
    ) {
        holder.binding.toneItem = mList[position]
        holder.binding.rootLayout.setOnClickListener {
            // Resets every item first so the newly chosen one ends up as the only marked tone.
            for (toneItem in mList) {
                toneItem.choiceTone = 0
            }
            mList[position].choiceTone = 1
            PreferenceStore.getInstance().put("tone", mList[position].tone)
            DeviceManager.setTone(mList[position].tone)
            // A full rebind is needed because the previously selected row, anywhere in the list,
            // must switch back to the normal look.
            notifyDataSetChanged()
        }
        if (mList[position].choiceTone > 0) {
            holder.binding.toneImage.loadToneIcon(mList[position].active_path)
            holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_tone_selected_bg)
            holder.binding.toneTitle.setTextColor(PNApp.application.getColor(R.color.white))
        } else {
            holder.binding.toneImage.loadToneIcon(mList[position].inactive_path)
            holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_tone_normal_bg)
            holder.binding.toneTitle.setTextColor(PNApp.application.getColor(R.color.textColor9E))
        }
        holder.binding.executePendingBindings()
    }

    /**
     * Loads a tone icon with Glide, showing the default cover drawable while loading, when the
     * load fails and when the model is null.
     */
    private fun ImageView.loadToneIcon(path: String) {
        val options = RequestOptions()
            .placeholder(R.drawable.icon_cover_default_bg)
            .fallback(R.drawable.icon_cover_default_bg)
            .error(R.drawable.icon_cover_default_bg)
        Glide.with(context).load(path).apply(options).into(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemDeviceToneLayoutBinding> {
        return DataBindingViewHolder(
            ItemDeviceToneLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
