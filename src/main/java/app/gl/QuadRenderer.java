/*
 * Draws textured quads with one GLES 2.0 shader program built from the given sources. The
 * constructor fills direct buffers with a fixed unit square, links the program and looks up
 * attribute and uniform locations by name. render binds a Texture and draws one quad, passing the
 * texture area, screen area and color mask as four-float uniforms. renderNumber draws a decimal
 * number digit by digit from a texture split into ten cells. A GL error, a compile failure or a
 * link failure is logged and thrown as IllegalStateException.
 */
package app.gl;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import static android.opengl.GLES20.*;

public class QuadRenderer {
    /**
     * Corners of the unit square, three floats each with z fixed at 0; corner i pairs with
     * coordinate pair i in TEX_COORDS.
     */
    private static final float[] VERTICES = new float[] {
            0.0f, 0.0f, 0f,
            0.0f, 1.0f, 0f,
            1.0f, 1.0f, 0f,
            1.0f, 0.0f, 0f
    };

    private static final float[] TEX_COORDS = new float[] {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
    };

    /**
     * Two triangles, (0,1,2) and (0,2,3), share the diagonal from corner 0 to corner 2 and
     * together cover the square.
     */
    private static final short[] INDICES = new short[] {
            0, 1, 2,
            0, 2, 3
    };

    /**
     * The whole range {0, 0, 1, 1}, which render uses for a null texture or screen area.
     */
    private static final float[] DEFAULT_AREA = new float[] {
            0.0f, 0.0f, 1.0f, 1.0f
    };

    private static final float[] DEFAULT_COLOR = new float[] {
            1.0f, 1.0f, 1.0f, 1.0f
    };

    private final int program;
    private final int textureLoc;
    private final int positionLoc;
    private final int texCoordLoc;
    private final int screenAreaLoc;
    private final int textureAreaLoc;
    private final int colorMaskLoc;
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;
    private final ShortBuffer indexBuffer;

    public QuadRenderer(String vertexCode, String fragmentCode) {
        // Direct buffers in native byte order, so GL can read them from native memory; 4 bytes per
        // float, 2 per short below.
        ByteBuffer bb = ByteBuffer.allocateDirect(
                VERTICES.length * 4);
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(VERTICES);
        // put left the position at the end; rewinding makes GL read from the first value.
        vertexBuffer.position(0);

        ByteBuffer bb2 = ByteBuffer.allocateDirect(
                TEX_COORDS.length * 4);
        bb2.order(ByteOrder.nativeOrder());

        texCoordBuffer = bb2.asFloatBuffer();
        texCoordBuffer.put(TEX_COORDS);
        texCoordBuffer.position(0);

        ByteBuffer bb3 = ByteBuffer.allocateDirect(INDICES.length * 2);
        bb3.order(ByteOrder.nativeOrder());

        indexBuffer = bb3.asShortBuffer();
        indexBuffer.put(INDICES);
        indexBuffer.position(0);

        // createProgram throws unless compile and link succeed, so a constructed renderer holds a
        // linked program.
        program = createProgram(vertexCode, fragmentCode);
        positionLoc = glGetAttribLocation(program, "position");
        texCoordLoc = glGetAttribLocation(program, "texCoord");
        screenAreaLoc = glGetUniformLocation(program, "screenArea");
        textureAreaLoc = glGetUniformLocation(program, "textureArea");
        colorMaskLoc = glGetUniformLocation(program, "colorMask");
        textureLoc = glGetUniformLocation(program, "texture");
    }

    /**
     * Throws on the first queued error, so any later errors stay queued; if the queue is empty it
     * returns without effect.
     */
    public static void checkGlError(String op) {
        int error;
        while (0 != (error = glGetError())) {
            final String errorString;

            switch (error) {
                case GL_INVALID_ENUM:
                    errorString = "GL_INVALID_ENUM";
                    break;
                case GL_INVALID_VALUE :
                    errorString = "GL_INVALID_VALUE";
                    break;
                case GL_INVALID_OPERATION :
                    errorString = "GL_INVALID_OPERATION";
                    break;
                case GL_INVALID_FRAMEBUFFER_OPERATION :
                    errorString = "GL_INVALID_FRAMEBUFFER_OPERATION";
                    break;
                case GL_OUT_OF_MEMORY  :
                    errorString = "GL_OUT_OF_MEMORY";
                    break;
                default:
                    errorString = "UNKNOWN_ERROR";
                    break;
            }
            Log.e("TorlaZo", "glError (" + errorString + "): " + op);
            throw new IllegalStateException("GL ERROR: [" + op + "]: " + errorString + "(" + error + ")");
        }
    }

