package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.pojo.StageItem
import kotlin.jvm.internal.Ref

class StageRefreshTask(private val f: PianoPlayerFragment, private val stage: Ref.ObjectRef<StageItem?>) : () -> Unit {

    /**
     * Reads stage.element at run time, so later changes to the ref apply.
     */
    override fun invoke() {
        f.setPlayerData(
            f.sheetProgress, f.sheetName, f.layoutStyle, stage.element
        )
    }
}
