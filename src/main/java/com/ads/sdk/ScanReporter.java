/*
 * Serves two jobs. Static helpers put event fields into a Bundle and pass it to
 * StatCenter.sendEvent under fixed event ids. reportResults posts the scanned records that have a
 * virus name to the report endpoint, then uploads or queues each matching file according to its
 * verdict. Every static helper first offers its call to PatchProxy.proxy and returns without doing
 * anything when that reports the call as supported. reportResults pairs reply entries with sent
 * records by position, turns ar and as into the same 0, 1 or 2 code as CloudChecker.checkSingle,
 * and hands failed or deferred uploads to AvDownloadRetrier.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.bean.ScanRecordBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds analytics bundles. Key suffixes follow the value type: _s for strings, _l for longs.
 */
public class ScanReporter extends ApiClient {
    /**
     * Passed to every PatchProxy.proxy call below, along with a per-method number and the argument
     * types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean enabled;
    public static void reportCacheClean(String status, long takeTime, boolean valid, String cacheType, long cacheSize) {
        // Booleans reach PatchProxy boxed as Byte 1 or 0 and longs as Long, matching the Class
        // array that follows them.
        if (PatchProxy.proxy(new Object[]{status, new Long(takeTime), new Byte(valid ? (byte) 1 : (byte) 0), cacheType, new Long(cacheSize)}, null, changeQuickRedirect, true, 4672, new Class[]{String.class, Long.TYPE, Boolean.TYPE, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status_s", status);
        bundle.putLong("take_l", takeTime);
        // Booleans are sent as the strings "1" or "0", not as bundle booleans.
        bundle.putString("valid_s", String.valueOf(valid ? 1 : 0));
        bundle.putString("cache_type_s", cacheType);
        bundle.putLong("cache_size_l", cacheSize);
        StatCenter.sendEvent(67242101, bundle);
    }

    /**
     * 仅在 key 非空时写入。
     */
    public static void putIfNotEmpty(Bundle bundle, String key, String value) {
        // Only the key is checked: a null or empty key skips the write, while a null value is
        // stored as it is.
        if (PatchProxy.proxy(new Object[]{bundle, key, value}, null, changeQuickRedirect, true, 4689, new Class[]{Bundle.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            bundle.putString(key, value);
        }
    }

    /**
     * Events with toPositionX of 90000 or more are dropped without being sent.
     */
    public static void reportSlide(String eventName, String eventAction, long toPositionX) {
        if (PatchProxy.proxy(new Object[]{eventName, eventAction, new Long(toPositionX)}, null, changeQuickRedirect, true, 4709, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (toPositionX < 90000) {
            Bundle bundle = new Bundle();
            putIfNotEmpty(bundle, "name_s", eventName);
            putIfNotEmpty(bundle, "action_s", eventAction);
            bundle.putLong("to_position_x_l", toPositionX);
            StatCenter.sendEvent(67244405, bundle);
        }
    }

    /**
     * Only the x target toX is range-checked; y and the start x are sent as given.
     */
    public static void reportSlidePosition(String eventName, String eventAction, long toX, long toY, long fromX) {
        if (PatchProxy.proxy(new Object[]{eventName, eventAction, new Long(toX), new Long(toY), new Long(fromX)}, null, changeQuickRedirect, true, 4710, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (toX < 90000) {
            Bundle bundle = new Bundle();
            putIfNotEmpty(bundle, "name_s", eventName);
            putIfNotEmpty(bundle, "action_s", eventAction);
            bundle.putLong("to_position_x_l", toX);
            bundle.putLong("to_position_y_l", toY);
            bundle.putLong("from_position_x_l", fromX);
            StatCenter.sendEvent(67244405, bundle);
        }
    }

    /**
     * Each boolean flag becomes a "1" or "0" string in its own field.
     */
    public static void reportScanResult(String target, String scanStatus, long scanTime, boolean cacheFlag, boolean photoFlag, boolean voiceFlag, boolean audioFlag, boolean videoFlag, boolean docFlag) {
        if (PatchProxy.proxy(new Object[]{target, scanStatus, new Long(scanTime), new Byte(cacheFlag ? (byte) 1 : (byte) 0), new Byte(photoFlag ? (byte) 1 : (byte) 0), new Byte(voiceFlag ? (byte) 1 : (byte) 0), new Byte(audioFlag ? (byte) 1 : (byte) 0), new Byte(videoFlag ? (byte) 1 : (byte) 0), new Byte(docFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4671, new Class[]{String.class, String.class, Long.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // These fields are written unconditionally, null values included.
        bundle.putString("target_s", target);
        bundle.putString("status_s", scanStatus);
        bundle.putLong("take_l", scanTime);
        bundle.putString("cache_s", String.valueOf(cacheFlag ? 1 : 0));
        bundle.putString("photo_s", String.valueOf(photoFlag ? 1 : 0));
        bundle.putString("voice_s", String.valueOf(voiceFlag ? 1 : 0));
        bundle.putString("audio_s", String.valueOf(audioFlag ? 1 : 0));
        bundle.putString("video_s", String.valueOf(videoFlag ? 1 : 0));
        bundle.putString("doc_s", String.valueOf(docFlag ? 1 : 0));
        StatCenter.sendEvent(67242869, bundle);
    }

    /**
     * Shares event id 67244405 with the slide and action reports. The name and action fields tell
     * them apart.
     */
    public static void reportClick (String name, String action, String form, long to){
        if (PatchProxy.proxy(new Object[]{name, action, form, new Long(to)}, null, changeQuickRedirect, true, 4711, new Class[]{String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The form argument is stored under from_source_s, and to is always written, even when it
        // is 0.
        Bundle bundle = new Bundle();
        ScanReporter.putIfNotEmpty(bundle, "name_s", name);
        ScanReporter.putIfNotEmpty(bundle, "from_source_s", form);
        ScanReporter.putIfNotEmpty(bundle, "action_s", action);
        bundle.putLong("to_position_x_l", to);
        StatCenter.sendEvent(67244405, bundle);
    }

    public static void reportAction(String actionName, String actionValue, String actionContainer, String resultCode) {
        if (PatchProxy.proxy(new Object[]{actionName, actionValue, actionContainer, resultCode}, null, changeQuickRedirect, true, 4712, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // putIfNotEmpty checks only the key, and every key here is a non-empty literal, so all
        // four fields are always written, null values included.
        ScanReporter.putIfNotEmpty(bundle, "name_s", actionName);
        ScanReporter.putIfNotEmpty(bundle, "action_s", actionValue);
        ScanReporter.putIfNotEmpty(bundle, "container_s", actionContainer);
        ScanReporter.putIfNotEmpty(bundle, "result_code_s", resultCode);
        StatCenter.sendEvent(67244405, bundle);
    }

    /**
     * Page events use their own event id.
     */
    public static void reportPage(String pageName, String pageContainer, String fromSource, String pageType) {
        if (PatchProxy.proxy(new Object[]{pageName, pageContainer, fromSource, pageType}, null, changeQuickRedirect, true, 4692, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // As in reportAction, all four literal keys are written whatever their values.
        ScanReporter.putIfNotEmpty(bundle, "name_s", pageName);
        ScanReporter.putIfNotEmpty(bundle, "container_s", pageContainer);
        ScanReporter.putIfNotEmpty(bundle, "from_source_s", fromSource);
        ScanReporter.putIfNotEmpty(bundle, "type_s", pageType);
        StatCenter.sendEvent(67240565, bundle);
    }

    /** 扫描的接口地址 */
    private final String reportUrl = getHostUrl() + "/v2/s/r";

    /**
     * 上报本地扫描记录
     */
    public void reportResults(final Context context, List<AvInfo> avInfos) throws Exception {
        // 公共参数
        JSONObject jsonObject = mergeParams(new JSONObject(), getCommonParams(context));

        // 添加参数
        JSONArray params = new JSONArray();
        // sentInfos keeps exactly the records that were sent, in order, because reply entries are
        // matched to them by index.
        List<AvInfo> sentInfos = new ArrayList<>();
        if (avInfos != null) {
            for (AvInfo record : avInfos) {
                // Null records and records without a virus name are neither sent nor matched.
                if (record == null || AvStringUtils.isEmpty(record.virusName))
                    continue;
                params.put(record.toJson());
                sentInfos.add(record);
            }
        }
        jsonObject.put("params", params);

        String body = jsonObject.toString();

        // 调用接口
        String response = request(reportUrl, body);

        // 解析数据
        jsonObject = new JSONObject(response);
        // getJSONArray throws when bb is missing, so such a reply ends the method with an
        // exception before any upload.
        JSONArray bb = jsonObject.getJSONArray("bb");

        // 处理返回结果
        if (bb != null && bb.length() > 0) {
            for (int i = 0; i < bb.length(); i++) {
                int ar = bb.getJSONObject(i).getInt("ar");
                int as = bb.getJSONObject(i).getInt("as");

                int scanResult;
                // Same mapping as CloudChecker.checkSingle: ar 0 gives 0; otherwise as 1 gives 2
                // and anything else gives 1.
                if (ar == 0) {
                    scanResult = 0;
                } else if (as == 1) {
                    scanResult = 2;
                } else {
                    scanResult = 1;
                }

                AvInfo record = null;
                try {
                    // A reply longer than the sent list makes get throw, and that throw is caught,
                    // so the extra entries are skipped.
                    record = sentInfos.get(i);
                } catch (Exception ignored) {}
                if (record == null) {
                    continue;
                }

                // 通过配置决定是否需要上报Adware记录
                if (AvConfigReader.getIntConfig("av_need_upload_adware") == 0
                        && !AvStringUtils.isEmpty(record.virusName)
                        && "Adware".equalsIgnoreCase(ScanUtils.getLeadingSegment(record.virusName))) {
                    continue;
                }

                // 过大的文件不上报
                if (ScanUtils.isPathOversized(record.filePath)) {
                    continue;
                }

                final ScanRecordBean scanRecord = new ScanRecordBean(
                        record.filePath,
                        record.appName,
                        record.packageName,
                        scanResult
                );

                // 决定是否上传文件
                if (scanResult == 0) {
                    // 未发现风险，忽略
                    continue;
                }
                // Code 2 uploads at once on any network. onError or a non-zero error_code queues
                // the record; a reply that cannot be parsed queues nothing.
                if (scanResult == 2) {
                    // 直接上传文件
                    FileUploader uploader = new ScanFileUploader(context);
                    UploadCallback callback = new UploadCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.getInt("error_code");
                                if (errorCode != 0) {
                                    // 上传失败，等待重试
                                    new AvDownloadRetrier().save(scanRecord);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // 上传失败，等待重试
                            new AvDownloadRetrier().save(scanRecord);
                        }
                    };
                    // An empty file path reaches onError through uploadAvInfo, so such a record is
                    // queued as well.
                    uploader.uploadAvInfo(scanRecord, callback);
                    continue;
                }
                // 其余情况需网络条件允许（可用的 Wi-Fi）才能上传文件
                if (!NetworkUtils.isWifiAvailable(AppContext.getAppContext())) {
                    // 不允许，等待上传
                    new AvDownloadRetrier().save(scanRecord);
                } else {
                    // 上传文件
                    FileUploader uploader = new ScanFileUploader(context);
                    UploadCallback callback = new UploadCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.getInt("error_code");
                                if (errorCode != 0) {
                                    // 上传失败，等待重试
                                    new AvDownloadRetrier().save(scanRecord);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // 上传失败，等待重试
                            new AvDownloadRetrier().save(scanRecord);
                        }
                    };
                    uploader.uploadAvInfo(scanRecord, callback);
                }
            }
        }
    }
}
