package cn.ixdalia.pianist.widget

import android.content.Context
import android.view.LayoutInflater
import cn.ixdalia.pianist.databinding.StageSingVoteCardLayoutBinding
import cn.ixdalia.pianist.pojo.Stage

/** The vote card of a sing stage that can be voted for but not sung: its title and the votes so far. */
class SingVoteCardView(context: Context) : AbsShareCardView(context) {
    private val binding = StageSingVoteCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setShareCard(stage: Stage) {
        binding.titleTv.text = stage.title
        binding.voteTv.text = stage.voteUserNum.toString()
    }
}
