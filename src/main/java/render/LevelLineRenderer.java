/*
 * Draws full-width horizontal lines at fixed y positions with one indexed line draw, all in one
 * uniform color from the draw style. initLevelLines turns each line's index value into a y
 * coordinate and builds the buffers and VAO. drawLevelLines draws a contiguous range of those
 * lines, shifted by the same vertical scroll offset the note renderers take.
 */
package render;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLES30;

import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public final class LevelLineRenderer extends ShaderProgram {

    /**
     * uYOffset scrolls the lines vertically without rewriting their vertices.
     */
    public static final String VERTEX_SHADER =
            "attribute vec2 aPos;\n" +
                    "uniform mat4 uMVPMatrix;\n" +
                    "uniform float uYOffset;\n" +
                    "void main(){\n" +
                    "   gl_Position = uMVPMatrix * vec4(aPos.x, aPos.y + uYOffset, 0.0, 1.0);\n" +
                    "}\n";

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "uniform vec4 uLineColor;\n" +
                    "void main(){\n" +
                    "   gl_FragColor =  uLineColor;\n" +
                    "}\n";

    public static final int VERTICES_PER_LINE = 2;

    @Override
    public void setDrawStyle(SequenceDrawStyle drawStyle) {
        // Color.parseColor throws IllegalArgumentException if the style's color string cannot be
        // parsed.
        setColor4Uniform("uLineColor", Color.parseColor(drawStyle.levelLine));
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
     * Each line takes 2 vertices of 2 floats, spanning x from 0 to viewWidth, so viewWidth must be
     * set before this runs.
     */
    public void initLevelLines(final ArrayList<LevelLine> lines) {
        FloatBuffer verticesBuffer = FloatBuffer.allocate(lines.size() * VERTICES_PER_LINE * 2);
        IntBuffer indicesBuffer = IntBuffer.allocate(lines.size() * VERTICES_PER_LINE);

        int i = 0;
        for (LevelLine line : lines) {
            // The line's index value is used directly as its y coordinate.
            float y = line.getIndex();
            verticesBuffer.put(0.0f);
            verticesBuffer.put(y);
            verticesBuffer.put(viewWidth);
            verticesBuffer.put(y);
            indicesBuffer.put(i);
            indicesBuffer.put(i + 1);
            i += VERTICES_PER_LINE;
        }
        ((Buffer) verticesBuffer).position(0);
        ((Buffer) indicesBuffer).position(0);

        int[] vbo = new int[1];
        // Frees the previous GL objects before new ids replace them.
        if (this.vaoId != 0) {
            release();
        }
        GLES30.glGenVertexArrays(1, vbo, 0);
        checkGlError();
        this.vaoId = vbo[0];
        GLES20.glGenBuffers(1, vbo, 0);
        checkGlError();
        this.vertexBufferId = vbo[0];
        GLES20.glGenBuffers(1, vbo, 0);
        checkGlError();
        this.indexBufferId = vbo[0];

        // The VAO is bound first so the attribute pointer and element buffer binding below are
        // recorded in it.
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
        // Attribute slot 0 reads 2 floats per vertex with an 8-byte stride.
        GLES20.glVertexAttribPointer(0, 2,
                GLES20.GL_FLOAT, false,
                2 * 4, 0);
        checkGlError();
        GLES20.glEnableVertexAttribArray(0);
        checkGlError();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        checkGlError();
    }

    /**
     * Each line owns 2 int indices (8 bytes). For example, first 3 and last 5 draw 6 indices
     * starting at byte 24.
     */
    public void drawLevelLines(float translateY, int firstVisible, int lastVisible) {
        useProgram();
        GLES20.glUniform1f(uYOffsetLocation, translateY);
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        GLES20.glDrawElements(GLES20.GL_LINES, (lastVisible - firstVisible + 1) * VERTICES_PER_LINE, GLES20.GL_UNSIGNED_INT, firstVisible * VERTICES_PER_LINE * 4);
        checkGlError();
    }

}