    private static int createProgram(String vertexCode, String fragmentCode) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexCode);
        int fragmentShader = compileShader(GL_FRAGMENT_SHADER, fragmentCode);
        int program = glCreateProgram();
        glAttachShader(program, vertexShader);
        glAttachShader(program, fragmentShader);
        glLinkProgram(program);

        int[] linkStatus = new int[1];
        glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
        // A link failure throws, after logging the info log, as a compile failure does.
        if (linkStatus[0] != GL_TRUE) {
            Log.e("TorlaZo", "glLinkProgram: " + glGetProgramInfoLog(program));
            throw new IllegalStateException("Unable to link program");
        }
        checkGlError("createProgram");
        return program;
    }

    /**
     * Returns the compiled shader id; on failure it logs the info log and the source, then throws.
     */
    private static int compileShader(int type, String code) {
        final int shader = glCreateShader(type);
        glShaderSource(shader, code);
        glCompileShader(shader);
        int[] compileStatus = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] != GL_TRUE) {
            String shaderType = (type == GL_VERTEX_SHADER) ? "vertex" : "fragment";
            Log.e("TorlaZo", "glCompileShader(" + shaderType + "): " + glGetShaderInfoLog(shader));
            Log.d("TorlaZo", "CODE:\n" + code);
            throw new IllegalStateException("Unable to compile " + shaderType + " shader");
        }
        return shader;
    }

    /**
     * Scratch space for renderNumber: 20 chars is more than the 10 digits an int can have; reused
     * by every call on this instance.
     */
    private final char[] digitBuffer = new char[20];

    /**
     * Expects the texture to be bound already, and sets the sampler to texture unit 0. Each array
     * must hold at least four values.
     */
    private void drawQuad(float[] textureArea, float[] screenArea, float[] colorMask) {
        glUseProgram(program);
        glEnableVertexAttribArray(positionLoc);
        glEnableVertexAttribArray(texCoordLoc);
        glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        glUniform1i(textureLoc, 0);
        glUniform4fv(screenAreaLoc, 1, screenArea, 0);
        glUniform4fv(textureAreaLoc, 1, textureArea, 0);
        glUniform4fv(colorMaskLoc, 1, colorMask, 0);
        glDrawElements(GLES20.GL_TRIANGLES, INDICES.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
    }

    public void render(Texture texture, float[] textureArea, float[] screenArea, float[] colorMask) {
        if (program < 0)
            throw new IllegalStateException("Geometry: missing program");
        if (textureArea == null) textureArea = DEFAULT_AREA;
        if (screenArea == null) screenArea = DEFAULT_AREA;
        if (colorMask == null) colorMask = DEFAULT_COLOR;

        texture.bind();
        // Checked between bind and draw, so an error is tagged with the class of the texture that
        // caused it.
        checkGlError("GLCanvas::render1::" + texture.getClass().getName());
        drawQuad(textureArea, screenArea, colorMask);
        checkGlError("GLCanvas::render2");
    }

    // Draws each decimal digit as one tenth of the texture, advancing right by the quad width.
    public void renderNumber(Texture texture, float[] screenArea, float[] colorMask, int number) {
        // Unlike render, this skips the program check, and a null screenArea throws at the clone
        // below.
        texture.bind();

        if (colorMask == null) colorMask = DEFAULT_COLOR;
        // Cloned because x is advanced per digit; the caller's array keeps its values.
        float[] actualScreenArea = screenArea.clone();
        float[] textureArea = new float[] { 0.0f, 0.0f, 0.1f, 1.0f };
        // With offset 0 the result is the digit count: 1 for zero, and 0 for a negative number, so
        // nothing is drawn for a negative.
        int nChars = DigitFormatter.writeDigits(number, digitBuffer, 0, 20);
        for (int i = 0; i < nChars; i++) {
            // Digit d picks the cell starting at d/10. For 42 with screenArea {10, 20, 8, 12}, '4'
            // samples from x 0.4 and is drawn at 10, then '2' samples from x 0.2 at 18.
            textureArea[0] = (digitBuffer[i] - '0') / 10.0f;
            drawQuad(textureArea, actualScreenArea, colorMask);
            actualScreenArea[0] += actualScreenArea[2];
        }

        checkGlError("GLCanvas::renderNumber");
    }
}
