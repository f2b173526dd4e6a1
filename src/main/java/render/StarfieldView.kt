/*
 * Spawns, moves and draws short-lived particles (circles, five-petal flowers, leaves, five-point
 * stars or hearts) that rise or burst from played notes, and also draws a rounded glow rectangle
 * for a note. spawn appends particles to one shared list, capped at maxStars, using the current
 * burst mode and config. updateAndDraw is then called once per frame: it moves each particle by
 * dt, removes spent ones, sets fillPaint and strokePaint for it, and calls drawShape. The draw
 * helpers read those paints, so they only give correct colors when called after updateAndDraw has
 * set them.
 */
package render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import cn.ixdalia.pianist.midi.entity.PlayHand
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random

// Star / flower / leaf / heart particle effects spawned from played notes.
class StarfieldView {

    /**
     * Selected through configure by index 0 to 4 in this order; any other index becomes HEART.
     */
    enum class ShapeType { CIRCLE, FLOWER, LEAF, STAR, HEART }

    /**
     * Only colorFor(note) is called on this object, to get a per-note color.
     */
    private val random = NoteDrawer()
    /**
     * Used only by drawGlow; its shader and shadow layer are cleared on every call before drawing.
     */
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Outline paint, used only for effect-0 particles; updateAndDraw sets its width and color
     * before each such particle is drawn.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * effect holds the burst mode at spawn time (0, 1 or 2) and picks the motion rules in
     * updateAndDraw. A particle is removed once life drops to 0 or below; decay is how much life
     * it loses per dt unit. isShell and targetY are used only by mode-2 rising shells, and note is
     * what removeNote matches against.
     */
    data class StarParticle(
        var x: Float, var y: Float, var vx: Float, var vy: Float,
        var size: Float, var maxLife: Float, var rotation: Float, var rotationSpeed: Float,
        var life: Float, var decay: Float, var wobbleSpeed: Float, var wobblePhase: Float,
        var isShell: Boolean, var targetY: Float,
        val effect: Int, val color: Int, val note: Int = -1
    )

    /**
     * Hard cap on live particles shared by spawn and shell bursts; once the list holds 560, new
     * spawns and burst fragments are skipped, not queued.
     */
    private val maxStars = 560
    private val stars = ArrayList<StarParticle>()
    /**
     * One Path reused by every shape helper, so each helper resets it before building its outline.
     */
    private val shapePath = Path()
    private var handMode = false
    private var colorByNote = true
    private var leftColor = 0xFFC70F4F.toInt()
    private var rightColor = 0xFF188CFF.toInt()
    /**
     * Controls spawned particle colors only, separately from colorByNote, which drives colorFor
     * and the glow.
     */
    private var colorByPitch = true
    private var emitting = true
    /** Custom star size in px; null = size from the configured scale. */
    private var customSize: Float? = null

    // ── Config ───────────────────────────────────────────────────────────────
    private var shape = ShapeType.STAR
    /**
     * Particles per spawn call in modes 0 and 1; mode 2 turns it into a shell count and a minimum
     * burst size of 15.
     */
    private var spawnCount = 14
    /**
     * Multiplier on the random base size; configure maps the 1..40 setting to size/12, so 12 gives
     * 1.0.
     */
    private var sizeScale = 1.0f
    /**
     * Multiplied into every particle's alpha; 0.8 caps a fully alive particle at 204 of 255.
     */
    private var alphaScale = 0.8f
    /**
     * 0, 1 and 2 select different spread, speed, decay and motion profiles; 2 is the rising-shell
     * burst.
     */
    private var burstMode = 2

    /**
     * Drops all particles at once without touching the emitting flag or config.
     */
    fun clear() = stars.clear()

