package com.miletix.filesgo;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host fix: Robolectric 4.18.1's own WallpaperManager shadow names a class of SDK 36
 * (android.app.wallpaper.WallpaperDescription), so on SDK 35 loading WallpaperManager fails with
 * NoClassDefFoundError. Tests whose job reads the wallpaper use this shadow instead
 * ({@code @Config(shadows = Sdk35WallpaperManager.class)}): a static wallpaper, no live one.
 */
@Implements(WallpaperManager.class)
public class Sdk35WallpaperManager {

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
