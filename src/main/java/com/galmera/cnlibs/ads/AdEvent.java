package com.galmera.cnlibs.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.PrefsUtils;

import org.zenbeno.alexcommonproxy.AlexReporter;

/**
 * Builds one analytics event as a Bundle of typed keys and sends it through the AlexReporter
 * reporter. Most setters skip empty values, so a key is absent rather than blank.
 */
public class AdEvent {
    public final Bundle params = new Bundle();
    /**
     * Last page-view start on the elapsedRealtime clock; -1 means none in this process. Shared by
     * every builder and event name.
     */
    public static long pvTimestamp = -1;
    /**
     * Last ad-show start on the elapsedRealtime clock; -1 means none yet. Shared across all
     * builders like pvTimestamp.
     */
    public static long asTimestamp = -1;

    public static long getPvTimestamp() {
        return pvTimestamp;
    }

    public static long setPvTimestamp(long time) {
        pvTimestamp = time;
        return time;
    }

    public static AdEventBuilder newBuilder(String eventName, String nameFlag) {
        return new AdEventBuilder(eventName, nameFlag);
    }

    /**
     * Static wrappers allow nesting calls around the private putters; each returns the same
     * instance it was given.
     */
    public static AdEvent withDuration(AdEvent self, long pvDuration) {
        return self.putDuration(pvDuration);
    }

    public static AdEvent withAdSource(AdEvent self, String adSource) {
        return self.putAdSource(adSource);
    }

    public static long getAsTimestamp() {
        return asTimestamp;
    }

    public static long setAsTimestamp(long time) {
        asTimestamp = time;
        return time;
    }

    public static AdEvent withAdType(AdEvent self, String adType) {
        return self.putAdType(adType);
    }

    /**
     * Zero or negative durations, including the -1 "unknown" marker, leave duration_l unset.
     */
    private AdEvent putDuration(long duration) {
        if (duration > 0) {
            params.putLong("duration_l", duration);
        }
        return this;
    }

    public static AdEvent withAdTypeFlag(AdEvent self, String adType) {
        return self.putAdTypeFlag(adType);
    }

    public static AdEvent withAdAction(AdEvent self, String adAction) {
        return self.putAdAction(adAction);
    }

    public static AdEvent withPlacementId(AdEvent self, String adPlacementId) {
        return self.putPlacementId(adPlacementId);
    }

    public static AdEvent withContent(AdEvent self, String adContent) {
        return self.putContent(adContent);
    }

    public static AdEvent withMediaUrl(AdEvent self, String mediaUrl) {
        return self.putMediaUrl(mediaUrl);
    }

    public static AdEvent withDescription(AdEvent self, String description) {
        return self.putDescription(description);
    }

    /**
     * The position argument goes to position_id_s and the action string to action_s; from_source_s
     * is only set by fromSource.
     */
    private AdEvent(String eventName, String nameFlag, String fromSource, String param) {
        params.putString("name_s", eventName);
        params.putString("action_s", param);
        params.putString("position_id_s", fromSource);
        putNameFlag(nameFlag);
    }

    private void putNameFlag(String nameFlag) {
        if (!TextUtils.isEmpty(nameFlag)) {
            params.putString("name_flag_s", nameFlag);
        }
    }

    private AdEvent putAdSource(String nameFlag) {
        if (!TextUtils.isEmpty(nameFlag)) {
            params.putString("ad_source_s", nameFlag);
        }
        return this;
    }

    private AdEvent putAdType(String nameFlag) {
        if (!TextUtils.isEmpty(nameFlag)) {
            params.putString("ad_type_s", nameFlag);
        }
        return this;
    }

    private AdEvent putAdTypeFlag(String nameFlag) {
        if (!TextUtils.isEmpty(nameFlag)) {
            params.putString("ad_type_flag_s", nameFlag);
        }
        return this;
    }

