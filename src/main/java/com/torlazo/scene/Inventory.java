/*
 * An inventory strip lays out a row of square slots, where each slot is a builder holding a count
 * of one kind of static object, and draws them at a fixed screen position above the scene. On a
 * press, a slot with pieces left is selected. Dragging past the strip's edge takes one piece out
 * and hands it to the drag manager, which puts it back if the drag fails. Moving inside the strip
 * scrolls it horizontally when the slots are wider than the strip. The press, scroll and last-x
 * state is shared between processEvent and render. setDndManager must run before a drag can start.
 */
package com.torlazo.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.torlazo.sprite.Sprite;
import com.torlazo.util.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* An inventory is a special kind of scene object that allows to pick objects from it.
*/
public class Inventory extends SceneObject
{
	/**
	 * TEXT_SIZE is the label size passed to setTextSize, and TEXT_Y_OFFSET moves the label's
	 * baseline below the slot top.
	 */
	private static final float TEXT_SIZE = 16.0f;
	private static final int TEXT_Y_OFFSET = 8;
	/**
	 * These paints are static, so every inventory and builder shares them, and each Inventory
	 * constructor sets them again.
	 */
	private static Paint _fullSlotPaint = new Paint();
	private static Paint _emptySlotPaint = new Paint();
	private static Paint _amountTextPaint = new Paint();
	private static Paint _amountTextPaintShadow = new Paint();

	/**
	* A static scene object builder that knows the sprite and its starting position
	* and also keeps track of the number of those objects
	* in this builder. An inventory has zero or more of these builders.
	*/
	public static class StaticObjectBuilder
	{
		private String _name;
		private Bitmap _inventoryBitmap;
		private Sprite _sprite;
		/**
		 * _shape and _sprite are passed to every created object as the same references, while the
		 * position is copied per object.
		 */
		private Point[] _shape;
		private Point _position;
		private boolean _draggable = false;
		private boolean _canOverlap = false;
		private int _zIndex = 0;
		private int _amount = 0;
		/**
		 * One Rect is reused by every render call, so no allocation happens per frame.
		 */
		private Rect _drawArea = new Rect();

		public StaticObjectBuilder(String name, Bitmap inventoryBitmap, 
			Sprite sprite, Point[] shape, Point position, 
			boolean draggable, boolean canOverlap, int zIndex, int amount)
		{
			_name = name;
			_sprite = sprite;
			_shape = shape;
			_position = position;
			_draggable = draggable;
			_canOverlap = canOverlap;
			_zIndex = zIndex;
			_inventoryBitmap = inventoryBitmap;
			_amount = amount;
		}

		/**
		 * Puts one piece back with no upper bound on the amount; the inventory calls it when a
		 * drag of a created piece fails.
		 */
		public void returnOne() { ++_amount; }

		/**
		* If there are any object left in this builder, return a new object
		* sitting at its position. Otherwise return null.
		*/
		StaticObject create()
		{
			StaticObject returned = null;
			// At zero nothing is built and null is returned; otherwise the count drops by one
			// before the object is made.
			if (_amount > 0) {
				--_amount;
				returned = 
					new StaticObject(_name, _sprite, _shape, new Point(_position));
				returned.setDraggable(_draggable);
				returned.setCanOverlap(_canOverlap);
				returned.setZIndex(_zIndex);
			}

			return returned;
		}

		/**
		* Get the number of objects left in this builder
		*/
		int getAmount() { return _amount; }

