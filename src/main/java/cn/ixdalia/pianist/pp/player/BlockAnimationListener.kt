/*
 * Restores a question block after its hint animation runs. On start it shows the background and
 * sets the icon: note text when correct, the playing icon otherwise. On end it repaints the
 * background with colour index 0 and leaves the note text if correct, or the grey question icon if
 * not. QuestionBlockView.animateBlock creates one listener per animation.
 */
package cn.ixdalia.pianist.pp.player

import android.view.View
import android.view.animation.Animation

class BlockAnimationListener(
    private val blockBg: View,
    private val questionBlock: QuestionBlockView,
    private val correct: Boolean,
    private val text: String,
    private val block: View
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        // Index 0 is the dark colour in QuestionBlockView.colors, replacing the blue that
        // animateBlock set before the animation.
        blockBg.background = questionBlock.createBlockBackground(0)
        if (correct) {
            questionBlock.updateQuestionIcon(
                QuestionBlockView.QUESTION_ICON_HAS_NOTE, text, block
            )
        } else {
            questionBlock.updateQuestionIcon(
                QuestionBlockView.QUESTION_ICON_NO_CONTENT, text, block
            )
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {
        blockBg.visibility = View.VISIBLE
        if (correct) {
            questionBlock.updateQuestionIcon(
                QuestionBlockView.QUESTION_ICON_HAS_NOTE, text, block
            )
        } else {
            questionBlock.updateQuestionIcon(
                QuestionBlockView.QUESTION_ICON_PLAYING, text, block
            )
        }
    }

}
