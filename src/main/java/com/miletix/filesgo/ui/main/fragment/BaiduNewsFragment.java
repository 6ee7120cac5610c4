package com.miletix.filesgo.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.zenlenix.ui.fragment.BaseFragment;
import com.ads.sdk.AppContext;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.AdPositions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Hosts the Baidu CpuAdView content feed, with a status overlay that shows loading, a retry prompt
 * or nothing.
 */
public class BaiduNewsFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout errorLayout;
    private TextView retryView;
    private TextView statusText;
    private ImageView statusImage;
    private CpuAdView cpuAdView;

    public static BaiduNewsFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 43356, new Class[0], BaiduNewsFragment.class);
        if (result.isSupported) {
            return (BaiduNewsFragment)result.result;
        } else {
            BaiduNewsFragment fragment = new BaiduNewsFragment();
            return fragment;
        }
    }

    @Override
    public void onAttach(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43357, new Class[]{Context.class}, Void.TYPE).isSupported) {
            super.onAttach(context);
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 43358, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View)result.result;
        } else {
            View contentView = inflater.inflate(R.layout.baidu_news_container, null);
            this.initViews(contentView);
            return contentView;
        }
    }

    private void initViews(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43359, new Class[]{View.class}, Void.TYPE).isSupported) {
            // These permission flags are set before the CpuAdView below is created.
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionAppList(true);
            String id = AppContext.getAppId();
            // Takes characters 8 to 23 as a 16-character user id; a shorter app id (the app's own
            // is 18 characters) is used whole.
            String customUserId = id.length() >= 24 ? id.substring(8, 24) : id;
            CPUWebAdRequestParam requestParam = (new CPUWebAdRequestParam.Builder()).setCustomUserId(customUserId).build();
            this.errorLayout = view.findViewById(R.id.error_status);
            this.retryView = view.findViewById(R.id.tv_retry);
            this.statusText = view.findViewById(R.id.tv_status_text);
            this.statusImage = view.findViewById(R.id.iv_status);
            // Shows the loading state before the first request, and keeps the retry button hidden
            // until an error occurs.
            this.handleStart();
            this.retryView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43350, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The retry listener is attached before cpuAdView is assigned, so a tap at
                        // that point does nothing.
                        if (BaiduNewsFragment.this.cpuAdView != null) {
                            BaiduNewsFragment.this.handleStart();
                            BaiduNewsFragment.this.cpuAdView.requestData();
                        }

                    }
                }
            });
            AdPositions.FeedAdSlot slot2 = AdPositions.FeedAdSlot.MAIN;
            this.cpuAdView = new CpuAdView(this.getActivity(), slot2.getAdId(), slot2.getAdPositionId(), requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {

                @Override
                public void loadDataError(String msg) {
                    if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 43397, new Class[]{String.class}, Void.TYPE).isSupported) {
                        logEvent("loadDataError" + msg);
                        // Any load error brings back the overlay with a retry button.
                        BaiduNewsFragment.this.inflateLazyContent();
                    }
                }

                @Override
                public void onAdClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43398, new Class[0], Void.TYPE).isSupported) {
                        logEvent("onAdClick");
                    }
                }

                @Override
                public void onAdImpression(String msg) {
                    if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 43399, new Class[]{String.class}, Void.TYPE).isSupported) {
                        logEvent("onAdImpression" + msg);
                    }
                }

                @Override
                public void onContentClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43400, new Class[0], Void.TYPE).isSupported) {
                        logEvent("onContentClick");
                    }
                }

                @Override
                public void onContentImpression(String msg) {
                    if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 43401, new Class[]{String.class}, Void.TYPE).isSupported) {
                        logEvent("onContentImpression" + msg);
                        // The first content impression is taken as a sign that data arrived, so
                        // the status overlay is hidden.
                        if (BaiduNewsFragment.this.errorLayout != null) {
                            BaiduNewsFragment.this.errorLayout.setVisibility(View.GONE);
                        }

                    }
                }
            });
            // Data is requested before the view joins the container; both happen during view
            // creation.
            this.cpuAdView.requestData();
            FrameLayout feedLayout = view.findViewById(R.id.fl_native_ad_container);
            // -1 is MATCH_PARENT, so the ad view fills the container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            feedLayout.addView(this.cpuAdView, layoutParams);
        }
    }

    private static void logEvent(String msg) {
    }

    private void inflateLazyContent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43360, new Class[0], Void.TYPE).isSupported) {
            this.errorLayout.setVisibility(View.VISIBLE);
            this.retryView.setVisibility(View.VISIBLE);
            this.statusText.setText(R.string.news_try_again);
            this.statusImage.setImageResource(R.drawable.news_content_none);
        }
    }

    private void handleStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43361, new Class[0], Void.TYPE).isSupported) {
            // Both this loading state and the error state keep the overlay visible; they differ
            // only in the retry button, the text and the image.
            this.errorLayout.setVisibility(View.VISIBLE);
            this.retryView.setVisibility(View.GONE);
            this.statusText.setText(R.string.news_loading);
            this.statusImage.setImageResource(R.drawable.news_content_loading);
        }
    }

    @Override
    public void onShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43362, new Class[0], Void.TYPE).isSupported) {
            super.onShow();
            this.beginPage("BaiduNews");
        }
    }

    @Override
    public void onResumeShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43363, new Class[0], Void.TYPE).isSupported) {
            super.onResumeShow();
            // cpuAdView is null if these callbacks arrive before initViews has created it.
            if (this.cpuAdView != null) {
                this.cpuAdView.onResume();
            }

        }
    }

    @Override
    public void onPauseHide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43364, new Class[0], Void.TYPE).isSupported) {
            super.onPauseHide();
            if (this.cpuAdView != null) {
                this.cpuAdView.onPause();
            }

        }
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43365, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            if (this.cpuAdView != null) {
                this.cpuAdView.onDestroy();
            }

        }
    }

    @Override
    public void onHide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43366, new Class[0], Void.TYPE).isSupported) {
            super.onHide();
            this.endPage("BaiduNews");
        }
    }

    @Override
    public void onClick(View v) {
    }
}
