/*
 * Texture backed by a resource id. Its size is read once in the constructor through BitmapCache
 * into a Point. Each bind asks TextureManager for the resource's texture id and binds it to
 * GL_TEXTURE_2D.
 */
package app.gl;

import android.graphics.Point;
import android.opengl.GLES20;
import com.torlazo.BitmapCache;

public class ResourceTexture implements Texture {
    private final int resourceId;
    private final Point size = new Point();

    public ResourceTexture(int resourceId) {
        this.resourceId = resourceId;
        BitmapCache.getInstance().readBitmapBounds(resourceId, size);
    }

    private int getTextureId() {
        return TextureManager.getInstance().loadResourceTexture(resourceId);
    }

    @Override
    public boolean isRecycled() {
        // Fixed false; nothing here releases the resource.
        return false;
    }

    @Override
    public int getWidth() {
        return size.x;
    }

    @Override
    public int getHeight() {
        return size.y;
    }

    @Override
    public void bind() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureId());
    }
}