		/**
		* Render this image and the amount left inside the given slot area
		*/
		public void render(Canvas canvas, int x, int y, int width, int height)
		{
			// The bitmap is fitted into the slot keeping its aspect ratio, then centred along the
			// shorter axis.
			int imWidth = _inventoryBitmap.getWidth();
			int imHeight = _inventoryBitmap.getHeight();

			_drawArea.left = x;
			_drawArea.top = y;

			int imWidthNormalized;
			int imHeightNormalized;
			// e.g. a 64x64 slot and a 100x50 image: width 64, height 64*50/100 = 32, top moved
			// down by (64-32)/2 = 16.
			if (imWidth > imHeight) {
				imWidthNormalized = width;
				imHeightNormalized = height * imHeight / imWidth;
				_drawArea.top += (height - imHeightNormalized) / 2;
				_drawArea.right = x + imWidthNormalized;
				_drawArea.bottom = _drawArea.top + imHeightNormalized;
			} else {
				// Square or tall images land here, e.g. a 40x80 image in a 64x64 slot becomes 32
				// wide and moves right by 16.
				imWidthNormalized = width * imWidth / imHeight;
				imHeightNormalized = height;
				_drawArea.left += (width - imWidthNormalized) / 2;
				_drawArea.right = _drawArea.left + imWidthNormalized;
				_drawArea.bottom = y + imHeightNormalized;
			}

			// Empty slots still show their bitmap, but with the fainter paint (alpha 64 against
			// 192, set by the Inventory constructor).
			if (_amount > 0) {
				canvas.drawBitmap(_inventoryBitmap, null, _drawArea, _fullSlotPaint);
			} else {
				canvas.drawBitmap(_inventoryBitmap, null, _drawArea, _emptySlotPaint);
			}

			// The label is "x" followed by the amount, written from index 1 of the shared buffer.
			// writeInteger returns the index after the digits, so less 1 is the digit count. The
			// count is raised by one to include the "x".
			_amountStr[0] = 'x';
			int nDigits = TextUtil.writeInteger(_amount, _amountStr, 1, _amountStr.length) - 1;
			++nDigits;
            // The white copy goes down first, one pixel right and down, so the coloured label is
            // drawn over it as a shadow.
            canvas.drawText(
            	_amountStr, 0, nDigits,
                x + 1, y + TEXT_Y_OFFSET + 1,
                _amountTextPaintShadow
            );
			canvas.drawText(
				_amountStr, 0, nDigits,
				x, y + TEXT_Y_OFFSET,
				_amountTextPaint
			);
		}
	}

// instance data
	private static final int Z_INDEX = 1000;
	/**
	 * It is set through setDndManager, which Scene.addInventory calls, and it is used when a
	 * dragged piece leaves the strip.
	 */
	private DndManager _dndManager;

	/**
	 * Builders are kept in two places: the map gives lookup by name, and the list gives slot order
	 * (insertion order), which fixes each slot's x.
	 */
	private Map<String, StaticObjectBuilder> _contents = new HashMap<String, StaticObjectBuilder>();
	private List<StaticObjectBuilder> _contentsList = new ArrayList<StaticObjectBuilder>();

	/**
	 * _currentBuilderIndex is the pressed slot, or -1 when none is pressed; _hasFocus says whether
	 * the current gesture belongs to the inventory.
	 */
	int _currentBuilderIndex = -1;
	boolean _hasFocus = false;

// rendering parameters
	private int _width = 0;
	private int _height = 0;
	private int _slotWidth = 64;
	private int _xMargin;
	private int _yMargin;
	private int _slotPaddingX;
	private Paint _backgroundPaint = new Paint();
	private Paint _selectedPaint = new Paint();
	/**
	 * One static buffer serves every builder's label: the 'x' plus room for nine more chars.
	 */
	private static char[] _amountStr = new char[10];

	public Inventory(String name, Point position, int width, int height, int xMargin, int yMargin, int slotPaddingX)
	{
		super(name, position);
		setZIndex(Z_INDEX);
		_backgroundPaint.setColor(Color.WHITE);
		_backgroundPaint.setAlpha(64);
		_selectedPaint.setColor(Color.WHITE);
		_selectedPaint.setAlpha(192);
		_fullSlotPaint.setAlpha(192);
		_emptySlotPaint.setAlpha(64);
		// Replacing the static text paints means each new Inventory changes the paints that every
		// builder draws with.
		_amountTextPaint = new Paint();
		_amountTextPaint.setColor(Color.rgb(0x17, 0x64, 0xaa));
		_amountTextPaint.setAntiAlias(true);
        _amountTextPaint.setTextSize(TEXT_SIZE);
        _amountTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		_amountTextPaintShadow = new Paint();
		_amountTextPaintShadow.setColor(Color.WHITE);
		_amountTextPaintShadow.setAntiAlias(_amountTextPaint.isAntiAlias());
        _amountTextPaintShadow.setTextSize(_amountTextPaint.getTextSize());
        _amountTextPaintShadow.setTypeface(_amountTextPaint.getTypeface());
		_width = width;
		_height = height;
		// _rect is the hit-test and clip area in screen coordinates, fixed from the constructor
		// position.
		_rect = new Rect(position.x, position.y, position.x + _width, position.y + _height);
		_xMargin = xMargin;
		_yMargin = yMargin;
		_slotPaddingX = slotPaddingX;
		// Slots are square, with a side equal to the strip height less both vertical margins, e.g.
		// 80 - 2*8 = 64.
		_slotWidth = _height - _yMargin * 2;
	}

