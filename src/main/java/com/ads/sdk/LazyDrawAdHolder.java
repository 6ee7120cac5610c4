package com.ads.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LazyDrawAdHolder extends DrawItemHolder<FeedItemModel> {
    private DrawAdapter.DrawClickListener clickListener;
    private DPDrawAdCommLayout commLayout;
    private FrameLayout adFrame;
    private RequestKeyBuilder adInfo;
    private NativeAdData adContent;
    private View adView;
    private int position;
    private FeedItemModel item;
    private boolean playStarted;
    private boolean released = false;
    
    private EventListener visibilityListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent visibilityEvent = (VisibilityEvent) event;
                    // Only the holder whose position matches reacts to the event; any failure is
                    // ignored.
                    if (position == visibilityEvent.getPosition()) {
                        adFrame.setVisibility(visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
            }
        }
    };
    
    private View emptyView;
    private ViewGroup adParent;
    
    LazyDrawAdHolder(RequestKeyBuilder adInfo, DrawAdapter.DrawClickListener clickListener) {
        this.adInfo = adInfo;
        this.clickListener = clickListener;
    }
    
    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }
    
    @Override
    protected void bindViews(FeedItemModel item, int position, View view) {
        this.position = position;
        this.item = item;
        // Binding or showing again clears released, so callbacks from a new load are accepted.
        this.released = false;
        adFrame = view.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = view.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }
    
    @Override
    protected void onShow(boolean firstShow, FeedItemModel item, int position, View view) {
        this.position = position;
        this.item = item;
        this.released = false;
        // This registration is paired with the unregister in onRecycle.
        EventBus.getInstance().register(visibilityListener);
        commLayout.setClickDrawListener(clickListener);
        commLayout.a();
        commLayout.b();
        adFrame.setVisibility(View.VISIBLE);
        loadAd();
    }
    
    private void loadAd() {
        // A request is made only when there is no ad yet; an ad kept from an earlier show is
        // displayed again without reloading.
        if (adContent == null) {
            DrawAdRequest builder = DrawAdRequest.create()
                    .setName(item.getName());
            AdManager.getInstance().loadAd(adInfo, builder, new AdLoadCallback.AdLoadListener() {
                @Override
                public void onLoaded(List<NativeAdData> ads) {
                    // The load is asynchronous; released is set in onRecycle, so a result that
                    // arrives after recycling is dropped instead of being shown in a recycled
                    // view.
                    if (released) {
                        return;
                    }
                    // Only the first ad of the list is used. A failed or empty load leaves the
                    // frame empty, and a later onShow tries again because adContent is still null.
                    if (ads == null || ads.isEmpty()) {
                        return;
                    }
                    adContent = ads.get(0);
                    showAd();
                }
                
                @Override
                public void onError(int errorCode, String error) {
                }
            });
        } else {
            showAd();
        }
    }
    
    private void showAd() {
        adFrame.removeAllViews();
        playStarted = false;
        // The captured position is the one at show time; later position changes do not update the
        // listener's check.
        bindAdListener(adContent, position);
        // showAd is reached only with a non-null adContent, either from a successful load or from
        // an earlier one.
        View contentView = adContent.getAdView();
        adView = contentView;
        if (contentView != null) {
            adFrame.addView(contentView);
        }
    }
    
    private void bindAdListener(NativeAdData nal, int pos) {
        if (nal == null) {
            return;
        }
        Map<String, Object> extraInfo = nal.getExtraInfo();
        nal.setVideoListener(new NativeAdData.VideoListener() {
            @Override
            public void onStart() {
            }
            
            @Override
            public void onPause() {
                // playStarted gates the external continue event in onComplete and is reset on
                // every showAd.
                playStarted = true;
                if (clickListener != null && clickListener.getCurrentPosition() == pos) {
                    AdEventTracker.getInstance().onPlayStart(adInfo);
                }
                // ad_id and request_id are placed first, so extra info keys with the same names
                // override them.
                if (AdManager.getInstance().adListeners != null && adInfo != null) {
                    Map<String, Object> dpInfo = new HashMap<>();
                    dpInfo.put("ad_id", adInfo.getName());
                    dpInfo.put("request_id", nal.getButtonText());
                    if (extraInfo != null) {
                        dpInfo.putAll(extraInfo);
                    }
                    IDPAdListener listener = AdManager.getInstance().adListeners.get(adInfo.getFlag());
                    if (listener != null) {
                        // clickListener is dereferenced without a null check here, so it must be
                        // set whenever an external listener is registered for this flag.
                        if (clickListener.getCurrentPosition() == pos) {
                            listener.onDPAdPlayStart(dpInfo);
                        }
                    }
                }
            }
            
            @Override
            public void onResume() {
                // This callback reports without checking whether this position is current.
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
            // Removing first avoids adding a view that is still attached; it is re-added at the
            // end of the child list.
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
        // Without an ad there is nothing to search; errors are swallowed, which leaves the view
        // attached.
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
                adParent = (ViewGroup) parent;
            }
            if (adParent != null && emptyView != null) {
                adParent.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }
    
    /**
     * Returns the first descendant, depth-first, whose class simple name equals "EmptyView"; the
     * root is not tested.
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
    
    @Override
    protected void onRecycle() {
        // Set before anything else, so any pending load callback sees the holder as released and
        // does nothing.
        this.released = true;
        EventBus.getInstance().unregister(visibilityListener);
        adFrame.removeAllViews();
        // After destroy, adContent is cleared so the next show starts a new load.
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
        // Compares the item by reference, not by equals.
        return position == this.position && this.item == item;
    }
}
