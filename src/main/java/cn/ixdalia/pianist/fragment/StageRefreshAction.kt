/*
 * A deferred action that calls setPlayerData with the fragment's sheet progress, title and layout
 * style. It passes the stage held in the shared ref, read when the action is invoked rather than
 * when it was built.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.pojo.StageItem
import kotlin.jvm.internal.Ref

/**
 * 关卡刷新操作
 *
 * 在气泡动画播放后以给定关卡刷新乐谱进度。
 */
class StageRefreshAction(
    private val fragment: PianoPlayerFragment,
    private val stageRef: Ref.ObjectRef<StageItem?>
) : () -> Unit {
    override fun invoke() {
        refresh()
    }

    /**
     * 以给定关卡刷新乐谱进度
     */
    fun refresh() {
        fragment.setPlayerData(
            fragment.sheetProgress,
            fragment.sheetTitle,
            fragment.layoutStyle,
            stageRef.element
        )
    }
}
