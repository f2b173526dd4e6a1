/*
 * Draws one translucent, single-colour quad per note beside that note, and each vertex's alpha
 * decides whether the quad shows. uploadNotes builds all quads at alpha 0 into a static vertex
 * buffer and an index buffer held by a VAO. draw renders a contiguous index range shifted by a
 * vertical offset. updateNote rewrites one quad at alpha 1 and records it in pendingEvents, and
 * refreshPending later rewrites each recorded quad at alpha 0 and empties the list. Slot i is
 * addressed at byte 64 * i in the vertex buffer and byte 24 * i in the index buffer, so positions
 * follow the order of the uploaded list.
 */
package cn.ixdalia.pianist.pp.player;

import android.opengl.GLES30;

import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

import render.ShaderProgram;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public final class FingerRenderer extends ShaderProgram {
    /**
     * Each vertex is placed at xy plus uYOffset through uMVPMatrix, while z carries the finger
     * number and w the alpha passed on to the fragment stage.
     */
    public static final String VERTEX_SHADER_SOURCE =
            "attribute vec4 aRhythm;\n"
                    + "uniform mat4 uMVPMatrix;\n"
                    + "varying float finger;\n"
                    + "varying float noteAlpha;\n"
                    + "uniform float uYOffset;\n"
                    + "void main(){\n"
                    + "   gl_Position = uMVPMatrix * vec4(aRhythm.x, aRhythm.y + uYOffset, 0.0, 1.0);\n"
                    + "   finger = aRhythm.z;"
                    + "   noteAlpha = aRhythm.w;"
                    + "}\n";
    /**
     * The colour is the uColor uniform with the vertex alpha, so a quad written with w = 0 is
     * fully transparent under the blending that SequenceRenderer enables.
     */
    public static final String FRAGMENT_SHADER_SOURCE =
            "precision mediump float;\n"
                    + "varying float noteAlpha;\n"
                    + "uniform vec3 uColor;\n"
                    + "void main(){\n"
                    + "   gl_FragColor =  vec4(uColor, noteAlpha);\n"
                    + "}\n";
    /**
     * Holds the quads made visible by updateNote since the last refreshPending, each with the slot
     * index it was written at.
     */
    public ArrayList<FingerNoteEvent> pendingEvents = new ArrayList<>();
    public float noteMargin;

    public FingerRenderer() {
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
    public void bindAttributes(int shaderProgram) {
    }

    @Override
    public void setDrawStyle(SequenceDrawStyle drawStyle) {
        setColorUniform("uColor", -1);
        noteMargin = drawStyle.marginNote;
    }

    /**
     * Each vertex has four floats (x, y, finger number, alpha), and a quad has 4 vertices, so one
     * quad is 16 floats or 64 bytes.
     */
    public static final int vertexComponentCount = 4;

    /**
     * Appends exactly 16 floats for one quad in the order top-left, bottom-left, bottom-right,
     * top-right, which matches the 0,1,2 / 2,3,0 index pattern in uploadNotes. A null note writes
     * nothing, so every later quad in the same buffer moves up one slot.
     */
    public final void fillVertices(FloatBuffer verticesBuffer, GLSequenceTextureView.NotePosition notePos, float visibleAlpha) {
        if (notePos == null) {
            return;
        }
        // The quad is 100 units tall and ends at the note's bottom edge; under the y-down
        // projection a smaller y is higher on screen.
        float top = notePos.bottom - 100;
        float left;
        float right;
        // Place the quad left of the note, or right of it when there is no room on the left
        if (notePos.left - 250 < 0) {
            // Example: with left = 100 and right = 180, 100 - 250 < 0, so the quad spans 240 to
            // 490.
            left = notePos.right + 60;
            right = 250.0f + left;
        } else {
            // Example: with left = 400 the quad spans 150 to 340 and ends 60 units before the
            // note.
            left = notePos.left - 250;
            right = notePos.left - 60;
        }

        //finger number
        verticesBuffer.put(left);
        verticesBuffer.put(top);
        verticesBuffer.put(notePos.fingerNumber);
        verticesBuffer.put(visibleAlpha);
        verticesBuffer.put(left);
        verticesBuffer.put(notePos.bottom);
        verticesBuffer.put(notePos.fingerNumber);
        verticesBuffer.put(visibleAlpha);
        verticesBuffer.put(right);
        verticesBuffer.put(notePos.bottom);
        verticesBuffer.put(notePos.fingerNumber);
        verticesBuffer.put(visibleAlpha);
        verticesBuffer.put(right);
        verticesBuffer.put(top);
        verticesBuffer.put(notePos.fingerNumber);
        verticesBuffer.put(visibleAlpha);
    }

    /**
     * Rebuilds GPU storage for the whole note list, with one quad and six indices per note. Every
     * quad is written at alpha 0, so nothing shows until updateNote.
     */
    public void uploadNotes(final ArrayList<GLSequenceTextureView.NotePosition> notePositions) {
        // An existing VAO from an earlier upload goes to release() before new object ids replace
        // the fields.
        if (vaoId > 0) {
            release();
        }
        useProgram();
        // The size is counted in floats, 16 per note.
        FloatBuffer verticesBuffer = FloatBuffer.allocate(notePositions.size() * vertexComponentCount * 4);
        IntBuffer elementBuffer = IntBuffer.allocate(notePositions.size() * 6);
        // Holds the first vertex number of the current quad; for example, the third note uses
        // vertices 8 to 11 and indices 8,9,10,10,11,8.
        int indexes = 0;
        for (GLSequenceTextureView.NotePosition notePos : notePositions) {
            fillVertices(verticesBuffer, notePos, 0);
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

        // The VAO records the element buffer binding and the attribute 0 setup below, so draw only
        // has to bind the VAO.
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBufferId);
        checkGlError();
        // capacity() counts floats, so multiplying by 4 gives bytes.
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, verticesBuffer.capacity() * 4,
                verticesBuffer, GLES30.GL_STATIC_DRAW);
        checkGlError();
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        checkGlError();
        GLES30.glBufferData(GLES30.GL_ELEMENT_ARRAY_BUFFER, elementBuffer.capacity() * 4,
                elementBuffer, GLES30.GL_STATIC_DRAW);
        checkGlError();
        GLES30.glVertexAttribPointer(0, vertexComponentCount, GLES30.GL_FLOAT, false, vertexComponentCount * Float.BYTES, 0);
        checkGlError();
        GLES30.glEnableVertexAttribArray(0);
        checkGlError();
        // Unbinding the array buffer after glVertexAttribPointer leaves the VAO's attribute source
        // intact, and the element buffer stays bound as part of the VAO.
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
        checkGlError();

    }

    /**
     * Sets every quad shown by updateNote back to alpha 0 by rewriting it in place, then clears
     * the list. It binds only the array buffer, so vertexBufferId must already hold the data from
     * uploadNotes.
     */
    public void refreshPending() {
        for (FingerNoteEvent event : pendingEvents) {
            FloatBuffer byteBuffer = FloatBuffer.allocate(vertexComponentCount * 4 * Float.BYTES);
            fillVertices(byteBuffer, event.getNotePosition(), 0);
            ((Buffer) byteBuffer).position(0);
            GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBufferId);
            checkGlError();
            // The byte offset is 64 * index; for example, index 5 starts at byte 320, and 64 bytes
            // are replaced.
            GLES30.glBufferSubData(GLES30.GL_ARRAY_BUFFER,
                    vertexComponentCount * 4 * event.getEventIndex() * Float.BYTES,
                    vertexComponentCount * 4 * Float.BYTES,
                    byteBuffer);
            checkGlError();
        }
        pendingEvents.clear();

    }

    /**
     * Draws quads singleNotePostion through rightNotePosition inclusive. Example: 2 and 5 draw 4
     * quads, which is 24 indices starting 48 bytes into the index buffer.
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
     * Shows one quad at once by overwriting slot position with alpha 1, and records it so
     * refreshPending can hide it again.
     */
    public void updateNote(GLSequenceTextureView.NotePosition notePosition, int position) {
        //finger number
        pendingEvents.add(new FingerNoteEvent(notePosition, position));
        FloatBuffer verticesBuffer = FloatBuffer.allocate(vertexComponentCount * 4 * Float.BYTES);
        fillVertices(verticesBuffer, notePosition, 1);
        ((Buffer) verticesBuffer).position(0);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBufferId);
        checkGlError();
        GLES30.glBufferSubData(GLES30.GL_ARRAY_BUFFER,
                Float.BYTES * vertexComponentCount * 4 * position, vertexComponentCount * 4 * Float.BYTES, verticesBuffer);
        checkGlError();
    }

    public static class FingerNoteEvent {

        public GLSequenceTextureView.NotePosition notePosition;
        public int eventIndex;

        public FingerNoteEvent(GLSequenceTextureView.NotePosition notePosition, int index) {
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

}
