package sprite;

import android.graphics.Point;
import android.graphics.Rect;

import app.gl.QuadRenderer;
import app.gl.Texture;

import java.util.ArrayList;

/**
 * Plays frames stored row by row in a grid on one texture. frameIndex picks both the grid cell and
 * the matching entry in frames, so frames must hold at least frameCount entries before advance
 * steps that far.
 */
public class SpriteAnimation {
    private final Texture texture;
    private final int frameCount;
    private final int columns;
    private final int cellWidth;
    private final int cellHeight;
    private int frameIndex = 0;
    private Frame currentFrame = null;
    private long elapsedMs = 0;
    private int frameDurationMs;
    private boolean loop;
    private final Rect bounds = new Rect();
    private final Point positionDelta = new Point();
    private ArrayList<Frame> frames = new ArrayList<>();

    /**
     * columns, frameCount and fps must be positive, or the divisions below throw. Durations are
     * truncated: 30 fps gives 33 ms per frame.
     */
    public SpriteAnimation(Texture texture, int columns, int frameCount, int fps, boolean loop) {
        this.texture = texture;
        this.frameCount = frameCount;

        // How many columns in the grid
        this.columns = columns;

        // How many milliseconds each frame stays visible
        this.frameDurationMs = 1000 / fps;

        this.loop = loop;

        // How many rows in the grid
        // We will add 1 extra row if there is some left over frames
        int rows = frameCount / columns;
        // This rounds the row count up. For example, 17 frames in 5 columns is 3 full rows plus 2
        // left over, so 4 rows.
        rows = frameCount % columns > 0 ? rows + 1 : rows;

        // Width/height if the texture is sliced to columns/rows
        this.cellWidth = texture.getWidth() / columns;
        // Integer division means any leftover pixels at the right or bottom edge are never
        // sampled.
        this.cellHeight = texture.getHeight() / rows;

        updateBounds();
    }

    /**
     * Frame 7 in a 5-column grid is column 2, row 1.
     */
    private void updateBounds() {
        int currentColumn = frameIndex % columns;
        int currentRow = frameIndex / columns;
        this.bounds.left = currentColumn * cellWidth;
        this.bounds.top = currentRow * cellHeight;
        this.bounds.right = bounds.left + cellWidth;
        this.bounds.bottom = bounds.top + cellHeight;
    }

    /**
     * The first frame added becomes current, so draw works before reset or advance. Later calls
     * only append.
     */
    public void addFrame(Frame frame) {
        frames.add(frame);
        if (currentFrame == null) {
            currentFrame = frame;
        }
    }

    /**
     * Needs at least one added frame, because currentFrame is null until then. The UV origin moves
     * half a texel inward and the span is one texel short, which keeps sampling inside the cell.
     */
    public void draw(QuadRenderer renderer, int x, int y, float scaleX, float scaleY, int alpha) {
        float[] uv = {
            (this.bounds.left + 0.5f) / this.texture.getWidth(), 
            (this.bounds.top + 0.5f) / this.texture.getHeight(), 
            (cellWidth - 1) / (float) this.texture.getWidth(), 
            (cellHeight - 1) / (float) this.texture.getHeight()
        };

        float[] rect = {
            (x - this.currentFrame.offset.x) * scaleX, 
            (y - this.currentFrame.offset.y) * scaleY, 
            this.cellWidth * scaleX, 
            this.cellHeight * scaleY
        };

        // alpha runs from 0 to 255. For example, 128 gives about 0.5.
        float[] rgba = { 1.0f, 1.0f, 1.0f, alpha / 255.0f };
        renderer.render(this.texture, uv, rect, rgba);
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public Point getPositionDelta() {
        return positionDelta;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public void onFrameEnd() {

    }

    /**
     * A looping animation never reports a last frame.
     */
    public boolean isLastFrame() {
        return !loop && frameIndex == frameCount - 1; 
    }

    public boolean isTextureReady() {
        return !texture.isRecycled();
    }

    /**
     * The new instance shares this frames list and its Frame objects. The fps of 1 only satisfies
     * the constructor and is overwritten on the next line. The copy starts at frame 0 with zero
     * elapsed time and position, whatever state this instance is in.
     */
    public SpriteAnimation copy() {
        SpriteAnimation sequence = new SpriteAnimation(this.texture, this.columns, this.frameCount, 1, this.loop);
        sequence.frameDurationMs = this.frameDurationMs;
        sequence.frames = this.frames;
        sequence.currentFrame = this.frames.isEmpty() ? null : this.frames.get(0);
        return sequence;
    }

    /**
     * Throws if no frame has been added. Frame 0's delta is applied only here; advance never
     * re-enters frame 0 for a non-looping animation.
     */
    public void reset() {
        // Set the current frame index to the first frame
        this.frameIndex = 0;
        this.currentFrame = this.frames.get(0);
        // The elapsed time since the last update;
        // this helps us determine whether we should update to the next frame.
        this.elapsedMs = 0;

        updateBounds();
        Point frameDelta = frames.get(this.frameIndex).getPositionDelta();
        positionDelta.set(frameDelta.x, frameDelta.y);
    }

    /**
     * positionDelta sums only the deltas of frames entered during this call. A large delta can
     * step several frames: at 33 ms, a delta of 70 steps twice and leaves 4. Elapsed time equal to
     * the duration does not step. Returns true if any frame changed.
     */
    public boolean advance(long delta) {
        elapsedMs += delta;
        positionDelta.set(0, 0);

        boolean frameEnded = false;
        while (elapsedMs > this.frameDurationMs) {
            if (loop || frameIndex < frameCount - 1) {
                // Move to the next frame index; past the last frame it
                // wraps around to zero
                this.frameIndex = (this.frameIndex + 1) % this.frameCount;
                this.currentFrame = frames.get(this.frameIndex);

                // We now have the “extra” milliseconds to pass to the next frame
                this.elapsedMs = elapsedMs - frameDurationMs;
                updateBounds();
                frameEnded = true;

                Point frameDelta = currentFrame.getPositionDelta();
                positionDelta.x += frameDelta.x;
                positionDelta.y += frameDelta.y;
            } else {
                return frameEnded;
            }
        }

        return frameEnded;
    }
}
