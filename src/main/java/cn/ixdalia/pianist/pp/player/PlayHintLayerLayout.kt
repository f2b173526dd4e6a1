/*
 * Shows practice hints as a temporary overlay above the player. showHint clears the current hints,
 * then sends a PracticeHint by its type string to one builder, which inflates a layout, places it
 * with FrameLayout gravity and margins, and adds it as a child. Most hints remove themselves after
 * animationDelay, counted either from being added or from the end of their drop-in animation. The
 * colour-bar card waits for a tap, and the hand guide leaves when its animation chain ends.
 * Callers supply the keyboard height through setLayoutStyle and the dialog anchor through
 * setAttributeViewLocation before the hints that need them.
 */
package cn.ixdalia.pianist.pp.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import dialog.GuideDialog
import app.log.PreferenceStore
import app.util.dpToPx
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.widget.StageRatingBar

class PlayHintLayerLayout @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until setLayoutStyle is called. While it is null, hints anchored to the bottom use a
     * 166 dp keyboard height instead.
     */
    private var layoutStyle: LayoutStyle? = null
    /**
     * Holds the GuideDialog opened by showConnectPrompt. Each connect prompt replaces it, and
     * onDetachedFromWindow clears it.
     */
    private var dialog: GuideDialog? = null
    /**
     * Maps view ids to views found by getCachedView. Only lookups that found a view are stored.
     * Entries stay until clearViewCache runs, even after removeAllViews in showHint.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Milliseconds a hint stays on screen. Bubbles count from being added; title, star and text
     * hints count from the end of their entry animation.
     */
    private val animationDelay = 2000L
    /**
     * Screen x and y written by setAttributeViewLocation and passed to the guide dialog. It stays
     * {0, 0} if that method is never called.
     */
    private val locationOnScreen = IntArray(2)
    /**
     * Inflated with no parent, so the layout_ attributes on the XML root are not applied. Callers
     * set new layout params before adding the view.
     */
    private fun getFlashInTitlePop(): View {
        return LayoutInflater.from(context).inflate(R.layout.player_hint_flash_in_title_layout, null)
    }
    private fun getHandGuideHintPop(): View {
        return LayoutInflater.from(context).inflate(R.layout.player_hint_hand_guide_layout, null)
    }
    /**
     * Bubble params with a fixed 156 dp width and a 70 dp top margin. Callers add their own
     * gravity and side margins.
     */
    private fun getHintBubbleLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.width = 156.dpToPx().toInt()
        layoutParams.topMargin = 70.dpToPx().toInt()
        return layoutParams
    }
    private fun getHintBubbleText(): TextView {
        return LayoutInflater.from(context).inflate(R.layout.player_hint_bubble_text_layout, null).findViewById<View>(R.id.hint_text) as TextView
    }
    /**
     * Wrap-content params with a 70 dp top margin. Every current caller overrides this margin to
     * 80 dp.
     */
    private fun getHintLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = 70.dpToPx().toInt()
        return layoutParams
    }
    private fun getStarCenterHintPop(): View {
        return LayoutInflater.from(context).inflate(R.layout.player_hint_star_center_layout, null)
    }
    private fun getStarInTitleHintPop(): View {
        return LayoutInflater.from(context).inflate(R.layout.player_hint_star_in_title_layout, null)
    }
    /**
     * The removal is posted on the hint view itself, so it runs on the UI thread animationDelay
     * later. By then showHint may already have cleared the view.
     */
    private fun removeViewDelayed(hint: View) {
        hint.postDelayed({ removeView(hint) }, animationDelay)
    }
    /**
     * Shown at most once per preference state. The flag defaults to true and is set to false only
     * after the card is added. The card is skipped without changing the flag when a sound device
     * is connected.
     */
    private fun showColorBar(hint: PracticeHint) {
        val guide = PreferenceStore.getInstance().get("piano_no_light_guide", true)
        if (!guide) {
            return
        }
        if (DeviceManager.isDeviceConnectedSound()) {
            return
        }
        val hintColorBar: View = LayoutInflater.from(context).inflate(R.layout.player_hint_color_bar_dialog_layout, null)

        val colorTv = hintColorBar.findViewById<TextView>(R.id.color_content_tv)
        val doneTv = hintColorBar.findViewById<TextView>(R.id.done_tv)
        val checkTv = hintColorBar.findViewById<TextView>(R.id.check_tv)
        // The card has no timed removal; either button takes it down.
        doneTv.setOnClickListener { removeView(hintColorBar) }
        checkTv.setOnClickListener { removeView(hintColorBar) }
        colorTv.text = hint.content
        val layoutParams = FrameLayout.LayoutParams(
            195.dpToPx().toInt(),
            130.dpToPx().toInt()
        )
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.marginStart = 100.dpToPx().toInt()
        // Places the card just above the keyboard. For example, a keyboardHeight of 150 gives 150
        // + 10 = 160 dp, and with no style it is 166 + 10 = 176 dp, each converted through dpToPx.
        layoutParams.bottomMargin = if (layoutStyle != null) {
            layoutStyle?.keyboardHeight!!.dpToPx().toInt() + 10.dpToPx().toInt()
        } else {
            166.dpToPx().toInt() + 10.dpToPx().toInt()
        }
        hintColorBar.layoutParams = layoutParams
        addView(hintColorBar)
        PreferenceStore.getInstance().put("piano_no_light_guide", false)
    }
    /**
     * A new dialog is built on every call and anchored at locationOnScreen.
     * setAttributeViewLocation should therefore run before a connectPrompt hint arrives.
     */
    private fun showConnectPrompt() {
        // Any earlier dialog is dismissed before a new one replaces its reference.
        dialog?.dismiss()
        dialog = GuideDialog(context)
        dialog?.let {
            if (!it.isShowing) {
                it.setAnchorLocation(locationOnScreen)
                it.show()
            }
        }
    }

    /**
     * Entry point for callers. A hint whose type is null or empty is ignored, and the current
     * hints stay. Any other type first clears all children, so at most one hint shows at a time.
     * An unknown type then adds nothing. The guide dialog is not a child, so it is not cleared
     * here.
     */
    fun showHint(hint: PracticeHint) {
        if (TextUtils.isEmpty(hint.type)) {
            return
        }
        runSafely {
            removeAllViews()
            when (hint.type) {
                "text" -> {
                    showTextHint(hint)
                }
                "bubbleText" -> {
                    showBubbleText(hint)
                }
                "colorBar" -> {
                    showColorBar(hint)
                }
                "connectPrompt" -> {
                    showConnectPrompt()
                }
                "fingering" -> {
                    showFingeringGuide()
                }
                "starCenter" -> {
                    showStarCenter(hint)
                }
                "starInTitle" -> {
                    showStarInTitle(hint)
                }
                "flashInTitle" -> {
                    showFlashInTitle(hint)
                }
                "listen" -> {
                    showListenBubble(hint)
                }
                "connect" -> {
                    showConnectBubble(hint)
                }
                "back" -> {
                    showBackBubble(hint)
                }
            }
        }
    }

    /**
     * A hint's total lifetime is the drop-in animation's length plus animationDelay, because
     * removal is scheduled only from onAnimationEnd.
     */
    private fun animateHintIn(hintView: View) {
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.player_hint_top_to_down)
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationEnd(animation: Animation?) {
              removeViewDelayed(hintView)
            }
            override fun onAnimationStart(animation: Animation?) {
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        hintView.startAnimation(animation)
    }
    /**
     * Needs content with at least one newline. For example, "Good\nKeep going" fills both lines, a
     * third line is ignored, and single-line or empty content shows nothing. Unlike
     * showStarInTitle, this method also turns on rotation for the rating bar.
     */
    private fun showStarCenter(hint: PracticeHint) {
        val hintStar: View = getStarCenterHintPop()
        if (!TextUtils.isEmpty(hint.content)) {
            val firstTv = hintStar.findViewById<TextView>(R.id.hint_text_first_tv)
            val secondTv = hintStar.findViewById<TextView>(R.id.hint_text_second_tv)
            val starBar = hintStar.findViewById<StageRatingBar>(R.id.star_bar)
            val content = hint.content
            val hintText = content.split("\n")
            if (hintText.size != 1) {
                firstTv.text = hintText[0]
                secondTv.text = hintText[1]
                starBar.setStage(hint.stage)
                starBar.setRotation(true)
                starBar.setStar(hint.star)
                val layoutParams = getHintLayoutParams()
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = 80.dpToPx().toInt()
                hintStar.layoutParams = layoutParams
                addView(hintStar)
                animateHintIn(hintStar)
            }
        }
    }
    /**
     * Slides the inner hand layout out, then removes the whole inflated guide when that animation
     * ends.
     */
    private fun hideHandGuide(centerLayout: View, handGuide: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.player_hand_guide_center_to_right)
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationEnd(animation: Animation?) {
                removeView(handGuide)
            }
            override fun onAnimationStart(animation: Animation?) {
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        centerLayout.startAnimation(animation)
    }
    /**
     * Follows the same two-line rule as showStarCenter, but uses the in-title layout and leaves
     * the rating bar unrotated.
     */
    private fun showStarInTitle(hint: PracticeHint) {
        val hintStar = getStarInTitleHintPop()
        if (!TextUtils.isEmpty(hint.content)) {
            val firstTv = hintStar.findViewById<TextView>(R.id.hint_text_first_tv)
            val secondTv = hintStar.findViewById<TextView>(R.id.hint_text_second_tv)
            val starBar = hintStar.findViewById<StageRatingBar>(R.id.star_bar)
            val content = hint.content
            val hintText = content.split("\n")
            if (hintText.size != 1) {
                firstTv.text = hintText[0]
                secondTv.text = hintText[1]
                starBar.setStage(hint.stage)
                starBar.setStar(hint.star)
                val layoutParams = getHintLayoutParams()
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = 80.dpToPx().toInt()
                hintStar.layoutParams = layoutParams
                addView(hintStar)
                animateHintIn(hintStar)
            }
        }
    }

    /**
     * The finger is made visible only when its animation starts, and action runs when it ends.
     * This lets showFingeringGuide chain the steps one after another.
     */
    private fun animateFingerScale(finger: View,action:()->Unit) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.player_hand_finger_scale)
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationEnd(animation: Animation?) {
                action()
            }
            override fun onAnimationStart(animation: Animation?) {
                finger.visibility = View.VISIBLE
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        finger.startAnimation(animation)
    }
    /**
     * Works like animateFingerScale with a different animation; it is used for the closing tip
     * text.
     */
    private fun animateFingerMean(finger: View,action: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.player_hand_finger_mean_anim)
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationEnd(animation: Animation?) {
                action()
            }
            override fun onAnimationStart(animation: Animation?) {
                finger.visibility = View.VISIBLE
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        finger.startAnimation(animation)
    }

    /**
     * Shown only when no sound device is connected; otherwise the hint is dropped. The inner
     * TextView, not the inflated root, gets the params and is added.
     */
    private fun showTextHint(hint: PracticeHint) {
        if (!DeviceManager.isDeviceConnectedSound()) {
            val hintTextView: View = LayoutInflater.from(context).inflate(R.layout.player_hint_text_layout, null)
            val textView = hintTextView.findViewById<TextView>(R.id.hint_text)
            textView.text = hint.content
            val layoutParams = getHintLayoutParams()
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            layoutParams.topMargin = 80.dpToPx().toInt()
            textView.layoutParams = layoutParams
            addView(textView)
            animateHintIn(textView)
        }
    }
    fun clearViewCache() {
        viewCache.clear()
    }
    /**
     * On a cache miss it searches this layout's subtree. A search that finds nothing is not
     * cached, so later calls search again.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
    /**
     * The dialog is dismissed here so it does not outlive the view. The reference is cleared so a
     * later prompt starts fresh.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }
    /**
     * Must run before a connectPrompt hint for the dialog to anchor at this view. The array is
     * reused, so each call overwrites the previous position.
     */
    fun setAttributeViewLocation(view: View) {
        view.getLocationOnScreen(locationOnScreen)
    }
    fun setLayoutStyle(layoutStyle: LayoutStyle?) {
        this.layoutStyle = layoutStyle
    }
    /**
     * Bubble at the bottom end, placed above the keyboard with the same margin rule as the colour
     * bar. It is removed after animationDelay with no animation.
     */
    private fun showBackBubble(hint: PracticeHint) {
        val manager = getHintBubbleText()
        manager.text = hint.content
        manager.setBackgroundResource(R.drawable.icon_top_bottom_right_pop_bg)
        val layoutParams = getHintBubbleLayoutParams()
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.marginEnd = 20.dpToPx().toInt()
        layoutParams.bottomMargin = if (layoutStyle != null) {
            layoutStyle?.keyboardHeight!!.dpToPx().toInt() + 10.dpToPx().toInt()
        } else {
            166.dpToPx().toInt() + 10.dpToPx().toInt()
        }
        manager.setPadding(16.dpToPx().toInt(), 15.dpToPx().toInt(), 10.dpToPx().toInt(), 10.dpToPx().toInt())
        manager.layoutParams = layoutParams
        addView(manager)
        removeViewDelayed(manager)
    }
    /**
     * No gravity is set, which FrameLayout treats as top-start. The bubble therefore sits 20 dp in
     * from the start edge and keeps the layout's own background.
     */
    private fun showBubbleText(hint: PracticeHint) {
        val manager = getHintBubbleText()
        manager.text = hint.content
        val layoutParams = getHintBubbleLayoutParams()
        layoutParams.marginStart = 20.dpToPx().toInt()
        manager.setPadding(18.dpToPx().toInt(), 10.dpToPx().toInt(), 10.dpToPx().toInt(), 10.dpToPx().toInt())
        manager.layoutParams = layoutParams
        addView(manager)
        removeViewDelayed(manager)
    }
    /**
     * Bubble at the top end, 60 dp in from the end edge, removed animationDelay after it is added.
     */
    private fun showConnectBubble(hint: PracticeHint) {
        val manager = getHintBubbleText()
        manager.text = hint.content
        manager.setBackgroundResource(R.drawable.icon_top_connect_pop_bg)
        val layoutParams = getHintBubbleLayoutParams()
        layoutParams.gravity = Gravity.END
        layoutParams.marginEnd = 60.dpToPx().toInt()
        manager.setPadding(16.dpToPx().toInt(), 15.dpToPx().toInt(),10.dpToPx().toInt(), 10.dpToPx().toInt())
        manager.layoutParams = layoutParams
        addView(manager)
        removeViewDelayed(manager)
    }
    /**
     * Unlike the star hints, the content is used whatever its line count. Every #FLASH# marker is
     * removed, so "#FLASH#Ready" shows as "Ready".
     */
    private fun showFlashInTitle(hint: PracticeHint) {
        val hintTitle = getFlashInTitlePop()
        val textTv = hintTitle.findViewById<TextView>(R.id.hint_text_tv)
        var hintText = hint.content
        // Every marker is removed whenever the text contains one, including at index 0.
        if (hintText.indexOf("#FLASH#") >= 0) {
            hintText = hintText.replace("#FLASH#", "")
        }
        textTv.text = hintText
        val layoutParams = getHintLayoutParams()
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams.topMargin = 80.dpToPx().toInt()
        hintTitle.layoutParams = layoutParams
        addView(hintTitle)

        animateHintIn(hintTitle)
    }
    /**
     * The guide is added before the chain starts, and each step begins from the previous step's
     * onAnimationEnd. There is no timed removal: the view leaves only when the last animation ends
     * or showHint clears it.
     */
    private fun showFingeringGuide() {
        val handHint: View = getHandGuideHintPop()
        val centerLayout = handHint.findViewById<RelativeLayout>(R.id.hand_rl)
        val thumbFinger:TextView = handHint.findViewById(R.id.textView)
        val otherFinger1:TextView = handHint.findViewById(R.id.textView2)
        val otherFinger2:TextView = handHint.findViewById(R.id.textView3)
        val otherFinger3:TextView = handHint.findViewById(R.id.textView4)
        val otherFinger4:TextView = handHint.findViewById(R.id.textView5)
        val mean:TextView = handHint.findViewById(R.id.mean)
        addView(handHint)
        // Fingers appear one after another, then the tip, then the guide slides out
        animateFingerScale(thumbFinger) {
            animateFingerScale(otherFinger1) {
                animateFingerScale(otherFinger2) {
                    animateFingerScale(otherFinger3) {
                        animateFingerScale(otherFinger4) {
                            animateFingerMean(mean) {
                                hideHandGuide(centerLayout, handHint)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Bubble at the top centre with the listen background, removed animationDelay after it is
     * added.
     */
    private fun showListenBubble(hint: PracticeHint) {
        val manager = getHintBubbleText()
        manager.text = hint.content
        manager.setBackgroundResource(R.drawable.icon_top_listen_pop_bg)
        val layoutParams = getHintBubbleLayoutParams()
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        manager.setPadding(16.dpToPx().toInt(), 15.dpToPx().toInt(), 10.dpToPx().toInt(), 10.dpToPx().toInt())
        manager.layoutParams = layoutParams
        addView(manager)
        removeViewDelayed(manager)
    }
}