    /**
     * Unlike most putters this always writes the key, using "unknown" when the value is empty.
     */
    private AdEvent putAdAction(String adAction) {
        if (TextUtils.isEmpty(adAction)) {
            adAction = "unknown";
        }
        params.putString("ad_action_s", adAction);
        return this;
    }

    private AdEvent putPlacementId(String adPlacementId) {
        if (!TextUtils.isEmpty(adPlacementId)) {
            params.putString("ad_placement_id_s", adPlacementId);
        }
        return this;
    }

    private AdEvent putContent(String adContent) {
        if (!TextUtils.isEmpty(adContent)) {
            params.putString("ad_content_s", adContent);
        }
        return this;
    }

    private AdEvent putDescription(String adDescription) {
        if (!TextUtils.isEmpty(adDescription)) {
            params.putString("ad_description_s", adDescription);
        }
        return this;
    }

    private AdEvent putMediaUrl(String mediaUrl) {
        if (!TextUtils.isEmpty(mediaUrl)) {
            params.putString("ad_media_url_s", mediaUrl);
        }
        return this;
    }

    public AdEvent fromSource(String source) {
        if (TextUtils.isEmpty(source)) {
            source = "unknown";
        }
        params.putString("from_source_s", source);
        return this;
    }

    public AdEvent withPageStyle(String style) {
        if (!TextUtils.isEmpty(style)) {
            params.putString("page_style_s", style);
        }
        return this;
    }

    /**
     * Written even when null or empty, so result_code_s is always present once called.
     */
    public AdEvent withResultCode(String code) {
        params.putString("result_code_s", code);
        return this;
    }

