/*
 * Creates a new RhythmScoreFragment on each call.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.fragment.RhythmScoreFragment

object ScoreFragmentFactory : () -> RhythmScoreFragment {

    override fun invoke(): RhythmScoreFragment {
        return RhythmScoreFragment()
    }
}
