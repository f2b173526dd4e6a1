/*
 * After a sheet update, chooses the next stage from nextStage.nextStep and writes it into the
 * shared stage and change refs. It then acts on one path and returns. With change set, it reloads
 * player data with retry. With a stage ready and no update expected, it refreshes the stage and
 * animates the title. Otherwise, when nothing is pending upload, it acts on the play mode.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.pojo.StageItem
import kotlin.jvm.internal.Ref

class StageProgressHandler(
    private val f: PianoPlayerFragment,
    private val stage: Ref.ObjectRef<StageItem?>,
    private val change: Ref.BooleanRef,
    private val callback: PianoPlayerFragment.PlayerCallback
) : (PianoPlayerFragment.PlayerCallback) -> Unit {

    override fun invoke(p1: PianoPlayerFragment.PlayerCallback) {
        f.onSheetUpdated()
        // Pick the stage to continue with according to the next step of the current stage
        when (f.nextStage?.nextStep) {
            3 -> {
                // Step 3 takes the stage resolved from play progress and leaves change as it was.
                stage.element = f.resolveStage(f.playProgress)
            }
            2 -> {
                // Repeat the stage while its star target is not reached
                if ((f.practiceResult?.star
                        ?: 0) < (f.nextStage?.stars ?: 0)
                ) {
                    // Example: a star of 2 against a target of 3 repeats nextStage. A star of 3
                    // leaves stage unchanged.
                    change.element = true
                    stage.element = f.nextStage
                }
            }
            1 -> {
                change.element = true
                stage.element = f.nextStage
            }
            else -> {
                // Any other step, a null nextStage included, asks for the following stage. With
                // none left and no update expected, the page closes unless previewing or playing.
                stage.element = f.getNextStageItem(f.playProgress, f.nextStage)
                if (stage.element == null && f.nextStage?.expectingUpdate == false) {
                    if (!f.isPreview && !f.isPlaying()) {
                        f.closePage()
                    }
                    return
                }
            }
        }
        // change is never reset here, so a true value set by the caller also leads to a reload.
        if (change.element) {
            if (stage.element != null) {
                f.setPlayerDataDefault(
                    f.sheetProgress,
                    f.sheetName,
                    f.layoutStyle,
                    stage.element,
                    retry = true
                )
                return
            }
        }
        // The title animation gets a task that reads the same stage ref to load that stage.
        if (stage.element != null && f.nextStage?.expectingUpdate == false) {
            callback.refreshStage(stage.element!!)
            f.animateTitle(f.binding.stageProgressTv, StageRefreshTask(f, stage))
            return
        }
        if (!f.isPendingUpload()) {
            // Play mode 1 marks the player ready, -1 reloads the current stage, and other modes do
            // nothing.
            when (f.getPlayMode()) {
                1 -> f.setReady(true)
                -1 -> f.setPlayerDataDefault(
                    f.sheetProgress,
                    f.sheetName,
                    f.layoutStyle,
                    f.currentStage
                )
                else -> {
                }
            }
        }
    }
}
