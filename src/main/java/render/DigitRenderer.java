/*
 * Draws one textured quad per note from a digit texture with OpenGL ES. uploadNotes turns a list
 * of note positions into a vertex buffer with four vertices per note, each packing x, y and a
 * texture coordinate. It also builds an index buffer with six indices per note and records both in
 * a vertex array object. drawRange then draws an inclusive run of notes, shifted vertically by a
 * uniform offset. updateNote overwrites one note's vertices with zero texture coordinates and
 * queues it in pendingUpdates, and flushPendingUpdates later rewrites each queued note with its
 * full coordinates. drawRange, updateNote and flushPendingUpdates use the array and buffer ids
 * that uploadNotes assigns, so it has to run first.
 */
package render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public final class DigitRenderer extends ShaderProgram {

    /**
     * Four vertices form one note's quad and four floats (x, y, u, v) form one vertex, so each
     * note takes 16 floats, or 64 bytes, in the vertex buffer.
     */
    public static final int VERTS_PER_NOTE = 4;
    public static final int FLOATS_PER_VERTEX = 4;
    /**
     * Adds uYOffset to every y before the matrix, so drawRange can scroll all notes with one
     * uniform instead of rewriting the buffer; z and w of the attribute pass through as the
     * texture coordinate.
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 aPosTex;\n"
            + "uniform mat4 uMVPMatrix;\n"
            + "varying vec2 texCoord;\n"
            + "uniform float uYOffset;\n"
            + "void main(){\n"
            + "   gl_Position = uMVPMatrix * vec4(aPosTex.x, aPosTex.y + uYOffset, 0.0, 1.0);\n"
            + "   texCoord = vec2(aPosTex.z, aPosTex.w);\n"
            + "}\n";

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 texCoord;\n"
            + "uniform sampler2D uDigits;\n"
            + "void main(){\n"
            + "   gl_FragColor = texture2D(uDigits, texCoord);\n"
            + "}\n";

    /**
     * Copied by loadDigitTexture from its width and height arguments, not read from the bitmap.
     */
    public float textureWidth;
    public float textureHeight;

    /**
     * Notes that updateNote has written with zero texture coordinates and that flushPendingUpdates
     * has not yet rewritten; a note queued twice is rewritten twice.
     */
    public ArrayList<NoteEvent> pendingUpdates = new ArrayList<>();

    /**
     * noteEnd is inclusive, and both arguments are note indices, not index-buffer positions.
     * Example: noteStart 2 and noteEnd 4 draw 3 notes, so the count is 18 indices starting at byte
     * 2 * 6 * 4 = 48 of the index buffer.
     */
    public void drawRange(float offset, int noteStart, int noteEnd) {
        useProgram();
        GLES20.glUniform1f(uYOffsetLocation, offset);

        // Binding the vertex array also restores the index buffer bound in uploadNotes, which the
        // byte offset below is measured against.
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        // Six indices per note.
        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES,
                (noteEnd - noteStart + 1) * 6,
                GLES20.GL_UNSIGNED_INT,
                noteStart * 6 * Integer.BYTES);
        checkGlError();
    }

    @Override
    public void bindAttributes(int program) {
        // Do nothing.
    }

    @Override
    public void setDrawStyle(SequenceDrawStyle drawStyle) {
        // Do nothing.
    }

    @Override
    public String getVertexShader() {
        return VERTEX_SHADER;
    }

    @Override
    public String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    /**
     * Writes 16 floats at the buffer's current position and advances it, in the order left top,
     * left bottom, right top, right bottom that the index pattern in uploadNotes depends on. The
     * first two vertices take x from getDuration and the last two from getMeasure; top y comes
     * from getTrack and bottom y from getKeyIndex. With visible true the texture corners are
     * (0,0), (0,1), (1,0), (1,1); with false every coordinate is 0, so the whole quad samples a
     * single texel.
     */
    public final void fillVertices(FloatBuffer verticesBuffer, NotePosition notePosition,
                              boolean visible) {
        float duration = notePosition.getDuration();
        float left = notePosition.getMeasure();
        float bottom = notePosition.getKeyIndex();
        float top = notePosition.getTrack();

        // left top
        verticesBuffer.put(duration);
        verticesBuffer.put(top);
        verticesBuffer.put(0.0f);
        verticesBuffer.put(0.0f);
        // left bottom
        verticesBuffer.put(duration);
        verticesBuffer.put(bottom);
        verticesBuffer.put(0.0f);
        verticesBuffer.put(visible ? 1.0f : 0.0f);
        // right top
        verticesBuffer.put(left);
        verticesBuffer.put(top);
        verticesBuffer.put(visible ? 1.0f : 0.0f);
        verticesBuffer.put(0.0f);
        // right bottom
        verticesBuffer.put(left);
        verticesBuffer.put(bottom);
        verticesBuffer.put(visible ? 1.0f : 0.0f);
        verticesBuffer.put(visible ? 1.0f : 0.0f);
    }

    public void updateNote(NotePosition notePosition, int noteIndex) {
        // Only notes of type 52 played with the right hand are hidden and queued; any other note
        // returns without touching the queue or the GPU.
        if (notePosition.getNoteType() != 52 || notePosition.getHand() != PlayHand.right) {
            return;
        }
        pendingUpdates.add(new NoteEvent(notePosition, noteIndex));

        FloatBuffer verticesBuffer =
                FloatBuffer.allocate(VERTS_PER_NOTE * FLOATS_PER_VERTEX * Float.BYTES);
        // fillVertices advances the position past the 16 floats it writes; resetting it to 0
        // afterwards makes glBufferSubData read from the first one.
        fillVertices(verticesBuffer, notePosition, false);
        ((Buffer) verticesBuffer).position(0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        checkGlError();
        // The byte offset is noteIndex * 64; for noteIndex 3 the write starts at byte 192 and
        // replaces that note's four vertices only. The buffer from uploadNotes must already hold
        // at least noteIndex + 1 notes.
        GLES20.glBufferSubData(
                GLES20.GL_ARRAY_BUFFER,
                noteIndex * VERTS_PER_NOTE * FLOATS_PER_VERTEX * Float.BYTES,
                VERTS_PER_NOTE * FLOATS_PER_VERTEX * Float.BYTES,
                verticesBuffer);
        checkGlError();
    }

    public void uploadNotes(final List<NotePosition> notePositions) {
        // Upload a set of vertices for each position, along with a set
        // of six indexes to represent the same vertices two connected
        // triangles.
        if (vaoId > 0) {
            // Called only when an earlier upload has set vaoId above zero, so a first upload skips
            // it.
            release();
        }
        useProgram();

        // Sized to exactly four vertices of four floats and six indices per note; an empty list
        // gives zero-length buffers.
        FloatBuffer verticesBuffer =
                FloatBuffer.allocate(VERTS_PER_NOTE * notePositions.size() * FLOATS_PER_VERTEX);
        IntBuffer indexBuffer =
                IntBuffer.allocate(notePositions.size() * 6);
        int index = 0;
        for (NotePosition notePosition : notePositions) {
            fillVertices(verticesBuffer, notePosition, true);

            // The two triangles share the left bottom and right top vertices: (v0, v1, v2) and
            // (v2, v1, v3), counted from this note's first vertex. For the second note index is 4,
            // giving 4, 5, 6, 6, 5, 7.
            indexBuffer.put(index);
            indexBuffer.put(index + 1);
            indexBuffer.put(index + 2);
            indexBuffer.put(index + 2);
            indexBuffer.put(index + 1);
            indexBuffer.put(index + 3);

            // Each note adds four vertices, so the vertices of note k start at index 4k.
            index += 4;
        }
        ((Buffer) verticesBuffer).position(0);
        ((Buffer) indexBuffer).position(0);

        // New ids are generated on every upload and replace the fields that the other methods
        // read.
        int[] mVertexArrayIds = new int[1];
        GLES30.glGenVertexArrays(1, mVertexArrayIds, 0);
        checkGlError();
        vaoId = mVertexArrayIds[0];

        int[] mBufferIds = new int[1];
        GLES20.glGenBuffers(1, mBufferIds, 0);
        checkGlError();
        vertexBufferId = mBufferIds[0];
        GLES20.glGenBuffers(1, mBufferIds, 0);
        checkGlError();
        indexBufferId = mBufferIds[0];

        // The vertex array is bound before the element buffer, so the index buffer binding is
        // stored in it and restored by drawRange.
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        checkGlError();
        GLES20.glBufferData(
                GLES20.GL_ARRAY_BUFFER,
                verticesBuffer.capacity() * Float.BYTES,
                verticesBuffer,
                GLES30.GL_STATIC_DRAW);
        checkGlError();
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        checkGlError();
        GLES20.glBufferData(
                GLES20.GL_ELEMENT_ARRAY_BUFFER,
                indexBuffer.capacity() * Integer.BYTES,
                indexBuffer,
                GLES30.GL_STATIC_DRAW);
        checkGlError();
        // Location 0 reads four floats per vertex with a 16-byte stride from offset 0, so the
        // shader receives x, y, u and v together in its one vec4 attribute.
        GLES20.glVertexAttribPointer(
                0, 4, GLES20.GL_FLOAT, false, FLOATS_PER_VERTEX * Float.BYTES, 0);
        checkGlError();
        GLES20.glEnableVertexAttribArray(0);
        checkGlError();

        // Unbinding GL_ARRAY_BUFFER does not detach it from location 0, which took the buffer when
        // glVertexAttribPointer ran; the element buffer stays recorded in the vertex array.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        checkGlError();
    }

    public void flushPendingUpdates() {
        // Each queued note is written back with visible true at byte eventIndex * 64, undoing the
        // zero coordinates from updateNote.
        for (NoteEvent noteEvent : pendingUpdates) {
            // 在Gpu中更新事件的点值
            FloatBuffer verticesBuffer =
                    FloatBuffer.allocate(VERTS_PER_NOTE * FLOATS_PER_VERTEX * Float.BYTES);
            fillVertices(verticesBuffer, noteEvent.getNotePosition(), true);
            ((Buffer) verticesBuffer).position(0);

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
            checkGlError();
            GLES20.glBufferSubData(
                    GLES20.GL_ARRAY_BUFFER,
                    noteEvent.getEventIndex() * VERTS_PER_NOTE * FLOATS_PER_VERTEX * Float.BYTES,
                    VERTS_PER_NOTE * FLOATS_PER_VERTEX * Float.BYTES,
                    verticesBuffer);
            checkGlError();
        }
        // Clearing only after the loop means each queued update is applied once, and a later
        // updateNote starts a new batch.
        pendingUpdates.clear();
    }

    /**
     * The bitmap is recycled after upload, so the caller cannot use it again.
     */
    public void loadDigitTexture(Bitmap bitmap, int width, int height) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        checkGlError();
        // Texture unit 0 is made active before binding, matching the 0 passed for uDigits below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        checkGlError();
        // Bind to the texture in OpenGL
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        checkGlError();
        // Set wrapping and filtering
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError();
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError();
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        checkGlError();
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        checkGlError();

        // Load the bitmap into the texture
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        checkGlError();
        bitmap.recycle();
        setIntUniform("uDigits", 0);
        textureWidth = width;
        textureHeight = height;
    }
}
