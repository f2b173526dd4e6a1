/*
 * Draws note rectangles with OpenGL ES, coloured by hand: each vertex carries position, finger
 * number and alpha, and the fragment shader picks the left or right hand colour from the finger
 * number. initBuffers uploads every note as an opaque quad in one vertex array object. addNote
 * overwrites a single note's quad in place at alpha 0.4 and remembers it, and flushPendingNotes
 * rewrites every remembered quad at full alpha and forgets them. drawNotes draws an inclusive
 * range of quads in one call, shifted vertically by a y offset uniform.
 */
package cn.ixdalia.pianist.pp.player;

import android.graphics.Color;
import android.opengl.GLES30;

import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

import render.ShaderProgram;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import static android.opengl.GLES20.*;

public final class NoteBatchRenderer extends ShaderProgram {
    /**
     * The vertex layout is x, y, finger number, alpha; the last two pass through unchanged to the
     * fragment shader.
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 aNote;\n" +
                    "uniform mat4 uMVPMatrix;\n" +
                    "varying float finger;\n" +
                    "varying float noteAlpha;\n" +
                    "uniform float uYOffset;\n" +
                    "void main(){\n" +
                    "   gl_Position = uMVPMatrix * vec4(aNote.x, aNote.y + uYOffset, 0.0, 1.0);\n" +
                    "   finger = aNote.z;" +
                    "   noteAlpha = aNote.w;" +
                    "}\n";

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "varying float finger;\n" +
                    "varying float noteAlpha;\n" +
                    "uniform vec3 uColorRight;\n" +
                    "uniform vec3 uColorLeft;\n" +
                    "void main(){\n" +
                    "   float isRightHand = step(5.1, finger);\n" +// [0, 5] -> 0; [6, 10] -> 1
                    "   float f = finger - isRightHand * 5.0;\n" +
                    "   vec3 handColor = uColorLeft * (1.0 - isRightHand) + isRightHand * uColorRight;\n" +
                    "   gl_FragColor =  vec4(handColor, noteAlpha);\n" +
                    "}\n";

    public static final int COMPONENTS_PER_VERTEX = 4;

    /**
     * Added to each note's top y before its quad is built.
     */
    public float marginNote;

    /**
     * Records a note whose quad is currently drawn at reduced alpha, with eventIndex as its quad
     * slot in the vertex buffer.
     */
    public static class PendingNote {
        public GLSequenceTextureView.NotePosition notePosition;
        public int eventIndex;

        public PendingNote(GLSequenceTextureView.NotePosition pos, int eventIndex) {
            this.notePosition = pos;
            this.eventIndex = eventIndex;
        }

        public int getEventIndex() {
            return eventIndex;
        }

        public GLSequenceTextureView.NotePosition getNotePosition() {
            return notePosition;
        }
    }

    /**
     * Holds the notes changed by addNote and not yet flushed. The list is cleared by
     * flushPendingNotes, and by initBuffers when it replaces existing buffers.
     */
    public ArrayList<PendingNote> pendingNotes = new ArrayList<>();

    @Override
    public void setDrawStyle(SequenceDrawStyle drawStyle) {
        setColorUniform("uColorLeft", Color.parseColor(drawStyle.leftHand));
        setColorUniform("uColorRight", Color.parseColor(drawStyle.rightHand));
        marginNote = drawStyle.marginNote;
    }

    @Override
    public String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    @Override
    public void bindAttributes(int program) {}

    @Override
    public String getVertexShader() {
        return VERTEX_SHADER;
    }

    public final void fillNoteVertices(FloatBuffer noteVertices,
                                       GLSequenceTextureView.NotePosition pos,
                                       float noteAlpha) {
        // A null position writes nothing and leaves the buffer position unchanged.
        if (pos == null) {
            return;
        }

        // The top is pushed in by marginNote but kept below the bottom. For example, top 100,
        // bottom 110 and margin 15 give 115, which is clamped to 108.
        float topMargin = pos.top + marginNote;
        if (topMargin > pos.bottom) {
            topMargin = pos.bottom - 2;
        }

        //@formatter:off
        //>>> top left corner
        noteVertices.put(pos.left);
        noteVertices.put(topMargin);
        // The finger number and alpha repeat on all four corners, so the whole quad gets one
        // colour and one transparency.
        noteVertices.put(pos.fingerNumber);
        noteVertices.put(noteAlpha);
        //>>> bottom left corner
        noteVertices.put(pos.left);
        noteVertices.put(pos.bottom);
        noteVertices.put(pos.fingerNumber);
        noteVertices.put(noteAlpha);
        //>>> bottom right corner
        noteVertices.put(pos.right);
        noteVertices.put(pos.bottom);
        noteVertices.put(pos.fingerNumber);
        noteVertices.put(noteAlpha);
        //>>> top right corner
        noteVertices.put(pos.right);
        noteVertices.put(topMargin);
        noteVertices.put(pos.fingerNumber);
        noteVertices.put(noteAlpha);
        //@formatter:on
    }

