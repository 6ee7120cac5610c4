package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.ssplib.AdOffer;
import org.zenbeno.alexcommonproxy.AlexReporter;

import java.util.List;

/**
 * One instance tracks one web ad flow. Each event type is reported at most once per instance
 * through its Reported flag. Times come from elapsedRealtime, so durations are not affected by
 * wall-clock changes.
 */
public final class WebEventReporter {
    public static final Companion Companion = new Companion(null);
    public static String tag = "SspLibAA";
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean clickReported;
    public long clickTime;
    public static final boolean debug = false;
    public boolean fansReported;
    public long fansTime;
    public boolean loadReported;
    public long loadTime;
    public boolean openWechatReported;
    public long openWechatTime;
    public boolean stayReported;
    public String webUrl = "";

    /**
     * Returns -1 when either end was never recorded, so an event reported out of order sends -1
     * instead of a negative or inflated duration.
     */
    private final long clickToLoadDuration() {
        return (this.clickTime == 0 || this.loadTime == 0) ? -1 : this.loadTime - this.clickTime;
    }

    private final long loadToFansDuration() {
        return (this.fansTime == 0 || this.loadTime == 0) ? -1 : this.fansTime - this.loadTime;
    }

    private final long fansToOpenDuration() {
        return (this.openWechatTime == 0 || this.fansTime == 0) ? -1 : this.openWechatTime - this.fansTime;
    }

