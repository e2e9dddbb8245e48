/*
 * Caches OpenGL ES 2.0 texture ids in one shared instance, keyed by a drawable resource id or by a
 * bitmap's hashCode, and uploads each source only once through createTextureForBitmap. A
 * SparseIntArray maps each key to its texture id, and a list records the keys in load order;
 * releaseTextures walks that list to delete the GL textures and empty both. Before an upload, the
 * maximum texture size and whether GL_OES_texture_npot is listed are each queried once and cached.
 * setContext must run before loadResourceTexture, and every GL call needs a current context on the
 * calling thread.
 */
package app.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {


    private static final TextureManager instance = new TextureManager();

    /**
     * Dictionary with all the textureIds.
     */
    private final SparseIntArray textureIds = new SparseIntArray();
    /**
     * Each key is added only when its texture is first created, because both loaders return early
     * on a cache hit. This keeps the list free of duplicates, which releaseTextures relies on.
     */
    private final List<Integer> loadedKeys = new ArrayList<Integer>();
    private final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private Context context;
    /**
     * Stays null until supportsNpot first runs, so glGetString is called only once a GL context
     * exists.
     */
    private Boolean npotSupported = null;
    /**
     * Stays null until queryMaxTextureSize first runs, for the same reason as npotSupported.
     */
    private Integer maxTextureSize = null;


    private TextureManager() {
        // Without this, decodeResource scales resources by screen density rather than keeping
        // their pixel size.
        decodeOptions.inScaled = false; // No pre-scaling
    }

    /**
     * Power-of-two bitmaps within maxSize are returned unchanged. Others round up per axis, capped
     * at maxSize. For example, 300x129 with a max of 2048 becomes 512x256.
     */
    private static Bitmap scaleToPowerOfTwo(final Bitmap inputBitmap, final int maxSize) {
        if (MathUtils.isPowerOfTwo(inputBitmap.getWidth()) && MathUtils.isPowerOfTwo(inputBitmap.getHeight())
                && inputBitmap.getWidth() <= maxSize && inputBitmap.getHeight() <= maxSize) {
            return inputBitmap;
        }

        // Scale and ensure that the texture does not exceed the given maxSize.
        final int width = Math.min(maxSize, MathUtils.roundUpToPowerOfTwo(inputBitmap.getWidth()));
        // Each axis is capped on its own. For example, a width of 3000 rounds up to 4096 and is
        // then capped to 2048.
        final int height = Math.min(maxSize, MathUtils.roundUpToPowerOfTwo(inputBitmap.getHeight()));

        // Passing true applies bilinear filtering while the bitmap is resized.
        return Bitmap.createScaledBitmap(inputBitmap, width, height, true);
    }

    /**
     * Turns a Bitmap into a Texture.
     *
     * @param inputBitmap the input bitmap
     * @return the texture ID
     */
    private int createTextureForBitmap(final Bitmap inputBitmap) {
        // Checking first means no texture id is generated for a bitmap that cannot be uploaded.
        if (inputBitmap.isRecycled()){
            throw new RuntimeException("The bitmap is recycled");
        }

        int textureId;

        // Generate new texture id
        final int[] textureIDs = new int[1];
        QuadRenderer.checkGlError("TextureManager before even running!");
        GLES20.glGenTextures(1, textureIDs, 0);
        QuadRenderer.checkGlError("TextureManager::createTextureForBitmap glGenTextures");

        // Assign our new created id
        textureId = textureIDs[0];

        // Bind the texture_id
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // GLUtils.texImage2D and glTexParameteri act on whichever texture is currently bound, so
        // the bind must come first.
        QuadRenderer.checkGlError("TextureManager::createTextureForBitmap bind");

        // Resize the bitmap to power_of_two if necessary
        final int maxDimMax = this.queryMaxTextureSize();

        // Without NPOT support, both sides are forced to powers of two. With it, only oversized
        // bitmaps are resized.
        if(!this.supportsNpot()) {

            final Bitmap bitmap = TextureManager.scaleToPowerOfTwo(inputBitmap, maxDimMax);

            // Use bitmap to create the texture
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

            QuadRenderer.checkGlError("TextureManager::createTextureForBitmap[size=" + textureIds.size() + "] (a) npot=FALSE, DIMS=" + bitmap.getWidth() + " x " + bitmap.getHeight());
        } else {

            // With a max of 2048, a 300x129 bitmap passes unchanged. A 3000x100 bitmap goes
            // through scaleToPowerOfTwo and becomes 2048x128.
            final Bitmap bitmap = TextureManager.fitToMaxSize(inputBitmap,maxDimMax);

            // Use bitmap to create the texture
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

            QuadRenderer.checkGlError("TextureManager::createTextureForBitmap[size=" + textureIds.size() + "] (a) npot=TRUE TexSize=" + bitmap.getWidth() + "x" + bitmap.getHeight() + " vs MAX=" + maxDimMax);
        }

        // No mipmaps are generated here, so the minification filter must not use mipmaps, or ES
        // 2.0 treats the texture as incomplete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        QuadRenderer.checkGlError("TextureManager::createTextureForBitmap[size=" + textureIds.size() + "] (b)");

        // Core ES 2.0 allows only clamp-to-edge wrapping for non-power-of-two textures.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        QuadRenderer.checkGlError("TextureManager::createTextureForBitmap[size=" + textureIds.size() + "] (c)");

        return textureId;
    }

    private static Bitmap fitToMaxSize(Bitmap image, final int maxSize) {
        if(image.getWidth()<=maxSize && image.getHeight()<=maxSize) {
            return image;
        }
        // An oversized bitmap is rounded to powers of two even when NPOT is supported.
        return TextureManager.scaleToPowerOfTwo(image,maxSize);
    }

    private int queryMaxTextureSize() {
        if(this.maxTextureSize==null) {
            final int[] dims = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, dims, 0);
            this.maxTextureSize = dims[0];
        }
        return this.maxTextureSize;
    }

    public static TextureManager getInstance() {
        return TextureManager.instance;
    }

    private Bitmap loadBitmapResource(final int id) {
        return BitmapFactory.decodeResource(this.context.getResources(), id, decodeOptions);
    }

    public void releaseTextures() {
        // Release all currently used textures.
        final int size = this.loadedKeys.size();
        final int[] textureIdsToDelete = new int[size];

        {
            int i=0;
            for (final int key : this.loadedKeys) {
                // The id is read before its entry is removed from the map.
                textureIdsToDelete[i] = this.textureIds.get(key);
                textureIds.delete(key);
                i++;
            }
        }
        // When size is zero, this deletes nothing.
        GLES20.glDeleteTextures(size, textureIdsToDelete, 0);

        // Emptying the list means the next load of the same key creates a fresh texture.
        this.loadedKeys.clear();
    }

    public int loadResourceTexture(final int resourceId) {
        int textureId;

        // Check we haven't already loaded it
        final int texIdx = this.textureIds.indexOfKey(resourceId);
        // A cached key returns its id without decoding the resource again.
        if (texIdx >= 0) {
            textureId = this.textureIds.valueAt(texIdx);
            return textureId;
        }

        // Load bitmap and render it onto a texture
        final Bitmap bitmap = loadBitmapResource(resourceId);
        textureId = createTextureForBitmap(bitmap);

        // Store Id
        textureIds.put(resourceId, textureId);
        this.loadedKeys.add(resourceId);

        return textureId;
    }

    public int getBitmapTexture(Bitmap bitmap) {

        int textureId;

        // Check we haven't already loaded it
        final int texIdx = this.textureIds.indexOfKey(bitmap.hashCode());
        // A cached key equal to bitmap.hashCode(), including one stored from a resource id,
        // returns that texture without a new upload.
        if (texIdx >= 0) {
            textureId = this.textureIds.valueAt(texIdx);
            return textureId;
        }
        // Render it onto a texture
        textureId = createTextureForBitmap(bitmap);

        // Store Id
        textureIds.put(bitmap.hashCode(), textureId);
        this.loadedKeys.add(bitmap.hashCode());
        return textureId;
    }

    public void setContext(final Context ctx) {
        this.context = ctx;
    }

    public boolean supportsNpot() {
        if(this.npotSupported==null) {
            // A plain substring search over the space-separated extension list.
            this.npotSupported = GLES20.glGetString(GLES20.GL_EXTENSIONS).contains("GL_OES_texture_npot");
        }
        return this.npotSupported;
    }
}
