package com.ads.sdk;

/**
 * One app entry as the cloud SDK reports it, read by org.dorravio.library.storage.AppRecord.
 */
public class AppEntry {
    public String name;
    public int code;
    public String title;
    public String subtitle;
    public String iconUrl;
    public int flags;
    public String locale;
    public String region;
    public String carrier;
    public String model;
    public String brand;
    public String abi;
    public String os;
    public String network;
    public String density;
    public String keyHash;
    public String packageId;
    public String channel;
    public int installTime;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getFlags() {
        return flags;
    }

    public String getLocale() {
        return locale;
    }

    public String getRegion() {
        return region;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getAbi() {
        return abi;
    }

    public String getOs() {
        return os;
    }

    public String getNetwork() {
        return network;
    }

    public String getDensity() {
        return density;
    }

    public String getKeyHash() {
        return keyHash;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getChannel() {
        return channel;
    }

    public int getInstallTime() {
        return installTime;
    }
}
