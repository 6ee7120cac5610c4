/*
 * Uploads a file to an address supplied by a subclass, together with a data field. That field
 * holds the common request parameters plus a file digest and a package name, turned into JSON,
 * DES-encrypted, Base64-encoded and URL-encoded. uploadFile works out the digest, label and
 * package name itself and caches the digest. uploadFileWithInfo takes those values from the
 * caller, and uploadAvInfo feeds it from a ScanRecordBean. The transfer and its outcome are handed
 * to MultipartUploader and the given callback.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.dranetix.av.lib.bean.ScanRecordBean;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件上传抽象类
 */
public abstract class FileUploader {
    /** 上下文 */
    private final Context context;

    /** 构造函数 */
    public FileUploader(Context context) {
        // The stored context is used only to build the common request parameters.
        this.context = context;
    }

    /** 获取上传地址 */
    public abstract String getUploadUrl();

    /**
     * 上传文件
     *
     * @param filename 文件的完整路径
     * @param callback 请求结果回调接口
     */
    public void uploadFile(String filename, UploadCallback callback) {
        // An empty path reports onError and uploads nothing.
        if (AvStringUtils.isEmpty(filename)) {
            if (callback != null) {
                callback.onError(new Exception("params error: file path is empty."));
            }
            return;
        }

        // 公共参数
        Map<String, String> secrets = new HashMap<>();
        Map<String, String> params = ParamBuilder.getInstance().buildParams(this.context);

        // 其他参数
        String fileSign = null;
        AdCacheWrapper adCacheWrapper = new AdCacheWrapper();
        try {
            // The digest cache is keyed by the XorCodec-encoded path. A missing entry or any load
            // failure leaves fileSign null, so the SHA-1 branch below runs.
            FileKeyGenerator item = adCacheWrapper.load(XorCodec.encode(filename));
            fileSign = item.packageFileTag;
        } catch (Exception ignored) {}
        // A freshly computed SHA-1 is saved under the same encoded path, together with a key for
        // the file, so later calls for that path can find it.
        if (AvStringUtils.isEmpty(fileSign)) {
            fileSign = HashUtils.fileSha1Hex(filename);
            FileKeyGenerator item = new FileKeyGenerator();
            item.packageName = XorCodec.encode(filename);
            item.packageFileTag = fileSign;
            item.fileName = FileKeyGenerator.fileKey(new File(filename));
            adCacheWrapper.save(item);
        }

        // 应用名称
        String fileName = PackageUtils.getAppLabel(AppContext.getAppContext(), filename);

        // 文件扩展名
        String extName = FileOperationUtils.getFileExtension(filename);

        // 应用包名
        String packageName = "";
        // Only files whose extension is apk, in any case, are parsed for a package name; other
        // files send an empty package_name.
        if ("apk".equalsIgnoreCase(extName)) {
            PackageInfo packageInfo = PackageUtils.getPackageInfo(AppContext.getAppContext(), filename);
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            }
        }

        // 生成参数
        params.put("file_sign", fileSign);
        params.put("package_name", packageName);

        // Each encoding step takes the previous step's output: JSON, then DES, then Base64, then
        // URL encoding.
        String deStr = ""; // 加密后的字符串
        try {
            // 参数转成json字符串
            deStr = encodeParams(params);

            // des加密
            byte[] encryptDes = DesUtils.encryptDes(deStr.getBytes(), "YOUR_KEY");

            // 加密后的字节数组进行base64编码
            deStr = Base64.encodeToString(encryptDes, Base64.DEFAULT);

            // url编码
            deStr = URLEncoder.encode(deStr, "UTF-8");
        } catch (Exception ignored) {
        }
        secrets.put("data", deStr);
        secrets.put("app_id", "YOUR_APP_ID");

