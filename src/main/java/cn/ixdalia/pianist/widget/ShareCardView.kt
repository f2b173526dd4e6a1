package cn.ixdalia.pianist.widget

import android.content.Context
import android.view.LayoutInflater
import app.util.formatNumber
import app.util.loadRoundedUrl
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.StageShareCardLayoutBinding
import cn.ixdalia.pianist.pojo.Stage

/**
 * The share card at the head of a stage page: the comment's bubble lines, the player, the honour
 * line, the score and the sheet's title.
 */
class ShareCardView(context: Context) : AbsShareCardView(context) {
    private val binding = StageShareCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /** A stage without a share card leaves the views as they are. */
    override fun setShareCard(stage: Stage) {
        stage.shareCard?.let {
            binding.bubbleTitlesTv.text = it.comment?.bubbleTitles?.joinToString("\n").orEmpty()
            binding.coverIv.loadRoundedUrl(it.user.avatar, R.drawable.icon_avatar_default)
            binding.nickNameTv.text = it.user.nickname
            binding.honorTv.text = it.topTitle
            binding.scoreTv.text = it.score.formatNumber()
            binding.sheetTitleTv.text = it.sheet.title
        }
    }
}
