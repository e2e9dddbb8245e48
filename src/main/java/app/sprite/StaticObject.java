package app.sprite;

import android.graphics.Point;

import app.gl.QuadRenderer;
import app.gl.Segment;
import com.torlazo.util.Vector2D;
import sprite.SpriteAnimation;

/**
 * Static objects are normal image-based sprites that either occupy space (solid)
 * or do something when walked on or below (flagged).
 */
public class StaticObject extends Element
{
  /**
   * New objects start solid and fading in; with alpha already at 255 they are fully visible on the
   * first frame.
   */
  private boolean solid = true;
  private boolean fadeIn = true;
  private boolean draggable = false;
  private  boolean canOverlap = false;
  private final SpriteAnimation image;
  /**
   * Points are relative to position; the offset is added whenever the polygon is tested. Without a
   * polygon the object never reports point hits or sweep collisions.
   */
  private Point[] polygon = null; // collision polygon (superceeds image)
  private boolean translucent = false; // draw half transparent when true
  private int alpha = 255; // when image fades in or out
  private SpriteAnimation overlay; // drawn on top of the image
  private Point overlayOffset; // overlay position relative to this element

  /**
   * Create an element with an image.
   *
   * This input method will accept:
   *   - Element name
   *   - Image
   *   - Position
   * @param name Element name
   * @param image Sprite image
   * @param position Canvas position
   */
  StaticObject(String name, SpriteAnimation image, Point position)
  {
    super(name, position);

    this.image = image;
    // A null image is accepted here; advance and load skip it, but getWidth, getHeight, getFrame
    // and draw dereference it.
    if (image != null)
      image.reset();
  } // 3 argument constructor

  /**
   * Create a collision element with an image.
   *
   * This input method will accept:
   *   - Element name
   *   - Image
   *   - Polygon collision points
   *   - Position
   * @param name Element name
   * @param image Sprite image
   * @param polygon Bounding collision polygon to use instead of rectangle
   * @param position Canvas position
   */
  public StaticObject(String name, SpriteAnimation image, Point[] polygon, Point position)
  {
    super(name, position);

    this.image = image;
    this.polygon = polygon;
    if (image != null)
      image.reset();
  } // 4 argument constructor

  /**
   * Update this element.
   * @param dt Elapsed time since last we drew the canvas
   * @param scene Canvas scene for which this element is a member
   */
  public void advance(long dt, InventoryScene scene)
  {
    if (image != null)
      image.advance((int) dt);
  } // advance

  /**
   * Does this element have at least one barrier image?
   * @return true if this element is a barrier, false otherwise.
   */
  @Override
  public boolean hasBounds()
  {
    return true;
  }

  /**
   * Return the barrier image height
   * @return Barrier image height
   */
  @Override
  public int getHeight()
  {
    return image.getCellHeight();
  } // getHeight

  /**
   * Return the barrier image width
   * @return Barrier image width
   */
  @Override
  public int getWidth()
  {
    return image.getCellWidth();
  } // getWidth

  /**
   *  Tell the animation its sprite is back on screen
   */
  @Override
  void load()
  {
    if(image != null)
      image.onFrameEnd();
  } // load

  /**
   * Draw this element, fading it in or out, and its overlay if shown.
   * @param renderer renderer to draw with
   * @param camera window in terms of pixels
   * @param scaleX x scaling adjustment
   * @param scaleY y scaling adjustment
   * @param controlOverlay show the overlay
   */
  @Override
  void draw(QuadRenderer renderer, Point camera, float scaleX, float scaleY, boolean controlOverlay)
  {
    if (!image.isTextureReady())
      throw new RuntimeException("In static object '" + getName() + "': bitmap is recycled");

    // manage the image opacity
    if (fadeIn && alpha < 255)
    {
      alpha += 16;
      if (alpha > 255)
        alpha = 255;
    }
    else if (!fadeIn && alpha > 0)
    {
      alpha -= 16;
      if (alpha < 0)
        alpha = 0;
    }
    int baseAlpha = translucent ? 128 : 255; // half transparent when translucent
    // Scales the fade by the translucency base; for example, translucent at alpha 128 draws at 128
    // * 128 / 255 = 64.
    int drawAlpha = alpha > 0 ? baseAlpha * alpha / 255 : 0; // if opacity 0, don't draw
    if (alpha > 0)
      image.draw(renderer, position.x - camera.x, position.y - camera.y, scaleX, scaleY, drawAlpha);
    // The overlay ignores the fade and is always drawn opaque, and overlayOffset must be set
    // whenever an overlay is.
    if ((translucent || controlOverlay) && overlay != null)
      overlay.draw(renderer,
              position.x - camera.x + overlayOffset.x,
              position.y - camera.y + overlayOffset.y,
              scaleX, scaleY, 255);
  } // draw

  /**
   * Return whether the point in question is inside this sprite
   * when checking against the polygon bounding box.
   * @param x x-position to check against
   * @param y y-position to check against
   * @return True if there is a polygon and the point is inside it
   */
  public boolean containsPoint(double x, double y)
  {
    // Only polygon objects answer this test; rectangle-only objects use contains instead.
    if (polygon == null)
      return false;

    int width = getWidth();
    int height = getHeight();

    // Bounding box rejection first; all four edges are inclusive, so points on the border go on to
    // the ray test.
    if (x < position.x)
      return false;

    if (y < position.y)
      return false;

    if (x > position.x + width)
      return false;

    if (y > position.y + height)
      return false;

    // The point is known to be inside the box, so a ray of twice the box size always leaves it.
    // The ray is cast diagonally down and right.
    width *= 2; // extend past all our bounding box points
    height *= 2;
    // cast a ray from the point and count crossings with the polygon edges
    // odds is inside, even is outside
    int length = polygon.length;
    int count = 0;
    for (int i = 0; i < length; i++)
    {
      // Wrapping j to 0 joins the last vertex back to the first, so the polygon must not repeat
      // its first point.
      int j = (i + 1) % length;
      Point start = polygon[i];
      Point finish = polygon[j];
      double fraction = Segment.segmentIntersection(x, y, width, height, start.x + position.x, start.y
              + position.y, finish.x + position.x, finish.y + position.y);
      // A fraction of 2 means no crossing, so any smaller value counts as one crossing.
      if (fraction < 2)
        count += 1;
    }
    return count % 2 == 1;
  } // containsPoint

