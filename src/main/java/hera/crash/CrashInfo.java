package hera.crash;

import com.ads.sdk.CrashUtils.ReportType;

import hera.cleanup.CrashCollector;

import java.io.Serializable;

/**
 * What travels with one crash report to the uploader and the crash dialogs: the app's identity
 * (id, name and label, version, channel), the device's OS version, where reports go (the config's
 * region, the report address), the report type and the collector that holds the crash's files.
 */
public class CrashInfo implements Serializable {
    public String appId;
    public String appName;
    public String label;
    public String appVersion;
    public String versionCode;
    public String channel;
    /** Where reports are posted (CrashConfig.getRegion). */
    public String region;
    public String osVersion;
    public String extraInfo;
    public String collectorInfo;
    /** The crash's name; its suffix ("_native", "_ext") picks the report mode (CrashUtils.modeOf). */
    public String name;
    public ReportType reportType;
    public CrashCollector crashCollector;

    public CrashInfo() {
    }

    /** A copy of info for another report type. */
    public CrashInfo(CrashInfo info, ReportType reportType) {
        this.appId = info.appId;
        this.appName = info.appName;
        this.label = info.label;
        this.appVersion = info.appVersion;
        this.versionCode = info.versionCode;
        this.channel = info.channel;
        this.region = info.region;
        this.osVersion = info.osVersion;
        this.extraInfo = info.extraInfo;
        this.collectorInfo = info.collectorInfo;
        this.name = info.name;
        this.crashCollector = info.crashCollector;
        this.reportType = reportType;
    }
}
