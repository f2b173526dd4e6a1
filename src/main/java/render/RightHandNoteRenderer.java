/*
 * Draws textured note quads from one vertex buffer and can hide or restore single notes in place.
 * initNotes writes every note, visible, into one buffer in list order, so a note's position in
 * that list is its slot. addNote overwrites a matching note's slot with collapsed texture
 * coordinates and queues it; flushNotes writes each queued note back in full and empties the
 * queue. drawNotes draws a contiguous range of slots, shifted vertically by a scroll offset, and
 * loadDigitTexture supplies the sampled texture.
 */
package render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Rendering the notes graph for right hand
 */
public final class RightHandNoteRenderer extends ShaderProgram {
    /**
     * uYOffset shifts every note vertically so scrolling needs no buffer update; z and w become
     * the texture coordinates.
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 aPosTex;\n" +
                    "uniform mat4 uMVPMatrix;\n" +
                    "varying vec2 texCoord;\n" +
                    "uniform float uYOffset;\n" +
                    "void main(){\n" +
                    "   gl_Position = uMVPMatrix * vec4(aPosTex.x, aPosTex.y + uYOffset, 0.0, 1.0);\n" +
                    "   texCoord = vec2(aPosTex.z, aPosTex.w);\n" +
                    "}\n";

    /**
     * Each fragment takes its color from the texture on the unit set in uDigits.
     */
    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "varying vec2 texCoord;\n" +
                    "uniform sampler2D uDigits;\n" +
                    "void main(){\n" +
                    "   gl_FragColor = texture2D(uDigits, texCoord);\n" +
                    "}\n";

    /**
     * Each vertex holds four floats (x, y, u, v), so one note is 16 floats or 64 bytes in the GL
     * buffer.
     */
    public static final int COORDS_PER_VERTEX3 = 4;
    public static final int VERTICES_PER_NOTE = 4;

    public float digitWidth;
    public float digitHeight;

    /**
     * Notes hidden by addNote and waiting for flushNotes to restore them.
     */
    public ArrayList<NoteEvent> notes = new ArrayList<>();

    @Override
    public void setDrawStyle(SequenceDrawStyle drawStyle) {

    }

    @Override
    public void bindAttributes(int program) {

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
     * Writes one quad as (x, y, u, v) in the order left-bottom, left-top, right-bottom, right-top.
     * It uses the duration value as left x, measure as right x, track as top y and key index as
     * bottom y. When visible is false, all texture coordinates become (0,0), so the whole quad
     * samples one texel at the texture's origin corner.
     */
    public final void putNoteVertices(FloatBuffer verticesBuffer, NotePosition notePosition, boolean visible) {
        float l = notePosition.getDuration();
        float r = notePosition.getMeasure();
        float t = notePosition.getTrack();
        float b = notePosition.getKeyIndex();
        // left bottom
        verticesBuffer.put(l);
        verticesBuffer.put(b);
        verticesBuffer.put(0.0f);
        verticesBuffer.put(0.0f);

        // left top
        verticesBuffer.put(l);
        verticesBuffer.put(t);
        verticesBuffer.put(0.0f);
        verticesBuffer.put(visible ? 1.0f : 0.0f);

        // right bottom
        verticesBuffer.put(r);
        verticesBuffer.put(b);
        verticesBuffer.put(visible ? 1.0f : 0.0f);
        verticesBuffer.put(0.0f);

        // right top
        verticesBuffer.put(r);
        verticesBuffer.put(t);
        verticesBuffer.put(visible ? 1.0f : 0.0f);
        verticesBuffer.put(visible ? 1.0f : 0.0f);
    }

    /**
     * Each note owns 6 int indices (24 bytes), so the offset skips firstVisible notes. For
     * example, first 0 and last 4 draw 30 indices from byte 0.
     */
    public void drawNotes(float translateY, int firstVisible, int lastVisible) {
        useProgram();
        GLES20.glUniform1f(uYOffsetLocation, translateY);
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, (lastVisible - firstVisible + 1) * 6, GLES20.GL_UNSIGNED_INT, firstVisible * 6 * 4);
        checkGlError();
    }

