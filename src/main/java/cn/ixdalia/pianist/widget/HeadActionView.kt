/*
 * Binds one HeadAction to an inflated layout: a type badge, a rounded icon image, an oval
 * top-to-bottom gradient built from its color strings, and the title text.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.util.loadRoundedUrl
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.StageHeadActionLayoutBinding
import cn.ixdalia.pianist.pojo.HeadAction

class HeadActionView(context: Context) : FrameLayout(context) {
    private val binding: StageHeadActionLayoutBinding

    init {
        binding = StageHeadActionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setHeadActionData(headAction: HeadAction) {
        // Only "images" and "default" change the badge. Any other type leaves its image and
        // visibility as they were.
        if ("images" == headAction.type) {
            binding.headTypeIv.setImageResource(R.drawable.icon_head_action_tone_tips)
        } else if ("default" == headAction.type) {
            binding.headTypeIv.visibility = GONE
        }
        if (!TextUtils.isEmpty(headAction.icon)) {
            binding.headActionIv.loadRoundedUrl(headAction.icon, R.drawable.icon_cover_default_bg)
        }
        val colorList = headAction.colors
        if (colorList != null) {
            // Each entry goes through Color.parseColor, which throws IllegalArgumentException for
            // a string it cannot parse. An empty list gives a gradient with no colors.
            val colors = colorList.map { Color.parseColor(it) }.toIntArray()
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            gradientDrawable.shape = GradientDrawable.OVAL
            binding.headContentRl.background = gradientDrawable
        }
        binding.nodePromptTv.text = headAction.title
    }
}
