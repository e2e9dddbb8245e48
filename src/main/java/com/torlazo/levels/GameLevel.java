/*
 * Contract each level meets: build its Scene for the given view size, name its description string
 * resource, and answer named integer settings.
 */
package com.torlazo.levels;

import com.torlazo.BitmapManager;
import com.torlazo.scene.Scene;

public interface GameLevel {
    public Scene create(BitmapManager bManager, int width, int height);
    public Integer getDescriptionResource();
    public int getCustomValue(String name);
}
