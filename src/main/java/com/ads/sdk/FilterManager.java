package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

/**
 * 广告过滤配置管理器
 */

public class FilterManager extends LegacyConfig {

    private static FilterManager instance;

    public static ChangeQuickRedirect changeQuickRedirect; 
public static FilterManager getInstance(Context context) {
        // Every public method first offers the call to PatchProxy; when a hot-fix patch claims it
        // (isSupported), the patch's result is returned and the body below never runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7463, new Class[]{Context.class}, FilterManager.class);
if (patchProxyResult.isSupported) {
            return (FilterManager)patchProxyResult.result;
        }
// Double-checked lazy init; the field is not volatile, so the inner null check under the class
// lock is what keeps two threads from building two instances.
if (instance == null) {
            synchronized (FilterManager.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton never holds an
                    // Activity even when the first caller passes one.
                    instance = new FilterManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private
FilterManager(Context context) {
        // All limits below are read from this one prop file through PropConfig, keyed by a source
        // type or position id plus a fixed suffix.
        super(context, "hulk_placementid_limit.prop");
    }

    /**
     * 获取 ad_source_type 的展示上限
     */

    public
int getMaxCount(String sourceType) {
// Each getter first lets a hot-fix patch answer in place of the body, as in getInstance.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{sourceType}, this, changeQuickRedirect, false, 7465, new Class[]{String.class}, Integer.TYPE);
if (patchProxyResult.isSupported) {
            return ((Integer)patchProxyResult.result).intValue();
        }
// A missing key gives 0; negative values are clamped to 0, and callers treat 0 as "no cap".
int maxCount = getInt(sourceType + "_m_c", 0);
        return (maxCount < 0) ? 0 : maxCount;
    }

    /**
     * 获取 posid 的展示上限
     */

    public
int getMaxCountPos(String posId) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{posId}, this, changeQuickRedirect, false, 7466, new Class[]{String.class}, Integer.TYPE);
if (patchProxyResult.isSupported) {
            return ((Integer)patchProxyResult.result).intValue();
        }
// Same rule as getMaxCount, but on the per-position key, so source-type and position caps are set
// separately.
int posMaxCount = getInt(posId + "_m_c_pos", 0);
        return (posMaxCount < 0) ? 0 : posMaxCount;
    }

    public
long getIntervalMillis(String sourceType) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{sourceType}, this, changeQuickRedirect, false, 7467, new Class[]{String.class}, long.class);
if (patchProxyResult.isSupported) {
            return ((Long)patchProxyResult.result).longValue();
        }
// Stored in seconds and widened to long before multiplying, so large values cannot overflow int;
// e.g. 30 gives 30000 ms.
int intervalSecond = getInt(sourceType + "_i_s", 0);
        return ((intervalSecond < 0) ? 0 : intervalSecond) * 1000L;
    }

    public
long getIntervalPosMillis(String posId) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{posId}, this, changeQuickRedirect, false, 7468, new Class[]{String.class}, long.class);
if (patchProxyResult.isSupported) {
            return ((Long)patchProxyResult.result).longValue();
        }
int intervalSecond = getInt(posId + "_i_s_pos", 0);
        return ((intervalSecond < 0) ? 0 : intervalSecond) * 1000L;
    }

    /**
     * 获取开关：广告位上限控制开关
     */

    public
boolean isPlacementLimitEnabled() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7469, new Class[0], boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        // Only the exact value 1 enables the limit; any other or missing value means off.
        return (getInt("p.l.e", 0) == 1);
    }

    public
boolean isStatisticsEnabled() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7470, new Class[0], boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        // Only the exact value 1 turns this on; a missing key reads as 0, so the default is off.
        return (getInt("a_s_t_m_p_d_e", 0) == 1);
    }

    /**
     * 获取 ad_source_type 过滤时间
     *
     * @return 返回广告展示时间过滤的毫秒数
     */

    public
long getNextPromptMillis(String sourceType) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{sourceType}, this, changeQuickRedirect, false, 7471, new Class[]{String.class}, long.class);
if (patchProxyResult.isSupported) {
            return ((Long)patchProxyResult.result).longValue();
        }
// Stored in minutes; negatives clamp to 0, e.g. 5 becomes 300000 ms.
long nextPromptMinutes = getLong(sourceType + "_ne_pr_m", 0L);
        return TimeUnit.MINUTES.toMillis((nextPromptMinutes < 0L) ? 0L : nextPromptMinutes);
    }

    public
long getNextPromptPosMillis(String posId) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{posId}, this, changeQuickRedirect, false, 7472, new Class[]{String.class}, long.class);
if (patchProxyResult.isSupported) {
            return ((Long)patchProxyResult.result).longValue();
        }
long nextPromptMinutes = getLong(posId + "_ne_pr_m_pos", 0L);
        return TimeUnit.MINUTES.toMillis((nextPromptMinutes < 0L) ? 0L : nextPromptMinutes);
    }

    public
int getMaxImageSize(String sourceType) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{sourceType}, this, changeQuickRedirect, false, 7473, new Class[]{String.class}, Integer.TYPE);
if (patchProxyResult.isSupported) {
            return ((Integer)patchProxyResult.result).intValue();
        }
// A missing or negative size becomes 0.
int imageSize = getInt(sourceType + "_ad_source_type_max_im_size", 0);
        return (imageSize < 0) ? 0 : imageSize;
    }
}
