/*
 * Singleton factory that builds a new TogetherPlayRhythmScoreFragment on every call, so callers
 * never share an instance.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.fragment.TogetherPlayRhythmScoreFragment

object TogetherScoreFragmentFactory : () -> TogetherPlayRhythmScoreFragment {
    override fun invoke(): TogetherPlayRhythmScoreFragment {
        return TogetherPlayRhythmScoreFragment()
    }
}
