package com.ads.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Draw界面广告holder
 */
public class DrawAdHolder extends DrawItemHolder<DrawHelper> {

    private DrawAdapter.DrawClickListener clickListener;
    private DPDrawAdCommLayout commLayout;
    private FrameLayout adFrame;
    private RequestKeyBuilder adInfo;
    private NativeAdData adContent;
    private View adView;
    private int position;
    private DrawHelper item;
    private boolean playStarted;
    private EventListener visibilityListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent visibilityEvent = (VisibilityEvent) event;
                    // Events are matched by position, so only the holder bound to that index
                    // changes its frame visibility. Any exception is swallowed so the event bus is
                    // not disrupted.
                    if (position == visibilityEvent.getPosition()) {
                        adFrame.setVisibility(visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
            }
        }
    };

    DrawAdHolder(RequestKeyBuilder adInfo, DrawAdapter.DrawClickListener clickListener) {
        this.adInfo = adInfo;
        this.clickListener = clickListener;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    @Override
    protected void bindViews(DrawHelper item, int position, View view) {
        this.position = position;
        this.item = item;
        adFrame = view.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = view.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    protected void onShow(boolean firstShow, DrawHelper item, int position, View view) {
        this.position = position;
        this.item = item;
        // onRecycle unregisters the listener, so each show must pair with a recycle to avoid
        // double registration.
        EventBus.getInstance().register(visibilityListener);
        commLayout.setClickDrawListener(clickListener);
        commLayout.a();
        commLayout.b();
        adFrame.setVisibility(View.VISIBLE);
        showAd(position);
    }

    private void showAd(int pos) {
        // Clearing the frame first keeps an old ad view from staying next to the new one when the
        // holder is shown again.
        adFrame.removeAllViews();
        playStarted = false;
        // A loaded ad is reused across re-shows of the same holder; a new one is fetched from
        // AdManager only after onRecycle clears adContent. If none is available, the frame stays
        // empty.
        NativeAdData content = adContent;
        if (content == null) {
            content = AdManager.getInstance().getAd(adInfo);
            if (content == null) {
                return;
            }
        }
        adContent = content;
        bindAdListener(content, pos);
        View contentView = content.getAdView();
        adView = contentView;
        if (contentView != null) {
            adFrame.addView(contentView);
        }
    }

    private void bindAdListener(NativeAdData nal, int pos) {
        if (nal == null) {
            return;
        }
        // The extra info is read once, when the listener is bound, so later changes on the ad
        // object are not seen by these callbacks.
        Map<String, Object> extraInfo = nal.getExtraInfo();
        nal.setVideoListener(new NativeAdData.VideoListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
                // playStarted is set here and reset in showAd; onComplete forwards to the external
                // IDPAdListener only while it is true, and it is never set back to false between
                // callbacks.
                playStarted = true;
                // Tracking fires only when the holder's captured position is the adapter's current
                // one, so off-screen or preloaded items report nothing.
                if (clickListener != null && clickListener.getCurrentPosition() == pos) {
                    AdEventTracker.getInstance().onPlayStart(adInfo);
                }
                // Every external event map carries ad_id and request_id first; putAll then lets
                // matching keys from the ad's extra info overwrite them.
                if (AdManager.getInstance().adListeners != null && adInfo != null) {
                    Map<String, Object> dpInfo = new HashMap<>();
                    dpInfo.put("ad_id", adInfo.getName());
                    dpInfo.put("request_id", nal.getButtonText());
                    if (extraInfo != null) {
                        dpInfo.putAll(extraInfo);
                    }
                    IDPAdListener listener = AdManager.getInstance().adListeners.get(adInfo.getFlag());
                    if (listener != null) {
                        // clickListener is dereferenced here without the null check used above, so
                        // a listener must be present whenever adListeners has an entry for this
                        // flag.
                        if (clickListener.getCurrentPosition() == pos) {
                            listener.onDPAdPlayStart(dpInfo);
                        }
                    }
                }
            }

            @Override
            public void onResume() {
                // Unlike the other callbacks, this one reports regardless of the current position.
                AdEventTracker.getInstance().onPlayPause(adInfo);
                if (AdManager.getInstance().adListeners != null && adInfo != null) {
                    Map<String, Object> dpInfo = new HashMap<>();
                    dpInfo.put("ad_id", adInfo.getName());
                    dpInfo.put("request_id", nal.getButtonText());
                    if (extraInfo != null) {
                        dpInfo.putAll(extraInfo);
                    }
                    IDPAdListener listener = AdManager.getInstance().adListeners.get(adInfo.getFlag());
                    if (listener != null) {
                        listener.onDPAdPlayPause(dpInfo);
                    }
                }
            }

            @Override
            public void onComplete() {
                if (clickListener != null && clickListener.getCurrentPosition() == pos) {
                    AdEventTracker.getInstance().onPlayContinue(adInfo);
                }
                if (AdManager.getInstance().adListeners != null && playStarted && adInfo != null) {
                    Map<String, Object> dpInfo = new HashMap<>();
                    dpInfo.put("ad_id", adInfo.getName());
                    dpInfo.put("request_id", nal.getButtonText());
                    if (extraInfo != null) {
                        dpInfo.putAll(extraInfo);
                    }
                    IDPAdListener listener = AdManager.getInstance().adListeners.get(adInfo.getFlag());
                    if (listener != null) {
                        if (clickListener.getCurrentPosition() == pos) {
                            listener.onDPAdPlayContinue(dpInfo);
                        }
                    }
                }
            }

            @Override
            public void onReplay() {
                if (clickListener != null && clickListener.getCurrentPosition() == pos) {
                    AdEventTracker.getInstance().onPlayComplete(adInfo);
                }
                if (AdManager.getInstance().adListeners != null && adInfo != null) {
                    Map<String, Object> dpInfo = new HashMap<>();
                    dpInfo.put("ad_id", adInfo.getName());
                    dpInfo.put("request_id", nal.getButtonText());
                    if (extraInfo != null) {
                        dpInfo.putAll(extraInfo);
                    }
                    IDPAdListener listener = AdManager.getInstance().adListeners.get(adInfo.getFlag());
                    if (listener != null) {
                        if (clickListener.getCurrentPosition() == pos) {
                            listener.onDPAdPlayComplete(dpInfo);
                        }
                    }
                }
            }

            @Override
            public void onProgress(int percent, int total) {
            }

            @Override
            public void onProgress(long percent, long total) {
            }

            @Override
            public void onError() {
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        reattachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        detachView();
    }

    /**
     * 将之前移除的 EmptyView 重新添加回广告视图
     */
    public void reattachView() {
        try {
            // The view is removed before being added again, so it is never added to a parent while
            // it is still attached there. It goes back as the last child rather than at its old
            // index.
            if (adParent != null && emptyView != null) {
                adParent.removeView(emptyView);
                adParent.addView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 查找广告视图中的 EmptyView 并将其暂时移除
     */
    public void detachView() {
        // With no ad loaded there is no ad view to search. Errors are swallowed, so a failed
        // detach leaves the view in place.
        if (adContent == null) {
            return;
        }
        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                // adParent keeps its earlier value if the found view has no ViewGroup parent.
                adParent = (ViewGroup) parent;
            }
            if (adParent != null && emptyView != null) {
                adParent.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Depth-first search that returns the first child whose runtime class simple name is exactly
     * "EmptyView"; the root itself is never matched.
     */
    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                } else {
                    View found = findEmptyView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private View emptyView;
    private ViewGroup adParent;

    @Override
    protected void onRecycle() {
        EventBus.getInstance().unregister(visibilityListener);
        adFrame.removeAllViews();
        // The ad is destroyed and cleared so the next show fetches a fresh one instead of reusing
        // a destroyed ad.
        NativeAdData content = adContent;
        if (content != null) {
            content.destroy();
            adContent = null;
        }
        if (commLayout != null) {
            commLayout.c();
        }
    }

    @Override
    public boolean isCurrent(int position, Object item) {
        // Identity comparison: an equal but different item object does not count as current.
        return position == this.position && this.item == item;
    }

    /**
     * Clamps a margin into the range from 0 to half the screen height, converted through
     * DisplayUtils.pxToDp. For example, a screen of 800 gives an upper bound of toDp(400f); -10 becomes 0
     * and 1000 becomes that bound.
     */
    private static int clampMargin(int margin) {
        margin = Math.max(margin, 0);
        return Math.min(margin, DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.get()) / 2f));
    }

    /**
     * 广告高度：总高度减去两段（不超过一半的）边距
     */
    public static int getAdHeight(int title) {
        // The draw margin and the title value are each clamped to half the screen, so together
        // they subtract at most the whole converted screen height and the result is never
        // negative.
        return DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.get()))
                - clampMargin(AdSettings.getInstance().getDrawMargin())
                - clampMargin(title);
    }
}
