package org.brilaria.gete.message;

import android.os.Handler;
import android.os.Looper;

import com.ads.sdk.FeedItem;
import com.ads.sdk.FeedItemList;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock screen's card feed: one process-wide list (FeedItemList's, shared with the adapters, so
 * a card an ad provider adds shows on the next redraw). A load hands the cards held now to the
 * listener on the main thread.
 */
public final class FeedManager {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FeedManager() {
    }

    /** The live list, not a copy. */
    public static List<FeedItem> getFeeds() {
        return FeedItemList.getItems();
    }

    public static void loadFeeds(final FeedLoadListener listener) {
        final List<FeedItem> loaded = new ArrayList<>(getFeeds());
        if (listener != null) {
            mainHandler.post(() -> listener.onLoaded(loaded));
        }
    }

    /** Called on the main thread with a copy of the cards. */
    public interface FeedLoadListener {
        void onLoaded(List<FeedItem> data);
    }
}
