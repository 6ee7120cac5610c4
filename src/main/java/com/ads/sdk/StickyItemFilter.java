package com.ads.sdk;

import org.brilaria.gete.bridge.CleanBridgeManager;

import java.util.ArrayList;
import java.util.List;

public class StickyItemFilter {

    /**
     * Returns at most 4 items, in input order. Items whose required app is not installed are
     * skipped, and each kept item gets its score filled in. A null list returns null.
     */
    public static List<StickyItem> filterCards(List<StickyItem> list) {
        if(list == null)
            return null;

        List<StickyItem> result = new ArrayList<>();
        for(int i = 0; i < list.size() && result.size() < 4; i++) {
            if(isAppMissing(list.get(i))) {
                continue;
            }
            fillSource(list.get(i));
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * 检查所需的第三方应用是否未安装
     */
    public static boolean isAppMissing(StickyItem stickyItem) {
        if (stickyItem.getType() == StickyType.TYPE_SCAN) {
            if (stickyItem.getUrl().contains("wechat")) {
                return !ApkUtils.isPackageInstalled(AppContext.getAppContext(), "com.tencent.mm");
            } else if(stickyItem.getUrl().contains("alipay")) {
                return !ApkUtils.isPackageInstalled(AppContext.getAppContext(), "com.eg.android.AlipayGphone");
            }
        } else if (stickyItem.getType() == StickyType.TYPE_HEALTH_QR_CODE) {
            return !ApkUtils.isPackageInstalled(AppContext.getAppContext(), "com.eg.android.AlipayGphone");
        }
        return false;
    }

    /**
     * 填充数据
     */
    public static void fillSource(StickyItem stickyItem) {
        // 按类型的序号取对应的数据
        switch (stickyItem.getType().ordinal()) {
            case 10:
                FeedCounterRecord wechat = CleanBridgeManager.getInstance().getFourthSource();
                if (wechat != null) {
                    stickyItem.setScore(wechat.getWeight());
                }
                break;
            case 11:
                FeedCounterRecord qq = CleanBridgeManager.getInstance().getFifthSource();
                if (qq != null) {
                    stickyItem.setScore(qq.getWeight());
                }
                break;
            case 4:
                FeedScoreRecord score = CleanBridgeManager.getInstance().getDataSource();
                if (score != null) {
                    stickyItem.setScore(score.getWeight());
                }
                break;
            case 13:
                FeedRuleConfig ruleConfig = CleanBridgeManager.getInstance().getThirdSource();
                if (ruleConfig != null) {
                    // For this type the score is an open count, not a weight.
                    stickyItem.setScore(ruleConfig.getOpenTimes());
                }
                break;
        }
    }
}
