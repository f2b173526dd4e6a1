/*
 * Decides what follows a finished piece from the current stage's nextStep. It writes the chosen
 * stage into a Ref shared with the caller and with StageRefreshAction, and may set a shared
 * changed flag. One outcome then runs: reload the sheet, apply the stage and animate the progress
 * bubble, return when checkCanPlay holds, or act on playState.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.pojo.StageItem
import kotlin.jvm.internal.Ref

/**
 * 关卡推进器
 *
 * 在每首乐曲播放完毕后根据当前关卡的 nextStep 决定下一步：
 * - nextStep == 3: 由播放进度得出关卡
 * - nextStep == 1/2: 重新载入当前关卡（为 2 时仅在星数未达标时）
 * - 其他: 解析下一关，无下一关时视情况重置
 */
class StageAdvancer(
    private val fragment: PianoPlayerFragment,
    private val stageRef: Ref.ObjectRef<StageItem?>,
    private val changed: Ref.BooleanRef,
    private val listener: PianoPlayerFragment.PlayerListener
) : (PianoPlayerFragment.PlayerListener) -> Unit {
    override fun invoke(data: PianoPlayerFragment.PlayerListener) {
        advanceStage(data)
    }

    /**
     * 根据关卡进度推进关卡或结束课程
     */
    fun advanceStage(
        data: PianoPlayerFragment.PlayerListener
    ) {
        fragment.clearStageAnimation()
        when (fragment.currentStageItem?.nextStep) {
            3 -> {
                // This branch leaves changed as the caller set it, so which path runs below
                // depends on that incoming flag.
                stageRef.element = fragment.toStageItem(fragment.playProgress)
            }

            1, 2 -> {
                // nextStep 为 2 且星数未达标，或 nextStep 为 1 时，重新载入当前关卡
                if (fragment.currentStageItem?.nextStep == 2 &&
                    (fragment.practiceResult?.star ?: 0) < (fragment.currentStageItem?.stars ?: 0)
                ) {
                    // For example, nextStep 2 with 2 stars earned against 3 required reloads the
                    // stage; 3 of 3 leaves the ref and the flag untouched.
                    changed.element = true
                    stageRef.element = fragment.currentStageItem
                } else if (fragment.currentStageItem?.nextStep == 1) {
                    changed.element = true
                    stageRef.element = fragment.currentStageItem
                }
            }

            else -> {
                stageRef.element = fragment.resolveStage(fragment.playProgress, fragment.currentStageItem)
                // Resets only when no stage resolves and expectingUpdate is false; a null current
                // stage skips this branch, because null == false is false.
                if (stageRef.element == null && fragment.currentStageItem?.expectingUpdate == false) {
                    // 没有下一关时，除非正在循环或倒计时，否则重置
                    if (!fragment.isLoopingSheet && !fragment.isCountingDown) {
                        fragment.reset()
                    }
                    return
                }
            }
        }
        // A changed stage wins: the sheet reloads with isStageChanged and nothing else runs.
        if (changed.element && stageRef.element != null) {
            fragment.updateSheetProgress(
                fragment.sheetProgress, fragment.sheetTitle, fragment.layoutStyle, stageRef.element,
                isStageChanged = true
            )
            return
        } else if (stageRef.element != null && fragment.currentStageItem?.expectingUpdate == false) {
            listener.applyStageItem(stageRef.element!!)
            // The bubble animation on the stage progress text ends by running StageRefreshAction,
            // which reads stageRef at that later time.
            fragment.animateBubbleView(
                fragment.binding.stageProgressTv, StageRefreshAction(fragment, stageRef)
            )
            return
        }
        // Reached only when no stage path returned.
        if (fragment.checkCanPlay()) {
            return
        }
        // A playState of -1 reloads the sheet with playStageItem and 1 marks a pending start; any
        // other value does nothing.
        when (fragment.playState) {
            -1 -> {
                fragment.updateSheetProgress(
                    fragment.sheetProgress,
                    fragment.sheetTitle,
                    fragment.layoutStyle,
                    fragment.playStageItem
                )
            }

            1 -> {
                fragment.setPendingStart(true)
            }
        }
    }
}
