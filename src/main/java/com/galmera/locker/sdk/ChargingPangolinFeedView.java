/*
 * Builds a lock-screen page that hosts a DP SDK news widget as a fragment, together with a clock
 * and date label, an optional settings button and a performance ad card. initView sets up only the
 * views and the ad card. The news widget is created later by loadNews, from onAttachedToWindow,
 * and only while newsWidget is null. Its fragment is added only when the host Context is a
 * FragmentActivity. The lifecycle hooks forward to the ad card: resume and show load it, pause
 * cancels the load task, stop cancels the pending refresh and hide, and destroy frees both the
 * card and the widget.
 */
package com.galmera.locker.sdk;

import com.telbetec.newera.feed.TextClock;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChargingPangolinFeedView extends AbstractChargingView {
    
    public Context context;
    public TextView dateView;
    public TextClock clockView;
    /**
     * Null until the first attach to a window. Nothing in this class resets it, so detaching and
     * reattaching does not create a second widget.
     */
    public IDPWidget newsWidget;
    public FrameLayout newsFrame;
    public PerformanceAdCard feedController;
    public ImageView settingButton;

    public ChargingPangolinFeedView(Context context) {
        super(context);
        initView();
    }

    public ChargingPangolinFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChargingPangolinFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        context = getContext();
        // Inflates the layout into this view. The findViewById calls below depend on it.
        RelativeLayout.inflate(context,R.layout.layout_feed_pangolin_view,this);
        clockView = findViewById(R.id.feed_top_clock);
        newsFrame = findViewById(R.id.pangolin_news_frame);
        LinearLayout performanceCenterLayout = findViewById(R.id.performance_center_layout);
        // The ad card is placed inside the center layout. onDestroy sets it to null, and the other
        // hooks check for that.
        feedController = LockerSettings.getAdConfig().createFeedCard(getContext(), performanceCenterLayout);
        
        // The button is shown and wired only when both checks pass; otherwise settingButton stays
        // null.
        if (LockerControl.isFeedSettingUiEnabled() && DeviceChecker.shouldShowAd()) {
            settingButton = findViewById(R.id.iv_setting);
            settingButton.setVisibility(VISIBLE);
            settingButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsNavigator.getInstance().openSettings(getHostContext(ChargingPangolinFeedView.this), 1);
                }
            });
        }
        
        dateView = findViewById(R.id.time_date);

        clockView.setOnTimeChangeListener(new TextClock.OnTimeChangeListener() {
            @Override
            public void onTimeTick(Date time) {
                // Formats the month, the day and the full Chinese weekday name. A new formatter is
                // built on each tick.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
                dateView.setText(dateFormat.format(time));
            }

            @Override
            public void onTimeZoneChanged(String s) {

            }

            @Override
            public void onLocaleChanged(Locale locale) {

            }
        });
        // The bottom ad container is shown or hidden once, at setup.
        if (LockerConfig.isShowBottomEnabled()) {
            feedController.showAdContainer();
        } else {
            feedController.hideAdContainer();
        }
    }

    private void loadNews() {
        // Passes seven ad code ids from PangolinAdIds, turns on the refresh animation and detail
        // display over the lock, and uses the channel "__all__" as is. Every listener callback is
        // empty, so widget events have no effect here.
        DPWidgetNewsParams newsParams = DPWidgetNewsParams.obtain()
        .adNewsListCodeId(PangolinAdIds.getNewsListCodeId())
        .adNewsFirstCodeId(PangolinAdIds.getNewsFirstCodeId())
        .adNewsSecondCodeId(PangolinAdIds.getNewsSecondCodeId())
        .adVideoFirstCodeId(PangolinAdIds.getVideoFirstCodeId())
        .adVideoSecondCodeId(PangolinAdIds.getVideoSecondCodeId())
        .adRelatedCodeId(PangolinAdIds.getRelatedCodeId())
        .adNewsDrawCodeId(PangolinAdIds.getNewsDrawCodeId())
        .showRefreshAnim(true)
        .allowDetailShowLock(true)
        .channelCategory("__all__")
        .listener(new IDPNewsListener() {
            @Override
            public void onDPRequestStart(Map<String, Object> map) {
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
            }

            @Override
            public void onDPRequestFail(int i, String s, Map<String, Object> map) {
            }

            @Override
            public void onDPNewsItemClick(Map<String, Object> map) {
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> map) {
            }

            @Override
            public void onDPNewsDetailEnter(Map<String, Object> map) {
            }

            @Override
            public void onDPNewsLike(Map<String, Object> map, IDPNativeData idpNativeData) {
            }

            @Override
            public void onDPNewsFavor(Map<String, Object> map, IDPNativeData idpNativeData) {
            }

            @Override
            public void onDPNewsScrollTop(Map<String, Object> map) {
            }

            @Override
            public void onDPRefreshFinish() {
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
            }
        });
        newsWidget = DPSdk.factory().createNewsOneTab(newsParams);
        // When the Context is not a FragmentActivity, the widget is still created but its fragment
        // is never added. Because newsWidget is then non-null, onAttachedToWindow does not try
        // again.
        if (context instanceof FragmentActivity) {
            // A container id of 0 means the frame has no id, and a fragment transaction needs one.
            if (null != newsWidget && newsFrame.getId() != 0) {
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.add(newsFrame.getId(), newsWidget.getFragment());
                // Allowing state loss keeps the commit from throwing after the activity has saved
                // its state, at the cost of that addition possibly not being restored.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    /**
     * Frees the ad card and sets it to null, then destroys the widget. The widget field itself
     * keeps its value.
     */
    @Override
    public void onDestroy() {
        if (feedController != null) {
            feedController.destroy();
            feedController = null;
        }
        if (null != newsWidget) {
            newsWidget.destroy();
        }
    }

    @Override
    public void onResume() {
        // Only the ad card reacts to resume; the news widget is not touched here.
        PerformanceAdCard controller = feedController;
        if (null != controller) {
            controller.loadAd();
        }
    }

    @Override
    public void onPause() {
        PerformanceAdCard controller = feedController;
        if (null != controller) {
            controller.cancelLoadTask();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        PerformanceAdCard controller = feedController;
        if (null != controller) {
            controller.cancelPendingRefresh();
            controller.clearPendingHide();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        PerformanceAdCard controller = feedController;
        if (null != controller) {
            controller.cancelPendingHide();
            controller.loadAd();
        }
    }

    @Override
    public void onBackPressed() {
        
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Creates the widget lazily here rather than in initView, and only once per view.
        if (null == newsWidget) {
            loadNews();
        }
    }

    /**
     * The static accessors expose the captured Context and the date label to the anonymous
     * callbacks.
     */
    public static Context getHostContext(ChargingPangolinFeedView dv) { 
        return dv.context; 
    } 
     
    public static TextView getDateView(ChargingPangolinFeedView dv) { 
        return dv.dateView; 
    } 
}
