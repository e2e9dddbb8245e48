/*
 * Runs the game loop on a drawing thread that lives as long as the surface. Each frame builds the
 * scene from the current GameLevel when needed, then drains the touch events queued by the UI
 * thread into the scene or the ScrollHandler. It draws a background and frame when the scene does
 * not fill the view, advances the scene by the elapsed time unless paused, and renders it.
 * setGameLevel and restartLevel only raise a flag, so the rebuild always happens inside the draw
 * thread. Game-over notices from the scene are posted to the Handler given to setHandler.
 */
package com.torlazo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torlazo.levels.GameLevel;
import com.torlazo.scene.Scene;
import com.torlazo.scene.SceneEventListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GameView extends SurfaceView implements SurfaceHolder.Callback 
{
	public static final int NUM_STARS = 5;
	
	public static final int EV_GAME_OVER_FAIL = 0;
	public static final int EV_GAME_OVER_SUCCESS = 1;
	
	public static final boolean DEBUG_FPS = false;
	
	public static final boolean DEBUG_CHARACTER = false;
	
	/**
	 * Number of frames over which the debug FPS text fades from red back to green after a slow
	 * frame.
	 */
	private static final int FRAME_DROP_KEEP = 30;
	
	/**
	 * Loops while running: it locks the canvas, draws while holding the holder's lock, then posts
	 * the frame.
	 */
	class DrawThread extends Thread 
	{
		private SurfaceHolder _surfaceHolder;

	    private boolean _running = false;

	    public DrawThread(SurfaceHolder holder) 
	    {
	        _surfaceHolder = holder;
	    }

	    @Override
	    public void run() 
	    {
	        while (_running)
	        {
	            Canvas canvas = null;
	            try
	            {
	                canvas = _surfaceHolder.lockCanvas();
	                synchronized (_surfaceHolder)
	                {
	                    onDraw(canvas);
	                }
	            } 
	            finally 
	            {
	                // The post sits in finally, so a locked canvas is released even when onDraw
	                // throws.
	                if (canvas != null)
	                {
	                    _surfaceHolder.unlockCanvasAndPost(canvas);
	                }
	            }
	        }
	    }

	    public void setRunning(boolean run) 
	    {
	        _running = run;
	    }
	}

	private DrawThread _thread;
	
	private Scene _scene = null;
	
	private ScrollHandler _scrollHandler = null;
	
	private Paint _textPaint = new Paint();
	private long _previousTime=0;
	private DecimalFormat _fpsFormat = new DecimalFormat(" #.#");
	
	private Handler _handler = null;
		
	private GameLevel _gameLevel = null;
	private boolean _newLevel = false;
	
	private int _lastFrameDrop = FRAME_DROP_KEEP;
	
	/**
	 * Starts paused; the scene is only advanced after play(true).
	 */
	private boolean _paused = true;
	private boolean _fastForward = false;
	
	private Bitmap _background = null;
	private Rect _srcBackgroundRect = new Rect();
	private Rect _tgtBackgroundRect = new Rect();
	private Paint _sceneFramePaint = new Paint();
	private boolean _needsSceneFrame = false;
	
	/**
	 * Filled by the UI thread in onTouchEvent and drained by the draw thread; both work while
	 * holding this view's monitor.
	 */
	private List<MotionEvent> _pendingEventQueue = new ArrayList<MotionEvent>();
	/**
	 * Queue position of the move event that later moves update, or -1 when no move has been queued
	 * since the last drain.
	 */
	private int _motionEventIndex = -1;
		
	public GameView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		getHolder().addCallback(this);
		setFocusable(true);
	
		_textPaint.setAntiAlias(true);
		_textPaint.setTextSize(16);
		_textPaint.setColor(0xFF00FF00);
		_textPaint.setTypeface(Typeface.MONOSPACE);
		
		BitmapManager.instance().setApplicationContext(getContext().getApplicationContext());
		// Cached forever, so the freeUncached call made on each scene change does not recycle it.
		_background = BitmapManager.instance().get(R.drawable.fondo_juego_sepia, true);
		
		_srcBackgroundRect.left = 0;
		_srcBackgroundRect.top = 0;
		_srcBackgroundRect.right = _background.getWidth();
		_srcBackgroundRect.bottom = _background.getHeight();
		
		_tgtBackgroundRect.left = 0;
		_tgtBackgroundRect.top = 0;
		
		_sceneFramePaint.setColor(Color.rgb(0, 0, 100));
		_sceneFramePaint.setAlpha(192);
		_sceneFramePaint.setStyle(Paint.Style.STROKE);
	}
	
	public void setHandler(Handler handler)
	{
		_handler = handler;
	}
	
	@Override
	protected void finalize() throws Throwable 
	{
		super.finalize();
		getHolder().removeCallback(this);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// A new thread is made each time, since a Java Thread cannot be started twice.
		_thread  = new DrawThread(getHolder());
		_thread.setRunning(true);
		_thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		boolean retry = true;
        _thread.setRunning(false);
        // The join is retried until the thread has ended, so no frame is drawn after this callback
        // returns.
        while (retry)
        {
            try
            {
                _thread.join();
                retry = false;
            }
            catch (InterruptedException e)
            {
            }
        }
        System.gc();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		synchronized(this)
		{
			// Consecutive move events are merged into a single queued event
			if (event.getAction()==MotionEvent.ACTION_MOVE)
			{
				if (_motionEventIndex == -1)
				{
					_motionEventIndex=_pendingEventQueue.size();
					// Copied with obtain, because the framework may reuse the passed event after
					// this method returns.
					_pendingEventQueue.add(MotionEvent.obtain(event));
				}
				else
				{
					// Only the latest position is kept: three moves before the next frame reach
					// the scene as one move at the last point.
					_pendingEventQueue.get(_motionEventIndex).setLocation(event.getX(), event.getY());
				}
			}
			else
			{
				_pendingEventQueue.add(MotionEvent.obtain(event));
			}
			return true;
		}
	}
	
	private synchronized void processPendingEvents()
	{
		int evCount = _pendingEventQueue.size();
		for (int i=0; i<evCount; i++)
		{
			MotionEvent event = _pendingEventQueue.get(0);
			// The scene gets each event first, along with the pause flag; the scroll handler sees
			// it only if the scene did not consume it.
			boolean evProcessed = _scene!=null && _scene.processEvent(event, _paused); 
			if (!evProcessed && _scrollHandler!=null)
			{
				_scrollHandler.processEvent(event);
			}
			_pendingEventQueue.remove(0);
		}
		// Reset so that the next move after a drain is queued as a new event.
		_motionEventIndex=-1;
	}
	
	protected boolean checkScene(Canvas canvas)
	{
		if (_newLevel)
		{
			// Dropping the scene forces the rebuild below from the current level.
			_scene = null;
			System.gc();
			_newLevel = false;
		}
		if (_scene == null)
		{
			if (_gameLevel==null)
			{
				return false;
			}
			// The background is stretched to the full view size.
			_tgtBackgroundRect.right = getWidth();
			_tgtBackgroundRect.bottom = getHeight();
			// Recycles the bitmaps the previous scene loaded uncached, before the new level loads
			// its own.
			BitmapManager.instance().freeUncached();
			setScene(_gameLevel.create(BitmapManager.instance(), canvas.getWidth(), canvas.getHeight()));
			// A negative scroll shifts the scene right or down, leaving part of the view
			// uncovered, so that area gets the background and a frame.
			_needsSceneFrame = _scene.getScroll().x < 0 || _scene.getScroll().y < 0;
		}
		return true;
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		if (checkScene(canvas))
		{
			long now = System.currentTimeMillis();
			long deltaMS = now-_previousTime;
			// On the first frame the delta is forced to 0, so the scene does not jump by the whole
			// clock value.
			if (_previousTime==0)
			{
				deltaMS=0;
			}
			
			_previousTime=now;
					
			processPendingEvents();
			
			if (_needsSceneFrame)
			{
				canvas.drawBitmap(_background, _srcBackgroundRect, _tgtBackgroundRect, null);
				Rect sceneBB = _scene.getBoundingBox();
				Point sceneScroll = _scene.getScroll();
				// Converts the bounding box to screen coordinates by subtracting the scroll; for
				// example, left 0 with scroll x -40 gives a frame edge at 39.
				canvas.drawRect(sceneBB.left-sceneScroll.x-1, sceneBB.top-sceneScroll.y-1, sceneBB.right-sceneScroll.x, sceneBB.bottom-sceneScroll.y, _sceneFramePaint);
			}
			
			if (!_paused)
			{
				if (_fastForward)
				{
					// Advances the scene four times faster; a 16 ms frame becomes a 64 ms update.
					_scene.update(deltaMS * 4);
				}
				else
				{
					_scene.update(deltaMS);
				}
			}
			
			_scene.render(canvas);

			if (DEBUG_FPS)
			{
				debugFPS(now, deltaMS, canvas);
			}
		}
	}
	
	public void debugFPS(long beforeFrame, long deltaMS, Canvas canvas)
	{
		double fps = 1000.0 / deltaMS;

		long endFrameNow = System.currentTimeMillis();
		long msNeeded = endFrameNow - beforeFrame;
		// A frame taking more than 16 ms restarts the fade counter.
		if (msNeeded > 16)
		{
			_lastFrameDrop = 0;
		}

		if (_lastFrameDrop > FRAME_DROP_KEEP)
		{
			_textPaint.setColor(Color.rgb(0, 128, 0));
		}
		else
		{
			// Fades from red to green: counter 0 gives rgb(255,0,0), 15 gives rgb(128,64,0) and 30
			// gives rgb(0,128,0).
			int textColor = Color.rgb(255 - (255 * _lastFrameDrop) / FRAME_DROP_KEEP, (128 * _lastFrameDrop) / FRAME_DROP_KEEP, 0);
			_textPaint.setColor(textColor);
		}
	
		canvas.drawText("FPS: " + _fpsFormat.format(fps) + " MS: " + msNeeded, 240,  20,  _textPaint);
		
		_lastFrameDrop++;
	}
	
	public Scene getScene()
	{
		return _scene;
	}
	
	public void setScene(Scene scene)
	{
		_scene = scene;
		// Cleared so that a scene set here is not discarded on the next frame.
		_newLevel = false;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A new handler is made per scene, because its scroll limits come from this scene's
        // bounding box and the current view size.
        _scrollHandler = new ScrollHandler(_scene, getWidth(), getHeight(), GamePreferences.getAutoScrollIntensity(prefs));
        _scene.getDndManager().setScrollHandler(_scrollHandler);
        
        // The handler must be set before the game ends; the message is handled on the handler's
        // own thread, not on the thread that calls gameOver.
        _scene.setSceneEventListener(new SceneEventListener()
        {
			@Override
			public void gameOver(boolean success)
			{
				if (success)
				{
					Message msg = _handler.obtainMessage();
					msg.arg1 = GameView.EV_GAME_OVER_SUCCESS;
					_handler.sendMessage(msg);
				}
				else
				{
					Message msg = _handler.obtainMessage();
					msg.arg1 = GameView.EV_GAME_OVER_FAIL;
					_handler.sendMessage(msg);
				}
			}
        });
	}

	public GameLevel getGameLevel()
	{
		return _gameLevel;
	}

	public void setGameLevel(GameLevel gameLevel)
	{
		// Setting the same level again changes nothing; restartLevel is what rebuilds it.
		if (_gameLevel != gameLevel)
		{
			_gameLevel = gameLevel;
			_newLevel = true;
		}
	}
	
	public void restartLevel()
	{
		_newLevel = true;
	}
	
	public void play(boolean on)
	{
		_paused = !on;
	}
	
	public void fastForward(boolean ff)
	{
		_fastForward = ff;
	}
}
