/*
 * Downloads a patch file over HTTP and checks it against an expected MD5 before handing it on.
 * download lazily creates one shared DownloadExecutor, which passes a DownloadTask to a
 * single-thread pool. The task writes the response body to the target file while hashing it, makes
 * up to three attempts, and calls the callback's onDownloaded only when a hash matches. IO and
 * digest failures are reported through RobustReporter, and every method first offers its call to a
 * Robust PatchProxy redirect that can replace the body.
 */
package org.quabenia.wrapper.patch;

import android.os.SystemClock;

import com.ads.sdk.DownloadCallback;
import com.ads.sdk.HexEncoder;
import com.ads.sdk.PatchSource;
import com.ads.sdk.TaskExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;

/**
 * 补丁包下载<br/> 使用OkHttpClient实现<br/>
 */
public final class PatchDownloader {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first download call and then reused for every later request.
     */
    private static Downloader downloader;

    /**
     * 下载补丁包
     *
     * @param url 补丁下载信息
     * @param target 补丁包本地路径
     * @param callback 回调
     */
    public static void download(PatchSource url, File target,
            DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[] {url, target, callback}, null,
                changeQuickRedirect, true, 13368,
                new Class[] {PatchSource.class, File.class, DownloadCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        //FIXME: 线程安全!!
        if (downloader == null) {
            downloader = new DownloadExecutor();
        }
        downloader.enqueue(url, target, callback);
    }


    public interface Downloader {

        /**
         * 下载
         *
         * @param url 下载信息
         * @param target 目标文件
         * @param callback 回调
         */
        void enqueue(PatchSource url, File target, DownloadCallback callback);
    }

    public static final class DownloadExecutor implements Downloader {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * One worker thread with an unbounded queue, shared by all executor instances, so two
         * downloads never run at the same time.
         */
        private static final ThreadPoolExecutor executor;

        static {
            executor = new TaskExecutor(
                    1, // Initial pool size
                    1, // Max pool size
                    0,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    "\u200borg.tinker.wrapper.b.a$c", false);
        }

        /**
         * Each DownloadTask this executor creates receives this same client.
         */
        private final OkHttpClient httpClient = new OkHttpClient.Builder().build();

        DownloadExecutor() {
        }

        @Override
        public void enqueue(PatchSource url, File target, DownloadCallback callback) {
            if (PatchProxy.proxy(new Object[] {url, target, callback}, this, changeQuickRedirect,
                    false, 13363,
                    new Class[] {PatchSource.class, File.class, DownloadCallback.class},
                    Void.TYPE).isSupported) {
                return;
            } else if (executor.getActiveCount() > 0) {
                return;
            }
            executor.submit(new DownloadTask(httpClient, url, target, callback));
        }

    }

    /**
     * One download job that holds the source, target file and callback for a single patch, and
     * runs the retry loop on the executor thread.
     */
    public static final class DownloadTask implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private OkHttpClient httpClient;
        DownloadCallback callback;
        private PatchSource patchInfo;
        private final File targetFile;

        /**
         * 构造方法
         *
         * @param httpClient http客户端
         * @param patchInfo 补丁包下载信息
         * @param target 目标文件
         * @param callback 回调
         */
        DownloadTask(OkHttpClient httpClient, PatchSource patchInfo,
                File target, DownloadCallback callback) {
            this.httpClient = httpClient;
            this.patchInfo = patchInfo;
            this.targetFile = target;
            this.callback = callback;
        }

        /**
         * 下载并检测文件
         *
         * @return 是否下载成功
         */
        private boolean downloadAndVerify() {
            PatchProxyResult patchProxyResult = PatchProxy
                    .proxy(new Object[]{}, this, changeQuickRedirect, false, 13372, new Class[]{},
                            Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            InputStream in = null;
            FileOutputStream out = null;
            try {
                // The digest is fed exactly the bytes that are written, so the hash describes the
                // file on disk without reading it back.
                MessageDigest digest = MessageDigest.getInstance("MD5"); // 文件摘要
                // Opening the stream truncates any existing file at the target path, even if the
                // request that follows fails.
                out = new FileOutputStream(targetFile);
                Response rsp = httpClient.newCall(new Request.Builder()
                        .url(patchInfo.getUrl()).build()).execute();
                in = rsp.body().byteStream();

                byte[] buffer = new byte[1024];
                int bytesRead;
                // read returns -1 at end of stream; the loop also stops if a read returns 0.
                while ((bytesRead = in.read(buffer)) > 0) {
                    out.write(buffer, 0, bytesRead);
                    digest.update(buffer, 0, bytesRead);
                }

                String md5 = HexEncoder.toHex(digest.digest());
                String expectedMd5 = patchInfo.getMd5();
                // String.equals is case-sensitive, so the expected MD5 must use the same letter
                // case as HexEncoder's output; a null expected value gives false.
                return md5 != null && md5.equals(expectedMd5);
            } catch (IOException | NoSuchAlgorithmException e) {
                RobustReporter.reportResult("DownloadRobustFailed", e.getMessage());
                return false;
            } catch (Exception e) {
                return false;
            } finally {
                // Both streams are closed on every path, including the early returns above.
                IOUtils.closeQuietly(out);
                if (in != null) {
                    IOUtils.closeQuietly(in);
                }
            }
        }

        @Override
        public void run() {
            if (PatchProxy
                    .proxy(new Object[] {}, this, changeQuickRedirect, false, 13371, new Class[] {},
                            Void.TYPE).isSupported) {
                return;
            }
            Boolean ret = false;
            callback.onStart();
            // At most three attempts. After a failure the thread sleeps 1, 2 and then 3 seconds,
            // including after the last one, so three failures add about six seconds of waiting.
            for (int retry = 0; !ret && retry < 3; retry++) {
                ret = downloadAndVerify();
                if (!ret) {
                    SystemClock.sleep(1000 * (retry + 1));
                }
            }
            // On failure nothing follows onStart, and the target file may hold partial or
            // mismatched data.
            if (ret) {
                callback.onDownloaded(targetFile);
            }
        }
    }
}
