/*
 * Draws horizontal level lines across the full view width with OpenGL ES, in one flat colour taken
 * from the draw style. initBuffers turns each line's y position into a two-point segment from x 0
 * to viewWidth and stores the segments in a vertex array object. drawLines draws an inclusive
 * range of segments, shifted by a y offset uniform so scrolling needs no rebuild.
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

public final class LevelLineRenderer extends ShaderProgram {
    /**
     * Each vertex carries only a 2D position; the colour comes from the uLineColor uniform.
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

    public static final int COMPONENTS_PER_VERTEX = 2;

    @Override
    public void setDrawStyle(SequenceDrawStyle drawStyle) {
        // The style string is parsed into a packed colour before being set as a four-component
        // uniform, so a string that Color.parseColor rejects throws here.
        setColor4Uniform("uLineColor", Color.parseColor(drawStyle.levelLine));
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

    /**
     * Line n owns vertices 2n and 2n+1 and indices 2n and 2n+1. viewWidth must already hold the
     * view width, since it is baked into the right end points.
     */
    public void initBuffers(final ArrayList<GLSequenceTextureView.LineInfo> levelLines) {
        //@formatter:off
        // two points per line
        FloatBuffer vertexBuffer = FloatBuffer.allocate(
                levelLines.size() *
                        2 *
                        COMPONENTS_PER_VERTEX
        );
        IntBuffer indexBuffer = IntBuffer.allocate(levelLines.size() * 2);
        //@formatter:on
        int indexCounter = 0;
        for (GLSequenceTextureView.LineInfo lineInfo : levelLines) {
            final float y = lineInfo.yPosition;
            // left
            vertexBuffer.put(0.0F);
            vertexBuffer.put(y);
            // right
            vertexBuffer.put(viewWidth);
            vertexBuffer.put(y);

            //@formatter:off
            // for drawElements call GL_LINES
            indexBuffer.put(indexCounter);
            indexBuffer.put(indexCounter + 1);
            //@formatter:on

            indexCounter += 2;
        }
        // Both buffers are rewound because glBufferData reads from the current position, which the
        // puts left at the end.
        vertexBuffer.position(0);
        indexBuffer.position(0);

        // Objects from an earlier call are handed to release() before new ids are generated.
        if (vaoId > 0) {
            release();
        }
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

        glBufferData(GL_ARRAY_BUFFER, vertexBuffer.capacity() * Float.BYTES,
                vertexBuffer, GL_STATIC_DRAW);
        checkGlError();
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        checkGlError();

        glBufferData(GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity() * Integer.BYTES,
                indexBuffer, GL_STATIC_DRAW);
        checkGlError();

        glVertexAttribPointer(0, COMPONENTS_PER_VERTEX, GL_FLOAT,
                false, COMPONENTS_PER_VERTEX * Float.BYTES, 0);
        checkGlError();
        glEnableVertexAttribArray(0);
        checkGlError();

        // The array buffer can be unbound because the attribute pointer keeps it, while the
        // element buffer stays bound to the vertex array object.
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        checkGlError();
    }

    /**
     * Draw level lines within the specified range
     *
     * @param yOffset    All coordinates on the y axis will be translated by yOffset
     * @param startIndex Draw vertices starting from this indexLevelLine
     * @param endIndex   Draw up to this indexLevelLine
     */
    public void drawLines(float yOffset, int startIndex, int endIndex) {
        useProgram();
        glUniform1f(uYOffsetLocation, yOffset);
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        // Each line uses two indices over an inclusive range, so start 2 and end 4 draw 6 indices
        // from byte offset 2*2*4 = 16.
        glDrawElements(GL_LINES,
                (endIndex - startIndex + 1) * 2,
                GL_UNSIGNED_INT,
                startIndex * 2 * Integer.BYTES);
        checkGlError();
    }
}
