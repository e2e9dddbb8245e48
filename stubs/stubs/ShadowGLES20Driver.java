package stubs;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the OpenGL ES 2 driver, which this host (Robolectric, no GPU) does not have. It
 * keeps Robolectric's own GLES20 fakes and answers the two queries the renderer makes of the
 * driver: the extension string and the maximum texture size. Nothing is drawn.
 */
@Implements(GLES20.class)
public class ShadowGLES20Driver extends ShadowGLES20 {

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_EXTENSIONS ? "GL_OES_texture_npot" : "stand-in";
	}

	@Implementation
	protected static void glGetIntegerv(int pname, int[] params, int offset) {
		if (pname == GLES20.GL_MAX_TEXTURE_SIZE) {
			params[offset] = 2048;
		}
	}
}
