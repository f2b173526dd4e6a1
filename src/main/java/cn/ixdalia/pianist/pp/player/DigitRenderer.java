/*
 * Draws finger-number digits on top of note rectangles with OpenGL ES, taking each digit as a
 * tenth-wide column of one texture. loadDigitsTexture uploads the digit strip and stores its pixel
 * size in viewWidth2 and viewHeight2. fillNoteVertices uses that size for each digit quad, so
 * loadDigitsTexture must run before initBuffers. initBuffers builds one textured quad per note in
 * a vertex array object. drawNotes issues one indexed draw for an inclusive range of those quads,
 * shifted vertically by a y offset uniform.
 */
package cn.ixdalia.pianist.pp.player;

import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;

import render.ShaderProgram;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import static android.opengl.GLES20.*;

public final class DigitRenderer extends ShaderProgram {
    /**
     * Each vertex carries its position in xy and its texture coordinates in zw. uYOffset shifts
     * only y, so scrolling needs no buffer rebuild.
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

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "varying vec2 texCoord;\n" +
                    "uniform sampler2D uDigits;\n" +
                    "void main(){\n" +
                    "   gl_FragColor =  texture2D(uDigits, texCoord);\n" +
                    "}\n";

    public float marginNote;

    // Scale the digit from true size
    public float noteScale = 0.8F;

    @Override
    public void setDrawStyle(SequenceDrawStyle drawStyle) {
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

    /**
     * Pixel width and height of the digit texture, set by loadDigitsTexture. They stay zero until
     * then, which makes every digit quad zero-sized.
     */
    public float viewWidth2;
    public float viewHeight2;

    public static final int COMPONENTS_PER_VERTEX = 4;

    public final void fillNoteVertices(FloatBuffer noteVertices,
                                       GLSequenceTextureView.NotePosition pos) {
        final float noteWidth = pos.right - pos.left;

        // Ten digits sit side by side in the texture, so one digit is a tenth of its width. For
        // example, a 500x60 bitmap with noteScale 0.8 gives a 40x48 quad.
        final float digitWidth = viewWidth2 / 10.0F * noteScale;
        final float digitHeight = viewHeight2 * noteScale;

        float fingerCol = pos.fingerNumber;
        // Fingers 6 to 10 reuse the columns of 1 to 5, so finger 7 samples column 2, texture x 0.2
        // to 0.3.
        if (fingerCol > 5) {
            fingerCol -= 5.0F;
        }

        final float digitTexCoordLeft = fingerCol * 0.1F;
        //@formatter:off
        final float digitLeft = pos.left + (noteWidth - digitWidth) / 2;
        final float digitTop = pos.bottom - digitHeight;
        final float digitBottom = pos.bottom;
        final float digitRight = digitLeft + digitWidth;
        //@formatter:on

        //@formatter:off
        //>>> top left corner
        noteVertices.put(digitLeft);
        // The corner order top-left, bottom-left, bottom-right, top-right must match the index
        // pattern in initBuffers. Texture y is 0 at the top corners and 1 at the bottom.
        noteVertices.put(digitTop);
        noteVertices.put(digitTexCoordLeft);
        noteVertices.put(0.0F);
        //>>> bottom left corner
        noteVertices.put(digitLeft);
        noteVertices.put(digitBottom);
        noteVertices.put(digitTexCoordLeft);
        noteVertices.put(1.0F);
        //>>> bottom right corner
        noteVertices.put(digitRight);
        noteVertices.put(digitBottom);
        noteVertices.put(digitTexCoordLeft + 0.1F);
        noteVertices.put(1.0F);
        //>>> top right corner
        noteVertices.put(digitRight);
        noteVertices.put(digitTop);
        noteVertices.put(digitTexCoordLeft + 0.1F);
        noteVertices.put(0.0F);
        //@formatter:on
    }

    /**
     * Initialize the buffers of vertices and indices and load them into the GPU side memory at once.
     *
     * @param notePositions the positions of all notes in this score
     */
    public void initBuffers(final ArrayList<GLSequenceTextureView.NotePosition> notePositions) {
        // A positive vaoId means objects from an earlier call exist, and release() is called
        // before new ids replace them.
        if (vaoId > 0) {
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
            fillNoteVertices(noteVertices, pos);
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
        // The puts left both buffer positions at the end, and glBufferData reads from the current
        // position, so both are rewound first.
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

        // Attribute slot 0 gets four floats per vertex with a 16-byte stride. This pointer and the
        // element buffer binding are recorded in the bound vertex array object.
        glVertexAttribPointer(0, COMPONENTS_PER_VERTEX, GL_FLOAT,
                false, COMPONENTS_PER_VERTEX * Float.BYTES, 0);
        checkGlError();
        glEnableVertexAttribArray(0);
        checkGlError();

        // Unbinding the array buffer is allowed because the attribute pointer already references
        // it. The element buffer stays bound because it belongs to the vertex array object.
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        checkGlError();
    }

    public void loadDigitsTexture(Bitmap digitsBitmap, int width, int height) {
        int[] textureHandles = new int[1];
        glGenTextures(1, textureHandles, 0);
        checkGlError();

        // Texture unit 0 is made active, which matches the uDigits sampler value set below.
        glActiveTexture(GL_TEXTURE0);
        checkGlError();

        glBindTexture(GL_TEXTURE_2D, textureHandles[0]);
        checkGlError();

        // Set default behavior
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        checkGlError();
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        checkGlError();
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        checkGlError();
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        checkGlError();

        // A bitmap recycled by an earlier call returns here after the parameters are set. The
        // texture is then left empty, and uDigits, viewWidth2 and viewHeight2 are unchanged.
        if (digitsBitmap.isRecycled()) {
            return;
        }
        // Load the data from the bitmap into the texture handle.
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, digitsBitmap, 0);
        checkGlError();
        // The pixels now live in GPU memory, so the bitmap is recycled, and the caller must not
        // reuse it.
        digitsBitmap.recycle();

        setIntUniform("uDigits", 0);

        this.viewWidth2 = width;
        this.viewHeight2 = height;
    }

    /**
     * Draw notes within the specified range
     *
     * @param yOffset    All coordinates on the y axis will be translated by yOffset
     * @param startIndex Draw vertices starting from this indexLevelLine
     * @param endIndex   draw up to this indexLevelLine
     */
    public void drawNotes(float yOffset, int startIndex, int endIndex) {
        useProgram();
        glUniform1f(uYOffsetLocation, yOffset);
        GLES30.glBindVertexArray(vaoId);
        checkGlError();
        // The range is inclusive and each note has six indices. Start 3 and end 5 draw 18 indices
        // beginning at byte offset 3*6*4 = 72.
        glDrawElements(GL_TRIANGLES,
                (endIndex - startIndex + 1) * 6,
                GL_UNSIGNED_INT,
                startIndex * 6 * Integer.BYTES);
        checkGlError();
    }
}
