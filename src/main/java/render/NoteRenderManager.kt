/*
 * Drives the OpenGL note display through five shader renderers: left-hand low notes, right-hand
 * low notes, high notes, level lines and a bar progress. Construction enables alpha blending and
 * links every renderer, so it and the other GL calls need a current GL context. resize sets the
 * viewport and a shared matrix, updateNotes hands each note renderer its filtered notes, and
 * scrollTo draws one frame at a scroll offset. release empties the renderer list, after which
 * isReady reports false.
 */
package render

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Log
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pp.player.SequenceRenderer

class NoteRenderManager {

    private val renderers: ArrayList<ShaderProgram>

    private val leftNotes: LeftHandNoteRenderer
    private val rightNotes: DigitRenderer
    private val highNotes: RightHandNoteRenderer
    private val levelLines: LevelLineRenderer
    private val progress: BarProgressRenderer
    private val tag=SequenceRenderer::class.java.simpleName

    init {
        renderers = ArrayList()

        leftNotes = LeftHandNoteRenderer()
        rightNotes = DigitRenderer()
        highNotes = RightHandNoteRenderer()
        levelLines = LevelLineRenderer()
        progress = BarProgressRenderer()

        GLES20.glEnable(GLES20.GL_BLEND)
        checkGlError()
        // Standard alpha blending: a pixel with alpha 0.25 keeps 75% of what is already drawn
        // beneath it.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        checkGlError()


        renderers.add(leftNotes)
        renderers.add(rightNotes)
        renderers.add(highNotes)
        renderers.add(levelLines)
        renderers.add(progress)

        // Linking follows the order the renderers were added in.
        for (f in renderers) {
            f.link()
        }

    }

    /**
     * Reads one pending error flag and logs it with a stack trace; it never throws, so drawing
     * goes on.
     */
    private fun checkGlError() {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(tag, "GL error: $error", Throwable())
        }
    }

    fun clearScreen() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        checkGlError()
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        checkGlError()
    }

    /**
     * Sends the note to all three note renderers, without the type and hand filtering that
     * updateNotes applies.
     */
    fun drawNote(notePosition: NotePosition, velocity: Int) {
        leftNotes.addLeftHandNote(notePosition, velocity)
        rightNotes.updateNote(notePosition, velocity)
        highNotes.addNote(notePosition, velocity)
    }

    /**
     * Notes of type 52 with a null hand, or of any type other than 52 or 53, reach no note
     * renderer.
     */
    fun updateNotes(notePositions: ArrayList<NotePosition>, levelLines: ArrayList<LevelLine>) {

        // Init level lines
        this.levelLines.initLevelLines(levelLines)

        // Init low notes: note type 52 is split by hand
        val leftNotePositions = notePositions.filter { it.noteType.toInt() == 52 && it.hand == PlayHand.left }

        leftNotes.initNotes(leftNotePositions)

        val rightNotePositions = notePositions.filter { it.noteType.toInt() == 52 && it.hand == PlayHand.right }
        rightNotes.uploadNotes(rightNotePositions)

        // Init high notes: note type 53
        val highNotePositions = notePositions.filter { it.noteType.toInt() == 53 }
        highNotes.initNotes(highNotePositions)

    }

    /**
     * Once release has emptied the list, this returns false.
     */
    fun isReady(): Boolean {
        // Needed because the loop below would return true for an empty list.
        if (renderers.isEmpty()) {
            return false
        }
        for (f in renderers) {
            if (!f.isInitialized) {
                return false
            }
        }
        return true
    }

    fun release() {

        for (f in renderers) {
            f.release()
        }
        renderers.clear()
    }

    fun resetNotes() {
        leftNotes.flushNotes()
        rightNotes.flushPendingUpdates()
        highNotes.flushNotes()
    }

    fun loadTextures(resources: Resources) {
        val leftBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_rhythm_low_left_note)
        leftNotes.loadDigitTexture(leftBitmap,0, 0)

        val highBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_rhythm_high_right_note)
        highNotes.loadDigitTexture(highBitmap, 0,0)

        val rightBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_rhythm_low_right_note)
        rightNotes.loadDigitTexture(rightBitmap,0,0)
    }


    fun resize(width: Int, height: Int) {

        GLES20.glViewport(0, 0, width, height)
        val mvpMatrix = FloatArray(16)
        val projectionMatrix = FloatArray(16)

        val viewMatrix = FloatArray(16)
        // Orthographic projection over the pixel rectangle; the view then flips y about the top so
        // y grows downward: with height 1000, y = 100 becomes 900, near the top edge.
        Matrix.orthoM(projectionMatrix, 0, 0.0f, width.toFloat(), 0.0f, height.toFloat(), -1.0f, 1.0f)
        Matrix.setIdentityM(viewMatrix, 0)
        Matrix.translateM(viewMatrix, 0, 0f, height.toFloat(), 0f)
        Matrix.scaleM(viewMatrix, 0, 1.0f, -1.0f, 1.0f)
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0)

        for (f in renderers) {
            f.setSize(width, height)
            f.setMvpMatrix(mvpMatrix)
        }
    }

    fun updateProgress(startX: Int, endX: Int, startTime: Long, endTime: Long, currentBar: Int) {
        progress.initBars(startX, endX, startTime, endTime, currentBar)
    }

    /**
     * Example: renderer height 1920 and offset 500 give y = 1420, shared by all note renderers and
     * level lines; an empty line range skips level lines, and progress is drawn last.
     */
    fun scrollTo(offset: Int, firstNote: Int, lastNote: Int, firstLine: Int, lastLine: Int) {
        val y = leftNotes.height.toFloat() - offset
        leftNotes.drawNotes(y, firstNote, lastNote)

        rightNotes.drawRange(y, firstNote, lastNote)

        highNotes.drawNotes(y, firstNote, lastNote)

        if (lastLine >= firstLine) {
            levelLines.drawLevelLines(y, firstLine, lastLine)
        }
        progress.draw()
    }

    fun setTime(time: Long) {
        progress.setProgress(time)
    }

    /**
     * The speed is passed unchanged to the progress renderer's current-bar setter.
     */
    fun setSpeed(speed: Int) {
        progress.setCurrentBar(speed)
    }
}
