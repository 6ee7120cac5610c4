package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.brilaria.gete.message.FeedManager;
import org.brilaria.gete.ui.view.NativeCPUView;

/**
 * 百度cpu广告
 */
public class BaiduCpuAdProvider implements NativeCPUManager.CPUAdListener, ViewAdProvider {

    public IBasicCPUData cpuData;
    public FeedItemData adInfo;
    public Context context;
    public int adIndex = -1;
    public ViewGroup container;

    public BaiduCpuAdProvider(FeedItemData adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void init(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }

        this.context = context.getApplicationContext();

        NativeCPUManager mCPUManager = new NativeCPUManager(context, BaiduFeedConfig.getFeedId(), this);
        mCPUManager.setLpDarkMode(false);
        mCPUManager.setPageSize(1);

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        String userId = AppContext.getAppId().substring(8, 24);
        builder.setCustomUserId(userId);

        mCPUManager.setRequestParameter(builder.build());

        mCPUManager.loadAd(1, 1001, true);

    }

    @Override
    public boolean isAvailable(String id) {
        return cpuData != null;
    }

    @Override
    public boolean show(String id, ViewGroup viewGroup) {
        if (context == null) {
            context = AppContext.getApplication();
        }
        container = viewGroup;


        NativeCPUView cpuView = new NativeCPUView(context);
        if (cpuView.getParent() != null) {
            ((ViewGroup) cpuView.getParent()).removeView(cpuView);
        }
        CpuAdClickListener onClickListener = new CpuAdClickListener(context);
        cpuView.bind(cpuData, onClickListener);
        viewGroup.removeAllViews();
        viewGroup.addView(cpuView);
        viewGroup.setVisibility(View.VISIBLE);

        if (cpuData != null) {
            cpuData.onImpression(viewGroup);
        }
        return true;
    }

    @Override
    public void onClick(String id) {
        if (cpuData != null) {
            cpuData.handleClick(container);
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        if (list != null && list.size() > 0) {
            cpuData = list.get(0);
            if (cpuData == null) {
                return;
            }
            // 添加广告数据
            FeedItem item = FeedItem.create(adInfo);

            List<FeedItem> feeds = FeedManager.getFeeds();
            for (int i = 0; i < feeds.size() && adIndex < 0; i++) {
                if (item.getInfo().getSortOrder() >= feeds.get(i).getInfo().getSortOrder()) {
                    feeds.add(i, item);
                    adIndex = i;
                    break;
                }
            }
            if (adIndex < 0) {
                FeedManager.getFeeds().add(item);
                adIndex = FeedManager.getFeeds().size() - 1;
            }

            // 刷新页面
            EventBus.getDefault().post(FeedManager.getFeeds());
        } else {
            //无广告
        }
    }

    @Override
    public void onAdError(String s, int i) {

    }

    @Override
    public void onAdStatusChanged(String s) {

    }

    @Override
    public void onDisLikeAdClick(int i, String s) {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }


    /** A tap on the content card: the Baidu SDK handles the click on the card's item. */
    class CpuAdClickListener implements View.OnClickListener {
        CpuAdClickListener(Context context) {
        }

        @Override
        public void onClick(View v) {
            if (cpuData != null) {
                cpuData.handleClick(v);
            }
        }
    }
}
