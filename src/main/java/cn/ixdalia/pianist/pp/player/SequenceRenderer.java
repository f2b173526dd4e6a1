/*
 * Coordinates the five shader programs that draw the scrolling note sequence and passes each call
 * on to them. The constructor turns on alpha blending and links the programs. onSurfaceChanged
 * gives each program the viewport size and a y-down orthographic matrix, drawNotes uploads
 * geometry for a note list, and drawFrame draws a window of notes at a scroll offset.
 * addNoteForPlayback shows the finger and rhythm labels for one note, and refreshPending hides all
 * shown labels again.
 */
package cn.ixdalia.pianist.pp.player;

import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.opengl.Matrix;
import android.util.Log;

import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

import render.BarProgressRenderer;
import render.ShaderProgram;

import java.util.ArrayList;

public final class SequenceRenderer {
    public static final String TAG = "f";

    public NoteBatchRenderer noteBodyRenderer = new NoteBatchRenderer();
    public FingerRenderer fingerRenderer = new FingerRenderer();
    public RhythmTextRenderer rhythmTextRenderer = new RhythmTextRenderer();
    public DigitRenderer noteHeadRenderer = new DigitRenderer();
    public LevelLineRenderer levelLineRenderer = new LevelLineRenderer();
    public BarProgressRenderer barProgressRenderer = new BarProgressRenderer();
    /**
     * Lists the programs covered by linking, style, readiness, release and resizing;
     * barProgressRenderer is not in this list.
     */
    public ArrayList<ShaderProgram> renderers = new ArrayList<>();

    public SequenceRenderer() {
        // Source-alpha blending lets the alpha each program writes fade its output over what is
        // already drawn.
        GLES30.glEnable(GLES30.GL_BLEND);
        checkGlError();
        GLES30.glBlendFunc(GLES30.GL_SRC_ALPHA, GLES30.GL_ONE_MINUS_SRC_ALPHA);
        checkGlError();
        renderers.add(noteBodyRenderer);
        renderers.add(fingerRenderer);
        renderers.add(rhythmTextRenderer);
        renderers.add(noteHeadRenderer);
        renderers.add(levelLineRenderer);
        for (ShaderProgram renderer : renderers) {
            renderer.link();
        }
    }


    /**
     * Logs the current GL error with a stack trace instead of throwing, so drawing carries on
     * after a failure.
     */
    public static void checkGlError() {
        int error = GLES30.glGetError();
        if (error != GLES30.GL_NO_ERROR) {
            Throwable throwable = new Throwable();
            Log.e(TAG, "GL error: " + error, throwable);
        }
    }

    public final void applyDrawStyle(SequenceDrawStyle drawStyle) {
        for (ShaderProgram renderer : renderers) {
            renderer.setDrawStyle(drawStyle);
        }
    }

    public void clearScreen() {
        GLES30.glClearColor(0, 0, 0, 0);
        checkGlError();
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT);
        checkGlError();
    }

    public void addNote(GLSequenceTextureView.NotePosition notePosition, int position) {
        noteBodyRenderer.addNote(notePosition, position);
    }

    /**
     * Only uploads buffers; nothing is drawn until drawFrame. The style is applied first so the
     * programs have it before building geometry, and setRhythmCount must already have run for the
     * rhythm labels.
     */
    public void drawNotes(final ArrayList<GLSequenceTextureView.NotePosition> notePositions,
                   final ArrayList<GLSequenceTextureView.LineInfo> levelLines, SequenceDrawStyle drawStyle) {
        applyDrawStyle(drawStyle);
        levelLineRenderer.initBuffers(levelLines);
        noteBodyRenderer.initBuffers(notePositions);
        fingerRenderer.uploadNotes(notePositions);
        rhythmTextRenderer.uploadNotes(notePositions);
        noteHeadRenderer.initBuffers(notePositions);
    }

    /**
     * Returns true only when all five listed programs report that they are initialized.
     */
    public boolean isReady() {
        for (ShaderProgram renderer : renderers) {
            if (!renderer.isInitialized()) return false;
        }
        return true;
    }

    public void reloadAll() {
        for (ShaderProgram renderer : renderers) {
            renderer.release();
        }
    }

    public void clearNoteBodies() {
        noteBodyRenderer.flushPendingNotes();
    }

    /**
     * Hides all finger and rhythm quads that addNoteForPlayback made visible.
     */
    public void refreshPending() {
        fingerRenderer.refreshPending();
        rhythmTextRenderer.refreshPending();
    }

    public void uploadTexture(Bitmap bitmap, int badgeWidth, int badgeHeight) {
        noteHeadRenderer.loadDigitsTexture(bitmap, badgeWidth, badgeHeight);
    }

    public void setRhythmCount(int rhythmListSize){
        rhythmTextRenderer.setRhythmCount(rhythmListSize);
    }

    public void uploadRhythmTexture(Bitmap bitmap, int width, int height) {
        rhythmTextRenderer.uploadTexture(bitmap, width, height);
    }

    public void onSurfaceChanged(int width, int height) {
        GLES30.glViewport(0, 0, width, height);

        float[] mvpMatrix = new float[16];
        float[] projection = new float[16];
        float[] view = new float[16];
        // Set the projection matrix to be orthographic with the same proportions
        // as the surface
        Matrix.orthoM(projection, 0, 0f, width, 0f, height, -1f, 1f);

        // Flip the y axis so that the origin is at the top-left corner
        Matrix.setIdentityM(view, 0);
        // Together these map y to height - y, so y = 0 lands on the top edge and y = height on the
        // bottom edge.
        Matrix.translateM(view, 0, 0, height, 0);
        Matrix.scaleM(view, 0, 1f, -1f, 1f);

        // Calculate the projection and view transformation
        Matrix.multiplyMM(mvpMatrix, 0, projection, 0, view, 0);

        for (ShaderProgram renderer : renderers) {
            renderer.setSize(width, height);
            renderer.setMvpMatrix(mvpMatrix);
        }
    }

    public void onProgress(int finished, int total, long progressStart, long progressEnd, int activeColor) {
    }

    /**
     * Draws notes singleNotePostion through rightNotePosition and level lines startLevelLine
     * through endLevelLine, shifted by the note-body height minus progress; for example, height
     * 5000 and progress 1200 add 3800 to every y. Later calls blend over earlier ones, so labels
     * and heads sit on top of the note bodies.
     */
    public void drawFrame(int progress,int singleNotePostion, int rightNotePosition, int startLevelLine, int endLevelLine) {
        float offset = (float) noteBodyRenderer.getHeight() - progress;
        noteBodyRenderer.drawNotes(offset, singleNotePostion, rightNotePosition);
        fingerRenderer.draw(offset, singleNotePostion, rightNotePosition);
        rhythmTextRenderer.draw(offset, singleNotePostion, rightNotePosition);
        noteHeadRenderer.drawNotes(offset, singleNotePostion, rightNotePosition);
        // An empty level-line range, with end before start, skips the call.
        if (endLevelLine >= startLevelLine) {
            levelLineRenderer.drawLines(offset, startLevelLine, endLevelLine);
        }
    }

    public void onTimeUpdated(long timestamp) {
    }

    public void onFinished(int total) {
    }

    /**
     * Both renderers write the same slot, so position must index the list that was given to
     * drawNotes.
     */
    public void addNoteForPlayback(GLSequenceTextureView.NotePosition notePosition, int position) {
        fingerRenderer.updateNote(notePosition, position);
        rhythmTextRenderer.updateNote(notePosition, position);
    }
}
