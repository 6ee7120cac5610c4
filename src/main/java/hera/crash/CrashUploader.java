package hera.crash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ads.sdk.AppContext;
import com.ads.sdk.CrashUtils;
import com.ads.sdk.CrashUtils.NetworkType;
import com.ads.sdk.CrashUtils.ReportType;

import hera.cleanup.BytePair;
import hera.cleanup.CrashCollector;
import hera.cleanup.CrashFiles;
import hera.cleanup.LogFileCleaner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传helper类
 */
public class CrashUploader {
    /**
     * Target of one POST. query is already Base64 and goes after "?p=". tag is the plain
     * underscore-joined summary built by buildRequest.
     */
    public static class UploadRequest {
        public final String url;
        public final String query;
        public final String tag;

        private UploadRequest(String url, String query, String tag) {
            this.url = url;
            this.query = query;
            this.tag = tag;
        }
    }

    /**
     * Pairs a request with its outcome. uploadAll reads request.tag even when success is false, so
     * request is never null here.
     */
    public static class UploadResult {
        public final UploadRequest request;
        public final boolean success;

        private UploadResult(UploadRequest request, boolean success) {
            this.request = request;
            this.success = success;
        }
    }

    private final Context context;
    private final CrashInfo info;

    public CrashUploader(Context context, CrashInfo info) {
        this.context = context;
        this.info = info;
    }