    /**
     * The vertex buffer from initNotes must exist, and eventIndex must be the note's position in
     * the list given to initNotes. Unlike the left-hand renderer, only the note type is checked
     * here, not the hand.
     */
    public void addNote(NotePosition notePosition, int eventIndex) {
        // Only notes of type 53 are hidden; others are ignored.
        if (notePosition.getNoteType() == 53) {
            notes.add(new NoteEvent(notePosition, eventIndex));
            FloatBuffer vertexData = FloatBuffer.allocate(VERTICES_PER_NOTE * COORDS_PER_VERTEX3 * 4);
            putNoteVertices(vertexData, notePosition, false);
            ((Buffer) vertexData).position(0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBufferId);
            checkGlError();
            // The slot offset is eventIndex × 64 bytes, and exactly one note's 64 bytes are
            // replaced.
            GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, eventIndex * COORDS_PER_VERTEX3 * 4 * 4, VERTICES_PER_NOTE * COORDS_PER_VERTEX3 * 4, vertexData);
            checkGlError();
        }
    }

    /**
     * Releases any previous buffers, then uploads all notes visible, in list order, so that index
     * k in the list is buffer slot k.
     */
    public void initNotes(final List<NotePosition> notes) {
        if (vaoId > 0) {
            release();
        }
        useProgram();
        FloatBuffer verticesBuffer = FloatBuffer.allocate(notes.size() * VERTICES_PER_NOTE * COORDS_PER_VERTEX3);
        IntBuffer indicesBuffer = IntBuffer.allocate(notes.size() * 6);
        int i = 0;
        for (NotePosition notePosition : notes) {
            putNoteVertices(verticesBuffer, notePosition, true);
            // Two triangles per quad, (LB, LT, RB) and (RB, LT, RT), follow the vertex order in
            // putNoteVertices.
            indicesBuffer.put(i);
            indicesBuffer.put(i + 1);
            indicesBuffer.put(i + 2);
            indicesBuffer.put(i + 2);
            indicesBuffer.put(i + 1);
            indicesBuffer.put(i + 3);
            i += VERTICES_PER_NOTE;
        }
        ((Buffer) verticesBuffer).position(0);
        ((Buffer) indicesBuffer).position(0);
        int[] vbo = new int[1];
        GLES30.glGenVertexArrays(1, vbo, 0);
        checkGlError();
        this.vaoId = vbo[0];
        GLES20.glGenBuffers(1, vbo, 0);
        checkGlError();
        this.vertexBufferId = vbo[0];
        GLES20.glGenBuffers(1, vbo, 0);
        checkGlError();
        this.indexBufferId = vbo[0];

        // Binding the VAO first records the attribute layout and the element buffer in it, which
        // drawNotes later rebinds.
        GLES30.glBindVertexArray(this.vaoId);
        checkGlError();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBufferId);
        checkGlError();
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, verticesBuffer.capacity() * 4, verticesBuffer, GLES20.GL_STATIC_DRAW);
        checkGlError();
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.indexBufferId);
        checkGlError();
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indicesBuffer.capacity() * 4, indicesBuffer, GLES20.GL_STATIC_DRAW);
        checkGlError();
        GLES20.glVertexAttribPointer(0, COORDS_PER_VERTEX3,
                GLES20.GL_FLOAT, false,
                COORDS_PER_VERTEX3 * 4, 0);
        checkGlError();
        GLES20.glEnableVertexAttribArray(0);
        checkGlError();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        checkGlError();
    }

    /**
     * Restores each queued note's texture coordinates in its own slot, then empties the queue so a
     * repeated call does nothing.
     */
    public void flushNotes() {
        for (NoteEvent ne : notes) {
            FloatBuffer vertexData = FloatBuffer.allocate(VERTICES_PER_NOTE * COORDS_PER_VERTEX3 * 4);
            putNoteVertices(vertexData, ne.getNotePosition(), true);
            ((Buffer) vertexData).position(0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBufferId);
            checkGlError();
            GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, ne.getEventIndex() * COORDS_PER_VERTEX3 * 4 * 4, VERTICES_PER_NOTE * COORDS_PER_VERTEX3 * 4, vertexData);
            checkGlError();
        }
        notes.clear();
    }

    /**
     * Creates a texture on unit 0 with edge clamping and linear filtering, uploads the bitmap,
     * then points uDigits at unit 0.
     */
    public void loadDigitTexture(Bitmap bitmap, int digitWidth, int digitHeight) {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        checkGlError();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        checkGlError();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
        checkGlError();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        checkGlError();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        checkGlError();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        checkGlError();
        // The bitmap is recycled after upload and must not be used by the caller afterwards.
        bitmap.recycle();

        setIntUniform("uDigits", 0);
        // Stored as floats for later readers; these values do not change the texture.
        this.digitWidth = digitWidth;
        this.digitHeight = digitHeight;
    }

}
