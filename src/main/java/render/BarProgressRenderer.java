/*
 * Draws a row of evenly spaced, round-ended progress bars with one indexed draw call, coloring
 * every pixel up to a moving threshold with an active color. setDrawStyle must run first because
 * initBars reads barHeight to lay out the geometry. initBars builds the vertex and index buffers,
 * uploads the colors and bar dimensions as uniforms, and draws once through setCurrentBar. After
 * that, setProgress moves the fill inside the current bar without redrawing, and setCurrentBar
 * selects a bar and redraws. The Java layout and the fragment shader must use the same width and
 * gap, or the rounded caps and the fill line drift off the bars.
 */
package render;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLES30;

import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Rendering a progress bar
 */
public final class BarProgressRenderer extends ShaderProgram {

    /**
     * The z component of each vertex carries the bar index. The untransformed xy goes on to the
     * fragment shader so its cap and fill math runs in the same view units the Java side uses to
     * place the bars.
     */
    public static final String VERTEX_SHADER =
            "attribute vec3 aPos;\n" +
                    "uniform mat4 uMVPMatrix;\n" +
                    "varying float barIndex;\n" +
                    "varying vec2 barPos;\n" +
                    "void main(){\n" +
                    "   gl_Position = uMVPMatrix * vec4(aPos.x, aPos.y, 0.0, 1.0);\n" +
                    "   barIndex = aPos.z;\n" +
                    "   barPos = aPos.xy;\n" +
                    "}\n";

    /**
     * For each pixel, the shader finds its bar start from the index, then fades pixels outside
     * radius r = h/2 around the left or right cap centre over a 0.2-wide band, which rounds and
     * smooths the ends. A pixel is active when x <= (w+gap)*uBarCurrent + uProgress*w. For
     * example, with w 242.5, gap 10, current 2 and progress 0.5, the threshold is 505 + 121.25 =
     * 626.25: bars 0 and 1 are fully active and bar 2 is half active.
     */
    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "varying float barIndex;\n" +
                    "varying vec2 barPos;\n" +
                    "uniform vec4 uBarActiveColor;\n" +
                    "uniform vec4 uBarColor;\n" +
                    "uniform float uProgress;\n" +
                    "uniform float uBarCurrent;\n" +
                    "uniform vec3 uBarOptions;\n" +
                    "void main(){\n" +
                    "   float w = uBarOptions.x;\n" +
                    "   float h = uBarOptions.y;\n" +
                    "   float gap = uBarOptions.z;\n" +
                    "   float x = barPos.x;\n" +
                    "   float y = barPos.y;\n" +
                    "   float r = h * 0.5;\n" +
                    "   float xStart = (w + gap) * barIndex;\n" +
                    "   vec2 cLeft = vec2(xStart + r, r);\n" +
                    "   vec2 cRight = vec2(xStart + w - r, r);\n" +
                    "   float isLeft = 1.0 - step(cLeft.x, x);\n" +
                    "   float isRight = step(cRight.x, x);\n" +
                    "   float isActive = step(x, (w + gap) * uBarCurrent + uProgress * w);\n" +
                    "   vec4 color = mix(uBarColor, uBarActiveColor, isActive);\n" +
                    "   float v = isLeft * smoothstep(r - 0.1, r + 0.1, distance(cLeft, barPos)) +" +
                    " isRight * smoothstep(r - 0.1, r + 0.1, distance(cRight, barPos));\n" +
                    "   gl_FragColor = color * (1.0 - v);\n" +
                    "}\n";

    /**
     * Each vertex has three floats: x, y and the bar index.
     */
    public static final int COORDS_PER_VERTEX2 = 3;
    public int barCount;
    /**
     * Serves both as the bar thickness and as the gap between neighbouring bars, in the vertex
     * layout and in the shader's uBarOptions.
     */
    public float barHeight;
    /**
     * Together with progressEnd, marks the time range that setProgress maps onto 0..1 within the
     * current bar.
     */
    public long progressStart;
    public long progressEnd;

    @Override
    public void setDrawStyle(SequenceDrawStyle drawStyle) {
        // Must be set before initBars, which sizes and spaces the bars from this value.
        this.barHeight = drawStyle.progressBarHeight;
    }