        // The uploaded name is the app label plus the path's extension, so a file with label X and
        // extension apk is sent as X.apk.
        MultipartUploader.upload(
            getUploadUrl(),
            secrets,
            "file",
            filename,
            fileName + "." + extName,
            callback
        );
    }

    /**
     * 上传文件
     *
     * @param filename    文件的完整路径
     * @param fileName    上传时使用的文件名（不含扩展名）
     * @param fileSign    文件摘要
     * @param packageName 包名
     * @param callback    请求结果回调接口
     */
    public void uploadFileWithInfo(String filename, String fileName, String fileSign, String packageName, UploadCallback callback) {
        if (AvStringUtils.isEmpty(filename)) {
            if (callback != null) {
                callback.onError(new Exception("params error: file path is empty."));
            }
            return;
        }

        // 公共参数
        Map<String, String> secrets = new HashMap<>();
        Map<String, String> params = ParamBuilder.getInstance().buildParams(this.context);

        // 文件扩展名
        String extName = FileOperationUtils.getFileExtension(filename);

        // 生成参数
        params.put("file_sign", fileSign);
        params.put("package_name", packageName);

        String deStr = ""; // 加密后的字符串
        try {
            // 参数转成json字符串
            deStr = encodeParams(params);

            // des加密
            byte[] encryptDes = DesUtils.encryptDes(deStr.getBytes(), "YOUR_KEY");

            // 加密后的字节数组进行base64编码
            deStr = Base64.encodeToString(encryptDes, Base64.DEFAULT);

            // url编码
            deStr = URLEncoder.encode(deStr, "UTF-8");
        } catch (Exception ignored) {
        }
        secrets.put("data", deStr);
        secrets.put("app_id", "YOUR_APP_ID");

        MultipartUploader.upload(
                getUploadUrl(),
                secrets,
                "file",
                filename,
                fileName + "." + extName,
                callback
        );
    }

    /**
     * 上传扫描记录对应的文件
     *
     * @param record   扫描记录
     * @param callback 请求结果回调接口
     */
    public void uploadAvInfo(ScanRecordBean record, UploadCallback callback) {
        // A null record returns without any callback, while an empty path reports onError.
        if (record == null) return;
        if (AvStringUtils.isEmpty(record.path)) {
            if (callback != null) {
                callback.onError(new Exception("params error: file path is empty."));
            }
            return;
        }

        // The record's appName becomes the upload name, and its fileName is sent as file_sign.
        uploadFileWithInfo(record.path, record.appName, record.fileName, record.packageName, callback);
    }

    /**
     * 便捷的参数转换
     */
    public String encodeParams(Map<? extends Object, ? extends Object> params) throws Exception {
        return encodeParams(null, params);
    }

    /**
     * 便捷的参数转换
     */
    public String encodeParams(JSONObject jsonObj, Map<? extends Object, ? extends Object> params) throws Exception {
        if (jsonObj == null) {
            jsonObj = new JSONObject();
        }
        jsonObj = toJsonObject(jsonObj, params);
        if (jsonObj != null) {
            return jsonObj.toString();
        }
        return "";
    }

    /**
     * 将请求参数转换成JSON对象
     *
     * @param jsonObj 指定JSON对象
     * @param params  参数键值对
     * @return JSON对象
     */
    public JSONObject toJsonObject(JSONObject jsonObj, Map<? extends Object, ? extends Object> params) throws Exception {
        if (jsonObj == null)
            jsonObj = new JSONObject();

        if (params != null) {
            for (Map.Entry<? extends Object, ? extends Object> entry : params.entrySet()) {
                // Non-String keys all become the empty key, so they overwrite one another. Null
                // values become empty strings.
                String key = (entry.getKey() instanceof String) ? (String) entry.getKey() : "";
                Object value = entry.getValue() != null ? entry.getValue() : "";

                if (value instanceof String) {
                    jsonObj.put(key, value);
                } else if (value instanceof Object[]) {
                    JSONArray jsonArray = new JSONArray();
                    Object[] objs = (Object[]) value;
                    // An empty array and a filled one both end up as a JSONArray under the key,
                    // since the put below runs in either case.
                    if (objs.length <= 0) {
                        jsonObj.put(key, jsonArray);
                    } else {
                        for (int i = 0; i < objs.length; i++) {
                            jsonArray.put(objs[i]);
                        }
                    }
                    jsonObj.put(key, jsonArray);
                } else if (value instanceof Iterable) {
                    JSONArray jsonArray = new JSONArray();
                    Iterable objs = (Iterable) value;
                    for (Object obj : objs) {
                        jsonArray.put(obj);
                    }
                    jsonObj.put(key, jsonArray);
                } else if (value instanceof Map) {
                    // Nested maps are converted recursively into a fresh JSONObject.
                    JSONObject jsonObject = toJsonObject((Map<? extends Object, ? extends Object>) value);
                    jsonObj.put(key, jsonObject);
                } else {
                    // Numbers, booleans and any other values go to JSONObject.put unchanged.
                    jsonObj.put(key, value);
                }
            }
        }

        return jsonObj;
    }

    /**
     * 将请求参数转换成JSON对象
     *
     * @param params 参数键值对
     * @return JSON对象
     */
    public JSONObject toJsonObject(Map<? extends Object, ? extends Object> params) throws Exception {
        return toJsonObject(null, params);
    }
}
