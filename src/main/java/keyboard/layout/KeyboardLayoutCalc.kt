package keyboard.layout

import android.content.Context
import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle
import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.entity.SequenceSeparatorBar
import log.Logger
import kotlin.math.max
import kotlin.math.min

/**
 * Keyboard layout calculator
 *
 * Calculates piano key positions, sizes, and styles based on:
 * - Screen dimensions
 * - Pixel ratio
 * - MIDI note range
 * - Touch capability
 */
object KeyboardLayoutCalc {

    const val TAG = "LocalKeyboardLayoutCalc"

    /**
     * Golden ratio used for black key sizes
     */
    const val GOLDEN_RATIO = 0.618f

    /**
     * MIDI note ranges and their associated colors
     * Format: [[start, end], color]
     */
    val RANGE_COLORS = arrayOf(
        Pair(21 to 23, "#75d69c"),
        Pair(24 to 35, "#f3dc67"),
        Pair(36 to 47, "#eba146"),
        Pair(48 to 59, "#be2827"),
        Pair(60 to 71, "#9473f7"),
        Pair(72 to 83, "#70bdf9"),
        Pair(84 to 95, "#4b8d30"),
        Pair(96 to 107, "#c7ec5e"),
        Pair(108 to 108, "#3a79f6")
    )

    /**
     * Keyboard size configurations
     */
    val SIZES = mapOf(
        "m" to KeyboardSize(
            ratio = 7,
            whiteWidth = 219,
            whiteHeight = 900,
            blackWidth = 134,
            blackHeight = 450,
            gap = 8,
            blackOffsets = mapOf(1 to 134, 3 to 183, 6 to 134, 8 to 159, 10 to 183)
        ),
        "xl" to KeyboardSize(
            ratio = 6,
            whiteWidth = 240,
            whiteHeight = 1600,
            blackWidth = 143,
            blackHeight = 850,
            gap = 8,
            blackOffsets = mapOf(1 to 128, 3 to 152, 6 to 128, 8 to 178, 10 to 152)
        ),
        "listen_m" to KeyboardSize(
            ratio = 2,
            whiteWidth = 80,
            whiteHeight = 290,
            blackWidth = 58,
            blackHeight = 167,
            gap = 2,
            blackOffsets = mapOf(1 to 49, 3 to 67, 6 to 49, 8 to 58, 10 to 67)
        ),
        "listen_xl" to KeyboardSize(
            ratio = 2,
            whiteWidth = 144,
            whiteHeight = 654,
            blackWidth = 99,
            blackHeight = 360,
            gap = 2,
            blackOffsets = mapOf(1 to 91, 3 to 108, 6 to 91, 8 to 126, 10 to 108)
        )
    )

    /**
     * Keyboard size configuration data class
     */
    data class KeyboardSize(
        val ratio: Int,
        val whiteWidth: Int,
        val whiteHeight: Int,
        val blackWidth: Int,
        val blackHeight: Int,
        val gap: Int,
        val blackOffsets: Map<Int, Int>
    )

    /**
     * Key image URLs
     */
    const val WHITE_KEY_NORMAL_URL = "https://cdn.keyboard-assets.example/ugc/20180910/390a6a00.png"
    const val WHITE_KEY_HIGHLIGHT_URL = "https://cdn.keyboard-assets.example/ugc/20180910/390a6a00.png"
    const val BLACK_KEY_NORMAL_URL = "https://cdn.keyboard-assets.example/ugc/20180910/d7474eff.png"
    const val BLACK_KEY_HIGHLIGHT_URL = "https://cdn.keyboard-assets.example/ugc/20180910/0c5a43d5.png"

