/*
 * Base for GLES shader programs. Subclasses supply the shader sources, bind attribute locations
 * and apply a draw style. link compiles both shaders, links them, stores the program id and then
 * looks up uniform locations. Each uniform setter makes the program current first, so the setters
 * can be called in any order after link, given a current GL context. This class never assigns the
 * buffer or vertex-array ids itself; release deletes them and zeroes the fields.
 */
package render;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

public abstract class ShaderProgram {
    public static final int BYTES_PER_FLOAT = 4;
    /**
     * Four floats of 4 bytes each per vertex, giving a 16-byte stride.
     */
    public static final int COORDS_PER_VERTEX = 4;

    public int programId;
    public int viewWidth;
    public int viewHeight;

    public int vertexBufferId;
    public int indexBufferId;
    public int vaoId;
    /**
     * Set by initLocations; -1 when the linked program has no uYOffset uniform.
     */
    public int uYOffsetLocation;

    public final String getName() {
        return getClass().getSimpleName();
    }

    public abstract String getVertexShader();

    public abstract String getFragmentShader();

    public void link() {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, getVertexShader());
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
        // This local shadows the field, which is written only at the end, once the link status is
        // known.
        int programId = GLES20.glCreateProgram();
        checkGlError();
        if (programId == 0) {
            throw new RuntimeException("Cannot create GL program: " + GLES20.glGetError());
        }
        GLES20.glAttachShader(programId, vertexShader);
        checkGlError();
        GLES20.glAttachShader(programId, fragmentShader);
        checkGlError();
        // Attribute locations take effect only if bound before glLinkProgram, so this must come
        // first.
        bindAttributes(programId);
        GLES20.glLinkProgram(programId);
        checkGlError();
        // Once linked, the program no longer needs the shader objects, so they are detached and
        // deleted.
        GLES20.glDetachShader(programId, vertexShader);
        GLES20.glDetachShader(programId, fragmentShader);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // A failed link logs the info log, deletes the program and stores 0 instead of throwing.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(getName(), "Could not link program: ");
            Log.e(getName(), GLES20.glGetProgramInfoLog(programId));
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
        this.programId = programId;
        // Must follow the field assignment, because getUniformLocation reads this.programId.
        initLocations();
    }

    public void initLocations() {
        this.uYOffsetLocation = getUniformLocation("uYOffset");
    }

    /**
     * Reads one GL error flag and logs it with a stack trace. It never throws, so execution
     * continues after a GL failure.
     */
    public void checkGlError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Throwable throwable = new Throwable();
            Log.e(getName(), "GL error: " + error, throwable);
        }
    }

    /**
     * Unbinds the vertex array before deleting it, and leaves the program itself alive. The ids
     * reset to 0, so isInitialized turns false.
     */
    public void release() {
        GLES30.glBindVertexArray(0);
        GLES30.glDeleteVertexArrays(1, new int[]{vaoId}, 0);
        vaoId = 0;
        GLES20.glDeleteBuffers(1, new int[]{vertexBufferId}, 0);
        vertexBufferId = 0;
        GLES20.glDeleteBuffers(1, new int[]{indexBufferId}, 0);
        indexBufferId = 0;
    }

    public abstract void bindAttributes(int programId);

    public abstract void setDrawStyle(SequenceDrawStyle drawStyle);

    /**
     * True only while a nonzero vertex-array id is stored.
     */
    public boolean isInitialized() {
        return vaoId > 0;
    }

    public void setSize(int w, int h) {
        viewHeight = h;
        viewWidth = w;
    }

    /**
     * Compile status is not queried here; a compile failure shows up as a failed link status in
     * link.
     */
    public final int compileShader(int shaderType, String source) {
        int shaderId = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shaderId, source);
        checkGlError();
        GLES20.glCompileShader(shaderId);
        checkGlError();

        return shaderId;
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programId, name);
    }

    /**
     * Looks the uniform up by name on every call instead of caching the location.
     */
    public void setMvpMatrix(float[] projectionMatrix) {
        useProgram();
        int mvpMatrixLocation = getUniformLocation("uMVPMatrix");
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, projectionMatrix, 0);
    }

    public void setFloatUniform(String uniformName, float value) {
        useProgram();
        int uniformLocation = getUniformLocation(uniformName);
        GLES20.glUniform1f(uniformLocation, value);
        checkGlError();
    }

    public void setIntUniform(String uniformName, int value) {
        useProgram();
        int uniformLocation = getUniformLocation(uniformName);
        GLES20.glUniform1i(uniformLocation, value);
        checkGlError();
    }

    public void setColorUniform(String uniformName, int color) {
        useProgram();
        int uniformLocation = getUniformLocation(uniformName);
        // Takes the red, green and blue bytes of a packed ARGB int, scaled to 0..1, and ignores
        // alpha. For example, 0xFF336699 gives r=0.2, g=0.4 and b=0.6.
        float r = ((color >>> 16) & 0xFF) / 255f;
        float g = ((color >>> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        // 设置颜色统一变量
        GLES20.glUniform3f(uniformLocation, r, g, b);
        checkGlError();
    }

    public void setColor4Uniform(String uniformName, int color) {
        useProgram();
        int uniformLocation = getUniformLocation(uniformName);
        float r = ((color >>> 16) & 0xFF) / 255f;
        float g = ((color >>> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        // Alpha is the top byte; for example, 0x80336699 gives a≈0.502.
        float a = ((color >>> 24) & 0xFF) / 255f;
        // 设置颜色统一变量
        GLES20.glUniform4f(uniformLocation, r, g, b, a);
        checkGlError();
    }

    public void useProgram() {
        // 使用着色器程序
        GLES20.glUseProgram(programId);
    }

    public int getHeight() {
        return viewHeight;
    }

    public int getWidth() {
        return viewWidth;
    }
}
