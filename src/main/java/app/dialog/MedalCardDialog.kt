/*
 * Displays a medal card together with its owner's profile. onCreate inflates the binding and sizes
 * the window to its content, then callers fill the card through showMedal and showUser. Both fill
 * methods write into the binding, so they work only after onCreate has run, which happens when the
 * dialog is first shown; an earlier call throws because binding is still uninitialised. The back
 * key closes the card, but an outside touch does not.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.util.loadUrl
import app.util.loadUrlWithTransformation
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DialogTimelinMedalCardLayoutBinding
import cn.ixdalia.pianist.pojo.TimelineMedal
import cn.ixdalia.pianist.pojo.TimelineUser

class MedalCardDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    lateinit var binding: DialogTimelinMedalCardLayoutBinding
    lateinit var medal: TimelineMedal
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = DialogTimelinMedalCardLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (window != null) {
            val params = window?.attributes
            params?.width = WindowManager.LayoutParams.WRAP_CONTENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = params
        }
    }
    fun showMedal(detail: TimelineMedal) {
        this.medal = detail
        binding.medalIv.loadUrl(detail.icon, 0)
        binding.titleTv.text = detail.title
        binding.unlockTimeTv.text = detail.subTitle
        binding.bottomTitleTv.text = detail.bottomTitle
    }
    fun showUser(user: TimelineUser) {
        binding.avatarIv.loadUrlWithTransformation(user.avatar, R.drawable.icon_avatar_default)
        binding.nicknameTv.text = user.nickname

        // Level 1 picks the vip icon and level 2 the svip icon. A higher level shows the tag but
        // keeps whatever image it already had, and 0 or below hides the tag.
        if (user.vip_level > 0) {
            binding.vipTagIv.visibility = View.VISIBLE
            if (user.vip_level == 1) {
                binding.vipTagIv.setImageResource(R.drawable.icon_vip)
            } else if (user.vip_level == 2) {
                binding.vipTagIv.setImageResource(R.drawable.icon_svip)
            }
        } else {
            binding.vipTagIv.visibility = View.GONE
        }

        // nickname_color 为空时使用默认颜色
        if (!TextUtils.isEmpty(user.nickname_color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one without the leading #.
            binding.nicknameTv.setTextColor(Color.parseColor(user.nickname_color))
        } else {
            binding.nicknameTv.setTextColor(ContextCompat.getColor(context, R.color.textFontColorGray))
        }
    }
}
