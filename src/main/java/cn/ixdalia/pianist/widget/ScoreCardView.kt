/*
 * Inflates the stage score card into this share card and shows the stage's notation score,
 * formatted with formatNumber, in the score text view.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.view.LayoutInflater
import app.util.formatNumber
import cn.ixdalia.pianist.databinding.StageScoreCardLayoutBinding
import cn.ixdalia.pianist.pojo.Stage

class ScoreCardView(context: Context) : AbsShareCardView(context) {

    private val binding = StageScoreCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setShareCard(stage: Stage) {
        binding.scoreTv.text = stage.notationScore.formatNumber()
    }
}
