package org.brilaria.gete.ui.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.mobads.sdk.api.AppActivity;
import com.ads.sdk.AdProviderManager;
import com.ads.sdk.FeedItem;

import org.control.center.JumpRouter;

/**
 * Transfer page: waits until a Baidu ad activity is destroyed, then opens the pending item's link.
 */
public class NewsJumpTransfer extends Activity implements Application.ActivityLifecycleCallbacks  {

    public static FeedItem mAd;

    /**
     * Does nothing for a null item or one the provider manager reports unavailable. Otherwise the
     * item goes into the shared static so the new page can read it, and the click is reported only
     * after the start request.
     */
    public static void launch(Context context, FeedItem ad) {
        if (ad == null) return;
        if (!AdProviderManager.getInstance().isAvailable(ad.getRawSubtitle())) return;
        mAd = ad;

        Intent intent = new Intent(context, NewsJumpTransfer.class);
        // Starting from a non-activity context needs a new task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        AdProviderManager.getInstance().onClick(ad.getRawSubtitle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Watches every activity in the app so that an AppActivity closing can be seen here. It is
        // unregistered in onDestroy.
        getApplication().registerActivityLifecycleCallbacks(this);
        Log.e("NewsJumpTransfer.TAG", "onCreate: ");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only an AppActivity closing opens the link and finishes this page. Other activities are
        // ignored.
        if (activity instanceof AppActivity) {
            if (mAd != null) {
                FeedItem ad = mAd;
                JumpRouter.parse(this, ad.getExtraText()).setPackage(ad.getExtraText3()).start();
            }
            finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getApplication().unregisterActivityLifecycleCallbacks(this);
    }
}