    /**
     * Fills a rounded rect in the note's color. The base color's own alpha is replaced by 255
     * times the clamped multiplier, so 0.5 gives alpha 127.
     */
    fun drawGlow(
        canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float,
        note: Int, hand: PlayHand?, marked: Boolean, radius: Float,
        alphaMultiplier: Float = 1f, overrideColor: Int? = null
    ) {
        val m = alphaMultiplier.coerceIn(0f, 1f)
        // An explicit override color bypasses all the hand and pitch color rules.
        val base = if (overrideColor != null) overrideColor else colorFor(note, hand)
        val baseAlpha = (255 * m).toInt().coerceIn(0, 255)
        val rectColor = Color.argb(baseAlpha, Color.red(base), Color.green(base), Color.blue(base))
        rectPaint.color = rectColor
        rectPaint.shader = null
        rectPaint.clearShadowLayer()
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, rectPaint)
    }

    fun drawHeart(canvas: Canvas, particle: StarParticle) {
        // Heart scaled to 0.9 of the particle size. The path starts at the bottom tip (0, 0.72r),
        // with positive y pointing down on the canvas, sweeps through the left lobe to the top
        // notch at (0, -0.15r), then mirrors back to the tip.
        val r = particle.size * 0.9f
        canvas.save()
        canvas.translate(particle.x, particle.y)
        canvas.rotate(particle.rotation)
        shapePath.reset()
        shapePath.moveTo(0f, r * 0.72f)
        shapePath.cubicTo(-r, r * 0.05f, -r * 1.05f, -r * 0.55f, 0f, -r * 0.15f)
        shapePath.cubicTo(r * 1.05f, -r * 0.55f, r, r * 0.05f, 0f, r * 0.72f)
        shapePath.close()
        canvas.drawPath(shapePath, fillPaint)
        canvas.restore()
    }

    /**
     * Builds the same heart path as drawHeart but strokes it with strokePaint for the outline
     * pass.
     */
    fun drawHeartStroke(canvas: Canvas, particle: StarParticle) {
        val r = particle.size * 0.9f
        canvas.save()
        canvas.translate(particle.x, particle.y)
        canvas.rotate(particle.rotation)
        shapePath.reset()
        shapePath.moveTo(0f, r * 0.72f)
        shapePath.cubicTo(-r, r * 0.05f, -r * 1.05f, -r * 0.55f, 0f, -r * 0.15f)
        shapePath.cubicTo(r * 1.05f, -r * 0.55f, r, r * 0.05f, 0f, r * 0.72f)
        shapePath.close()
        canvas.drawPath(shapePath, strokePaint)
        canvas.restore()
    }

    fun drawLeaf(canvas: Canvas, particle: StarParticle) {
        // Leaf runs from the top point (0, -r) to the bottom point (0, r). The two cubics mirror
        // each other, so the widest part sits above the center.
        val r = particle.size
        canvas.save()
        canvas.translate(particle.x, particle.y)
        canvas.rotate(particle.rotation)
        shapePath.reset()
        shapePath.moveTo(0f, -r)
        shapePath.cubicTo(r, -r * 0.3f, r * 0.5f, r * 0.8f, 0f, r)
        shapePath.cubicTo(-r * 0.5f, r * 0.8f, -r, -r * 0.3f, 0f, -r)
        shapePath.close()
        canvas.drawPath(shapePath, fillPaint)
        canvas.restore()
    }

    /**
     * Same leaf outline as drawLeaf, stroked for the outline pass.
     */
    fun drawLeafStroke(canvas: Canvas, particle: StarParticle) {
        val r = particle.size
        canvas.save()
        canvas.translate(particle.x, particle.y)
        canvas.rotate(particle.rotation)
        shapePath.reset()
        shapePath.moveTo(0f, -r)
        shapePath.cubicTo(r, -r * 0.3f, r * 0.5f, r * 0.8f, 0f, r)
        shapePath.cubicTo(-r * 0.5f, r * 0.8f, -r, -r * 0.3f, 0f, -r)
        shapePath.close()
        canvas.drawPath(shapePath, strokePaint)
        canvas.restore()
    }

    /**
     * Every particle is drawn with the current global shape, so changing the shape also restyles
     * particles already on screen. An outline is added only for effect-0 particles at least 6 px
     * in size.
     */
    fun drawShape(canvas: Canvas, particle: StarParticle) {
        when (shape) {
            ShapeType.CIRCLE -> {
                // Circles use 0.55 of size as radius so they roughly match the visual extent of
                // the other shapes.
                canvas.drawCircle(particle.x, particle.y, particle.size * 0.55f, fillPaint)
                if (particle.effect == 0 && particle.size >= 6f) {
                    canvas.drawCircle(particle.x, particle.y, particle.size * 0.55f, strokePaint)
                }
            }
            ShapeType.FLOWER -> {
                drawFlower(canvas, particle)
                if (particle.effect == 0 && particle.size >= 6f) drawFlowerStroke(canvas, particle)
            }
            ShapeType.LEAF -> {
                drawLeaf(canvas, particle)
                if (particle.effect == 0 && particle.size >= 6f) drawLeafStroke(canvas, particle)
            }
            ShapeType.STAR -> {
                drawStar(canvas, particle)
                if (particle.effect == 0 && particle.size >= 6f) drawStarStroke(canvas, particle)
            }
            ShapeType.HEART -> {
                drawHeart(canvas, particle)
                if (particle.effect == 0 && particle.size >= 6f) drawHeartStroke(canvas, particle)
            }
        }
    }

    fun drawFlower(canvas: Canvas, particle: StarParticle) {
        // Five petals at 72-degree steps around the particle center. Each petal is a closed loop
        // from the center out to 0.7 of r, and the inner save and restore keeps the per-petal
        // rotation from accumulating.
        val r = particle.size * 0.78f
        canvas.save()
        canvas.translate(particle.x, particle.y)
        canvas.rotate(particle.rotation)
        for (i in 0 until 5) {
            canvas.save()
            canvas.rotate(i * 72f)
            shapePath.reset()
            shapePath.moveTo(0f, 0f)
            shapePath.cubicTo(-r * 0.2f, -r * 0.2f, -r * 0.35f, -r, 0f, -r * 0.7f)
            shapePath.cubicTo(r * 0.35f, -r, r * 0.2f, -r * 0.2f, 0f, 0f)
            shapePath.close()
            canvas.drawPath(shapePath, fillPaint)
            canvas.restore()
        }
        canvas.restore()
    }

    /**
     * Same five petals as drawFlower, stroked for the outline pass.
     */
    fun drawFlowerStroke(canvas: Canvas, particle: StarParticle) {
        val r = particle.size * 0.78f
        canvas.save()
        canvas.translate(particle.x, particle.y)
        canvas.rotate(particle.rotation)
        for (i in 0 until 5) {
            canvas.save()
            canvas.rotate(i * 72f)
            shapePath.reset()
            shapePath.moveTo(0f, 0f)
            shapePath.cubicTo(-r * 0.2f, -r * 0.2f, -r * 0.35f, -r, 0f, -r * 0.7f)
            shapePath.cubicTo(r * 0.35f, -r, r * 0.2f, -r * 0.2f, 0f, 0f)
            shapePath.close()
            canvas.drawPath(shapePath, strokePaint)
            canvas.restore()
        }
        canvas.restore()
    }

    fun drawStar(canvas: Canvas, particle: StarParticle) {
        // Ten vertices, 36 degrees apart, alternate between the outer radius and half of it. The
        // start at -90 degrees puts the first outer point straight up, since canvas y grows
        // downward.
        val outer = particle.size
        val inner = particle.size * 0.5f
        canvas.save()
        canvas.translate(particle.x, particle.y)
        canvas.rotate(particle.rotation)
        shapePath.reset()
        for (i in 0 until 10) {
            val radius = if (i % 2 == 0) outer else inner
            val angle = Math.toRadians((i * 36f - 90f).toDouble())
            val x = (radius * cos(angle)).toFloat()
            val y = (radius * sin(angle)).toFloat()
            if (i == 0) shapePath.moveTo(x, y) else shapePath.lineTo(x, y)
        }
        shapePath.close()
        canvas.drawPath(shapePath, fillPaint)
        canvas.restore()
    }

    /**
     * Same ten-vertex star as drawStar, stroked for the outline pass.
     */
    fun drawStarStroke(canvas: Canvas, particle: StarParticle) {
        val outer = particle.size
        val inner = particle.size * 0.5f
        canvas.save()
        canvas.translate(particle.x, particle.y)
        canvas.rotate(particle.rotation)
        shapePath.reset()
        for (i in 0 until 10) {
            val radius = if (i % 2 == 0) outer else inner
            val angle = Math.toRadians((i * 36f - 90f).toDouble())
            val x = (radius * cos(angle)).toFloat()
            val y = (radius * sin(angle)).toFloat()
            if (i == 0) shapePath.moveTo(x, y) else shapePath.lineTo(x, y)
        }
        shapePath.close()
        canvas.drawPath(shapePath, strokePaint)
        canvas.restore()
    }

    /**
     * Does nothing while emitting is off. Every particle created here gets the pitch-based color,
     * and its note, for later removeNote calls.
     */
    fun spawn(x: Float, y: Float, note: Int, areaTop: Float) {
        if (!emitting) return
        val baseColor = colorForPitch(note)

        // Spawn jitter box width in px; particles start within plus or minus half this around x.
        val spreadX = when (burstMode) {
            0 -> 2.6f; 1 -> 10f; else -> 26f
        }
        val spreadY = when (burstMode) { 0 -> 1.2f; 1 -> 4f; else -> 16f }
        val spawnSpeedX = when (burstMode) { 0 -> 1.6f; 1 -> 2f; else -> 4.4f }
        val spawnSpeedY = when (burstMode) { 0 -> 2.0f; 1 -> 1.5f; else -> 3.2f }
        val spawnSpeedYRange = when (burstMode) { 0 -> 1.5f; 1 -> 4f; else -> 5.8f }
        val sizeMul = when (burstMode) { 0 -> 1.0f; 1 -> 1.05f; else -> 1.25f }
        // Life lost per dt unit; with dt = 1, mode 0 at 0.012 lasts about 84 frames, and mode 2's
        // 0.03 is unused by shells, which have decay 0.
        val lifeLoss = when (burstMode) { 0 -> 0.012f; 1 -> 0.008f; else -> 0.03f }
        val spawnRotRange = when (burstMode) { 0 -> 2.0f; 1 -> 3.5f; else -> 18.0f }

        // customSize is a mutable property, so the local copy lets the null check smart-cast
        // inside the lambdas below.
        val customSizeLocal = customSize  // snapshot for smart-cast
        if (burstMode == 2) {
            // Shells rise from the note and burst once they reach their target height
            val waterfallCount = (spawnCount / 6).coerceIn(1, 8)
            val available = (maxStars - stars.size).coerceAtLeast(0)
            if (available <= 0) return
            val actualCount = minOf(waterfallCount, available)
            repeat(actualCount) {
                // The gap to areaTop is floored at 1 so a note at or above the area top still gets
                // a target above it.
                val startGap = (y - areaTop).coerceAtLeast(1f)
                // Target height is 0.55 to 1.15 of the gap above the note; with y = 500 and
                // areaTop = 100, that is between 280 and 40.
                val shellY = y - startGap * (0.55f + Random.nextFloat() * 0.6f)
                stars.add(
                    StarParticle(
                        x = x + Random.nextFloat() * 8f - 4f,
                        y = y,
                        vx = Random.nextFloat() * 1.6f - 0.8f,
                        vy = -(10f + Random.nextFloat() * 6f),
                        size = if (customSizeLocal != null) customSizeLocal * (1.95f + Random.nextFloat() * 1.05f) else (7.8f + Random.nextFloat() * 4.2f) * sizeScale,
                        maxLife = 1f,
                        rotation = 0f, rotationSpeed = 0f,
                        life = 1f,
                        decay = 0f, wobbleSpeed = 0f,
                        wobblePhase = 0f,
                        isShell = true, targetY = shellY,
                        effect = burstMode, color = baseColor, note = note
                    )
                )
            }
            return
        }

        // Modes 0 and 1 spawn up to spawnCount particles, but never more than the remaining space
        // under maxStars.
        val available = (maxStars - stars.size).coerceAtLeast(0)
        if (available <= 0) return
        val actualCount = minOf(spawnCount, available)
        if (actualCount <= 0) return

        repeat(actualCount) {
            val startX = x + Random.nextFloat() * spreadX - spreadX * 0.5f
            val startY = y + Random.nextFloat() * spreadY - spreadY * 0.5f
            // Horizontal speed is uniform in plus or minus spawnSpeedX.
            val vx = Random.nextFloat() * spawnSpeedX * 2f - spawnSpeedX
            val vy = -(spawnSpeedY + Random.nextFloat() * spawnSpeedYRange)
            // Size range is 8.8 to 17 px times scale and mode multiplier, or 1.0 to 1.5 times
            // customSize when one is set.
            val size = if (customSizeLocal != null) customSizeLocal * (1.0f + Random.nextFloat() * 0.5f) else (8.8f + Random.nextFloat() * 8.2f) * sizeScale * sizeMul
            // Mode 0 gets a very slow wobble frequency; the others wobble about 50 times faster.
            val twinkleSpeed = when (burstMode) {
                0 -> 0.001f + Random.nextFloat() * 0.002f
                else -> 0.05f + Random.nextFloat() * 0.1f
            }
            stars.add(
                StarParticle(
                    x = startX, y = startY, vx = vx, vy = vy,
                    size = size,
                    maxLife = 1f,
                    rotation = Random.nextFloat() * 360f,
                    rotationSpeed = Random.nextFloat() * spawnRotRange * 2f - spawnRotRange,
                    life = 1f,
                    decay = lifeLoss,
                    wobbleSpeed = twinkleSpeed,
                    wobblePhase = Random.nextFloat() * 6.2831855f,
                    isShell = false, targetY = 0f,
                    effect = burstMode, color = baseColor, note = note
                )
            )
        }
    }

    /**
     * Tells callers whether another updateAndDraw frame is still needed.
     */
    fun hasParticles(): Boolean = stars.isNotEmpty()

    /** Note's color (pitch or left/right hand, depending on config). */
    fun colorFor(note: Int, hand: PlayHand?): Int {
        // Note coloring wins over hand mode; hand colors apply only when colorByNote is off and
        // handMode is on.
        if (colorByNote) return random.colorFor(note)
        // When the hand is unknown, notes below 60 count as left and 60 and up as right.
        if (handMode) return when (hand) {
            PlayHand.left -> leftColor
            PlayHand.right -> rightColor
            else -> if (note < 60) leftColor else rightColor
        }
        return random.colorFor(note)
    }

    /** Color used for per-note spawned particles. */
    private fun colorForPitch(note: Int): Int {
        // Falls back to the left/right split at note 60 when pitch coloring is off, ignoring
        // handMode.
        if (colorByPitch) return random.colorFor(note)
        return if (note < 60) leftColor else rightColor
    }

    fun configureColors(handMode: Boolean, colorByNote: Boolean, leftColor: Int, rightColor: Int) {
        this.handMode = handMode
        this.colorByNote = colorByNote
        this.leftColor = leftColor
        this.rightColor = rightColor
    }

    fun setColorByPitch(enabled: Boolean) { colorByPitch = enabled }

    /** Apply star effect config (burst 0-2, shape 0-4, rate 1-20, size 1-40, bright 10-100). */
    fun configure(burst: Int, shapeIdx: Int, rate: Int, size: Int, bright: Int) {
        // Out-of-range inputs are clamped, not rejected. For size, 1 gives 0.083, raised to 0.4,
        // and 40 gives 3.33, cut to 2.8.
        burstMode = burst.coerceIn(0, 2)
        shape = when (shapeIdx) {
            0 -> ShapeType.CIRCLE
            1 -> ShapeType.FLOWER
            2 -> ShapeType.LEAF
            3 -> ShapeType.STAR
            else -> ShapeType.HEART
        }
        spawnCount = rate.coerceIn(1, 20)
        sizeScale = (size.coerceIn(1, 40) / 12f).coerceIn(0.4f, 2.8f)
        alphaScale = (bright.coerceIn(10, 100) / 100f).coerceIn(0.1f, 1f)
    }

    /** When false, no new stars spawn and the existing ones are cleared. */
    fun setEmitting(enabled: Boolean) {
        // Returning early on an unchanged value stops a repeated false from clearing particles
        // again.
        if (emitting == enabled) return
        emitting = enabled
        if (!enabled) stars.clear()
    }

    /** Custom star size in px; null = size from the configured scale. */
    fun setCustomSize(sizePx: Float?) {
        // Custom sizes are floored at 2 px; null restores scale-based sizing.
        customSize = sizePx?.coerceAtLeast(2f)
    }

    /**
     * Advances every particle by dt and draws it. Fading is active only when clipTop is given and
     * fadeHeight is positive; otherwise particles are never faded or culled by position.
     */
    fun updateAndDraw(canvas: Canvas, dt: Float, clipTop: Float = Float.NEGATIVE_INFINITY,
                      fadeHeight: Float = 0f) {
        // One wall-clock time value per frame drives the sine wobble, so all particles share a
        // time base.
        val t = System.nanoTime() / 1e9f
        val fadeEnabled = clipTop != Float.NEGATIVE_INFINITY && fadeHeight > 0f
        val fadeStart = if (fadeEnabled) clipTop - fadeHeight else 0f
        // Iterate back-to-front so removeAt doesn't disturb the indices still to visit.
        for (i in stars.indices.reversed()) {
            val p = stars[i]
            // Particles added during this loop go to the list's end, above the current index, so
            // the downward loop does not visit burst fragments until the next frame.
            p.x += p.vx * dt
            p.y += p.vy * dt

            when (p.effect) {
                1 -> {
                    p.vy -= 0.02f * dt
                    // Raising the damping factor to the power dt keeps per-frame damping
                    // consistent; two steps of 0.5 damp the same as one step of 1.
                    p.vx *= 0.95f.pow(dt)
                    p.size *= 1.005f.pow(dt)
                    p.x += sin(p.wobbleSpeed * t + p.wobblePhase) * 1.5f * dt
                }
                2 -> {
                    if (p.isShell) {
                        p.vy += 0.15f * dt
                        // Burst once the target height is reached or the shell stops rising
                        if (p.y <= p.targetY || p.vy >= 0f) {
                            p.life = 0f
                            // Each burst has at least 15 fragments, more if spawnCount is larger,
                            // still capped by free space.
                            val burstSize = max(15, spawnCount)
                            val available = (maxStars - stars.size).coerceAtLeast(0)
                            if (available > 0) {
                                val actualSize = minOf(burstSize, available)
                                repeat(actualSize) {
                                    val angle = Random.nextFloat() * 6.2831855f
                                    // Fragments fly in a random direction at speed 2 to 10, taking
                                    // the shell's color, note and half to full its size.
                                    val speed = Random.nextFloat() * 8f + 2f
                                    stars.add(
                                        StarParticle(
                                            x = p.x, y = p.y,
                                            vx = cos(angle) * speed, vy = sin(angle) * speed,
                                            size = p.size * (0.5f + Random.nextFloat() * 0.5f),
                                            maxLife = 1f, rotation = Random.nextFloat() * 360f,
                                            rotationSpeed = (Random.nextFloat() - 0.5f) * 12f,
                                            life = 1f, decay = 0f, wobbleSpeed = 0f, wobblePhase = 0f,
                                            isShell = false, targetY = 0f,
                                            effect = 2, color = p.color, note = p.note
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // Fragments have decay 0, so they leave only by shrinking or by falling
                        // past deadCutoff.
                        p.vy += 0.15f * dt
                        p.vx *= 0.96f.pow(dt)
                        p.vy *= 0.96f.pow(dt)
                        // Circles shrink faster. With dt = 1, a size-10 fragment drops to 0.7 in
                        // about 52 frames as a circle and about 265 otherwise.
                        p.size *= (if (shape == ShapeType.CIRCLE) 0.95f else 0.99f).pow(dt)
                        p.x += sin(t * 5f + p.y * 0.05f) * 0.2f * dt
                    }
                }
                else -> {
                    // Mode 0 accelerates upward and grows slightly, with a sideways wobble that
                    // gets stronger as life drops.
                    p.vy -= 0.015f * dt
                    p.vx *= 0.98f.pow(dt)
                    p.size *= 1.015f.pow(dt)
                    val curLife = (p.life / p.maxLife).coerceIn(0f, 1f)
                    val wobbleIntensity = 1f - curLife
                    // Wobble amplitude is 3.5 times the squared lost life, so it is 0 at birth and
                    // about 0.875 at half life.
                    p.x += sin(p.wobbleSpeed * t + p.y * 0.01f + p.wobblePhase) * (wobbleIntensity * wobbleIntensity * 3.5f) * dt
                }
            }

            p.rotation += p.rotationSpeed * dt
            p.life -= p.decay * dt

            // Fade particles near the clip boundary
            val fadeMul = if (!fadeEnabled) 1f else {
                // Fade uses the particle's top edge. With clipTop 100 and fadeHeight 40, the fade
                // starts at 60, so a top edge at 80 gives 0.5.
                val topEdge = p.y - p.size
                (if (topEdge >= clipTop) 1f
                else if (topEdge <= fadeStart) 0f
                else (topEdge - fadeStart) / fadeHeight).coerceIn(0f, 1f)
            }
            // Particles whose bottom edge rises above two fade heights past clipTop are dropped;
            // with the values above, that is y + size below 20.
            val deadCutoff = if (fadeEnabled) clipTop - fadeHeight * 2f else Float.NEGATIVE_INFINITY

            // Burst fragments are dropped once they have shrunk to almost nothing.
            val pruneForSmallSize = p.effect == 2 && !p.isShell && p.size <= 0.7f
            if (p.life <= 0 || p.y + p.size < deadCutoff || pruneForSmallSize) {
                stars.removeAt(i)
                continue
            }

            // Mode-0 particles stay fully opaque until half their life is gone, then fade
            // linearly.
            val alphaFactor = if (p.effect == 0) (p.life * 2f).coerceIn(0f, 1f) else p.life.coerceIn(0f, 1f)
            // Effect 2 particles use a gamma on the fade for a smoother tail.
            val effectiveFade = if (p.effect == 2) {
                // For example, a fade of 0.5 becomes about 0.78, so fragments stay visible longer
                // near the boundary.
                fadeMul.pow(0.35f)
            } else fadeMul
            val finalAlpha = (255f * alphaFactor * alphaScale * effectiveFade).toInt().coerceIn(0, 255)
            fillPaint.color = Color.argb(
                finalAlpha,
                Color.red(p.color), Color.green(p.color), Color.blue(p.color)
            )
            // Only mode-0 particles get stroke settings, matching drawShape, which strokes only
            // effect 0.
            if (p.effect == 0) {
                // Proportional stroke (factor 0.10, min 0.8, max 6).
                val strokeWidth = (p.size * 0.1f).coerceIn(0.8f, 6f)
                strokePaint.strokeWidth = strokeWidth
                // The outline is drawn at three quarters of the fill alpha.
                val strokeAlpha = (finalAlpha * 0.75f).toInt().coerceIn(0, 255)
                strokePaint.color = Color.argb(
                    strokeAlpha,
                    Color.red(p.color), Color.green(p.color), Color.blue(p.color)
                )
            }

            // Must come after the paint setup above, because the shape helpers draw with whatever
            // fillPaint and strokePaint hold.
            drawShape(canvas, p)
        }
    }

    /** Drops all particles spawned for the given MIDI note number. */
    fun removeNote(note: Int) {
        // Negative notes are ignored, so this cannot target particles left with the default note
        // of -1.
        if (note < 0 || stars.isEmpty()) return
        stars.removeAll { it.note == note }
    }
}