    /**
     * initBuffers must have run first, so that vertexBufferId names a buffer holding a quad at
     * index. The new data replaces that quad until it is flushed.
     */
    public void addNote(GLSequenceTextureView.NotePosition pos, int index) {
        pendingNotes.add(new PendingNote(pos, index));
        FloatBuffer noteVertices = FloatBuffer.allocate(
                4 * COMPONENTS_PER_VERTEX * Float.BYTES);
        // pending notes are drawn semi-transparent
        fillNoteVertices(noteVertices, pos, 0.4F);
        noteVertices.position(0);

        glBindBuffer(GL_ARRAY_BUFFER, vertexBufferId);
        checkGlError();
        // Each quad is 4 vertices of 4 floats, or 64 bytes, so index 3 is written at byte offset
        // 192.
        glBufferSubData(GL_ARRAY_BUFFER,
                4 * index * COMPONENTS_PER_VERTEX * Float.BYTES,
                4 * COMPONENTS_PER_VERTEX * Float.BYTES,
                noteVertices);
        checkGlError();
    }

    /**
     * Initialize the buffers of vertices and indices and load them into the GPU side memory at once.
     *
     * @param notePositions the positions of all notes in this score
     */
    public void initBuffers(final ArrayList<GLSequenceTextureView.NotePosition> notePositions) {
        // Pending slots refer to the buffer being replaced, so they are dropped before release().
        if (vaoId > 0) {
            pendingNotes.clear();
            release();
        }
        useProgram();

        // four vertices and six indices per note
        FloatBuffer noteVertices = FloatBuffer.allocate(
                notePositions.size() * 4 * COMPONENTS_PER_VERTEX
        );
        IntBuffer indexBuffer = IntBuffer.allocate(
                notePositions.size() * 6
        );
        int indexCounter = 0;
        for (GLSequenceTextureView.NotePosition pos : notePositions) {
            fillNoteVertices(noteVertices, pos, 1.0F);
            //@formatter:off
            // for drawElements call GL_TRIANGLES
            indexBuffer.put(indexCounter);
            indexBuffer.put(indexCounter + 1);
            indexBuffer.put(indexCounter + 2);
            indexBuffer.put(indexCounter + 2);
            indexBuffer.put(indexCounter + 3);
            indexBuffer.put(indexCounter);
            //@formatter:on

            indexCounter += 4;
        }
        // Both buffers are rewound because glBufferData reads from the current position, which the
        // puts left at the end.
        noteVertices.position(0);
        indexBuffer.position(0);

        final int[] vaoArray = new int[1];
        GLES30.glGenVertexArrays(1, vaoArray, 0);
        checkGlError();
        vaoId = vaoArray[0];

        glGenBuffers(1, vaoArray, 0);
        checkGlError();
        vertexBufferId = vaoArray[0];

        glGenBuffers(1, vaoArray, 0);
        checkGlError();
        indexBufferId = vaoArray[0];


        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        glBindBuffer(GL_ARRAY_BUFFER, vertexBufferId);
        checkGlError();

        glBufferData(GL_ARRAY_BUFFER, noteVertices.capacity() * Float.BYTES,
                noteVertices, GL_STATIC_DRAW);
        checkGlError();
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        checkGlError();

        glBufferData(GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity() * Integer.BYTES,
                indexBuffer, GL_STATIC_DRAW);
        checkGlError();

        // Attribute slot 0 reads four floats per vertex with a 16-byte stride. This pointer is
        // recorded with the element buffer in the vertex array object.
        glVertexAttribPointer(0, COMPONENTS_PER_VERTEX, GL_FLOAT,
                false, COMPONENTS_PER_VERTEX * Float.BYTES, 0);
        checkGlError();
        glEnableVertexAttribArray(0);
        checkGlError();

        // Unbinding the array buffer keeps the recorded attribute pointer. addNote and
        // flushPendingNotes bind it again by id before writing.
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        checkGlError();
    }

    public void flushPendingNotes() {
        if (pendingNotes.isEmpty()) {
            return;
        }

        for (PendingNote pendingNote : pendingNotes) {
            FloatBuffer noteVertices = FloatBuffer.allocate(
                    4 * COMPONENTS_PER_VERTEX * Float.BYTES);
            // Uses the same slot and offset as addNote but with alpha 1.0, so the note returns to
            // full opacity.
            fillNoteVertices(noteVertices, pendingNote.getNotePosition(), 1.0F);
            noteVertices.position(0);

            glBindBuffer(GL_ARRAY_BUFFER, vertexBufferId);
            checkGlError();
            glBufferSubData(GL_ARRAY_BUFFER,
                    4 *
                            pendingNote.getEventIndex() * COMPONENTS_PER_VERTEX * Float.BYTES,
                    4 * COMPONENTS_PER_VERTEX * Float.BYTES,
                    noteVertices);
            checkGlError();
        }
        // The list is cleared after the loop so it is not modified while being iterated.
        pendingNotes.clear();
    }

    /**
     * Draw notes within the specified range
     *
     * @param yOffset    All coordinates on the y axis will be translated by yOffset
     * @param startIndex Draw vertices starting from this indexLevelLine
     * @param endIndex   Draw up to this indexLevelLine
     */
    public void drawNotes(float yOffset, int startIndex, int endIndex) {
        useProgram();
        glUniform1f(uYOffsetLocation, yOffset);
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        // Each note uses six indices over an inclusive range, so start 3 and end 5 draw 18 indices
        // from byte offset 72.
        glDrawElements(GL_TRIANGLES,
                (endIndex - startIndex + 1) * 6,
                GL_UNSIGNED_INT,
                startIndex * 6 * Integer.BYTES);
        checkGlError();
    }
}