	void setDndManager(DndManager dndManager)
	{
		_dndManager = dndManager;
	}

	@Override
	public int getHeight()
	{
		return _height;
	}

	@Override
	public int getWidth()
	{
		return _width;
	}

// inventory related
	void addObject(String name, Bitmap inventoryBitmap,
		Sprite sprite, Point[] shape, Point position, 
		boolean draggable, boolean canOverlap, int zIndex, int amount)
	{
		// Names must be unique in one inventory; adding a second slot with the same name throws.
		if (_contents.containsKey(name)) {
			throw new RuntimeException("Duplicated inventory slot: " + name);
		}

		StaticObjectBuilder slot = new StaticObjectBuilder(
			name, inventoryBitmap, sprite, shape, position, draggable, canOverlap, zIndex, amount);
		_contents.put(name, slot);
		_contentsList.add(slot);

		// Scrolling turns on once the margin and the slots with their padding outgrow the strip,
		// e.g. 10 + 4 slots of 64 + 6 = 290 > 280.
		_needsScroll = _xMargin + _contentsList.size() * (_slotWidth + _slotPaddingX) > _width;
	}

	StaticObject getObject(String name)
	{
		// Unknown names and empty slots both give null.
		if (_contents.containsKey(name)) {
			StaticObjectBuilder slot = 
				_contents.get(name);
			if (slot.getAmount() > 0) {
				return slot.create();
			}
		}
		return null;
	}
	
	int getObjectCount(String name)
	{
		// An unknown name counts as zero pieces.
		return (!_contents.containsKey(name)) ? 0 : _contents.get(name).getAmount();
	}

	private boolean _needsScroll = false;
	private int _hscroll = 0;
	private int _lastX = 0;
	private Rect _rect = null;
	/**
	 * This holds the time of a press made while paused, or 0 when no flash is running.
	 */
	private long _pausedAttempt = 0;
	private static final long PAUSED_MSG_LENGTH_MS = 1500;

	@Override
	public void render(Canvas canvas, Point scroll)
	{
		if (_pausedAttempt > 0) {
			long currentTime = System.currentTimeMillis();
			// gb rises from 0 to 255 over PAUSED_MSG_LENGTH_MS, so the background starts red and
			// fades back to white, e.g. after 750 ms gb is 127. Past 255 it is capped and the
			// flash ends, and the alpha is kept throughout.
			int gb = (int)((currentTime - _pausedAttempt) * 255 / PAUSED_MSG_LENGTH_MS);
			if (gb > 255) {
				gb = 255;
				_pausedAttempt = 0;
			}
			int a = _backgroundPaint.getAlpha();
			_backgroundPaint.setARGB(a, 255, gb, gb);
		}

		// Clipping only matters when slots shifted by _hscroll could spill outside the strip.
		if (_needsScroll) {
			canvas.clipRect(_rect);
		}

		// Scene scroll is ignored here: the strip draws at its fixed screen position.
		canvas.drawRect(_position.x, _position.y, _position.x + _width, _position.y + _height, _backgroundPaint);

		int numItems = _contentsList.size();
		if (_currentBuilderIndex != -1) {
			// The highlight uses the same x formula as the slot loop, so it sits under the pressed
			// slot at the current scroll.
			int x = _position.x + _xMargin + _currentBuilderIndex * (_slotWidth + _slotPaddingX) - _hscroll;
			canvas.drawRect(x, _position.y + _yMargin, x + _slotWidth, _position.y + _height - _yMargin, _selectedPaint);
		}

		for (int i = 0; i < numItems; ++i) {
			StaticObjectBuilder builder = _contentsList.get(i);
			// e.g. position.x 0, margin 10, slot 64, padding 6, hscroll 30: slot 2 starts at 10 +
			// 140 - 30 = 120.
			int slotX = _position.x + _xMargin + i * (_slotWidth + _slotPaddingX) - _hscroll;
			int y = _position.y;
			builder.render(canvas, slotX, y + _yMargin, _slotWidth, _height - _yMargin * 2);
		}
	}

