package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.core.AppUpdateReceiver;
import com.miralor.update.UpdateInfo;
import com.miralor.update.UpdateInfoStore;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理包的信息
 */
public class PluginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String marketPrefix = ByteCodec.decode(new byte[]{});
    private static final String urlPrefix = ByteCodec.decode(new byte[]{});
    private static final String directPrefix = ByteCodec.decode(new byte[]{});
    private static final String fallbackPrefix = ByteCodec.decode(new byte[]{});
    private static final String storePrefix = ByteCodec.decode(new byte[]{});

    public final String key;
    public final String packageName;
    public final int versionCode;
    public final String versionName;
    public int flags;
    public final String fallbackUrl;
    public final String title;
    public final int category;
    public final String downloadUrl;
    public final String description;
    public final String text;
    public final String notifyText;
    public final String imageUrl;
    public final String buttonText;
    public final String marketUrl;
    public final String style;
    public final String notifyFlag;
    public final String notifyTitle;
    public final String label;
    public final String icon;
    public long fileSize;
    public final PackageInfo packageInfo;

    public PluginInfo(String key, String packageName, int versionCode,
                      String versionName, int flags, String fallbackUrl, String title,
                      int category, String downloadUrl, String description, String text,
                      String notifyText, String imageUrl, String buttonText,
                      String marketUrl, String style, String notifyFlag,
                      String notifyTitle, String label, String icon, long fileSize,
                      PackageInfo info) {
        this.key = key;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.flags = flags;
        this.fallbackUrl = fallbackUrl;
        this.title = title;
        this.category = category;
        this.downloadUrl = downloadUrl;
        this.description = description;
        this.text = text;
        this.notifyText = notifyText;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.marketUrl = marketUrl;
        this.style = style;
        this.notifyFlag = notifyFlag;
        this.notifyTitle = notifyTitle;
        this.label = label;
        this.icon = icon;
        this.fileSize = fileSize;
        this.packageInfo = info;
    }

    public PluginInfo(UpdateInfo updateInfo, PackageInfo packageInfo) {
        this.key = UpdateInfoStore.computeSignature(updateInfo);
        this.packageName = updateInfo.packageName;
        this.versionCode = updateInfo.versionCode;
        this.versionName = updateInfo.versionName;
        this.flags = updateInfo.flags;
        this.fallbackUrl = updateInfo.url;
        this.title = updateInfo.md5;
        this.category = updateInfo.size;
        this.downloadUrl = updateInfo.mode;
        this.description = updateInfo.title;
        this.text = updateInfo.text;
        this.notifyText = updateInfo.notifyText;
        this.imageUrl = updateInfo.imageUrl;
        this.buttonText = updateInfo.buttonText;
        this.marketUrl = updateInfo.action;
        this.style = updateInfo.style;
        this.notifyFlag = updateInfo.notifyFlag;
        this.notifyTitle = updateInfo.notifyTitle;
        this.label = updateInfo.label;
        this.icon = updateInfo.icon;
        this.fileSize = updateInfo.timestamp;
        this.packageInfo = packageInfo;
    }

    public boolean isUpgradable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6288, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !hasDirectPrefix() && this.packageInfo != null && this.versionCode > this.packageInfo.versionCode;
    }

    public boolean hasMarketUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6289, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(this.marketUrl) && this.marketUrl.startsWith("market://details?");
    }

    public boolean isNativeUpdate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6290, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return (hasStorePrefix() || hasDirectPrefix()) ? false : true;
    }

    public boolean hasMarketPrefix() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6291, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(this.marketUrl) && this.marketUrl.startsWith(marketPrefix);
    }

    public boolean hasUrlPrefix() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6292, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(this.marketUrl) && this.marketUrl.startsWith(urlPrefix);
    }

    public boolean hasDirectPrefix() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6293, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return (TextUtils.isEmpty(this.marketUrl) || (!this.marketUrl.startsWith(directPrefix) && !this.marketUrl.startsWith(fallbackPrefix))) ? false : true;
    }

    public boolean hasStorePrefix() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6294, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(this.marketUrl) && this.marketUrl.startsWith(storePrefix);
    }

    public boolean startsWithMarketPrefix() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6295, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.marketUrl != null && this.marketUrl.startsWith(marketPrefix);
    }

    public String getMarketUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6296, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (startsWithMarketPrefix()) {
            try {
                return marketPrefix.equals(this.marketUrl) ? "market://details?id=" + this.packageName : "market://details?" + this.marketUrl.substring(marketPrefix.length());
            } catch (Exception e) {
                return getDefaultMarketUrl();
            }
        }
        return getDefaultMarketUrl();
    }

    public String getFallbackUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6297, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (hasUrlPrefix()) {
            try {
                if (TextUtils.isEmpty(this.marketUrl)) {
                    return this.fallbackUrl;
                }
                return this.marketUrl.replace(urlPrefix, "");
            } catch (Exception e) {
                return TextUtils.isEmpty(this.fallbackUrl) ? getDefaultMarketUrl() : this.fallbackUrl;
            }
        }
        return getDefaultMarketUrl();
    }

    private String getDefaultMarketUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6298, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.format(Locale.US, "market://details?id=%s", this.packageName);
    }

    public boolean isFlagSet8() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6300, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasFlag(this.flags, 8);
    }

    public boolean isFlagSet128() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6303, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasFlag(this.flags, 128);
    }

    public boolean isFlagSet32() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6304, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasFlag(this.flags, 32);
    }

    public boolean isFlagSet16() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6305, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasFlag(this.flags, 16);
    }

    public boolean isFlagSet1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6306, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasFlag(this.flags, 1);
    }

    public boolean isFlagSet64() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6307, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasFlag(this.flags, 64);
    }

    public boolean isFlagSet256() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6309, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasFlag(this.flags, 256);
    }

    public boolean isFlagSet512() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6310, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasFlag(this.flags, 512);
    }

    /**
     * Called when an update dialog for this info is built: records the time of the prompt, from
     * which PromptUpdateHandler waits an hour before prompting again.
     */
    public void onDialogBuilt() {
        ClientIdProvider.putLong(nox.notify.PromptActivity.KEY_LAST_PROMPT_TIME, System.currentTimeMillis());
    }

    public int getStatus(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6311, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String permission = ByteCodec.decode(new byte[]{});
        boolean downloaded = isFlagSet8();
        boolean isPermissionGranted = PermissionUtils.checkPermission(context, permission) == 0;
        boolean loadImage = AppUpdateReceiver.getInstance().getImageLoader().isEnabled(context);
        if (isPermissionGranted) {
            return 1;
        }
        if (downloaded && loadImage) {
            return 2;
        }
        return 0;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6312, new Class[0], String.class);
        return result.isSupported ? (String) result.result : super.toString();
    }

    public void writeToIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 6313, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.putExtra("extra_data", toJsonString());
        intent.putExtra("extra_data_p_info", this.packageInfo);
    }

    public static PluginInfo fromIntent(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 6314, new Class[]{Intent.class}, PluginInfo.class);
        if (result.isSupported) {
            return (PluginInfo) result.result;
        }
        String extraJson = intent.getStringExtra("extra_data");
        if (TextUtils.isEmpty(extraJson)) {
            return null;
        }
        JSONObject infoJson = null;
        try {
            infoJson = new JSONObject(extraJson);
        } catch (JSONException e2) {
        }
        if (infoJson != null) {
            return new PluginInfo(infoJson, (PackageInfo) intent.getParcelableExtra("extra_data_p_info"));
        }
        return null;
    }

    public String toJsonString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6315, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject infoJson = new JSONObject();
        try {
            infoJson.put("1", this.key);
            infoJson.put("2", this.packageName);
            infoJson.put("3", this.versionCode);
            infoJson.put("4", this.versionName);
            infoJson.put("5", this.flags);
            infoJson.put("6", this.fallbackUrl);
            infoJson.put("7", this.title);
            infoJson.put("8", this.category);
            infoJson.put("9", this.downloadUrl);
            infoJson.put("10", this.description);
            infoJson.put("11", this.text);
            infoJson.put("12", this.notifyText);
            infoJson.put("13", this.imageUrl);
            infoJson.put("14", this.buttonText);
            infoJson.put("15", this.marketUrl);
            infoJson.put("16", this.style);
            infoJson.put("17", this.notifyFlag);
            infoJson.put("18", this.notifyTitle);
            infoJson.put("19", this.label);
            infoJson.put("20", this.icon);
            infoJson.put("21", this.fileSize);
        } catch (JSONException e2) {
        }
        return infoJson.toString();
    }

    public PluginInfo(JSONObject json, PackageInfo packageInfo) {
        this.key = json.optString("1");
        this.packageName = json.optString("2");
        this.versionCode = json.optInt("3");
        this.versionName = json.optString("4");
        this.flags = json.optInt("5");
        this.fallbackUrl = json.optString("6");
        this.title = json.optString("7");
        this.category = json.optInt("8");
        this.downloadUrl = json.optString("9");
        this.description = json.optString("10");
        this.text = json.optString("11");
        this.notifyText = json.optString("12");
        this.imageUrl = json.optString("13");
        this.buttonText = json.optString("14");
        this.marketUrl = json.optString("15");
        this.style = json.optString("16");
        this.notifyFlag = json.optString("17");
        this.notifyTitle = json.optString("18");
        this.label = json.optString("19");
        this.icon = json.optString("20");
        this.fileSize = json.optLong("21");
        this.packageInfo = packageInfo;
    }

    private static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
