package nox.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ads.sdk.ApkInstaller;
import com.ads.sdk.ByteCodec;
import com.ads.sdk.InstallChecker;
import com.ads.sdk.EventBundles;
import com.ads.sdk.EventSender;
import com.ads.sdk.InstallChecks;
import com.ads.sdk.PluginInfo;
import com.ads.sdk.StoreOpener;
import com.ads.sdk.UrlHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.NotifyClickListener;
import com.miralor.core.AppUpdateReceiver;
import com.renbezo.Opener;
import com.miralor.update.UpdateDownloader;

import java.io.File;

public class NotifyReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept encoded and decoded with ByteCodec at each use; the decoded text serves as the event
     * label in click events and as the base of the channel name in reportNotifyEvent.
     */
    private static final byte[] encodedLabel = {-106, -26, 55, 71, 22, -58, -58};

    /**
     * Each action name is prefixed with the host package name, so two apps embedding this receiver
     * never match each other's broadcasts. dispatchAction rebuilds these names to route, so any
     * change must stay in step on both sides.
     */
    private static final String installActionName(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, (Object)null, changeQuickRedirect, true, 5909, new Class[]{String.class}, String.class);
        return result.isSupported ? (String)result.result : packageName + ".vector.in";
    }

    private static final String dpActionName(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, (Object)null, changeQuickRedirect, true, 5910, new Class[]{String.class}, String.class);
        return result.isSupported ? (String)result.result : packageName + ".vector.dp";
    }

    private static final String ginActionName(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, (Object)null, changeQuickRedirect, true, 5911, new Class[]{String.class}, String.class);
        return result.isSupported ? (String)result.result : packageName + ".vector.gin";
    }

    private static final String oinActionName(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, (Object)null, changeQuickRedirect, true, 5912, new Class[]{String.class}, String.class);
        return result.isSupported ? (String)result.result : packageName + ".vector.oin";
    }

    private static final String rnoActionName(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, (Object)null, changeQuickRedirect, true, 5913, new Class[]{String.class}, String.class);
        return result.isSupported ? (String)result.result : packageName + ".vector.rno";
    }

    /**
     * Each factory below uses its own request code (1 to 5). Because PendingIntent identity
     * ignores extras, distinct codes and actions keep the five notification buttons from
     * overwriting one another.
     */
    public static PendingIntent installIntent(Context context, PluginInfo info, long showId, String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, showId, source}, (Object)null, changeQuickRedirect, true, 5914, new Class[]{Context.class, PluginInfo.class, Long.TYPE, String.class}, PendingIntent.class);
        return result.isSupported ? (PendingIntent)result.result : buildPendingIntent(context, installActionName(context.getPackageName()), 1, info, showId, source);
    }

    public static PendingIntent dpIntent(Context context, PluginInfo info, long showId, String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, showId, source}, (Object)null, changeQuickRedirect, true, 5915, new Class[]{Context.class, PluginInfo.class, Long.TYPE, String.class}, PendingIntent.class);
        return result.isSupported ? (PendingIntent)result.result : buildPendingIntent(context, dpActionName(context.getPackageName()), 2, info, showId, source);
    }

    public static PendingIntent ginIntent(Context context, PluginInfo info, long showId, String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, showId, source}, (Object)null, changeQuickRedirect, true, 5916, new Class[]{Context.class, PluginInfo.class, Long.TYPE, String.class}, PendingIntent.class);
        return result.isSupported ? (PendingIntent)result.result : buildPendingIntent(context, ginActionName(context.getPackageName()), 3, info, showId, source);
    }

    public static PendingIntent oinIntent(Context context, PluginInfo info, long showId, String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, showId, source}, (Object)null, changeQuickRedirect, true, 5917, new Class[]{Context.class, PluginInfo.class, Long.TYPE, String.class}, PendingIntent.class);
        return result.isSupported ? (PendingIntent)result.result : buildPendingIntent(context, oinActionName(context.getPackageName()), 4, info, showId, source);
    }

    public static PendingIntent rnoIntent(Context context, PluginInfo info, long showId, String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, showId, source}, (Object)null, changeQuickRedirect, true, 5918, new Class[]{Context.class, PluginInfo.class, Long.TYPE, String.class}, PendingIntent.class);
        return result.isSupported ? (PendingIntent)result.result : buildPendingIntent(context, rnoActionName(context.getPackageName()), 5, info, showId, source);
    }

    /**
     * Bundles the plugin info, show id and source into an explicit broadcast. Flag 134217728 is
     * FLAG_UPDATE_CURRENT: a later call with the same action and request code replaces the extras
     * of the earlier PendingIntent instead of creating a second one. A null info throws here,
     * since writeToIntent is called on it directly.
     */
    private static PendingIntent buildPendingIntent(Context context, String action, int requestCode, PluginInfo info, long showId, String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, action, requestCode, info, showId, source}, (Object)null, changeQuickRedirect, true, 5919, new Class[]{Context.class, String.class, Integer.TYPE, PluginInfo.class, Long.TYPE, String.class}, PendingIntent.class);
        if (result.isSupported) {
            return (PendingIntent)result.result;
        } else {
            Intent intent = new Intent(action);
            info.writeToIntent(intent);
            intent.putExtra("extra_show_id", showId);
            intent.putExtra("extra_source", source);
            // Restricting the broadcast to our own package keeps other apps from receiving these
            // extras.
            intent.setPackage(context.getPackageName());
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Entry point for the broadcasts built above. A null intent or null action is ignored. The
     * four click actions share one handler, the rno action reports a cancel, and any other action
     * is dropped silently.
     */
    public void dispatchAction(Context context, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 5920, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (installActionName(context.getPackageName()).equals(action) || dpActionName(context.getPackageName()).equals(action) || ginActionName(context.getPackageName()).equals(action) || oinActionName(context.getPackageName()).equals(action)) {
                        handleClickAction(context, intent);
                    } else if (rnoActionName(context.getPackageName()).equals(action)) {
                        handleCancelAction(context, intent);
                    }

                }
            }
        }
    }

    /**
     * Does nothing when the intent carries no readable PluginInfo, so no listener fires and no
     * event is sent. A missing show id reads as -1 and a missing source as null; both are
     * forwarded as they are.
     */
    private void handleClickAction(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 5921, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            ;
        } else {
            String action = intent.getAction();
            PluginInfo info = PluginInfo.fromIntent(intent);
            if (info != null) {
                NotifyClickListener listener = AppUpdateReceiver.getInstance().getImageLoader().getAdInfo();
                String source = intent.getStringExtra("extra_source");
                long showId = intent.getLongExtra("extra_show_id", -1L);
                // Here the listener is told before the install is attempted, so it fires even if
                // tryInstall then fails. The reported result is 1 or 0 from tryInstall.
                if (installActionName(context.getPackageName()).equals(action)) {
                    if (listener != null) {
                        listener.onInstallClicked();
                    }

                    ApkInstaller installer = new ApkInstaller(info, false, source);
                    boolean installed = installer.tryInstall(context);
                    this.reportNotifyEvent(context, intent, "notify", "install", installed ? 1 : 0, info);
                } else if (dpActionName(context.getPackageName()).equals(action)) {
                    if (listener != null) {
                        listener.onDpClicked();
                    }

                    // The deep link result is not checked, so this click event always reports 1.
                    // The channel is "webview" when the info has a referrer prefix and "dp"
                    // otherwise.
                    new Opener.DeepLinkOpener().open(context, info, info.marketUrl);
                    EventSender.sendEventIfEnabled(67305333, EventBundles.clickEvent(showId, source, info.hasUrlPrefix() ? "webview" : "dp", "notify", ByteCodec.decode(encodedLabel), 1, info.marketUrl, info.versionCode, info.versionName, info.getStatus(context)), true);
                } else if (ginActionName(context.getPackageName()).equals(action)) {
                    if (listener != null) {
                        listener.onGpClicked();
                    }

                    StoreOpener storeOpener = new StoreOpener(info, source);
                    boolean opened = storeOpener.open(context);
                    EventSender.sendEventIfEnabled(67305333, EventBundles.clickEvent(showId, source, "gp", "notify", ByteCodec.decode(encodedLabel), opened ? 1 : 0, info.marketUrl, info.versionCode, info.versionName, info.getStatus(context)), true);
                } else if (oinActionName(context.getPackageName()).equals(action)) {
                    String officialUrl = AppUpdateReceiver.getInstance().getImageLoader().getName();
                    UrlHandler urlHandler = new UrlHandler(officialUrl, info, source);
                    // urlHandler.handle runs inside the argument list, so the URL is opened before
                    // the event is built and sent.
                    EventSender.sendEventIfEnabled(67305333, EventBundles.clickEvent(showId, source, "official", "notify", ByteCodec.decode(encodedLabel), urlHandler.handle(context) ? 1 : 0, officialUrl, info.versionCode, info.versionName, info.getStatus(context)), true);
                }

            }
        }
    }

    /**
     * The notification was dismissed. The event is sent with result 1 and event name "cancel", and
     * only when PluginInfo can be read back.
     */
    private void handleCancelAction(Context context, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 5922, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            PluginInfo info = PluginInfo.fromIntent(intent);
            if (info != null) {
                this.reportNotifyEvent(context, intent, "notify", "cancel", 1, info);
            }
        }
    }

    /**
     * The branch order sets the channel: the intent prefix wins over the referrer prefix, which
     * wins over native update, then the flag checks, then "unknown". For example, info with both
     * the intent and referrer prefixes reports "gp" or "official", never "webview".
     */
    private void reportNotifyEvent(Context context, Intent intent, String category, String event, int resultCode, PluginInfo info) {
        if (!PatchProxy.proxy(new Object[]{context, intent, category, event, resultCode, info}, this, changeQuickRedirect, false, 5923, new Class[]{Context.class, Intent.class, String.class, String.class, Integer.TYPE, PluginInfo.class}, Void.TYPE).isSupported) {
            File downloadedFile = null;

            // Lookup failures are swallowed so the event is still sent; the target then falls back
            // to marketUrl.
            try {
                downloadedFile = UpdateDownloader.getInstance(context).getDownloadedFile(info.packageName);
            } catch (Exception ignored) {
                ;
            }

            String target;
            String channel;
            if (info.hasMarketPrefix()) {
                // Sideloaded installs are reported as "official"; all others are reported as "gp".
                channel = InstallChecks.isSideloaded(context) ? "official" : "gp";
                target = info.marketUrl;
            } else if (info.hasUrlPrefix()) {
                target = info.marketUrl;
                channel = "webview";
            } else if (info.isNativeUpdate()) {
                target = info.marketUrl;
                channel = "dp";
            } else if (info.isFlagSet1() || info.isFlagSet64()) {
                // Channel is the decoded label, or "non_" plus the label when InstallChecker.canInstall is not
                // true.
                if (InstallChecker.canInstall(context)) {
                    channel = ByteCodec.decode(encodedLabel);
                } else {
                    channel = "non_" + ByteCodec.decode(encodedLabel);
                }

                target = downloadedFile == null ? info.marketUrl : downloadedFile.getAbsolutePath();
            } else {
                channel = "unknown";
                target = downloadedFile == null ? info.marketUrl : downloadedFile.getAbsolutePath();
            }

            String source = intent.getStringExtra("extra_source");
            // Unlike the click events, this call passes packageName in the slot where the handlers
            // pass versionName.
            EventSender.sendEventIfEnabled(67305333, EventBundles.clickEvent(intent.getLongExtra("extra_show_id", -1L), source, channel, category, event, resultCode, target, info.versionCode, info.packageName, info.getStatus(context)), true);
        }
    }
}
