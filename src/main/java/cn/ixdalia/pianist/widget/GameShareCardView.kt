/*
 * Fills a share card layout from a Stage's shareCard data: avatar, nickname, title and a score
 * whose integer part is drawn larger.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import app.util.loadUrl
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.StageGameShareCardLayoutBinding
import cn.ixdalia.pianist.pojo.Stage

class GameShareCardView(context: Context) : AbsShareCardView(context) {
    private val binding: StageGameShareCardLayoutBinding

    init {
        binding = StageGameShareCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var stage: Stage

    override fun setShareCard(stage:Stage) {
        this.stage = stage
        // When shareCard is null, only the stage field is updated and the bound views keep their
        // previous content.
        stage.shareCard?.let {
            binding.cover_iv.loadUrl(it.user.avatar, R.drawable.icon_avatar_default)
            binding.nick_name_tv.text = it.user.nickname
            binding.top_title_tv.text = it.topTitle
            val split = it.score.toString().split(".")
            if (split.isNotEmpty()) {
                val builder = SpannableStringBuilder()
                // For a score string such as "92.5", split[0] is "92", so the span runs from 0 to
                // 3 and covers "92." in 26dp text.
                builder.append(it.score.toString())
                // Enlarge the integer part of the score
                builder.setSpan(
                    AbsoluteSizeSpan(26, true), 0, split[0].length + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                binding.score_tv.text = builder
            }
        }
    }
}
