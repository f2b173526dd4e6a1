/*
 * Draws a textured label beside each note, cut from a horizontal strip texture that holds one cell
 * per rhythm. uploadNotes builds every quad into a VAO with vertex and index buffers, and
 * uploadTexture loads the strip into texture unit 0 and points uRhythms at it. updateNote rewrites
 * one quad with the texture coordinates of its cell and records it, refreshPending rewrites each
 * recorded quad in hidden form, and draw renders a contiguous range shifted by a y offset.
 * rhythmCount has to be set before any vertices are built, because every u coordinate is divided
 * by it.
 */
package cn.ixdalia.pianist.pp.player;

import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

import render.ShaderProgram;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public final class RhythmTextRenderer extends ShaderProgram {

    /**
     * xy is the position, shifted vertically by uYOffset, and zw passes straight through as
     * texture coordinates.
     */
    public static final String VERTEX_SHADER_SOURCE = ""
            + "attribute vec4 aPosText;\n"
            + "uniform mat4 uMVPMatrix;\n"
            + "varying vec2 texCoord;\n"
            + "uniform float uYOffset;\n"
            + "void main(){\n"
            // Do the matrix multiplication
            + "   gl_Position = uMVPMatrix * vec4(aPosText.x, aPosText.y + uYOffset, 0.0, 1.0);\n"
            + "   texCoord = vec2(aPosText.z, aPosText.w);\n"
            + "}\n";

    /**
     * The texel is output as it is, alpha included, so any transparency comes from the texture.
     */
    public static final String FRAGMENT_SHADER_SOURCE = ""
            + "precision mediump float;\n"
            + "varying vec2 texCoord;\n"
            + "uniform sampler2D uRhythms;\n"
            + "void main(){\n"
            + "   gl_FragColor = texture2D(uRhythms, texCoord);\n"
            + "}\n";

    public static final int vertexComponentCount = 4;
    public static final int quadVertexCount = 4;
    /**
     * Holds the number of cells across the texture, with each cell 1 / rhythmCount wide in u.
     */
    public int rhythmCount = 0;
    /**
     * Holds the quads shown by updateNote, each with its slot index.
     */
    public ArrayList<RhythmNoteEvent> pendingEvents = new ArrayList<>();

    public RhythmTextRenderer() {
    }

    @Override
    public String getVertexShader() {
        return VERTEX_SHADER_SOURCE;
    }

    @Override
    public String getFragmentShader() {
        return FRAGMENT_SHADER_SOURCE;
    }

    @Override
    public void setDrawStyle(SequenceDrawStyle drawStyle) {
    }

    @Override
    public void bindAttributes(int shaderProgram) {
    }

    /**
     * Appends 16 floats for one quad 90 units tall ending at the note's bottom edge, with vertices
     * as (x, y, u, v) in the order bottom-left, top-left, top-right, bottom-right. When shown, u
     * spans the cell of notePos.spareCounter and v spans 0 to 1. When hidden, v is 0 on every
     * vertex and the right-hand u is 0, so the quad does not sample the full cell.
     */
    public final void fillVertices(FloatBuffer verticesBuffer, GLSequenceTextureView.NotePosition notePos, boolean isShowing) {
        float left;
        float right;
        float spareCounter;
        float top;
        float bottom;
        // Place the text left of the note, or right of it when there is no room on the left
        if (notePos.left - 230 < 0) {
            // Example: with left = 100 and right = 180 the label spans 240 to 470.
            left = notePos.right + 60;
            right = 230.0f + left;
        } else {
            // Example: with left = 400 and right = 480 the label spans 170 to 420.
            left = notePos.left - 230;
            right = notePos.right - 60;
        }
        top = notePos.bottom;
        bottom = notePos.bottom - 90;
        // Example: rhythmCount = 4 and spareCounter = 2 give u = 0.5, so the shown cell spans u
        // 0.5 to 0.75. With rhythmCount 0 the float division gives infinity or NaN rather than
        // throwing.
        spareCounter = notePos.spareCounter * (1.0f / rhythmCount);
        verticesBuffer.put(left);
        verticesBuffer.put(bottom);
        verticesBuffer.put(spareCounter);
        verticesBuffer.put(0);
        verticesBuffer.put(left);
        verticesBuffer.put(top);
        verticesBuffer.put(spareCounter);
        verticesBuffer.put(isShowing ? 1 : 0);
        verticesBuffer.put(right);
        verticesBuffer.put(top);
        verticesBuffer.put(isShowing ? 1f / rhythmCount + spareCounter : 0);
        verticesBuffer.put(isShowing ? 1 : 0);
        verticesBuffer.put(right);
        verticesBuffer.put(bottom);
        verticesBuffer.put(isShowing ? (spareCounter + 1f / rhythmCount) : 0);
        verticesBuffer.put(0);
    }

    /**
     * Rebuilds vertex and index storage for the whole list with every quad hidden, using the same
     * layout as FingerRenderer.uploadNotes: 16 floats and 6 indices per note.
     */
    public void uploadNotes(final ArrayList<GLSequenceTextureView.NotePosition> notePositions) {
        // Objects from an earlier upload go to release() before fresh ids are generated.
        if (vaoId > 0) {
            release();
        }
        useProgram();
        FloatBuffer verticesBuffer = FloatBuffer.allocate(notePositions.size() * vertexComponentCount * quadVertexCount);
        IntBuffer elementBuffer = IntBuffer.allocate(notePositions.size() * 6);
        // Holds the first vertex of the current quad, which advances by 4 per note.
        int indexes = 0;
        for (GLSequenceTextureView.NotePosition notePos : notePositions) {
            fillVertices(verticesBuffer, notePos, false);
            elementBuffer.put(indexes);
            elementBuffer.put(indexes + 1);
            elementBuffer.put(indexes + 2);
            elementBuffer.put(indexes + 2);
            elementBuffer.put(indexes + 3);
            elementBuffer.put(indexes);
            indexes += 4;
        }
        ((Buffer) verticesBuffer).position(0);
        ((Buffer) elementBuffer).position(0);
        int[] buffers = new int[1];
        GLES30.glGenVertexArrays(1, buffers, 0);
        checkGlError();
        vaoId = buffers[0];
        GLES30.glGenBuffers(1, buffers, 0);
        checkGlError();
        vertexBufferId = buffers[0];
        GLES30.glGenBuffers(1, buffers, 0);
        checkGlError();
        indexBufferId = buffers[0];
        // The VAO is bound before the buffers so that it captures the element buffer and the
        // attribute setup.
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBufferId);
        checkGlError();
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, verticesBuffer.capacity() * 4,
                verticesBuffer, GLES30.GL_STATIC_DRAW);
        checkGlError();
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        checkGlError();
        GLES30.glBufferData(GLES30.GL_ELEMENT_ARRAY_BUFFER, elementBuffer.capacity() * 4,
                elementBuffer, GLES30.GL_STATIC_DRAW);
        checkGlError();
        // Attribute 0 reads 4 floats per vertex with a 16-byte stride, starting at offset 0.
        GLES30.glVertexAttribPointer(0, 4, GLES30.GL_FLOAT, false, 16, 0);
        checkGlError();
        GLES30.glEnableVertexAttribArray(0);
        checkGlError();
        // Only the array buffer is unbound; the element binding stays with the VAO.
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
        checkGlError();
    }

    /**
     * Rewrites every recorded quad in its hidden form, 64 bytes at byte 64 * index. The list is
     * not emptied here, so each call rewrites every quad recorded so far.
     */
    public void refreshPending() {
        for (RhythmNoteEvent event : pendingEvents) {
            FloatBuffer byteBuffer = FloatBuffer.allocate(vertexComponentCount * quadVertexCount * Float.BYTES);
            fillVertices(byteBuffer, event.getNotePosition(), false);
            ((Buffer) byteBuffer).position(0);
            GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBufferId);
            checkGlError();
            GLES30.glBufferSubData(GLES30.GL_ARRAY_BUFFER,
                    vertexComponentCount * quadVertexCount * event.getEventIndex() * Float.BYTES,
                    vertexComponentCount * quadVertexCount * Float.BYTES,
                    byteBuffer);
            checkGlError();
        }
    }

    /**
     * This has to run before uploadNotes, updateNote or refreshPending, since fillVertices divides
     * by this value.
     */
    public void setRhythmCount(int rhythmListSize) {
        rhythmCount = rhythmListSize;
    }

    /**
     * Draws quads singleNotePostion through rightNotePosition inclusive, with the index offset at
     * 24 bytes per quad. Only uYOffset and the VAO are set here, so it samples whatever texture is
     * bound to unit 0 at that moment.
     */
    public void draw(float yOffset, int singleNotePostion, int rightNotePosition) {
        useProgram();
        GLES30.glUniform1f(uYOffsetLocation, yOffset);
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        GLES30.glDrawElements(GLES30.GL_TRIANGLES, (rightNotePosition - singleNotePostion + 1) * 6,
                GLES30.GL_UNSIGNED_INT, singleNotePostion * 6 * Integer.BYTES);
        checkGlError();
    }

    /**
     * Makes slot position show its rhythm cell at once and records it for refreshPending. Example:
     * position 3 writes bytes 192 to 255.
     */
    public void updateNote(GLSequenceTextureView.NotePosition notePosition, int position) {
        pendingEvents.add(new RhythmNoteEvent(notePosition, position));
        FloatBuffer verticesBuffer = FloatBuffer.allocate(vertexComponentCount * quadVertexCount * Float.BYTES);
        fillVertices(verticesBuffer, notePosition, true);
        ((Buffer) verticesBuffer).position(0);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBufferId);
        checkGlError();
        GLES30.glBufferSubData(GLES30.GL_ARRAY_BUFFER,
                Float.BYTES * vertexComponentCount * quadVertexCount * position, vertexComponentCount * quadVertexCount * Float.BYTES, verticesBuffer);
        checkGlError();
    }

    public static class RhythmNoteEvent {

        public GLSequenceTextureView.NotePosition notePosition;
        public int eventIndex;

        public RhythmNoteEvent(GLSequenceTextureView.NotePosition notePosition, int index) {
            this.notePosition = notePosition;
            this.eventIndex = index;
        }

        public int getEventIndex() {
            return eventIndex;
        }

        public GLSequenceTextureView.NotePosition getNotePosition() {
            return notePosition;
        }
    }

    /**
     * Creates a new texture on unit 0 with edge clamping and linear filtering, uploads the bitmap
     * as level 0, then recycles the bitmap, so callers cannot use the bitmap afterwards.
     */
    public void uploadTexture(Bitmap bitmap, int badgeWidth, int badgeHeight) {
        int[] textureIds = new int[1];
        GLES30.glGenTextures(1, textureIds, 0);
        checkGlError();
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        checkGlError();
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIds[0]);
        checkGlError();
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        checkGlError();
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        checkGlError();
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        checkGlError();
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        checkGlError();

        // A recycled bitmap cannot be read, so in that case the texture gets no image data and
        // uRhythms is not set.
        if (bitmap.isRecycled()) {
            return;
        }
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0);
        checkGlError();
        //Free bitmap
        bitmap.recycle();
        // The sampler reads texture unit 0, where the texture was just bound.
        setIntUniform("uRhythms", 0);
    }
}
