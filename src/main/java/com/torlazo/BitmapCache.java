/*
 * Decodes drawable resources at their native pixel size through one shared instance. Each bitmap
 * is either kept in a per-resource cache for the life of the instance or put in a list that
 * recycleAll empties. setContext must be called before any decode or bounds read, because both use
 * that context's resources.
 */
package com.torlazo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class BitmapCache {
	
	private static final BitmapCache instance = new BitmapCache();
	
	/**
	 * These options are static and reused, and inJustDecodeBounds stays set after the first bounds
	 * read, so they only ever fill outWidth and outHeight.
	 */
	private static final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
	
	private Context context = null;
	// Opciones de decodificación sin escalamiento por densidades
	private final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	
	private final SparseArray<Bitmap> bitmaps 		  = new SparseArray<Bitmap>();
	
	// Estos bitmaps, apenas se usen, hay que reciclarlos.
	private final List<Bitmap> loadedBitmaps          = new ArrayList<Bitmap>();
	
	private BitmapCache() {
		// Turning off inScaled keeps each decoded bitmap at the resource's own pixel size instead
		// of scaling it for screen density.
		decodeOptions.inScaled = false;
	}
	
	public static BitmapCache getInstance() {
		return instance;
	}
	
	private Bitmap decodeBitmap(int res) {
		return BitmapFactory.decodeResource(context.getResources(), res, decodeOptions);
	}
	
	public void readBitmapBounds(int res, Point out) {
		BitmapCache.boundsOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), res, BitmapCache.boundsOptions);
		out.x = BitmapCache.boundsOptions.outWidth;
		out.y = BitmapCache.boundsOptions.outHeight;
	}
	
	void recycleAll() {
		while (loadedBitmaps.size() > 0) {
			loadedBitmaps.get(0).recycle();
			loadedBitmaps.remove(0);
		}
	}
	
	// Carga un bitmap; si keepInMemory, se mantiene en memoria
	public Bitmap loadBitmap(int res, boolean keepInMemory) {
		if (!keepInMemory) {
			Bitmap bitmap = decodeBitmap(res);
			loadedBitmaps.add(bitmap);
			return bitmap;
		}
		// A kept resource is decoded once, and later calls return the same Bitmap object; if
		// decoding yields null, that null is stored and the next call decodes again.
		if (bitmaps.get(res) == null) {
			bitmaps.put(res, decodeBitmap(res));
		}
		return bitmaps.get(res);
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void addRecyclable(Bitmap bitmap) {
		loadedBitmaps.add(bitmap);
	}
}
