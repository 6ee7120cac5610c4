package com.ads.sdk;

import android.content.Context;

import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.bean.ScanRecordBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanReporter extends ApiClient {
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
        if (avInfos != null) {
            for (AvInfo record : avInfos) {
                if (record == null || StringUtils2.isEmpty(record.virusName))
                    continue;
                params.put(record.toJson());
            }
        }
        jsonObject.put("params", params);

        String body = jsonObject.toString();

        // 调用接口
        String response = request(reportUrl, body);

        // 解析数据
        jsonObject = new JSONObject(response);
        JSONArray bb = jsonObject.getJSONArray("bb");

        // 处理返回结果
        if (bb != null && bb.length() > 0) {
            for (int i = 0; i < bb.length(); i++) {
                int ar = bb.getJSONObject(i).getInt("ar");
                int as = bb.getJSONObject(i).getInt("as");

                int scanResult;
                if (ar == 0) {
                    scanResult = 0;
                } else if (as == 1) {
                    scanResult = 2;
                } else {
                    scanResult = 1;
                }

                AvInfo record = null;
                try {
                    record = avInfos.get(i);
                } catch (Exception ignored) {}
                if (record == null) {
                    continue;
                }

                // 通过配置决定是否需要上报Adware记录
                if (AvConfigReader.getIntConfig("av_need_upload_adware") == 0
                        && !StringUtils2.isEmpty(record.virusName)
                        && "Adware".equalsIgnoreCase(ScanUtils.getLeadingSegment(record.virusName))) {
                    continue;
                }

                // 过大的文件不上报
                if (ScanUtils.isPathOversized(record.filePath)) {
                    continue;
                }

                final ScanRecordBean record2 = new ScanRecordBean(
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
                                    new AvDownloadRetrier().save(record2);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // 上传失败，等待重试
                            new AvDownloadRetrier().save(record2);
                        }
                    };
                    uploader.uploadAvInfo(record2, callback);
                    continue;
                }
                // 其余情况需网络条件允许才能上传文件
                if (!NetworkUtils.isNetworkAllowed(AppContext.getAppContext())) {
                    // 不允许，等待上传
                    new AvDownloadRetrier().save(record2);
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
                                    new AvDownloadRetrier().save(record2);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // 上传失败，等待重试
                            new AvDownloadRetrier().save(record2);
                        }
                    };
                    uploader.uploadAvInfo(record2, callback);
                }
            }
        }
    }
}
