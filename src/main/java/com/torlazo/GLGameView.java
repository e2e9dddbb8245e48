/*
 * Runs a level scene on an OpenGL ES 2.0 surface and turns touches and pinches into scene input.
 * The GL thread's renderer builds the scene lazily from the current LevelDefinition, advances it
 * by wall-clock time and draws it. The UI thread calls onTouchEvent, which scales each touch into
 * virtual units and queues it; the renderer then dispatches the queue before each update. Scene
 * outcomes travel back to the UI as Handler messages coded in arg1. setHandler must be called
 * before the surface is created, because onSurfaceCreated already sends a message.
 */
package com.torlazo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.gl.QuadRenderer;
import app.gl.ResourceTexture;
import app.gl.Texture;
import app.gl.TextureManager;
import app.sprite.InventoryScene;
import app.sprite.SceneCallbacks;

import levels.LevelDefinition;

import view.ViewportController;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the scene in a virtual space 400 units high, with width following the screen aspect.
 * Touches are queued on the UI thread and handled on the GL thread; pendingEvents and
 * pendingMoveIndex are guarded by this object's lock.
 */
public class GLGameView extends GLSurfaceView
	implements ScaleGestureDetector.OnScaleGestureListener
{
	private boolean fastForward;
	private InventoryScene scene = null;
	private int virtualWidth = 0;
	/**
	 * Zoom factor, at most 1.0; smaller values show more of the scene. The visible area is
	 * virtualWidth / zoomScale by 400 / zoomScale units.
	 */
	private float zoomScale = 1.0f;
	private QuadRenderer shaderProgram;
	private ViewportController inputHandler = null;
	private final ScaleGestureDetector scaleDetector;
	private final List<MotionEvent> pendingEvents = new ArrayList<MotionEvent>();
	/**
	 * Queue position of the single coalesced ACTION_MOVE event, or -1 when no move is queued.
	 */
	private int pendingMoveIndex = -1;
	
	private class GameRenderer implements Renderer
	{
		private long lastUpdateTimeMillis = 0;

		/** {@inheritDoc} */
		@Override
		public void onDrawFrame(GL10 gl)
		{
			// The unit is selected before the load check, so every frame starts with texture unit
			// 0 active.
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			// Draws nothing until setGameLevel has supplied a level.
			if (!ensureSceneLoaded())
			{
				return;
			}
			
			long millis = System.currentTimeMillis();
			long elapsed = millis - lastUpdateTimeMillis;
			
			// Frames less than 10 ms apart skip the update but still draw, as every frame's buffer is
			// shown. lastUpdateTimeMillis is left alone, so the skipped time is added to the next
			// update.
			if (elapsed >= 10)
			{
				lastUpdateTimeMillis = millis;
				
				dispatchPendingEvents();
				
				if (!paused)
				{
					// Fast-forward runs the scene four times faster: a 16 ms gap advances it by 64
					// ms.
					scene.update(fastForward ? elapsed * 4 : elapsed);
				}
			}
			
			try
			{
			    // Draw background texture
			    shaderProgram.render(backgroundTexture, null, null, null);
			    // The two scale arguments map virtual units to the drawn frame; at zoomScale 0.5
			    // and virtualWidth 711 they are 0.5/711 and 0.5/400.
			    scene.draw(shaderProgram, zoomScale / virtualWidth, zoomScale / 400, paused);  
			}
			catch (Exception e)
			{
				// Passes the exception to the UI thread under code 6 before rethrowing, which ends
				// the GL thread.
				Message message = eventHandler.obtainMessage();
				message.arg1 = 6;
				Bundle bundle = new Bundle();
				bundle.putSerializable("exception", e);
				message.setData(bundle);
				eventHandler.sendMessage(message);
				throw new RuntimeException(e);
			}
		}
		
		/** {@inheritDoc} */
		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height)
		{
			GLES20.glViewport(0, 0, width, height);
			// Width in virtual units keeps the screen's aspect at a fixed height of 400: a 1280 x
			// 720 surface gives round(1280 / 720 * 400) = 711.
			virtualWidth = Math.round((float)width / height * 400);
			if (inputHandler != null)
			{
				// Keeps the current zoom after a resize; at zoomScale 0.5 the controller gets a
				// 1422 x 800 visible area.
				inputHandler.setZoom(Math.round(virtualWidth / zoomScale), Math.round(400 / zoomScale), 0, 0);
			}
			Log.d("TorlaZo", "onSurfaceChanged. Virtual dimensions: " +
					virtualWidth + " x 400");
		}
		
		/** {@inheritDoc} */
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
			Log.d("TorlaZo", "onSurfaceCreated");
			// Starting the clock here keeps the first update from receiving the whole time since
			// the epoch as its elapsed time.
			lastUpdateTimeMillis = System.currentTimeMillis();
			Resources resources = getContext().getResources();
			
			// Enable blending
			GLES20.glEnable(GLES20.GL_BLEND);
			// ONE with ONE_MINUS_SRC_ALPHA is the blend for textures whose colours are
			// premultiplied by alpha.
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			// Shaders
			shaderProgram = new QuadRenderer(
				resources.getString(R.string.vertex_glsl),
				resources.getString(R.string.fragment_glsl)
			);
			sendEvent(TextureManager.getInstance().supportsNpot() ?
					"with_npot" : "without_npot");
		}
	}
	
	private volatile LevelDefinition gameLevel;
	private Handler eventHandler;
	private final Texture backgroundTexture;
	private volatile boolean paused;
	private volatile boolean scenePending;
	
	public GLGameView(Context context, AttributeSet attributes)
	{
		super(context, attributes);
		// The client version has to be set before setRenderer, which starts the GL thread.
		setEGLContextClientVersion(2);
		BitmapCache.getInstance().setContext(getContext().getApplicationContext());
		TextureManager.getInstance().setContext(getContext().getApplicationContext());
		backgroundTexture = new ResourceTexture(R.drawable.fondo_juego_sepia);
		setRenderer(new GameRenderer());
		// The view itself is the scale listener, so onTouchEvent can route pinches to onScale.
		this.scaleDetector = new ScaleGestureDetector(context, this);
	}
	
	/**
	 * Runs on the GL thread at the start of each frame. A pending reload drops the old scene
	 * first; then, when a level is set, every texture and cached bitmap is released before the new
	 * scene is built and loaded. It returns false only when no level is set.
	 */
	private boolean ensureSceneLoaded()
	{
		if (scenePending)
		{
			scene = null;
			System.gc();
			scenePending = false;
		}
		
		if (scene == null)
		{
			if (gameLevel == null)
			{
				return false;
			}
			// Releasing the previous level's resources before createLevel keeps both levels'
			// textures and bitmaps from being held at the same time.
			TextureManager.getInstance().releaseTextures();
			BitmapCache.getInstance().recycleAll();
			setScene(gameLevel.createLevel(BitmapCache.getInstance(), virtualWidth, 400,
					PreferenceManager.getDefaultSharedPreferences(
							this.getContext().getApplicationContext())));
			scene.load();
		}
		return true;
	}

	public InventoryScene getScene()
	{
		return scene;
	}

	public void setFastForward(boolean fastForward)
	{
		this.fastForward = fastForward;
	}

	/** {@inheritDoc} */
	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		// Span changes of 5 px or less, and pinches while no scene is loaded, are ignored. Returning
		// false lets the detector keep accumulating from the previous span.
		if (scene != null && Math.abs(detector.getPreviousSpan() - detector.getCurrentSpan()) > 5.0f)
		{
			float nextZoomScale = zoomScale * detector.getScaleFactor();
			// The smallest zoom at which the scene bounds plus a 128-unit margin still fit: with
			// virtualWidth 711 and a 1376 x 512 scene, min(711/1504, 400/640) gives 0.473.
			float limZoomScale = Math.min(
					// Horizontal zoom factor
					(float) virtualWidth / (scene.getBounds().width() + 128),
					// Vertical zoom factor
					400.0f / (scene.getBounds().height() + 128));
			// Clamps the requested zoom between that limit and 1.0: a request of 0.3 becomes 0.473
			// and 1.2 becomes 1.0. When the whole scene already fits, the limit exceeds 1.0 and
			// zoom stays at 1.0.
			zoomScale = Math.max(
					Math.min(1.0f, limZoomScale),
					Math.min(1.0f, nextZoomScale));
			// The focus is passed as a fraction of the view's pixel size, from 0 to 1 on each
			// axis.
			inputHandler.setZoom(Math.round(virtualWidth / zoomScale),
					Math.round(400 / zoomScale),
					detector.getFocusX() / getWidth(),
					detector.getFocusY() / getHeight());
			return true;
		}
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
	}
	
	private void sendEvent(String eventName)
	{
		Message message = eventHandler.obtainMessage();
		message.arg1 = 5;
		Bundle bundle = new Bundle();
		bundle.putString("eventName", eventName);
		message.setData(bundle);
		eventHandler.sendMessage(message);		
	}
	
	/**
	 * Runs on the GL thread under the same lock as onTouchEvent. Each event goes first to the
	 * scene and reaches the viewport controller only if the scene does not consume it. Events are
	 * taken from the front in arrival order and recycled, because each is a copy obtained in
	 * onTouchEvent.
	 */
	private synchronized void dispatchPendingEvents()
	{
		int size = pendingEvents.size();
		
		for (int i = 0; i < size; i++)
		{
			MotionEvent event = pendingEvents.get(0);
			
			if (!(scene != null && scene.onTouch(event, paused)))
			{
				if (inputHandler != null)
				{
					inputHandler.onTouch(event);
				}
			}
			pendingEvents.remove(0);
			event.recycle();
		}
		// With the queue emptied, the next move must start a new queue slot instead of updating a
		// recycled event.
		pendingMoveIndex = -1;
	}
	
	@Override
	public boolean onTouchEvent (MotionEvent event)
	{
		// The detector sees every event first; while a pinch is in progress the touch is neither
		// scaled nor queued.
		scaleDetector.onTouchEvent(event);
		
		if (scaleDetector.isInProgress())
		{
			return true;
		}
		
		// Pixels to virtual units at the current zoom: on a 720 px high view at zoomScale 0.5, the
		// factor is 400 / 0.5 / 720 = 1.11, so y = 360 px becomes 400 units.
		float scaleFactor = 400.0f / zoomScale / getHeight();
		float touchX = event.getX() * scaleFactor;
		float touchY = event.getY() * scaleFactor;
		
		synchronized (this)
		{
			// Only one move per batch is queued: later moves overwrite its location, so the scene
			// receives just the newest position, at the queue slot of the first move even if other
			// events were queued after it.
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				if (pendingMoveIndex == -1)
				{
					pendingMoveIndex = pendingEvents.size();
					pendingEvents.add(MotionEvent.obtain(event));
				}
				pendingEvents.get(pendingMoveIndex).setLocation(touchX, touchY);
			}
			else
			{
				MotionEvent scaledEvent = MotionEvent.obtain(event);
				scaledEvent.setLocation(touchX, touchY);
				pendingEvents.add(scaledEvent);
			}
		}
		return true;
	}
	
	/**
	 * Paused frames still draw and dispatch touches, but the scene does not advance.
	 */
	public void setRunning(boolean running)
	{
		paused = !running;
	}
	
	public void requestReload()
	{
		scenePending = true;
	}
	
	/**
	 * Passing the same instance again does not rebuild the scene.
	 */
	public void setGameLevel(LevelDefinition gameLevel)
	{
		if (this.gameLevel != gameLevel)
		{
			this.gameLevel = gameLevel;
			scenePending = true;
		}
	}
	
	public void setHandler(Handler eventHandler)
	{
		this.eventHandler = eventHandler;
	}
	
	public void setScene(InventoryScene scene)
	{
		this.scene = scene;
		scenePending = false;
		SharedPreferences preferences =
				PreferenceManager.getDefaultSharedPreferences(getContext());
		// A new controller is made for each scene, using the current virtualWidth, and the view
		// starts unzoomed as the controller does.
		zoomScale = 1.0f;
		// The controller uses virtualWidth as it stands when setScene runs, which is why the scene
		// is built inside the render loop after onSurfaceChanged has set that width.
		this.inputHandler = new ViewportController(scene, virtualWidth, 400,
				GamePreferences.getAutoScrollIntensity(preferences));
		// Drag scrolling goes through the same controller that handles unconsumed touches.
		scene.getDragController().setScrollHandler(inputHandler);
		// Handler codes in arg1: 0 game lost, 1 game won, 2 dismiss, 3 finish, 4 respawn, 5 named
		// event, 6 render failure.
		scene.setCallbacks(new SceneCallbacks()
		{
			@Override
			public void onEvent(String eventName)
			{
				sendEvent(eventName);
			}
			
			@Override
			public void onFinish()
			{
				Message message = eventHandler.obtainMessage();
				message.arg1 = 3;
				eventHandler.sendMessage(message);
			}
			
			@Override
			public void onGameOver(boolean success)
			{
				Message message;
				if (success)
				{
					message = eventHandler.obtainMessage();
					message.arg1 = 1;
				}
				else
				{
					message = eventHandler.obtainMessage();
					message.arg1 = 0;
				}
				eventHandler.sendMessage(message);
			}
			
			@Override
			public void onRespawn(int x, int y)
			{
				Message message = eventHandler.obtainMessage();
				message.arg1 = 4;
				Bundle bundle = new Bundle();
				bundle.putInt("x", x);
				bundle.putInt("y", y);
				message.setData(bundle);
				eventHandler.sendMessage(message);
			}
			
			@Override
			public void onDismiss()
			{
				Message message = eventHandler.obtainMessage();
				message.arg1 = 2;
				eventHandler.sendMessage(message);
			}
		});
	}
}
