/*
 * Decodes drawable resources into bitmaps through one shared instance: forever-cached bitmaps are
 * kept per resource id, and the others are listed until freeUncached recycles them.
 * setApplicationContext must run before the first get.
 */
package com.torlazo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BitmapManager
{
	private static final BitmapManager _instance = new BitmapManager();
	
	private Context _appContext = null;
	
	private BitmapFactory.Options _options = new BitmapFactory.Options();
	private Map<Integer, Bitmap> _cache = new HashMap<Integer, Bitmap>();
	private List<Bitmap> _uncached = new ArrayList<Bitmap>();
	
	public static BitmapManager instance()
	{
		return _instance;
	}
	
	private BitmapManager()
	{
		// Turns off density scaling, so each bitmap keeps the pixel size of its resource file.
		_options.inScaled = false;
	}
	
	public void setApplicationContext(Context appContext)
	{
		_appContext = appContext;
	}
	
	public Bitmap get(int drawableId, boolean cachedForever)
	{
		Bitmap bmp;
		if (!cachedForever)
		{
			bmp = load(drawableId);
			// Listed so that freeUncached can recycle it later; a recycled bitmap can no longer be
			// drawn.
			_uncached.add(bmp);
		}
		else
		{
			if (!_cache.containsKey(drawableId))
			{
				_cache.put(drawableId, load(drawableId));
			}
			bmp = _cache.get(drawableId);
		}
		return bmp;
	}
	
	private Bitmap load(int drawableId)
	{
		return BitmapFactory.decodeResource(_appContext.getResources(), drawableId, _options);
	}

	
	void freeUncached()
	{
		while (_uncached.size()>0)
		{
			_uncached.get(0).recycle();
			_uncached.remove(0);
		}
	}
}