    public AdEvent withResultInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            params.putString("result_info_s", info);
        }
        return this;
    }

    public AdEvent withExtra1(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            params.putString("extra_1_s", extra);
        }
        return this;
    }

    /**
     * Does nothing when no reporter is registered; the event is then dropped.
     */
    public void report() {
        AlexReporter.Reporter reporter = AlexReporter.getReporter();
        if (reporter != null) {
            reporter.handleEvent(84030581, params);
        }
    }

    /**
     * Creates events for one event name. Timing state persisted per name uses keys such as "ps_"
     * or "as_" followed by eventName.
     */
    public static class AdEventBuilder {
        public String positionId;
        public final String eventName;
        public final String nameFlag;

        private AdEventBuilder(String eventName, String nameFlag) {
            this.eventName = eventName;
            this.nameFlag = nameFlag;
        }

        private String appendSuffix(String key) {
            return key + eventName;
        }

        public AdEventBuilder setPositionId(String fromSource) {
            this.positionId = fromSource;
            return this;
        }

        /**
         * Returns the time since the previous page view and starts a new interval. Within a
         * process it uses elapsedRealtime, for example 5000 minus 2000 gives 3000. After a restart
         * it falls back to the stored wall-clock time. It returns -1 when neither source exists.
         */
        private long pvDuration() {
            Context context = AppContext.getAppContext();
            long now = SystemClock.elapsedRealtime();
            long nowr = System.currentTimeMillis();
            // A stored value of 0 or less counts as "not set", so the -1 default never yields a
            // duration.
            long delta = getPvTimestamp() > 0 ? now - getPvTimestamp() : -1;
            if (delta < 0) {
                long pl = PrefsUtils.getLong(context, "a_r_s_p_l", appendSuffix("ps_"), -1);
                if (pl > 0) {
                    // Wall-clock difference, so a clock change can make it negative; putDuration
                    // then drops it.
                    delta = nowr - pl;
                }
            }
            // Both the in-memory and persisted starts are reset on every call, so calling it twice
            // gives a near-zero second interval.
            setPvTimestamp(now);
            PrefsUtils.putLong(context, "a_r_s_p_l", appendSuffix("ps_"), nowr);
            return delta;
        }

        /**
         * Same scheme as pvDuration but for ad shows, tracked by asTimestamp and the "as_" key.
         */
        private long asDuration() {
            Context context = AppContext.getAppContext();
            long now = SystemClock.elapsedRealtime();
            long nowr = System.currentTimeMillis();
            long delta = getAsTimestamp() > 0 ? now - getAsTimestamp() : -1;
            if (delta < 0) {
                long pl = PrefsUtils.getLong(context, "a_r_s_p_l", appendSuffix("as_"), -1);
                if (pl > 0) {
                    delta = nowr - pl;
                }
            }
            setAsTimestamp(now);
            PrefsUtils.putLong(context, "a_r_s_p_l", appendSuffix("as_"), nowr);
            return delta;
        }

        public AdEvent pvShow() {
            AdEvent event = new AdEvent(eventName, nameFlag, positionId, "pv_show");
            return AdEvent.withDuration(event, pvDuration());
        }

        public AdEvent tryShowLockerV() {
            return new AdEvent(eventName, nameFlag, positionId, "try_show_locker_v");
        }

        /**
         * Reads the page-view start without resetting it, so several leaves measure from the same
         * pvShow.
         */
        public AdEvent pvLeave(boolean shown, String reason) {
            long duration = getPvTimestamp() > 0 ? SystemClock.elapsedRealtime() - getPvTimestamp() : -1;
            AdEvent event = new AdEvent(eventName, nameFlag, positionId, "pv_leave");
            AdEvent.withDuration(event, duration).withResultCode(shown ? "1" : "0");
            if (!TextUtils.isEmpty(reason)) {
                event.withResultInfo(reason);
            }
            return event;
        }

        public AdEvent tryShowLocker() {
            return new AdEvent(eventName, nameFlag, positionId, "try_show_locker");
        }

        /**
         * The position falls back to the builder's positionId when the ad reports no source. The
         * display must be an AbstractAd or the cast throws.
         */
        public AdEvent adShow(AdDisplay display) {
            String from = display.getAdSource();
            if (TextUtils.isEmpty(from)) {
                from = positionId;
            }
            AbstractAd ad = (AbstractAd) display;
            AdEvent event = new AdEvent(eventName, nameFlag, from, "ad_show");
            // The outermost wrapper runs last, so asDuration is evaluated after all other fields
            // and restarts the ad-show clock.
            return AdEvent
                    .withDuration(AdEvent.withDescription(AdEvent.withMediaUrl(AdEvent
                            .withContent(AdEvent.withPlacementId(AdEvent.withAdAction(AdEvent.withAdTypeFlag(AdEvent
                                    .withAdType(AdEvent.withAdSource(event, display.getPlacementId()), display.getAdTitle()),
                                    ad.isEnabled() ? "video" : "image"), ad.getImageUrl()), display.getAdDescription()),
                            ad.getContent()), ad.getDescription()), ad.getTitle()), asDuration());
        }

        public AdEvent adImpression(AdDisplay display) {
            String from = display.getAdSource();
            if (TextUtils.isEmpty(from)) {
                from = positionId;
            }
            AbstractAd ad = (AbstractAd) display;
            AdEvent event = new AdEvent(eventName, nameFlag, from, "ad_impression");
            return AdEvent.withMediaUrl(AdEvent.withDescription(AdEvent
                            .withContent(AdEvent.withPlacementId(AdEvent.withAdAction(AdEvent.withAdTypeFlag(AdEvent
                                    .withAdType(AdEvent.withAdSource(event, display.getPlacementId()), display.getAdTitle()),
                            ad.isEnabled() ? "video" : "image"), ad.getImageUrl()), display.getAdDescription()),
                    ad.getContent()), ad.getTitle()), ad.getDescription());
        }

        /**
         * Always uses the builder's positionId, unlike adShow, adImpression and adGone which
         * prefer the ad's source.
         */
        public AdEvent adClick(AdDisplay display) {
            AbstractAd ad = (AbstractAd) display;
            AdEvent event = new AdEvent(eventName, nameFlag, positionId, "ad_click");
            return AdEvent.withMediaUrl(AdEvent.withDescription(AdEvent
                            .withContent(AdEvent.withPlacementId(AdEvent.withAdAction(AdEvent.withAdTypeFlag(AdEvent
                                    .withAdType(AdEvent.withAdSource(event, display.getPlacementId()),
                                            display.getAdTitle()), ad.isEnabled() ? "video" : "image"), ad.getImageUrl()),
                    display.getAdDescription()), ad.getContent()),
                    ad.getTitle()), ad.getDescription());
        }

        public AdEvent adGone(AdDisplay display, String result) {
            String from = display.getAdSource();
            if (TextUtils.isEmpty(from)) {
                from = positionId;
            }
            // Measured before the event is built and leaves asTimestamp unchanged.
            long duration = getAsTimestamp() > 0 ? SystemClock.elapsedRealtime() - getAsTimestamp() : -1;
            AbstractAd ad = (AbstractAd) display;
            AdEvent event = new AdEvent(eventName, nameFlag, from, "ad_gone");
            return AdEvent.withDuration(AdEvent.withMediaUrl(AdEvent.withDescription(AdEvent
                            .withContent(AdEvent.withPlacementId(AdEvent.withAdAction(AdEvent.withAdTypeFlag(AdEvent
                                    .withAdType(AdEvent.withAdSource(event, display.getPlacementId()), display.getAdTitle()),
                            ad.isEnabled() ? "video" : "image"), ad.getImageUrl()), display.getAdDescription()),
                    ad.getContent()), ad.getTitle()), ad.getDescription()).
                    withResultCode(ad.isStopped() ? "1":"0").withResultInfo(result), duration);
        }

        /**
         * The positionId parameter fills ad_source_s, while position_id_s comes from the builder's
         * field. A null eventType becomes "interstitial".
         */
        public AdEvent adShowEvent(String positionId, String eventType, String currentId) {
            return AdEvent.withDuration(AdEvent.withPlacementId(AdEvent.withAdType(AdEvent.withAdSource(new AdEvent(eventName,
                    nameFlag, this.positionId, "ad_show"), positionId), eventType == null ? "interstitial" : eventType),
                    currentId), asDuration());
        }

        public AdEvent adClickEvent(String positionId, String eventType, String currentId) {
            return AdEvent.withPlacementId(AdEvent.withAdType(AdEvent.withAdSource(new AdEvent(eventName, nameFlag,
                    this.positionId, "ad_click"), positionId), eventType == null ? "interstitial" : eventType), currentId);
        }

        public AdEvent adImpressionEvent(String positionId, String eventType, String currentId) {
            return AdEvent.withPlacementId(AdEvent.withAdType(AdEvent.withAdSource(new AdEvent(eventName, nameFlag,
                    this.positionId, "ad_impression"), positionId), eventType == null ? "interstitial" : eventType), currentId);
        }

        public AdEvent adGoneEvent(String positionId, String eventType, String currentId) {
            long duration = getAsTimestamp() > 0 ? SystemClock.elapsedRealtime() - getAsTimestamp() : -1;
            return AdEvent.withDuration(AdEvent.withPlacementId(AdEvent.withAdType(AdEvent.withAdSource(new AdEvent(eventName,
                    nameFlag, this.positionId, "ad_gone"), positionId), eventType == null ? "interstitial" : eventType),
                    currentId), duration);
        }

        /**
         * Same fields as adShowEvent but without a duration, so the ad-show clock is not reset.
         */
        public AdEvent adShowEventWithExtra(String positionId, String eventType, String currentId, String result) {
            return AdEvent.withPlacementId(AdEvent.withAdType(AdEvent.withAdSource(new AdEvent(eventName, nameFlag,
                    this.positionId, "ad_show"), positionId), eventType == null ? "interstitial" : eventType).withExtra1(result)
                    , currentId);
        }
    }
}