    /**
     * 初始化okhttp client，传输数据
     */
    private static boolean send(RequestBody body, UploadRequest request) {
        // Any Throwable, including a bad URL or an I/O failure, leaves resp null and counts as
        // failure. The response is closed before returning either way.
        Response resp = null;
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            // query is URL-safe Base64 with no padding, so it can be appended without escaping.
            String url = request.url + "?p=" + request.query;
            Request req = new Request.Builder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", CrashUtils.UserAgent.getUserAgent())
                    .url(url).post(body).build();
            resp = client.newCall(req).execute();
        } catch (Throwable ignored) {
        }
        boolean success = resp != null && resp.isSuccessful();
        if (resp != null) {
            resp.close();
        }
        return success;
    }

    /**
     * UTF-8 text becomes URL-safe Base64 on one line with no '=' padding. For example, "ab"
     * encodes to "YWI".
     */
    private static String encodeString(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * 如果是native 错误，将文件路径改为 新的路径
     */
    private File resolveFile(CrashInfo info, File zipFile) {
        switch (CrashUtils.modeOf(info)) {
            case NATIVE:
                return new File(zipFile.getParentFile(), "Native_" + zipFile.getName());
        }
        return zipFile;
    }

    /**
     * 差错类型判断
     */
    private ReportType detectType(File zipFile) {
        if (zipFile.getName().startsWith("Native_")) {
            return ReportType.NATIVE;
        } else if (zipFile.getName().startsWith("Ext_")) {
            return ReportType.SILENT;
        } else {
            return ReportType.NORMAL;
        }
    }

    /**
     * Returns true only when every pending zip was either uploaded or failed to read. A zip whose
     * upload was rejected stays on disk and makes this false. If the current crash fails to
     * upload, it returns false at once and skips the backlog.
     */
    public boolean uploadAll() {
        if (info == null) {
            return false;
        }

        LogFileCleaner.deleteExpiredZips(context);
        CrashCollector c = info.crashCollector;
        if (c != null) {
            // The current crash is sent first. An empty or missing log skips straight to the
            // backlog.
            BytePair log = collect(c);
            if (log != null && log.second != null && log.second.length > 0) {
                UploadResult result = uploadEntry(log.first, log.second, info);
                String ts = result.request.tag;
                if (ts != null && result.success) {
                    c.onUploaded(context, log.first, ts);
                    c.finish();
                } else {
                    File zipFile = CrashFiles.getZipFile(context, c.getDir());
                    zipFile = resolveFile(info, zipFile);
                    LogFileCleaner.saveReport(context, c, zipFile);
                    c.finish();
                    LogFileCleaner.clearCache(context);
                    return false;
                }
            }
        }
        CrashFiles.cleanOldFiles(context);
        List<File> zipFiles = LogFileCleaner.listZipFiles(context);
        int count = zipFiles.size();
        int success = 0;
        int failure = 0;
        // The backlog is processed one zip at a time. A sent zip is deleted, and an unreadable zip
        // is also deleted and counted as a failure, so it is not retried forever.
        for (File zipFile : zipFiles) {
            ZipFile zip = null;
            try {
                zip = new ZipFile(zipFile);
                ZipEntry entry = zip.getEntry("crash/crash.log");
                if (entry == null) {
                    throw new IOException("this zip\u00a0not contains crash.log.");
                }
                InputStream is = zip.getInputStream(entry);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                CrashUtils.copyStream(is, os);
                if (uploadFile(zipFile, os.toByteArray(), new CrashInfo(info, detectType(zipFile)))) {
                    ++success;
                    zipFile.delete();
                }
            } catch (IOException e) {
                ++failure;
                zipFile.delete();
            } finally {
                CrashUtils.closeZip(zip);
            }
        }
        LogFileCleaner.deleteExpiredLogs(context);
        Iterator<BytePair> logs = LogFileCleaner.iterateReports(context, info);
        while (logs.hasNext()) {
            BytePair log = logs.next();
            if (log != null && log.second != null && log.second.length > 0) {
                CrashInfo nativeInfo = new CrashInfo(info, ReportType.NATIVE);
                UploadResult result = uploadEntry(log.first, log.second, nativeInfo);
                // An entry is removed only after its send succeeded; otherwise it stays for the
                // next run.
                if (result.success) {
                    logs.remove();
                    discard(log.first);
                }
            } else {
                logs.remove();
            }
        }
        LogFileCleaner.clearCache(context);
        return success + failure == count;
    }


    /**
     * The collector is asked for less data when the device is not on Wi-Fi. An IOException yields
     * null, which the caller treats as nothing to send.
     */
    private BytePair collect(CrashCollector c) {
        if (c == null) {
            return null;
        }
        boolean isWifi = CrashUtils.getNetworkType(context) == NetworkType.WIFI;
        BytePair log = null;
        try {
            log = c.collect(context, isWifi);
            discard(log.first);
        } catch (IOException ignored) {
        }
        return log;
    }

    /**
     * The body is the entry Base64, then "@", then the type Base64. The lock serialises sends from
     * this instance.
     */
    private UploadResult uploadEntry(byte[] type, byte[] entry, CrashInfo info) {
        synchronized (this) {
            UploadRequest request = buildRequest(CrashUtils.md5OfBytes(type), info, entry);
            String content = encodeBytes(entry) + "@" + encodeBytes(type);
            boolean success = send(RequestBody.create(MediaType.parse("text/plain"), content.getBytes(Charset.forName("UTF-8"))), request);
            return new UploadResult(request, success);
        }
    }

    /**
     * Returns false without sending when the zip content cannot be read as text.
     */
    private synchronized boolean uploadFile(File zip, byte[] entry, CrashInfo info) {
        UploadRequest request = buildRequest(CrashUtils.md5OfFile(zip), info, entry);
        String logLz4 = CrashUtils.readFileToString(zip);
        if (logLz4 == null) {
            return false;
        }
        String content = encodeBytes(entry) + "@" + encodeString(logLz4);
        return send(RequestBody.create(MediaType.parse("text/plain"), content.getBytes(Charset.forName("UTF-8"))), request);
    }

    /**
     * tag is the digest of "appId_type_mobile". t is in Unix seconds and fits an int until
     * 2038. The query string is sp, o, i, v, c, t, n, Base64-encoded as a whole. The returned tag
     * field holds the readable underscore-joined form.
     */
    public UploadRequest buildRequest(String type, CrashInfo info, byte[] entry) {
        String tag = CrashUtils.md5OfString(info.appId + "_" + type + "_mobile");
        int t = (int) (System.currentTimeMillis() / 1000);
        String osVersion = info.osVersion;
        // An empty osVersion in the CrashInfo falls back to the device's value.
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = AppContext.getOsVersion();
        }
        String infoBase64 = Base64.encodeToString(new String(entry, Charset.forName("utf-8")).getBytes(Charset.forName("utf-8")), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String infoStr = String.format(Locale.US, "sp=%s&o=%s&i=%s&v=%s&c=%s&t=%d&n=%s",
                info.appId, "android", osVersion, info.appVersion, info.channel, t, tag);
        String testInfoStr = info.appVersion + "_android_" + info.appId + "_" + osVersion + "_" + info.channel + "_" + tag + "_" + t;
        String query = Base64.encodeToString(infoStr.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String url = info.region;
        return new UploadRequest(url, query, testInfoStr);
    }

    private void discard(byte[] b) {
    }
}
