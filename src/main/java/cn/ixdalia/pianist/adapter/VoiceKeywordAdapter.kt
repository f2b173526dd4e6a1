/*
 * Binds voice keyword rows, giving each one a color and a start margin that cycle every five
 * positions, with the margin set chosen by layout direction. Each bound play image is tagged with
 * its position and kept in playingImages. startPlayingAnimation then stops all of them and starts
 * the one whose tag matches. clear empties that list together with the base adapter's items.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemVoiceKeywordLayoutBinding
import cn.ixdalia.pianist.pojo.VoiceKeywordBean
import device.DeviceUtils
import app.util.dpToPx
import app.util.runSafely

class VoiceKeywordAdapter : BaseBindingAdapter<VoiceKeywordBean, ItemVoiceKeywordLayoutBinding>() {

    private val colors = arrayOf(Color.parseColor("#0DB45F"), Color.parseColor("#FFB122"),
        Color.parseColor("#B60000"), Color.parseColor("#5930E5"), Color.parseColor("#3A86FF"))
    /**
     * Margins are in pixels, converted once when the adapter is created; the RTL set is wider at
     * every index.
     */
    private val ltrMargins = arrayOf(100.dpToPx().toInt(), 60.dpToPx().toInt(), 130.dpToPx().toInt(), 50.dpToPx().toInt(), 130.dpToPx().toInt())
    private val rtlMargins = arrayOf(150.dpToPx().toInt(), 80.dpToPx().toInt(), 150.dpToPx().toInt(), 80.dpToPx().toInt(), 150.dpToPx().toInt())
    private val playingImages = mutableListOf<ImageView>()

    override fun clear() {
        super.clear()
        playingImages.clear()
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ItemVoiceKeywordLayoutBinding>, position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.apply {
            voiceKeyword = items[position]
            // Cycles through five entries, e.g. position 6 uses index 1: #FFB122
            // and a 60dp LTR margin.
            keyTv.setTextColor(colors[position.rem(colors.size)])
            // The params are changed in place and set on every bind, so a recycled row never keeps
            // another position's margin.
            val layoutParams = contentLl.layoutParams as FrameLayout.LayoutParams
            if (DeviceUtils.isRtl(root.context)) {
                layoutParams.marginStart = rtlMargins[position.rem(rtlMargins.size)].toInt()
            } else {
                layoutParams.marginStart = ltrMargins[position.rem(ltrMargins.size)].toInt()
            }
            // A new oval is built on each bind and filled with the same color as the keyword text.
            val bg = GradientDrawable()
            bg.shape = GradientDrawable.OVAL
            bg.setColor(colors[position.rem(colors.size)])
            playingTagRl.background = bg
            // startPlayingAnimation finds the view by the position stored in its tag.
            voicePlayingIv.tag = position
            // The contains check keeps a recycled image view from being listed twice.
            if (!playingImages.contains(voicePlayingIv)) playingImages.add(voicePlayingIv)
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemVoiceKeywordLayoutBinding> {
        val binding = ItemVoiceKeywordLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DataBindingViewHolder(binding)
    }

    /**
     * Each image is stopped and then given the anim_voice_playing resource again, so it returns to
     * its resting drawable.
     */
    fun stopPlayingAnimations() {
        playingImages.forEach {
            runSafely {
                (it.drawable as AnimationDrawable).stop()
            }
            it.setImageResource(R.drawable.anim_voice_playing)
        }
    }

    /**
     * Only an attached view with a matching tag is started. A detached view still in the list, or
     * a position with no bound view, starts nothing. The safe cast skips any drawable that is not
     * an AnimationDrawable.
     */
    fun startPlayingAnimation(position: Int) {
        stopPlayingAnimations()
        (playingImages.firstOrNull { it.tag == position && it.isAttachedToWindow }
            ?.drawable as? AnimationDrawable)?.start()
    }
}