    /**
     * Create keyboard layout style configuration
     *
     * @param context Android context
     * @param screenWidth Screen width in pixels
     * @param screenHeight Screen height in pixels
     * @param pixelRatio Device pixel ratio
     * @param beginNote Starting MIDI note
     * @param endNote Ending MIDI note
     * @param touchable Whether keys are touchable (true for keyboard view, false for visualization)
     * @param hasLights When false, colored range separator bars are drawn instead of a single bar
     * @param forListen Whether optimized for listening mode
     * @return Complete layout style configuration
     */
    fun createStyle(
        context: Context,
        screenWidth: Int,
        screenHeight: Int,
        pixelRatio: Float,
        beginNote: Int,
        endNote: Int,
        touchable: Boolean,
        hasLights: Boolean = true,
        forListen: Boolean = false
    ): SequenceLayoutStyle {
        // Ensure landscape orientation
        val width = max(screenWidth, screenHeight)
        val height = min(screenWidth, screenHeight)

        val layout = SequenceLayoutStyle()
        layout.x = 0
        layout.width = width
        layout.fullWidth = width
        layout.beginNote = beginNote
        layout.endNote = endNote
        layout.touchable = touchable
        layout.sideGap = 10
        layout.tickUnit = 15

        // Create draw style with colors
        val drawStyle = createDrawStyle(pixelRatio, height)
        layout.drawStyle = drawStyle

        // Calculate sequence Y position
        val multiplier = if (height > 480) 80 else 50
        layout.sequenceY = (multiplier * pixelRatio).toInt()

        // Calculate keyboard height
        layout.keyboardPixelHeight = calcKeyboardPixelHeight(height, pixelRatio, touchable, forListen)

        // Create keys based on layout mode
        if (touchable) {
            fillTouchableLayout(layout, pixelRatio, width.toFloat(), height, forListen)
        } else {
            fillVisibleOnlyLayout(layout, pixelRatio, hasLights)
        }

        // Calculate Y position for keyboard
        layout.keyboardY = height - layout.keyboardPixelHeight

        return layout
    }