  /**
   * Return whether the point in question is inside this sprite
   * when checking against the virtual bounding box.
   * @param x x-position to check against
   * @param y y-position to check against
   * @return True if point inside
   */
  public boolean contains(double x, double y)
  {
    int width = this.getWidth();
    int height = this.getHeight();

    if (x < position.x)
      return false;

    if (y < position.y)
      return false;

    if (x > position.x + width)
      return false;

    // Same inclusive box test as containsPoint, without needing a polygon.
    return y <= position.y + height;
  }

  /**
   * May other objects overlap this element?
   * @return True if they may, false otherwise.
   */
  public boolean canOverlap()
  {
    return canOverlap;
  }

  /**
   * Return this sprite's animation frame index
   * @return The animation frame index
   */
  public int getFrame()
  {
    return image.getFrameIndex();
  }

  /**
   * Find element collision distance collision property
   * @param ray Ray travel direction
   * @param surface Receives the normal of the nearest edge collided with
   * @return Fraction of how far along the ray between start
   * and end we get to before colliding, or 2 if there is no collision.
   */
  public double sweepCollision(Segment ray, Vector2D surface)
  {
    // 2 means no hit. Only an edge closer than the nearest one so far replaces it and its normal.
    double nearest = 2.0;
    // Non-solid objects and rays clear of the bounding box skip the per-edge test.
    if (polygon != null && solid && !isOutside(ray))
    {
      int length = polygon.length;
      for (int i = 0; i < length; i++)
      {
        int j = (i + 1) % length;
        Point start = polygon[i];
        Point finish = polygon[j];
        double startX = start.x + position.x;
        double endX = finish.x + position.x;
        double endY = finish.y + position.y;
        double startY = start.y + position.y;
        double fraction = ray.intersectionWith(startX, startY, endX, endY);
        if (fraction < nearest)
        {
          // The normal is (dy, -dx) of the edge. For an edge running left to right this is (0,
          // -dx), pointing up in y-down coordinates, so the polygon's winding decides which side
          // the normal faces. It is not normalized.
          surface.x = endY - startY;
          surface.y = startX - endX;
          nearest = fraction;
        }
      }
    }
    return nearest;
  } // sweepCollision

  /**
   * Test whether the ray lies entirely on one side of this sprite's
   * bounding box.
   * @param ray Ray that may interset this sprite
   * @return True if the ray cannot touch the bounding box.
   */
  private boolean isOutside(Segment ray)
  {
    double oX = position.x;
    double widthX = getWidth();
    double topX = oX + widthX;
    double oY = position.y;
    double heightY = getHeight();
    double topY = oY + heightY;

    double leftX = ray.startX;
    double rightX = leftX + ray.directionX;
    double leftY = ray.startY;
    double rightY = leftY + ray.directionY;

    // Rejects only when both ends lie beyond the same side of the box; touching the border still
    // counts as possibly hitting.
    return leftX < oX && rightX < oX || leftX > topX && rightX > topX
            || leftY < oY && rightY < oY || leftY > topY && rightY > topY;
  } // isOutside

  /**
   * Set whether this sprite fades in or fades out.
   * @param fadeIn True if the sprite should fade in
   */
  public void setFadeIn(boolean fadeIn)
  {
    this.fadeIn = fadeIn;
  }

  /**
   * Can this sprite object be dragged?
   * @return True if this is a draggable object
   */
  public boolean isDraggable()
  {
    return draggable;
  }

  /**
   * Is this sprite solid?
   * @return True if this sprite is solid
   */
  public boolean isSolid()
  {
    return solid;
  }

  /**
   * Is this sprite set to fade in rather than fade out?
   * @return True if fading in
   */
  public boolean isFadeIn()
  {
    return fadeIn;
  }

  /**
   * Indicate whether this sprite should be solid.
   * @param solidity True if this sprite should be solid.
   */
  public void setSolid(boolean solidity)
  {
    solid = solidity;
  }

  /**
   * Set active or hidden, meaning solid or non-solid
   * @param active True if the sprite is solid and drawn
   */
  public void setActive(boolean active)
  {
    // Deactivating stops collisions at once, but the image keeps drawing for up to 16 frames while
    // it fades out.
    solid = active;
    fadeIn = active;
  }

  /**
   * Set the image translucency.
   * @param translucent True if the image should be drawn translucent
   */
  public void setTranslucent(boolean translucent)
  {
    this.translucent = translucent;
  }

  /**
   * Indicate whether other objects may overlap this sprite.
   * @param canOverlap True if other objects may overlap this sprite.
   */
  public void setCanOverlap(boolean canOverlap)
  {
    this.canOverlap = canOverlap;
  }

  /**
   * Set the overlay image for this sprite.
   * @param overlay Overlay image
   * @param offset Overlay position
   */
  public void setOverlay(SpriteAnimation overlay, Point offset)
  {
    this.overlay = overlay;
    overlayOffset = offset;
  }

  /**
   * Indicate whether this object can be dragged.
   * @param draggable True if the player can drag this object
   */
  public void setDraggable(boolean draggable)
  {
    this.draggable = draggable;
  }
}
