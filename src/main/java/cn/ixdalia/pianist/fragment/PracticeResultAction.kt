/*
 * Stores a practice result on the fragment and, when it is non-null, forwards it with the index
 * and played state to onPracticeResult.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.UnitPlayedState

internal class PracticeResultAction(
    private val fragment: PianoPlayerFragment,
    private val result: PracticeResult?,
    private val index: Int,
    private val state: UnitPlayedState
) : (PianoPlayerFragment.PlayerListener) -> Unit {

    override fun invoke(mp: PianoPlayerFragment.PlayerListener) {
        // A null result still overwrites the stored one.
        fragment.practiceResult = result
        result?.let {
            fragment.onPracticeResult(it, index, state)
        }
    }
}
