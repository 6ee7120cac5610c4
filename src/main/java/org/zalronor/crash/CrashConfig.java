package org.zalronor.crash;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.ads.sdk.AppContext;
import com.ads.sdk.AdSdkConfig;
import com.ads.sdk.ActivityTokenCollector;
import com.ads.sdk.AnrTraceCollector;
import com.ads.sdk.ApplicationInfoCollector;
import com.ads.sdk.BuildPropCollector;
import com.ads.sdk.ConfigurationCollector;
import com.ads.sdk.CrashFilterCollector;
import com.ads.sdk.CrashUtils;
import com.ads.sdk.DiskCollector;
import com.ads.sdk.DisplayInfoCollector;
import com.ads.sdk.LogcatCollector;
import com.ads.sdk.MemoryInfoCollector;
import com.ads.sdk.AdUtils;
import com.ads.sdk.SystemInfoCollector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Deprecated
public class CrashConfig implements AdSdkConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int versionCode;
    private Application application;
    public final String appId;
    public final String appKey;
    public final String packageName;
    public final boolean debugMode;
    private String cachedHost;
    private List<InfoType> enabledTypes;
    private CrashFilterCollector baseCollector;
    private List<CrashHandler> collectors;
    public boolean started = false;

    public enum InfoType {
        LOGCAT,
        BUILD_PROP,
        CONFIGURATION,
        DISPLAY,
        MEMORY,
        SCREENSHOT,
        DISK,
        ANR;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private void init() {
    }

    public CrashConfig() {
        // Fills the constructor from AppContext: device model as appName, process name as packageName,
        // and debug always on.
        this(AppContext.getApplication(), AppContext.getDeviceModel(), AppContext.getProcessName(), AppContext.getVersionCode(), true);
    }

    public CrashConfig(Application context, String appName, String packageName, int versionCode, boolean debug) {
        this.appId = appName;
        // appKey holds the packageName argument. The package name field is read from the
        // Application.
        this.appKey = packageName;
        this.packageName = context.getPackageName();
        this.debugMode = debug;
        this.versionCode = versionCode;
        init();
        this.application = context;
        this.baseCollector = new CrashFilterCollector();
        this.collectors = new ArrayList();
        // The filter collector is always first, so it runs before the info collectors.
        this.collectors.add(this.baseCollector);
        this.collectors.add(new ApplicationInfoCollector(this.application));
        this.collectors.add(new ActivityTokenCollector(this.application));
        // Arrays.asList returns a fixed size list. MEMORY and SCREENSHOT are left out by default.
        this.enabledTypes = Arrays.asList(InfoType.LOGCAT, InfoType.BUILD_PROP, InfoType.CONFIGURATION, InfoType.DISPLAY, InfoType.DISK, InfoType.ANR);
    }

    /**
     * Any throwable from the key is caught and turned into null. Callers must accept a null
     * result.
     */
    public static String safeGetKey(SystemInfoCollector.Key key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 15082, new Class[]{SystemInfoCollector.Key.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return key.getKey();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String safeGetValue(SystemInfoCollector.Key key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 15083, new Class[]{SystemInfoCollector.Key.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return key.getValue();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The report's extra facts from the config that the report's own fields leave out: the SDK app
     * id, the device id and the time, as a JSON object.
     */
    public static String getExtraInfo(AdSdkConfig config) {
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put("sdk_app_id", config.getSdkAppId());
            extra.put("device_id", config.getDeviceId());
            extra.put("timestamp", config.getTimestamp());
        } catch (org.json.JSONException e) {
            // put only throws for a non-finite number, which none of these is.
        }
        return extra.toString();
    }

    /** The names of the config's crash handlers, comma separated, so a report tells what it holds. */
    public static String createCollector(AdSdkConfig config) {
        StringBuilder names = new StringBuilder();
        for (CrashHandler handler : config.getCrashHandlers()) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(handler.getClass().getSimpleName());
        }
        return names.toString();
    }

    @Override // com.ads.sdk.AdSdkConfig
    public int getVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15084, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // -1 marks an unknown code, which triggers a lazy read from the package. If the code is
        // still unknown, 0 is reported.
        if (this.versionCode == -1) {
            this.versionCode = CrashUtils.getAppVersionCode(this.application);
        }
        int code = this.versionCode;
        if (code == -1) {
            return 0;
        }
        return code;
    }

    @Override // com.ads.sdk.AdSdkConfig
    public final String getAppId() {
        // Returns appKey, not appId. getAppName returns appId.
        return this.appKey;
    }

    @Override // com.ads.sdk.AdSdkConfig
    public List<CrashHandler> getCrashHandlers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15088, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Copies the list, so adding the per call collectors never changes the stored list.
        ArrayList<CrashHandler> handlers = new ArrayList<>(this.collectors);
        handlers.add(new SystemInfoCollector(this.application, this));
        for (InfoType info : this.enabledTypes) {
            try {
                // A type whose collector throws, such as SCREENSHOT, is skipped silently. The
                // other types are still added.
                handlers.add(createCollector(info));
            } catch (Throwable th) {
            }
        }
        // The list is read-only, so callers cannot add or remove handlers.
        return Collections.unmodifiableList(handlers);
    }

    private CrashHandler createCollector(InfoType info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 15089, new Class[]{InfoType.class}, CrashHandler.class);
        if (result.isSupported) {
            return (CrashHandler) result.result;
        }
        switch (info) {
            case LOGCAT:
                return new LogcatCollector();
            case BUILD_PROP:
                return new BuildPropCollector();
            case CONFIGURATION:
                return new ConfigurationCollector(this.application);
            case DISPLAY:
                return new DisplayInfoCollector(this.application);
            case MEMORY:
                return new MemoryInfoCollector();
            case SCREENSHOT:
                // Always throws. getCrashHandlers swallows this error.
                throw new IllegalArgumentException("Not Implement");
            case DISK:
                return new DiskCollector();
            case ANR:
                return new AnrTraceCollector(this.application);
            default:
                return null;
        }
    }

    @Deprecated
    public String getDefaultHost() {
        // The host depends on the low memory state when this is first called. getHost caches the
        // result.
        if (AppContext.isLowMemory()) {
            return new String(Base64.decode("Y3Jhc2gxLmFwaS5hcHVzYXBwcy5jb20=", 0), Charset.forName("UTF-8"));
        }
        return new String(Base64.decode("YzEuc3ViY2RuLmNvbQ==", 0), Charset.forName("UTF-8"));
    }

    @Override // com.ads.sdk.AdSdkConfig
    public String getSdkAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15090, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getAppId();
    }

    @Override // com.ads.sdk.AdSdkConfig
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15091, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getDeviceId();
    }

    @Override // com.ads.sdk.AdSdkConfig
    public String getTimestamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15092, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unix time in whole seconds, for example 1700000000123 ms becomes "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override // com.ads.sdk.AdSdkConfig
    public String getRegion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15093, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Builds the report endpoint as an HTTPS URL from the cached host.
        return String.format(Locale.US, "https://%s/report_v2.php", getHost());
    }

    private String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15094, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The host is resolved once. An empty or null cache is filled again on the next call.
        if (TextUtils.isEmpty(this.cachedHost)) {
            this.cachedHost = getDefaultHost();
        }
        return this.cachedHost;
    }

    @Override // com.ads.sdk.AdSdkConfig
    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15097, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AdUtils.getProcessName();
    }

    @Override // com.ads.sdk.AdSdkConfig
    public Application getApplication() {
        return this.application;
    }

    @Override // com.ads.sdk.AdSdkConfig
    public String getAppName() {
        return this.appId;
    }

    @Override // com.ads.sdk.AdSdkConfig
    public String getAppVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15098, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reports the version name from the package manager, or the version code if it cannot be read.
        try {
            return getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return String.valueOf(getVersionCode());
        }
    }

    @Override // com.ads.sdk.AdSdkConfig
    public boolean isDebug() {
        return this.debugMode;
    }

    @Override // com.ads.sdk.AdSdkConfig
    public boolean isEnabled() {
        // False until started is set to true from outside.
        return this.started;
    }

    @Override
    public String toString() {
        return "";
    }
}