    @Override
    public void initLocations() {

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
     * Appends one bar's four vertices (12 floats) in the order left-bottom, left-top, right-top,
     * right-bottom, which the index pattern in initBars relies on. The bar width is computed the
     * same way as in initBars.
     */
    public final void putBarVertices(FloatBuffer verticesBuffer, float l, float i) {
        float h = this.barHeight;
        // The width is chosen so that barCount bars plus barCount-1 gaps of height h exactly fill
        // viewWidth. For example, 1000 wide with 4 bars and h 10 gives (1000-30)/4 = 242.5.
        float b = (viewWidth - (this.barCount - 1) * h) / this.barCount;
        // left bottom
        verticesBuffer.put(l);
        verticesBuffer.put(0.0f);
        verticesBuffer.put(i);
        // left top
        verticesBuffer.put(l);
        verticesBuffer.put(h);
        verticesBuffer.put(i);
        // right top
        verticesBuffer.put(l + b);
        verticesBuffer.put(h);
        verticesBuffer.put(i);
        // right bottom
        verticesBuffer.put(l + b);
        verticesBuffer.put(0.0f);
        verticesBuffer.put(i);
    }

    /**
     * Draws 6 indices per bar from offset 0, using the VAO that initBars built.
     */
    public void draw() {
        useProgram();
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.barCount * 6, GLES20.GL_UNSIGNED_INT, 0);
        checkGlError();
    }

    /**
     * Rebuilds all bar geometry and uniforms, then draws once through setCurrentBar.
     */
    public void initBars(int current, int barCount, long progressStart, long progressEnd, int activeBarColor) {
        this.barCount = barCount;
        this.progressEnd = progressEnd;
        this.progressStart = progressStart;
        // Frees the previous GL objects before their ids are overwritten below.
        if (vaoId > 0) {
            release();
        }
        // The program must be in use here because glUniform3f below writes straight to the current
        // program.
        useProgram();
        FloatBuffer verticesBuffer = FloatBuffer.allocate((barCount + 1) * COORDS_PER_VERTEX2 * 4);
        IntBuffer indicesBuffer = IntBuffer.allocate((barCount + 1) * 6);
        float h = this.barHeight;
        float b = (viewWidth - (barCount - 1) * h) / barCount;
        float l = 0.0f;
        for (int i = 0; i < barCount; i++) {
            putBarVertices(verticesBuffer, l, i);
            // The next bar starts one width plus one gap (h) further right.
            l = l + b + h;
            // st is the bar's first vertex; the two triangles are (LB, LT, RT) and (RT, RB, LB).
            int st = i * 4;
            indicesBuffer.put(st);
            indicesBuffer.put(st + 1);
            indicesBuffer.put(st + 2);
            indicesBuffer.put(st + 2);
            indicesBuffer.put(st + 3);
            indicesBuffer.put(st);
        }
        ((Buffer) verticesBuffer).position(0);
        ((Buffer) indicesBuffer).position(0);
        // One scratch slot is reused to receive each generated GL name in turn.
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

        // The VAO is bound first so the attribute pointer and the element buffer binding below are
        // recorded in it.
        GLES30.glBindVertexArray(this.vaoId);
        checkGlError();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBufferId);
        checkGlError();
        // The size is in bytes: float count times 4.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, verticesBuffer.capacity() * 4, verticesBuffer, GLES20.GL_STATIC_DRAW);
        checkGlError();
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.indexBufferId);
        checkGlError();
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indicesBuffer.capacity() * 4, indicesBuffer, GLES20.GL_STATIC_DRAW);
        checkGlError();
        // Attribute slot 0 reads 3 floats per vertex with a 12-byte stride.
        GLES20.glVertexAttribPointer(0, COORDS_PER_VERTEX2,
                GLES20.GL_FLOAT, false,
                COORDS_PER_VERTEX2 * 4, 0);
        checkGlError();
        GLES20.glEnableVertexAttribArray(0);
        checkGlError();
        // Unbinding the array buffer leaves the VAO unchanged, since it already recorded that
        // buffer for attribute 0. The element buffer stays bound because the VAO holds that
        // binding.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        checkGlError();
        setColor4Uniform("uBarActiveColor", activeBarColor);
        // Inactive bars use a fixed semi-transparent white.
        setColor4Uniform("uBarColor", Color.parseColor("#55FFFFFF"));
        // The gap is passed as barHeight, matching the spacing used by putBarVertices.
        GLES20.glUniform3f(getUniformLocation("uBarOptions"), b, this.barHeight, h);
        setCurrentBar(current);
    }

    public void setProgress(long progress) {
        // An empty or inverted range would divide by zero or a negative number; uProgress keeps
        // its previous value instead.
        if (this.progressEnd <= this.progressStart) {
            return;
        }
        // For example, start 1000, end 3000 and progress 2000 give 0.5, which fills half of the
        // current bar. No redraw happens here.
        setFloatUniform("uProgress", ((float) (progress - this.progressStart)) / (this.progressEnd - this.progressStart));
    }

    /**
     * The index is sent as a float, and every call issues a draw.
     */
    public void setCurrentBar(int barIndex) {
        setFloatUniform("uBarCurrent", barIndex);
        draw();
    }

}