    /**
     * Fill layout for touchable keyboard view
     */
    fun fillTouchableLayout(
        layout: SequenceLayoutStyle,
        pixelRatio: Float,
        screenWidth: Float,
        screenHeight: Int,
        forListen: Boolean
    ) {
        // Calculate screen width in dp
        val screenWidthDp = screenWidth / pixelRatio

        // Determine keyboard size
        val size = when {
            // The 896 and 568 thresholds are compared in dp, not pixels.
            !forListen && screenWidthDp > 896 -> "xl"
            !forListen -> "m"
            forListen && screenWidthDp > 896 -> "listen_xl"
            forListen && screenWidthDp > 568 -> "listen_l"
            else -> "listen_m"
        }

        var noteBegin = layout.beginNote
        var noteEnd = layout.endNote

        // Any size name that has no SIZES entry uses the "m" configuration.
        val kSize = SIZES[size] ?: SIZES["m"]!!
        val wKeyWidth = (kSize.whiteWidth.toFloat() / kSize.ratio * pixelRatio).toInt()
        val bKeyWidth = (kSize.blackWidth.toFloat() / kSize.ratio * pixelRatio).toInt()

        // Calculate keys that can fit in viewport width
        val keyCount = layout.width / wKeyWidth

        // Expand range to fill keyboard width, alternating between begin and end
        var expandBegin = true
        // Widens the range one note at a time, alternating low and high, until its white-key span
        // reaches keyCount. Stepping onto a black key leaves the span unchanged, so the loop may
        // take extra passes.
        while (true) {
            val p0 = getWhiteKeyIndex(noteBegin)
            val p1 = getWhiteKeyIndex(noteEnd)
            if (p1 - p0 < keyCount) {
                if (expandBegin) {
                    noteBegin--
                } else {
                    noteEnd++
                }
                expandBegin = !expandBegin
            } else {
                break
            }
        }

        // Store notes (before extending for black key shading)
        layout.touchableNoteStart = noteBegin

        // Move the begin note off a black key
        if (isBlackKey(noteBegin)) {
            noteBegin--
        }

        // Extend the begin by two notes on these pitch classes
        if (listOf(2, 4, 7, 9, 11).contains(noteBegin % 12)) {
            noteBegin -= 2
        }

        // Extend the end by two notes on these pitch classes
        if (listOf(0, 2, 5, 7, 9).contains(noteEnd % 12)) {
            noteEnd += 2
        }

        // Keyboard height scaled relative to a 375 height
        val keyboardHeight = (screenHeight * 120 / 375f).toInt()
        val bKeyHeight = (keyboardHeight * GOLDEN_RATIO).toInt()
        // This overwrites the height set in createStyle using the same 120/375 rule. For example,
        // a height of 1080 gives 345.
        layout.keyboardPixelHeight = keyboardHeight

        // Draw style settings
        val drawStyle = layout.drawStyle
        // The draw style stores half of each key width on this path, unlike the visualization-only
        // path.
        drawStyle.whiteWidth = wKeyWidth / 2
        drawStyle.blackWidth = bKeyWidth / 2
        drawStyle.separatorHeight = 4
        drawStyle.separator = "#000000"

        // Build keys
        val wKeyGap = (kSize.gap.toFloat() / kSize.ratio * pixelRatio).toInt()
        val beginKey = getWhiteKeyIndex(noteBegin)
        val beginDist = beginKey - getWhiteKeyIndex(layout.touchableNoteStart)
        // This is zero or negative, so the extra keys added to the left start off-screen and
        // touchableNoteStart's white key sits at x = 0.
        val xStart = beginDist * (wKeyWidth + wKeyGap)

        val keys = mutableListOf<SequenceLayoutKey>()

        for (note in noteBegin..noteEnd) {
            val keyIndex = getWhiteKeyIndex(note)
            val layoutKey = SequenceLayoutKey()
            layoutKey.note = note
            layoutKey.isBlackKey = isBlackKey(note)

            if (layoutKey.isBlackKey) {
                // Apply size-specific offsets for black keys
                val offsetMap = kSize.blackOffsets
                // The black key shares its index with the white key below, so the offset is
                // measured from that white key's left edge. The offset is in size-table units and
                // is scaled by pixelRatio/ratio. For example, C# in "m" at ratio 3 gives 134/7*3 ≈
                // 57 px.
                var blackX = ((keyIndex - beginKey) * (wKeyWidth + wKeyGap)) +
                    (offsetMap[note % 12] ?: 0).toFloat() / kSize.ratio * pixelRatio

                // Extra adjustment for xl size
                if (size == "xl") {
                    // These extra shifts are raw pixels and are not scaled by pixelRatio.
                    val extra = 5f
                    blackX += extra
                    when (note % 12) {
                        1, 6 -> blackX += extra
                        10 -> blackX += 7f
                    }
                }

                layoutKey.x = blackX.toInt()
                // Raises black keys slightly above the white keys, for example by 12 px at
                // pixelRatio 3.
                layoutKey.y = (-4 * pixelRatio).toInt()
                layoutKey.width = bKeyWidth
                layoutKey.height = bKeyHeight
                layoutKey.normal = BLACK_KEY_NORMAL_URL
                layoutKey.highlight = BLACK_KEY_HIGHLIGHT_URL
            } else {
                layoutKey.x = (keyIndex - beginKey) * (wKeyWidth + wKeyGap)
                layoutKey.y = 0
                layoutKey.width = wKeyWidth
                layoutKey.height = keyboardHeight
                layoutKey.normal = WHITE_KEY_NORMAL_URL
                layoutKey.highlight = WHITE_KEY_HIGHLIGHT_URL
            }

            // xStart is applied after both branches, so black and white keys shift together.
            layoutKey.x += xStart
            keys.add(layoutKey)

            // Key counts as visible when its center is within the layout width
            val centerX = layoutKey.x + layoutKey.width / 2
            // Keys are visited in ascending order, so this ends as the highest note whose centre
            // is within the width. If no key qualifies, the value set before this call stays.
            if (centerX <= layout.width) {
                layout.touchableNoteEnd = note
            }
        }

        layout.beginNote = noteBegin
        layout.endNote = noteEnd
        layout.keys = keys.toTypedArray()
        layout.keyWidthWhite = wKeyWidth
        layout.keyWidthBlack = bKeyWidth

        // Single separator bar
        val bar = SequenceSeparatorBar()
        bar.x = 0
        bar.y = 0
        bar.width = layout.fullWidth
        bar.color = drawStyle.separator
        bar.height = drawStyle.separatorHeight
        layout.bars = arrayOf(bar)
    }

