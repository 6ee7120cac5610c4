package com.prisanex;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * The live wallpaper that WallpaperSelectActivity offers: plain black (the power-saving choice)
 * while useBlackWallpaper is set, else the system's built-in wallpaper. BROADCAST_ACTION makes a
 * running engine redraw with the current choice; an engine that is set (not a preview) posts
 * WallpaperChangedEvent so that the select screen closes.
 */
public class VideoWallpaper extends WallpaperService {
    public static final String BROADCAST_ACTION = "com.prisanex.action.WALLPAPER_CHANGED";
    public static volatile boolean useBlackWallpaper = true;

    public static class WallpaperChangedEvent {
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine {
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                draw(getSurfaceHolder());
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            registerReceiver(receiver, new IntentFilter(BROADCAST_ACTION));
            if (!isPreview()) {
                EventBus.getDefault().post(new WallpaperChangedEvent());
            }
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(receiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        void draw(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                Drawable builtIn = useBlackWallpaper ? null : WallpaperManager.getInstance(VideoWallpaper.this).getBuiltInDrawable();
                if (builtIn == null) {
                    canvas.drawColor(useBlackWallpaper ? Color.BLACK : Color.WHITE);
                } else {
                    builtIn.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    builtIn.draw(canvas);
                }
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
