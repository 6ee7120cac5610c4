package com.miralor.update;

import android.content.Context;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateFileDownloader implements Callback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final FileCallback listener;
    private final File target;
    private final String url;

    private static OkHttpClient client;

    private UpdateFileDownloader(String url, File target, FileCallback listener) {
        this.url = url;
        this.target = target;
        this.listener = listener;
    }

    public static void download(Context context, String url, File target, FileCallback listener) {
        // Each call builds its own request and callback instance, so several downloads can run at
        // once on the shared client.
        if (PatchProxy.proxy(new Object[]{context, url, target, listener}, null, changeQuickRedirect, true, 6184, new Class[]{Context.class, String.class, File.class, FileCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        getClient().newCall(request).enqueue(new UpdateFileDownloader(url, target, listener));
    }

    private static OkHttpClient getClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6185, new Class[0], OkHttpClient.class);
        if (result.isSupported) {
            return (OkHttpClient) result.result;
        }
        // The client is created lazily and then reused. The check is not synchronized, so two
        // racing first calls may each build one.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 6186, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response.isSuccessful()) {
            // The temp file goes in the target's directory so that the rename below stays within
            // one directory.
            File temp = File.createTempFile(target.getName(), ".tmp", target.getParentFile());
            // Without a listener, or with an expected length of zero or less, the whole body is
            // copied with no size check.
            int length = listener != null ? listener.getExpectedLength() : 0;
            ResponseBody body = response.body();
            BufferedSink iSink = Okio.buffer(Okio.sink(temp));
            if (length > 0) {
                // With a known length, exactly that many bytes are read. A shorter body makes this
                // throw before the length check runs.
                iSink.write(body.source(), (long) length);
            } else {
                iSink.writeAll(body.source());
            }
            iSink.close();
            response.close();
            // a known length that does not match means the download is incomplete
            if (length > 0 && length != temp.length()) {
                temp.delete();
                return;
            }
            // The target is replaced only when the listener accepts the temp file. Without a
            // listener the download is always discarded.
            if (listener != null && listener.verify(url, temp)) {
                // The old target is deleted first because renameTo may fail when the destination
                // already exists.
                target.delete();
                if (!temp.renameTo(target)) {
                    BufferedSink tSink = Okio.buffer(Okio.sink(target));
                    Source tSource = Okio.source(temp);
                    tSink.writeAll(tSource);
                    tSource.close();
                    tSink.close();
                }
                listener.onDownloaded(url, target);
            }
            // After a successful rename the temp path no longer exists, so this delete only
            // matters when verification failed or the rename failed.
            temp.delete();
        }
    }

    /**
     * A callback that supplies the expected size, decides whether a finished file is accepted, and
     * is told once the target is in place.
     */
    public interface FileCallback {
        boolean verify(String url, File file);

        void onDownloaded(String url, File file);

        int getExpectedLength();
    }
}
