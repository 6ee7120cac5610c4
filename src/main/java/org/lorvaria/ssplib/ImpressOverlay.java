package org.lorvaria.ssplib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * A see-through view over an ad's window that tells its monitor each time the window is drawn with
 * the ad's view shown on screen (the monitor reports the impression once).
 */
public class ImpressOverlay extends View {
    private final View adView;
    private ImpressMonitor monitor;

    public interface ImpressMonitor {
        void onImpress();

        /** How far the ad's video has played, in milliseconds. */
        int getVideoProgress();
    }

    public ImpressOverlay(Context context, View adView, AdOffer offer) {
        super(context);
        this.adView = adView;
    }

    public void setImpressMonitor(ImpressMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (monitor != null && adView != null && adView.isShown() && adView.getGlobalVisibleRect(new Rect())) {
            monitor.onImpress();
        }
    }
}
