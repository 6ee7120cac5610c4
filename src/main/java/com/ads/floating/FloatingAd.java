package com.ads.floating;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmera.cnlibs.ads.AdDisplay;
import com.galmera.cnlibs.ads.AdResultListener;

/**
 * The floating icon ad: once it has a listener it loads its ad; when one arrives it binds it into
 * its icon frame and tells the listener it can be shown. Its close button asks the listener to
 * close it; after close it ignores late ads.
 */
public class FloatingAd extends android.widget.FrameLayout {

    /** Hears that the ad is ready to show, and that the user closed it. */
    public interface FloatingAdListener {
        void onShown();

        void onClose();
    }

    private final ViewGroup adContainer;
    private FloatingAdListener listener;
    private AdDisplay ad;
    private boolean dismissed;

    public FloatingAd(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.floating_ad_view, this, true);
        adContainer = findViewById(R.id.floating_ad_container);
        findViewById(R.id.floating_ad_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        setVisibility(GONE);
    }

    /** Sets the listener and loads the ad for it. */
    public void setListener(FloatingAdListener floatingAdListener) {
        this.listener = floatingAdListener;
        FloatingAdManager.loadFloatingAd(getContext(), new AdResultListener() {
            @Override
            public void onAdResult(AdDisplay display, boolean shown) {
                if (dismissed || display == null) {
                    return;
                }
                ad = display;
                display.getViewBinder().setContainer(adContainer)
                        .setTitleId(R.id.floating_ad_title)
                        .setIconId(R.id.floating_ad_icon)
                        .render();
                if (listener != null) {
                    listener.onShown();
                }
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Closes the ad for good; a reason ("user_close", "cloud_close") is reported as the ad's leave. */
    public void close(String reason) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        setVisibility(GONE);
        if (ad != null) {
            ad.unbindView();
        }
        FloatingAdManager.releaseFloatingAd();
        if (!TextUtils.isEmpty(reason)) {
            new FloatingAdRequest().getEventBuilder().pvLeave(ad != null, reason).report();
        }
    }
}
