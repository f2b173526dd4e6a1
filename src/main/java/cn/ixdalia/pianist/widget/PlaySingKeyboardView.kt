/*
 * Builds a row of chord buttons from chord JSON, lights the buttons whose required notes are all
 * present in incoming hand data, and turns touches on lit buttons into note-on and note-off calls
 * on a MIDI receiver. loadChords parses the data and creates the buttons; showHand and
 * updateHandKeys then pass finger data through refreshKeyStates, which sets each button's state.
 * refreshKeyStates stores the pressed keys in litKeys, which handleKeyTouch reads on a press.
 * soundingKeys pairs each press with its release. Buttons must exist before hand data arrives, and
 * setKeyboardListener must run before touches, or no notes are sent.
 */
package cn.ixdalia.pianist.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import app.util.readAllText
import app.util.runSafely
import cn.ixdalia.pianist.databinding.PlaySingKeyboardItemLayoutBinding
import cn.ixdalia.pianist.databinding.PlaySingKeyboardLayoutBinding
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pojo.ChordValue
import cn.ixdalia.pianist.pojo.PlaySingChord
import cn.ixdalia.pianist.pojo.PlaySingChordBean
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlaySingKeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: PlaySingKeyboardLayoutBinding = PlaySingKeyboardLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private var keyboardListener: MidiMessageReceiver? = null
    /**
     * Keys from the last refresh that ran without keepLit. A lit press sends note-on for every key
     * in this list, not only the chord's own notes.
     */
    private var litKeys: List<Int>? = null
    // The keys a press on each chord button turned on, turned off again by its release.
    private val soundingKeys = mutableMapOf<View, List<Int>>()
    /**
     * Notes of the last lit chord that refreshKeyStates found. With several lit buttons it holds
     * the one latest in row order.
     */
    private var chordNotes: List<Int>? = null
    /**
     * The button at each index takes the color at that index, so seven colors cover the first
     * seven chords.
     */
    private val chordColors = arrayListOf(
        Color.parseColor("#FFF74242"), Color.parseColor("#FFF5971A"), Color.parseColor("#FF82C91E"),
        Color.parseColor("#FF24B6E0"), Color.parseColor("#FF2185FF"), Color.parseColor("#FF7950F2"),
        Color.parseColor("#FFCC43EE")
    )

    init {
        // Lets the chord buttons draw outside this view's bounds.
        clipChildren = false
    }

    /**
     * 和弦键盘触摸事件处理。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleKeyTouch(
        keyLayout: RelativeLayout,
        waveButton: WaveButton,
        view: View,
        event: MotionEvent
    ): Boolean {
        // A press plays sound only when the chord is lit. Release or cancel sends note-off for the
        // keys that press turned on, or else for all of the chord's notes.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val tagChord = keyLayout.tag
                if (tagChord is PlaySingChord) {
                    val lights = litKeys
                    // Only chord values with finger in 6..11 must be pressed. For example, notes
                    // 60 (finger 7), 64 (finger 8) and 67 (finger 2) with litKeys [60, 64] count
                    // as lit. This is the same test as isChordLit.
                    val isLit = lights != null &&
                            lights.containsAll(tagChord.value.filter { it.finger in 6..11 }
                                .map { it.note })
                    if (isLit) {
                        waveButton.startRippleLoop()
                        // Stores the list that was sounding at press time, so the release turns
                        // off exactly those keys even if litKeys is replaced in between.
                        litKeys?.let { soundingKeys[keyLayout] = it; sendNotes(it, true) }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tagChord = keyLayout.tag
                if (tagChord is PlaySingChord) {
                    // A press that was not lit stored nothing, so its release sends note-off for
                    // every note of the chord.
                    sendNotes(soundingKeys.remove(keyLayout) ?: tagChord.value.map { it.note }, false)
                }
            }
        }
        // Always consumes the event, so the button keeps getting the later events of the gesture,
        // including its release.
        return true
    }

    /**
     * 判断和弦是否被弹亮。
     */
    private fun isChordLit(onLights: List<Int>, value: List<ChordValue>): Boolean {
        // If no value has a finger in 6..11, the filtered list is empty and containsAll returns
        // true, so that chord always counts as lit.
        return onLights.containsAll(value.filter { it.finger in 6..11 }.map { it.note })
    }

    /**
     * 绑定单个和弦按钮的 UI 和触摸事件。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindChordButton(
        index: Int, keyLayout: RelativeLayout, chord: PlaySingChord
    ) {
        // handleKeyTouch and refreshKeyStates read the chord from this tag. refreshKeyStates casts
        // it with as, so every RelativeLayout in the row needs one.
        keyLayout.tag = chord
        val waveButton = keyLayout.getChildAt(0)
        if (waveButton is WaveButton) {
            waveButton.duration = 500
            waveButton.initialRadius = 120f
            waveButton.setStyle(Paint.Style.STROKE)
            waveButton.normalColor = chordColors[index]
            waveButton.title = chord.key
            // Each button starts disabled until hand data lights it.
            waveButton.applyEnabledState(false)
            waveButton.interpolator = LinearOutSlowInInterpolator()
            waveButton.setOnTouchListener { view, event ->
                handleKeyTouch(keyLayout, waveButton, view, event)
            }
        }
        val spellView = keyLayout.getChildAt(1)
        if (spellView is TextView) {
        }
    }

    /**
     * 根据和弦数据列表构建按钮视图。
     */
    private fun buildChordButtons(chordList: List<PlaySingChord>?) {
        // All buttons share one params object. A width of 0 with weight 1 splits the row equally,
        // and -2 is WRAP_CONTENT for height. A null list adds no buttons.
        val layoutParams = LinearLayout.LayoutParams(0, -2)
        layoutParams.weight = 1f
        layoutParams.gravity = Gravity.CENTER
        chordList?.forEachIndexed { index, chord ->
            val keyLayout = PlaySingKeyboardItemLayoutBinding.inflate(
                LayoutInflater.from(context)
            ).root
            bindChordButton(index, keyLayout, chord)
            keyLayout.layoutParams = layoutParams
            binding.rootLl.addView(keyLayout)
        }
    }

    /**
     * 按照和弦提示方式显示手部按键状态。
     */
    fun showHand(hands: SparseArray<PlayHand>?, preHand: SparseArray<PlayHand>?, isOutput: Boolean = false) {
        // Null or empty hand data returns early and leaves every button and litKeys as they were.
        if (hands == null || hands.size() == 0) return
        // Enables lit buttons, disables the rest and replaces litKeys. isOutput also starts the
        // ripple on lit buttons.
        refreshKeyStates(hands, highlight = false, keepLit = false, ripple = isOutput)
    }

    /**
     * 根据实时输入判断是否弹亮了当前和弦，更新按钮状态。
     */
    fun updateHandKeys(fingers: SparseArray<PlayHand>?, isPPKey: Boolean) {
        if (fingers != null) {
            // Highlights lit buttons instead of enabling them. When isPPKey is true, litKeys keeps
            // its earlier value, so a press still plays the keys from the last showHand.
            refreshKeyStates(fingers, highlight = true, keepLit = isPPKey, ripple = false)
        }
    }

    /**
     * 向监听器发送 note-on 或 note-off 消息。
     */
    private fun sendNotes(notes: List<Int>?, isOn: Boolean) {
        // A null list or a missing listener sends nothing. Each note is narrowed to a byte.
        notes?.forEach {
            if (isOn) {
                keyboardListener?.receiveNoteOn(it.toByte(), 0x5A.toByte(), 0)
            } else {
                keyboardListener?.receiveNoteOff(it.toByte(), 0)
            }
        }
    }

    /**
     * 遍历所有和弦按钮，根据给定的手部指法数据更新每个按钮的亮灭/高亮/波纹状态。
     */
    private fun refreshKeyStates(
        fingers: SparseArray<PlayHand>,
        highlight: Boolean = false,
        keepLit: Boolean = false,
        ripple: Boolean = false
    ) {
        val onLights = mutableListOf<Int>()
        for (i in 0 until fingers.size()) {
            val key = fingers.keyAt(i)
            val value = fingers.valueAt(i)
            // Only the SparseArray keys are collected, as note numbers. The values play no part in
            // lighting.
            onLights.add(key)
        }
        if (!keepLit) {
            litKeys = onLights
        }
        for (i in 0 until binding.rootLl.childCount) {
            val childAt = binding.rootLl.getChildAt(i)
            if (childAt is RelativeLayout) {
                val tagChord = childAt.tag as PlaySingChord
                val button = childAt.getChildAt(0)
                if (button is WaveButton) {
                    val bl = isChordLit(onLights, tagChord.value)
                    if (bl) {
                        if (highlight) {
                            button.highlight()
                        } else {
                            button.applyEnabledState(true)
                        }
                        if (ripple) {
                            button.startRippleLoop()
                        }
                        chordNotes = tagChord.value.map { it.note }
                    } else {
                        button.applyEnabledState(false)
                    }
                }
            }
        }
    }

    /**
     * 从资源名或 JSON 字符串加载和弦组数据。
     */
    fun loadChords(resourceName: String?, jsonString: String?) {
        // When both inputs are null or empty, nothing is loaded and no buttons are added.
        if (resourceName.isNullOrEmpty() && jsonString.isNullOrEmpty()) return

        runSafely {
            // jsonString takes priority when both are given. It is parsed as an object whose chord
            // field holds the list, while the asset file is parsed as a bare list.
            val chordList = if (!jsonString.isNullOrEmpty()) {
                val adapter = Moshi.Builder().build().adapter(PlaySingChordBean::class.java)
                adapter.fromJson(jsonString)?.chord
            } else {
                // Reads the asset at chord_mode/<resourceName>.json.
                val inputStream = context.assets.open("chord_mode/$resourceName.json")
                val str = inputStream.readAllText()
                val type =
                    Types.newParameterizedType(MutableList::class.java, PlaySingChord::class.java)
                val adapter = Moshi.Builder().build().adapter<List<PlaySingChord>>(type)
                adapter.fromJson(str)
            }
            buildChordButtons(chordList)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Calls resetAll on the held device whenever this view leaves the window.
        PPDeviceHolder.device().resetAll()
    }

    fun setKeyboardListener(keyboardListener: MidiMessageReceiver) {
        this.keyboardListener = keyboardListener
    }

}