    /**
     * Scans every installed package for the WeChat package name. Returns "" when it is not
     * installed. On newer Android versions, package visibility rules can hide it from this list.
     */
    public final String getWechatVersionName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1461, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        Intrinsics.checkNotNullExpressionValue((Object) installedPackages, "packages");
        int size = installedPackages.size();
        for (int i = 0; i < size; i++) {
            PackageInfo packageInfo = installedPackages.get(i);
            if (packageInfo.packageName.equals(WechatStayMonitor.helper.getWechatPackageName())) {
                String versionName = packageInfo.versionName;
                Intrinsics.checkNotNullExpressionValue((Object) versionName, "packageInfo.versionName");
                if (debug) {
                    Log.i(tag, "getWechatVersionName : " + versionName);
                }
                return versionName;
            }
        }
        return "";
    }

    public final void reportWebStayTime(AdOffer adOffer, long stayTime) {
        // Silently skipped for a null offer or after the first report. Unlike the other events,
        // this one sets no timestamp.
        if (!PatchProxy.proxy(new Object[]{adOffer, new Long(stayTime)}, this, changeQuickRedirect, false, 1460, new Class[]{AdOffer.class, Long.TYPE}, Void.TYPE).isSupported && adOffer != null && !this.stayReported) {
            Bundle bundle = new Bundle();
            bundle.putString("action_s", "web_wechat_stay");
            // The key spelling "sesson_id_s" is shared by every event here. Changing it in one
            // place would split the reports.
            bundle.putString("sesson_id_s", adOffer.getSessionId());
            bundle.putLong("web_stay_weixin_take_l", stayTime);
            if (debug) {
                Log.i(tag, "SspWebEventHepler logWebRecordWechatStayTimeEvents -> report: " + bundle);
            }
            bundle.putString("ad_placement_id_s", adOffer.getPlacementId());
            bundle.putString("web_url_s", this.webUrl);
            AlexReporter.getReporter().handleEvent(84018037, bundle);
            this.stayReported = true;
        }
    }

    public final void reportWebClick(AdOffer adOffer, String url) {
        if (!PatchProxy.proxy(new Object[]{adOffer, url}, this, changeQuickRedirect, false, 1456, new Class[]{AdOffer.class, String.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(url, "url");
            if (adOffer != null && !this.clickReported) {
                // The click time anchors clickToLoadDuration, and the URL stored here is reused by
                // all later events. Any event reported before a click sends an empty URL.
                this.clickTime = SystemClock.elapsedRealtime();
                Bundle bundle = new Bundle();
                bundle.putString("action_s", "web_click");
                bundle.putString("sesson_id_s", adOffer.getSessionId());
                bundle.putString("ad_title_s", adOffer.getTitle());
                bundle.putString("ad_description_s", adOffer.getDescription());
                // Wall-clock time is sent for the report. The elapsedRealtime value above is kept
                // only for local durations.
                bundle.putLong("click_time_l", System.currentTimeMillis());
                this.webUrl = url;
                bundle.putString("web_url_s", url);
                bundle.putString("ad_placement_id_s", adOffer.getPlacementId());
                if (debug) {
                    Log.i(tag, "SspWebEventHepler logWebClickEvents -> report: " + bundle);
                }
                AlexReporter.getReporter().handleEvent(84018037, bundle);
                this.clickReported = true;
            }
        }
    }

    public final void reportWebLoadStatus(AdOffer adOffer, String status, String errorCode) {
        if (!PatchProxy.proxy(new Object[]{adOffer, status, errorCode}, this, changeQuickRedirect, false, 1457, new Class[]{AdOffer.class, String.class, String.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(status, "status");
            if (adOffer != null && !this.loadReported) {
                // Load time is recorded before the duration is computed. Without a prior click,
                // the duration is -1.
                this.loadTime = SystemClock.elapsedRealtime();
                Bundle bundle = new Bundle();
                bundle.putString("action_s", "web_load_status");
                bundle.putString("sesson_id_s", adOffer.getSessionId());
                bundle.putString("web_load_status_s", status);
                bundle.putLong("web_load_take_l", clickToLoadDuration());
                bundle.putString("web_error_code_s", errorCode);
                bundle.putString("web_url_s", this.webUrl);
                bundle.putString("ad_placement_id_s", adOffer.getPlacementId());
                if (debug) {
                    Log.i(tag, "SspWebEventHepler logWebLoadStatusEvents -> report: " + bundle);
                }
                AlexReporter.getReporter().handleEvent(84018037, bundle);
                this.loadReported = true;
            }
        }
    }

    public final void reportWebAddFans(AdOffer adOffer, String clipData, boolean used) {
        if (!PatchProxy.proxy(new Object[]{adOffer, clipData, new Byte(used ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1458, new Class[]{AdOffer.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(clipData, "clipData");
            if (adOffer != null && !this.fansReported) {
                String installStatus = ApkUtils.isPackageInstalled(AppContext.getAppContext(), WechatStayMonitor.helper.getWechatPackageName()) ? "1" : "0";
                String usageStatus = used ? "1" : "0";
                // Fans time is set before loadToFansDuration is called. When no load was recorded,
                // the value is -1.
                this.fansTime = SystemClock.elapsedRealtime();
                Bundle bundle = new Bundle();
                bundle.putString("action_s", "web_add_fans");
                bundle.putString("sesson_id_s", adOffer.getSessionId());
                bundle.putLong("web_click_take_l", loadToFansDuration());
                bundle.putString("web_clip_data_s", clipData);
                bundle.putString("weixin_install_status_s", installStatus);
                Context appContext = AppContext.getAppContext();
                Intrinsics.checkNotNullExpressionValue((Object) appContext, "XalContext.getContext()");
                bundle.putString("weixin_vc_s", getWechatVersionName(appContext));
                bundle.putString("weixin_login_status_s", WechatStayMonitor.helper.getLoginStatus() + "");
                bundle.putString("usage_status_s", usageStatus);
                if (debug) {
                    Log.i(tag, "SspWebEventHepler logWebAddFansEvents -> report: " + bundle);
                }
                bundle.putString("ad_placement_id_s", adOffer.getPlacementId());
                bundle.putString("web_url_s", this.webUrl);
                AlexReporter.getReporter().handleEvent(84018037, bundle);
                this.fansReported = true;
            }
        }
    }

    public final void reportWebOpenWechat(AdOffer adOffer, String status) {
        if (!PatchProxy.proxy(new Object[]{adOffer, status}, this, changeQuickRedirect, false, 1459, new Class[]{AdOffer.class, String.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(status, "status");
            if (adOffer != null && !this.openWechatReported) {
                // The duration measures from the add-fans event, even though its key says click.
                // It is -1 if add-fans was never reported.
                this.openWechatTime = SystemClock.elapsedRealtime();
                Bundle bundle = new Bundle();
                bundle.putString("action_s", "web_open_wechat");
                bundle.putString("sesson_id_s", adOffer.getSessionId());
                bundle.putString("web_open_weixin_status_s", status);
                bundle.putLong("web_click_to_weixin_take_l", fansToOpenDuration());
                if (debug) {
                    Log.i(tag, "SspWebEventHepler logWebOpenWechatEvents -> report: " + bundle);
                }
                bundle.putString("ad_placement_id_s", adOffer.getPlacementId());
                bundle.putString("web_url_s", this.webUrl);
                AlexReporter.getReporter().handleEvent(84018037, bundle);
                this.openWechatReported = true;
            }
        }
    }

    /**
     * Empty holder. The marker overload only forwards to the no-argument constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
