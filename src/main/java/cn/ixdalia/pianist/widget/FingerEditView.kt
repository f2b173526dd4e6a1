/*
 * Shows a row of five numbered finger cells for one hand beside a hand image with a rhythm play
 * button, and reports taps on them to listeners. setHand builds the views: each call rebuilds the
 * row and recreates the hand image, play layout and play icon, storing the last two in fields.
 * Taps only act in edit mode: the finger listener is invoked first, then setFinger repaints the
 * cells, flashing the tapped one for 100 ms on a short tap and keeping it highlighted after a long
 * press. The play button reports the current rhythm state, which changes only through
 * toggleRhythm, and setEnablePlay slides the button in or out.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.animateAlpha
import app.util.animateTranslation
import app.util.dpToPx
import app.util.setCornerBackground
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.midi.entity.PlayHand

class FingerEditView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    // Defaults to the right hand, but no cells exist until setHand runs rebuildFingers.
    private var hand: PlayHand = PlayHand.right
    // Finger number after setFinger folds it: 1 to 5, or -1 for none.
    private var currentFinger = -1
    private var editEnabled = false
    private var handPlayLayout: RelativeLayout? = null
    private var playIcon: ImageView? = null
    private var rhythmPlaying = false
    private var fingerPressed = false
    private var fingerItemClickListener: ((finger: Int, hand: PlayHand?, isLongClick: Boolean) -> Unit)? =
        null
    private var filterHandPlayClickListener: ((rhythmPlaying: Boolean) -> Unit)? =
        null
    // Shared by all five finger cells, 45dp square each, the same size getFingerViewWidth
    // multiplies by five.
    private val fingerViewParams =
        LayoutParams(45.dpToPx().toInt(), 45.dpToPx().toInt())
    // This single instance is reused by every hand image built. Its END_OF rule is added for the
    // right hand and removed again for the left hand.
    private val handImageParams =
        RelativeLayout.LayoutParams(45.dpToPx().toInt(), 45.dpToPx().toInt())
    // Cells in view order; their text is parsed back to an Int to identify the finger, so the
    // labels must stay plain numbers.
    private val fingerViews = ArrayList<TextView>()
    private var playEnabled = true

    // Covers the five finger cells only, not the 55dp hand view: 45dp times 5 is 225dp, in pixels.
    fun getFingerViewWidth(): Float {
        return 45.dpToPx() * 5.toFloat()
    }

    // Switches icon and flag together; onHandPlayClick only reports the flag, so whoever handles
    // that click has to call this to change state.
    fun toggleRhythm() {
        if (!rhythmPlaying) {
            playIcon?.setImageResource(R.drawable.icon_rhythm_stop)
            rhythmPlaying = true
        } else {
            playIcon?.setImageResource(R.drawable.icon_rhythm_start)
            rhythmPlaying = false
        }

    }

    // Called only from createHandView, so playIcon always points at the icon of the latest build.
    // The 13dp icon is centered, and the two branches mirror the 22dp corner radii and choose the
    // hand's accent color.
    private fun createHandPlayLayout(): RelativeLayout {
        val relativeLayout = RelativeLayout(context)
        val playIcon = ImageView(context)
        playIcon.setImageResource(R.drawable.icon_rhythm_start)
        val playIconParams = RelativeLayout.LayoutParams(13.dpToPx().toInt(), 13.dpToPx().toInt())
        playIconParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        relativeLayout.addView(playIcon, playIconParams)
        this.playIcon = playIcon
        if (hand == PlayHand.left) {
            relativeLayout.setCornerBackground(
                floatArrayOf(0.dpToPx(), 0.dpToPx(), 22.dpToPx(), 22.dpToPx(), 22.dpToPx(), 22.dpToPx(), 0.dpToPx(), 0.dpToPx()),
                Color.parseColor("#C70E4F")
            )
        } else {
            relativeLayout.setCornerBackground(
               floatArrayOf(22.dpToPx(), 22.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 22.dpToPx(), 22.dpToPx()),
                Color.parseColor("#008BF9")
            )
        }
        relativeLayout.setOnClickListener(::onHandPlayClick)
        relativeLayout.id = R.id.hand_play_rl
        return relativeLayout
    }

    private fun onHandPlayClick(view: View) {
        filterHandPlayClickListener?.invoke(rhythmPlaying)
    }

    // Cell 1 ends up next to the hand image on both sides: the left hand appends the hand view
    // after cells 5 to 1, and the right hand puts it before cells 1 to 5.
    private fun rebuildFingers() {
        // Clears the old cells and hand view so that repeated setHand calls do not stack rows.
        removeAllViews()
        fingerViews.clear()
        // Left hand counts fingers down from 5, right hand up from 1
        var index = 1
        if (hand == PlayHand.left) index = 5
        else {
            addView(createHandView())
        }
        for (i in 0 until 5) {
            val item = TextView(context)
            item.text = "${index}"
            item.textSize = 20f
            item.gravity = Gravity.CENTER
            item.setTextColor(ContextCompat.getColor(context, R.color.textFontColorOpacityAA))
            item.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            // onFingerLongClick always returns true, which consumes the press, so the plain click
            // does not also fire after a long press.
            item.setOnLongClickListener {
                onFingerLongClick(item, it)
            }
            item.setOnClickListener {
                onFingerClick(item, it)
            }
            item.layoutParams = fingerViewParams
            addView(item)
            fingerViews.add(item)
            if (hand == PlayHand.left) index-- else index++

        }
        if (hand == PlayHand.left) {
            addView(createHandView())
        }
    }

    private fun createHandView(): View {
        val relativeLayout = RelativeLayout(context)
        // Params for the play layout; the negative 20dp margins below make it overlap the hand
        // image.
        val layoutParams = RelativeLayout.LayoutParams(55.dpToPx().toInt(), 45.dpToPx().toInt())
        val view = ImageView(context)
        // Fixed id that the END_OF rules below refer to.
        view.id = R.id.hand_iv
        view.setImageResource(if (hand == PlayHand.left) R.drawable.icon_edit_hand_left else R.drawable.icon_edit_hand_right)
        view.layoutParams = handImageParams
        if (hand == PlayHand.left) {
            // Left hand: the play layout sits END_OF the image, to its right, pulled 20dp back
            // onto it by the negative start margin.
            layoutParams.marginStart = -(20.dpToPx().toInt())
            handPlayLayout = createHandPlayLayout()
            relativeLayout.addView(handPlayLayout, layoutParams)
            handImageParams.removeRule(RelativeLayout.END_OF)
            relativeLayout.addView(view)
            // Added after addView to the same params object the play layout holds, so it applies
            // on the next layout pass.
            layoutParams.addRule(RelativeLayout.END_OF, view.id)
        } else {
            // Right hand: the image sits END_OF the play layout, and the play layout's negative
            // end margin lets the image overlap it by 20dp.
            handPlayLayout = createHandPlayLayout()
            layoutParams.marginEnd = -(20.dpToPx().toInt())
            relativeLayout.addView(handPlayLayout, layoutParams)
            handImageParams.addRule(RelativeLayout.END_OF, handPlayLayout!!.id)
            relativeLayout.addView(view)
        }
        return relativeLayout
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reset so that after reattachment setEditEnable(true) sees a change and repaints the
        // cells.
        editEnabled = false
    }

    fun clearFinger() {
        setFinger(-1)
    }

    // Acts only on a change; setFinger(-1) matches no cell, so every cell turns white with gray
    // text in edit mode or faded text otherwise.
    fun setEditEnable(enabled: Boolean) {
        if (editEnabled != enabled) {
            editEnabled = enabled
            setFinger(-1)
        }
    }

    fun setEnablePlay(enable: Boolean) {
        // A repeated value is ignored, so running animations are not restarted.
        if (playEnabled == enable) return
        playEnabled = enable
        if (enable) {
            // The layout is made visible before it slides in, and the icon fades in only after the
            // 500 ms slide ends; the start offsets mirror between the hands.
            if (hand == PlayHand.left) {
                handPlayLayout?.visibility = View.VISIBLE
                handPlayLayout?.animateTranslation(-1f, 0f, 500, onEnd = {
                    playIcon?.animateAlpha(0f, 1f,300, onEnd = {
                        playIcon?.visibility = View.VISIBLE
                    })
                })
            } else {
                handPlayLayout?.apply {
                    visibility = View.VISIBLE
                    animateTranslation(1f, 0f, 500, onEnd = {
                        playIcon?.animateAlpha(0f, 1f,300, onEnd = {
                            playIcon?.visibility = View.VISIBLE
                        })
                    })
                }
            }
            // Re-enabled at once, while the slide is still running.
            handPlayLayout?.isEnabled = true
        } else {
            // Slides out and only at the end hides the layout and icon; clicks are disabled right
            // away, during the slide.
            if (hand == PlayHand.left) {
                handPlayLayout?.animateTranslation(0f, - 1f, 500, onEnd = {
                    handPlayLayout?.visibility = View.GONE
                    playIcon?.visibility = View.GONE
                })
            } else {
                handPlayLayout?.animateTranslation(0f,1f, 500, onEnd = {
                    handPlayLayout?.visibility = View.GONE
                    playIcon?.visibility = View.GONE
                })
            }
            handPlayLayout?.isEnabled = false
        }
    }

    // Numbers above 5 are folded into 1 to 5, e.g. 7 becomes 2. The matching cell gets the hand's
    // accent color; an unselected one (a short tap or an outside call) is reset 100 ms later,
    // while one selected by a long press stays lit. Every other cell goes back to white.
    fun setFinger(finger: Int) {
        var finger = finger
        if (finger > 5) finger -= 5
        currentFinger = finger
        fingerViews.forEach {
            if (it.text.toString().toInt() == finger) {
                if (it.isSelected) {
                    it.setTextColor(ContextCompat.getColor(context, R.color.white))
                    it.setBackgroundColor(Color.parseColor(if (hand == PlayHand.left) "#FFC70E4F" else "#FF008BF9"))
                } else {
                    it.setTextColor(ContextCompat.getColor(context, R.color.white))
                    it.setBackgroundColor(Color.parseColor(if (hand == PlayHand.left) "#FFC70E4F" else "#FF008BF9"))
                    postDelayed({
                        // The reset always uses gray text, whatever the edit mode.
                        resetFingerView(it)

                    }, 100)
                }
            } else {
                it.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                if (editEnabled) {
                    it.setTextColor(ContextCompat.getColor(context, R.color.textFontColorGray))
                } else {
                    it.setTextColor(ContextCompat.getColor(context, R.color.textFontColorOpacityAA))
                }
            }
        }
    }

    // Each call rebuilds the whole row and the play button, so rhythm icon and play visibility are
    // not carried over.
    fun setHand(hand: PlayHand) {
        this.hand = hand
        rebuildFingers()
    }

    fun setOnFilterHandPlayClickListener(onFilterHandPlayClickListener: (rhythmPlaying: Boolean) -> Unit) {
        this.filterHandPlayClickListener = onFilterHandPlayClickListener
    }

    fun setOnFingerItemClickListener(onFingerItemClickListener: (finger: Int, hand: PlayHand?, isLongClick: Boolean) -> Unit) {
        this.fingerItemClickListener = onFingerItemClickListener
    }

    // isSelected is set before setFinger so the highlight stays instead of a reset being
    // scheduled.
    private fun onFingerLongClick(fingerView: TextView, v: View): Boolean {
        if (editEnabled) {
            fingerView.isSelected = true
            fingerItemClickListener?.invoke(fingerView.text.toString().toInt(), hand, true)
            setFinger(fingerView.text.toString().toInt())
            fingerPressed = true
        }
        return true
    }

    // Clearing isSelected makes setFinger flash this cell and reset it 100 ms later.
    private fun onFingerClick(fingerView: TextView, v: View) {
        if (editEnabled) {
            fingerView.isSelected = false
            fingerItemClickListener?.invoke(fingerView.text.toString().toInt(), hand, false)
            setFinger(fingerView.text.toString().toInt())
            fingerPressed = false
        }
    }

    private fun resetFingerView(fingerView: TextView) {
        fingerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        fingerView.setTextColor(ContextCompat.getColor(context, R.color.textFontColorGray))
    }


}
