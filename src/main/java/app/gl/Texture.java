/*
 * Common contract for drawable textures: size, recycled state and bind.
 */
package app.gl;

public interface Texture {
    boolean isRecycled();
    int getWidth();
    int getHeight();
    void bind();
}
