/*
 * Holds a player-callback function that stores a possibly null practice result on the fragment
 * and, when it is non-null, passes it with the unit index and played state to onPracticeResult.
 */
package cn.ixdalia.pianist.fragment

import player.PlayerCallback

import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.UnitPlayedState

private class ShowPracticeResultLambda(private val
        fragment: PianoPlayerFragment, private val
        result: PracticeResult?, private val
        index: Int, private val
        state: UnitPlayedState) {
    val showPracticeResult: (PlayerCallback) -> Unit = 
                        {
                            this.fragment.practiceResult = this.result
                            this.result?.let {
                                this.fragment.onPracticeResult(it,
                                        this.index,
                                        this.state)
                            }
                        }    
}
