/*
 * Task that loads player data for the current sheet and layout, using the stage held in the shared
 * ref.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.pojo.StageItem
import kotlin.jvm.internal.Ref

class StageRefreshTask(private val fragment: PianoPlayerFragment, private val stage: Ref.ObjectRef<StageItem?>) : () -> Unit {

    override fun invoke() {
        fragment.setPlayerData(
            fragment.sheetProgress, fragment.sheetName, fragment.layoutStyle, stage.element
        )
    }
}