	/**
	 * The total of the pieces left across all slots, which is 0 for an inventory with no slots.
	 */
	public int getRemainingPiecesCount()
	{
		int numPieces = 0;
		final int numItems = _contentsList.size();
		for (int i = 0; i < numItems; ++i) {
			numPieces += _contentsList.get(i).getAmount();
		}
		return numPieces;
	}

	public boolean processEvent(MotionEvent event, boolean paused)
	{
		int x = (int)event.getX();
		int y = (int)event.getY();

		// A true return means the inventory consumed the event, and Scene then passes it no
		// further.
		boolean hadFocus = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press outside the strip is ignored and returns false.
				if (!_rect.contains(x, y)) {
					break;
				}
				// While paused, a press on the strip only starts the red flash and returns false.
				if (paused) {
					_pausedAttempt = System.currentTimeMillis();
					break;
				}

				// The touch is mapped to strip coordinates including scroll, e.g. x 135, margin
				// 10, no scroll gives 125, and 125 / 70 is slot 1. A press on padding picks the
				// slot before it. The xLocal >= 0 test is needed because -5 / 70 rounds to slot 0.
				final int xLocal = x - _position.x - _xMargin + _hscroll;
				int index = xLocal / (_slotWidth + _slotPaddingX);
				if (xLocal >= 0 && index >= 0 && index < _contentsList.size() && _contentsList.get(index).getAmount() > 0) {
					_currentBuilderIndex = index;
				} else {
					_currentBuilderIndex = -1;
				}
				// A press on an empty slot or past the last slot takes no focus.
				_hasFocus = _currentBuilderIndex >= 0;
				// _lastX is the starting point for the scroll deltas in later moves.
				_lastX = x;
				hadFocus = _hasFocus;
				break;

			case MotionEvent.ACTION_UP:
				// Releasing after a slot press consumes the up event and clears the selection.
				if (_currentBuilderIndex >= 0) {
					_currentBuilderIndex = -1;
					_hasFocus = false;
					hadFocus = true;
				} else {
					hadFocus = _hasFocus;
					_hasFocus = false;
				}
				break;
	
			case MotionEvent.ACTION_MOVE:
				if (_currentBuilderIndex >= 0) {
					hadFocus = true;
					// Leaving the strip while holding a slot takes one piece and starts a drag at
					// the touch point. If the drag fails, the listener puts the piece back into
					// the same builder.
					if (!_rect.contains(x, y)) {
						final StaticObjectBuilder builder = _contentsList.get(_currentBuilderIndex);
						StaticObject object = builder.create();
						_dndManager.startDragging(object, x, y, true,
							new DndManager.OnDragFailureListener() {
								public void dragFailure(StaticObject object)
								{
									builder.returnOne();
								}
							}
						);
						// With the selection cleared, later moves in this gesture return false, so
						// Scene sends them on to the drag manager.
						_currentBuilderIndex = -1;
						_hasFocus = false;
					}

					// The strip scrolls only while a slot is pressed, and moving left raises
					// _hscroll. _needsScroll ensures maxScroll is at least 1, so both clamps hold,
					// e.g. 10 + 6*(64 + 6) - 300 = 130.
					if (_needsScroll) {
						int curX = x;
						_hscroll -= curX - _lastX;
						if (_hscroll < 0) {
							_hscroll = 0;
						}
						int maxScroll = _xMargin + _contentsList.size() * (_slotWidth + _slotPaddingX) - _width;
						if (_hscroll > maxScroll) {
							_hscroll = maxScroll;
						}
						_lastX = curX;
					}
				} else {
					// Without a pressed slot, focus lasts only while the touch stays inside the
					// strip; once lost, it is not regained in this gesture.
					_hasFocus = _hasFocus && _rect.contains(x, y);
					hadFocus = _hasFocus;
				}
				break;
		}

		return hadFocus;
	}

	/**
	 * Returning false keeps the overlay out of the scene bounding box built in
	 * Scene.addSceneObject.
	 */
	@Override
	public boolean affectsBoundingBox()
	{
		return false;
	}
	
}
