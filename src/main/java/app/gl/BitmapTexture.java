/*
 * Adapts an Android Bitmap to the Texture interface. Width, height and recycled state are read
 * from the bitmap. bind asks TextureManager for the bitmap's texture id and binds it to
 * GL_TEXTURE_2D, throwing once the bitmap is recycled.
 */
package app.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;

public class BitmapTexture implements Texture {
    private final Bitmap bitmap;

    public BitmapTexture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private int getTextureId() {
        if (bitmap.isRecycled()) {
            throw new RuntimeException("Bitmap is recycled");
        }
        return TextureManager.getInstance().getBitmapTexture(bitmap);
    }

    @Override
    public boolean isRecycled() {
        return bitmap.isRecycled();
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void bind() {
        // Same check as in getTextureId, so a recycled bitmap fails before any GL call.
        if (bitmap.isRecycled()) {
            throw new RuntimeException("Bitmap is recycled");
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureId());
    }
}