    /**
     * Fill layout for visualization-only view
     */
    fun fillVisibleOnlyLayout(
        layout: SequenceLayoutStyle,
        pixelRatio: Float,
        hasLights: Boolean
    ) {
        var noteBegin = layout.beginNote
        var noteEnd = layout.endNote

        // Adjust range to standard bounds
        if (noteBegin >= 36 && noteEnd <= 96) {
            noteBegin = 36
            noteEnd = 96
        } else if (noteBegin < 36 || noteEnd > 96) {
            noteBegin = 21
            noteEnd = 108
        }

        layout.beginNote = noteBegin
        layout.endNote = noteEnd
        layout.touchableNoteStart = noteBegin
        layout.touchableNoteEnd = noteEnd

        // Calculate key positions
        val beginKey = getWhiteKeyIndex(noteBegin)
        val endKey = getWhiteKeyIndex(noteEnd)
        val allKeyCount = endKey - beginKey + 1
        // This truncates, so the gap is 0 when pixelRatio is below 2.
        val wKeyGap = (pixelRatio / 2).toInt()
        var wKeyWidth1 = layout.width - (endKey - beginKey) * wKeyGap
        // The remainder is trimmed and half of it is moved into layout.x so the keys stay centred.
        // For example, with width 2400, notes 21..108 (52 white keys) and pixelRatio 3, the gaps
        // take 51, leaving 2349. The remainder is 9, so x = 4, width = 2391 and each white key is
        // 45 wide, with black keys 27 wide.
        val excessWidth = wKeyWidth1 % allKeyCount

        if (excessWidth > 0) {
            layout.x = excessWidth / 2
            layout.width -= excessWidth
            wKeyWidth1 -= excessWidth
        }

        // Calculate width and height
        val wKeyWidth = wKeyWidth1 / allKeyCount
        val bKeyWidth = (wKeyWidth * GOLDEN_RATIO).toInt()
        // This relies on keyboardPixelHeight having been set before the call, which createStyle
        // does.
        val bKeyHeight = (layout.keyboardPixelHeight * GOLDEN_RATIO).toInt()

        layout.keyWidthWhite = wKeyWidth
        layout.keyWidthBlack = bKeyWidth
        layout.drawStyle.whiteWidth = wKeyWidth
        layout.drawStyle.blackWidth = bKeyWidth

        // Build keys
        val keys = mutableListOf<SequenceLayoutKey>()

        for (note in noteBegin..noteEnd) {
            val keyIndex = getWhiteKeyIndex(note)
            val layoutKey = SequenceLayoutKey()
            layoutKey.note = note
            layoutKey.isBlackKey = isBlackKey(note)

            if (layoutKey.isBlackKey) {
                // Centres the black key on the right edge of the white key below it.
                layoutKey.x = ((keyIndex - beginKey) * (wKeyWidth + wKeyGap) + wKeyWidth) - (bKeyWidth / 2)
                layoutKey.y = 0
                layoutKey.width = bKeyWidth
                layoutKey.height = bKeyHeight
                layoutKey.normal = BLACK_KEY_NORMAL_URL
                layoutKey.highlight = BLACK_KEY_HIGHLIGHT_URL
            } else {
                layoutKey.x = (keyIndex - beginKey) * (wKeyWidth + wKeyGap)
                layoutKey.y = 0
                layoutKey.width = wKeyWidth
                layoutKey.height = layout.keyboardPixelHeight
                layoutKey.normal = WHITE_KEY_NORMAL_URL
                layoutKey.highlight = WHITE_KEY_HIGHLIGHT_URL
            }

            keys.add(layoutKey)
        }

        layout.keys = keys.toTypedArray()

        // Logging keys for debugging
        Logger.log("$TAG ========== buildVisibleOnlyLayout Keys ==========")
        Logger.log("$TAG beginNote=$noteBegin, endNote=$noteEnd")
        Logger.log("$TAG wKeyWidth=$wKeyWidth, bKeyWidth=$bKeyWidth")
        Logger.log("$TAG First 10 keys:")
        keys.take(10).forEach { key ->
            Logger.log("$TAG   Note=${key.note}, isBlack=${key.isBlackKey}, x=${key.x}, width=${key.width}")
        }
        Logger.log("$TAG ==================================================")

        // Add separator bars
        if (!hasLights) {
            val colorBars = createSeparatorBars(layout, keys, beginKey, wKeyWidth, wKeyGap)
            layout.bars = colorBars.toTypedArray()
        } else {
            layout.bars = arrayOf(createSeparatorBar(layout))
        }
    }

    /**
     * Calculate keyboard pixel height
     */
    fun calcKeyboardPixelHeight(
        screenHeight: Int,
        pixelRatio: Float,
        touchable: Boolean,
        forListen: Boolean
    ): Int {
        return when {
            touchable || forListen -> {
                // Scaled relative to a 375 height
                (screenHeight * 120 / 375f).toInt()
            }
            else -> {
                // Visualization only
                val multiplier = if (screenHeight > 480) 100 else 50
                (multiplier * pixelRatio).toInt()
            }
        }
    }

