package cn.ixdalia.pianist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * The free player's visuals above the keyboard: a light column (beam) rises from each held key,
 * and each pressed key sends out particles in the style the keyboard animation settings chose
 * (effect 0 smoke, 1 bubble, 2 explosion; shape 0 circle, 1 flower, 2 leaf, 3 star, 4 heart).
 * Key positions come in this view's own x coordinates; the bottom edge is the keyboard's top.
 */
class ArtPianoEffectView(context: Context) : View(context) {

    private class Beam(val centerX: Float, val width: Float, val color: Int, val isBlack: Boolean) {
        var height = 0f
        var releasedAt = -1L
    }

    private class Particle(
        var x: Float, var y: Float, val vx: Float, val vy: Float,
        val color: Int, val shape: Int, val effect: Int, val size: Float, val bornAt: Long
    )

    private val beams = SparseArray<Beam>()
    private val fadingBeams = ArrayList<Beam>()
    private val particles = ArrayList<Particle>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var lastFrame = 0L

    private var showBeams = true
    private var beamAlpha = 255
    private var keyboardAnimEnabled = true
    private var effect = 1
    private var shape = 0
    private var quantity = 1
    private var particleSize = 20
    private var particleAlpha = 204

    fun setShowBeamColumns(show: Boolean) {
        showBeams = show
        if (!show) {
            beams.clear()
            fadingBeams.clear()
        }
    }

    /** 100 draws the beams solid, 10 leaves a tenth of their colour. */
    fun setBeamOpacityPercent(percent: Int) {
        beamAlpha = percent.coerceIn(0, 100) * 255 / 100
    }

    fun setKeyboardAnimEnabled(enabled: Boolean) {
        keyboardAnimEnabled = enabled
        if (!enabled) particles.clear()
    }

    fun setKeyboardAnimStyle(effect: Int, shape: Int, quantity: Int, size: Int, opacity: Int) {
        this.effect = effect
        this.shape = shape
        this.quantity = quantity
        this.particleSize = size
        this.particleAlpha = opacity.coerceIn(0, 100) * 255 / 100
    }

    fun pressNote(note: Int, centerX: Float, keyWidth: Float, color: Int, isBlack: Boolean) {
        val now = SystemClock.uptimeMillis()
        if (showBeams) {
            beams.get(note)?.let { it.releasedAt = now; fadingBeams.add(it) }
            beams.put(note, Beam(centerX, keyWidth, color, isBlack))
        }
        if (keyboardAnimEnabled) {
            val density = resources.displayMetrics.density
            val bottom = height.toFloat()
            repeat(quantity) {
                val angle = when (effect) {
                    // An explosion scatters all round; smoke and bubbles rise in a narrow fan.
                    2 -> Random.nextDouble(0.0, Math.PI * 2)
                    else -> -Math.PI / 2 + Random.nextDouble(-0.4, 0.4)
                }
                val speed = (if (effect == 2) 260f else if (effect == 0) 60f else 140f) * density
                particles.add(
                    Particle(
                        centerX + Random.nextFloat() * keyWidth - keyWidth / 2, bottom,
                        (cos(angle) * speed).toFloat(), (sin(angle) * speed).toFloat(),
                        color, shape, effect, particleSize * density / 2, now
                    )
                )
            }
        }
        startFrames()
    }

    fun releaseNote(note: Int) {
        val beam = beams.get(note) ?: return
        beams.remove(note)
        beam.releasedAt = SystemClock.uptimeMillis()
        fadingBeams.add(beam)
        startFrames()
    }

    /** Clears every beam and particle at once. */
    fun reset() {
        beams.clear()
        fadingBeams.clear()
        particles.clear()
        invalidate()
    }

    private fun startFrames() {
        if (lastFrame == 0L) lastFrame = SystemClock.uptimeMillis()
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        val dt = ((now - lastFrame).coerceIn(0, 100)) / 1000f
        lastFrame = now
        val bottom = height.toFloat()
        val growth = 900f * resources.displayMetrics.density * dt

        for (i in 0 until beams.size()) {
            val beam = beams.valueAt(i)
            beam.height = (beam.height + growth).coerceAtMost(bottom)
            drawBeam(canvas, beam, beamAlpha)
        }
        val fading = fadingBeams.iterator()
        while (fading.hasNext()) {
            val beam = fading.next()
            val left = 1f - (now - beam.releasedAt) / BEAM_FADE_MS.toFloat()
            if (left <= 0f) fading.remove() else drawBeam(canvas, beam, (beamAlpha * left).toInt())
        }

        val it = particles.iterator()
        while (it.hasNext()) {
            val p = it.next()
            val age = now - p.bornAt
            if (age >= PARTICLE_LIFE_MS) {
                it.remove()
                continue
            }
            p.x += p.vx * dt
            p.y += p.vy * dt
            val life = 1f - age / PARTICLE_LIFE_MS.toFloat()
            // Smoke spreads as it fades; bubbles and sparks keep their size.
            val radius = if (p.effect == 0) p.size * (2f - life) else p.size
            paint.style = if (p.effect == 1) Paint.Style.STROKE else Paint.Style.FILL
            paint.strokeWidth = radius / 4
            paint.color = p.color
            paint.alpha = (particleAlpha * life).toInt()
            drawShape(canvas, p.shape, p.x, p.y, radius)
        }

        if (beams.size() > 0 || fadingBeams.isNotEmpty() || particles.isNotEmpty()) {
            postInvalidateOnAnimation()
        } else {
            lastFrame = 0L
        }
    }

    private fun drawBeam(canvas: Canvas, beam: Beam, alpha: Int) {
        // Black keys are narrower, so their beams are too.
        val half = beam.width * (if (beam.isBlack) 0.35f else 0.45f)
        paint.style = Paint.Style.FILL
        paint.color = beam.color
        paint.alpha = alpha.coerceIn(0, 255)
        val bottom = height.toFloat()
        canvas.drawRect(beam.centerX - half, bottom - beam.height, beam.centerX + half, bottom, paint)
    }

    private fun drawShape(canvas: Canvas, shape: Int, x: Float, y: Float, r: Float) {
        when (shape) {
            1 -> for (k in 0 until 5) {
                val a = k * Math.PI * 2 / 5
                canvas.drawCircle(x + (cos(a) * r / 2).toFloat(), y + (sin(a) * r / 2).toFloat(), r / 2, paint)
            }
            2 -> canvas.drawOval(x - r / 2, y - r, x + r / 2, y + r, paint)
            3, 4 -> {
                path.reset()
                if (shape == 3) {
                    for (k in 0 until 10) {
                        val a = -Math.PI / 2 + k * Math.PI / 5
                        val len = if (k % 2 == 0) r else r / 2.5f
                        val px = x + (cos(a) * len).toFloat()
                        val py = y + (sin(a) * len).toFloat()
                        if (k == 0) path.moveTo(px, py) else path.lineTo(px, py)
                    }
                } else {
                    path.moveTo(x, y + r)
                    path.cubicTo(x - 2 * r, y - r / 2, x - r / 2, y - 1.5f * r, x, y - r / 3)
                    path.cubicTo(x + r / 2, y - 1.5f * r, x + 2 * r, y - r / 2, x, y + r)
                }
                path.close()
                canvas.drawPath(path, paint)
            }
            else -> canvas.drawCircle(x, y, r, paint)
        }
    }

    private companion object {
        const val BEAM_FADE_MS = 400L
        const val PARTICLE_LIFE_MS = 900L
    }
}
