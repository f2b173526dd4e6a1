/*
 * Supplies a fresh RhythmGameScoreFragment on every call; no instance is kept between calls.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.fragment.RhythmGameScoreFragment

object GameScoreFragmentFactory : () -> RhythmGameScoreFragment {

    override fun invoke(): RhythmGameScoreFragment {
        return RhythmGameScoreFragment()
    }
}