    /**
     * Create separator bar
     */
    fun createSeparatorBar(layout: SequenceLayoutStyle): SequenceSeparatorBar {
        val bar = SequenceSeparatorBar()
        bar.x = 0
        bar.y = 0

        bar.width = layout.fullWidth
        bar.color = layout.drawStyle.separator
        bar.height = layout.drawStyle.separatorHeight
        return bar
    }

    /**
     * Create draw style with colors and size configurations
     *
     * @param pixelRatio Device pixel ratio
     * @param screenHeight Screen height in pixels
     * @return Complete draw style configuration
     */
    fun createDrawStyle(pixelRatio: Float, screenHeight: Int): SequenceDrawStyle {
        // Color palette
        return SequenceDrawStyle().apply {
            this.leftHand = "#c70f4f"  // Left hand
            // These colours are #AARRGGBB, where the 0x66 prefix gives about 40% opacity.
            this.leftHandMarked = "#66c70f4f"  // Left hand with transparency for marked notes
            this.rightHand = "#188cff"  // Blue for right hand
            this.rightHandMarked = "#66188cff"  // Blue with transparency for marked right hand
            this.levelLine = "#4dffffff"  // Semi-transparent white for level lines
            this.separator = "#7350FF"  // Purple for separator lines

            // Size configurations (with pixel ratio scaling)
            this.progressBarHeight = (6 * pixelRatio).toInt()
            this.separatorHeight = (8 * pixelRatio).toInt()
            this.levelLineHeight = (1 * pixelRatio).toInt()

            // Note rendering dimensions
            this.cornerRadiusNote = (2 * pixelRatio).toInt()
            this.marginNote = (2 * pixelRatio).toInt()

            // Font sizes (scaled by pixel ratio)
            this.fingerFontSize = (16 * pixelRatio).toInt()
            this.doReMiFontSize = (14 * pixelRatio).toInt()
            this.levelFontSize = (12 * pixelRatio).toInt()

            this.hps = 240
        }
    }


    /**
     * Create separator bars with colored segments
     */
    fun createSeparatorBars(
        layout: SequenceLayoutStyle,
        keys: List<SequenceLayoutKey>,
        beginKey: Int,
        wKeyWidth: Int,
        wKeyGap: Int
    ): List<SequenceSeparatorBar> {
        val bars = mutableListOf<SequenceSeparatorBar>()
        // A begin note inside a range picks the next range, whose colour then starts at the first
        // white key. A result of -1, which happens only above note 108, would make the array read
        // throw.
        var i = findRangeIndex(layout.beginNote)
        var bar: SequenceSeparatorBar? = null

        for (key in keys) {
            // Black keys never open or close a segment; every range end note is a white key, so
            // the closing check can match.
            if (key.isBlackKey || i >= RANGE_COLORS.size) continue

            val (range, color) = RANGE_COLORS[i]

            if (bar == null) {
                bar = SequenceSeparatorBar()
                bar.y = 0
                bar.height = layout.drawStyle.separatorHeight
                bar.x = layout.x + key.x
                bar.color = color
            }

            // Check if this is the last key of the current range
            if (range.second == key.note) {
                // Extend bar to include this white key
                bar.width = (layout.x + key.x + key.width) - bar.x
                bars.add(bar)
                bar = null
                i++
            }
        }

        // Handle last bar if it wasn't completed
        if (bar != null) {
            val lastKey = keys.last()
            bar.width = (layout.x + lastKey.x + lastKey.width) - bar.x
            bars.add(bar)
        }

        // Add separator bar at the beginning
        bars.add(0, createSeparatorBar(layout))

        return bars
    }

    /**
     * Index of the first range whose start note is at or above the given note, or -1
     */
    fun findRangeIndex(note: Int): Int {
        for (index in RANGE_COLORS.indices) {
            val (range, _) = RANGE_COLORS[index]
            if (range.first >= note) {
                return index
            }
        }
        return -1
    }

    /**
     * Check if a MIDI note is a black key
     */
    fun isBlackKey(note: Int): Boolean {
        // This checks the pitch class, with C = 0.
        return listOf(1, 3, 6, 8, 10).contains(note % 12)
    }

    /**
     * Get the white key index for a given MIDI note
     */
    fun getWhiteKeyIndex(note: Int): Int {
        val index = (note % 12)
        // Each octave adds 7 white keys; a black key gets the same index as the white key below
        // it. For example, 60→35, 61→35, 64→37, 65→38, 67→39.
        return (note / 12 * 7) + (index / 2) +
               (if (index > 4 && index % 2 == 1) 1 else 0)
    }
}
