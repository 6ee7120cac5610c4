// Stand-in for the content SDK's settings (com.bytedance.sdk.dp's server-delivered settings under the
// app's package; the SDK is not served and no settings arrive): each answers its plain default.
package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public String getCustomData() {
        return null;
    }

    public List<NewsChannels.Channel> getNewsChannels() {
        return new ArrayList<>();
    }

    public int getDrawMargin() {
        return 0;
    }

    public boolean isSnapshotEnabled() {
        return false;
    }

    public boolean isSdkPlayerEnabled() {
        return false;
    }

    public boolean isAdSdkPlayer() {
        return false;
    }

    public boolean isDrawPreloadEnabled() {
        return false;
    }

    public int getFirstAdPos() {
        return 4;
    }

    public int getFollowSep() {
        return 6;
    }

    public int getFollowPos() {
        return 4;
    }

    public int getFirstAdIndex() {
        return 4;
    }

    public int getFollowAdInterval() {
        return 6;
    }

    public int getSecondAdIndex() {
        return 4;
    }

    public int getTitleTextSize() {
        return 17;
    }

    public int getSourceTextSize() {
        return 12;
    }

    public int getCommentTextSize() {
        return 12;
    }

    public int getDescTextSize() {
        return 14;
    }

    public int getAuthorTextSize() {
        return 12;
    }

    public String getTitleTextColor() {
        return "#222222";
    }

    public String getSourceTextColor() {
        return "#999999";
    }

    public String getCommentTextColor() {
        return "#999999";
    }

    public String getErrorToastTextColor() {
        return "#FFFFFF";
    }

    public String getErrorToastBgColor() {
        return "#D64541";
    }

    public String getUpdateToastTextColor() {
        return "#FFFFFF";
    }

    public String getUpdateToastBgColor() {
        return "#2A90D7";
    }

    public String getTabIndicatorColor() {
        return "#2A90D7";
    }

    public boolean isVideoCardCenterInside() {
        return false;
    }

    public int getVideoCardCornerRadius() {
        return 0;
    }

    public long getPreloadCacheMinutes() {
        return 0;
    }

    public long getPreloadDurationDefault() {
        return 0;
    }

    public long getPreloadDurationType1() {
        return 0;
    }

    public long getPreloadDurationType3() {
        return 0;
    }

    public long getPreloadDurationType4() {
        return 0;
    }

    public long getPreloadDurationType5() {
        return 0;
    }
}
