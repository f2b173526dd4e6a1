/*
 * A zero-argument factory that returns a new TogetherPlayRhythmScoreFragment on each call.
 */
package cn.ixdalia.pianist.fragment

internal object TogetherPlayRhythmScoreFactory : () -> TogetherPlayRhythmScoreFragment {
    override fun invoke(): TogetherPlayRhythmScoreFragment = TogetherPlayRhythmScoreFragment()
}
