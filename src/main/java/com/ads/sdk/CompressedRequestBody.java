package com.ads.sdk;

import okio.BufferedSink;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import okhttp3.MediaType;

import org.apache.commons.io.IOUtils;
import org.galsatia.CanceledException;
import org.galsatia.HttpCall;
import org.galsatia.TimingListener;

/**
 * Body that deflates buildPayload output and frames it with a header and CRC32, optionally caching
 * the framed bytes.
 */
public abstract class CompressedRequestBody extends BaseRequestBody {

    public static ChangeQuickRedirect changeQuickRedirect;
    boolean caching;
    private ByteArrayOutputStream cache;
    private long cachedLength = -1;
    private final Context context;
    private final String name;

    public abstract byte[] buildPayload() throws IOException;

    public abstract byte getMessageType();

    public abstract byte getSeed();

    public boolean hasAppInfo() {
        return false;
    }

    public boolean hasFlag() {
        return false;
    }

    public boolean shouldCache() {
        return false;
    }

    public CompressedRequestBody(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public MediaType contentType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, CompressedRequestBody.changeQuickRedirect, false, 14839, new Class[0], MediaType.class);
        return proxy.isSupported ? ((MediaType) proxy.result) : MediaType.parse("application/octet-stream");
    }

    @Override
    public void cacheBody() throws IOException {
        // Caching is opt-in through shouldCache; while caching is true, writeTo builds fresh bytes
        // into the cache instead of replaying it.
        if (!PatchProxy.proxy(new Object[0], this, CompressedRequestBody.changeQuickRedirect, false, 14840, new Class[0], Void.TYPE).isSupported && shouldCache()) {
            this.caching = true;
            this.cache = new ByteArrayOutputStream();
            BufferedSink sink = okio.Okio.buffer(okio.Okio.sink(this.cache));
            try {
                writeTo(sink);
            } catch (IOException e) {
                // Only cancellation propagates; other write errors discard the cache, so the body
                // is rebuilt on every write.
                if (e instanceof CanceledException) {
                    throw e;
                }
                this.caching = false;
                this.cache = null;
                return;
            }
            this.caching = false;
            // After caching, contentLength reports the exact cached size instead of -1.
            this.cachedLength = (long) this.cache.size();
        }
    }

    @Override
    public long contentLength() {
        return this.cachedLength;
    }

    // Frame layout: prefix, message type, optional flag, body length, CRC32, optional app info, extra, compressed body.
    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        if (!PatchProxy.proxy(new Object[]{bufferedSink}, this, CompressedRequestBody.changeQuickRedirect, false, 14841, new Class[]{BufferedSink.class}, Void.TYPE).isSupported) {
            // Without a finished cache, the body is rebuilt on every write.
            if (this.caching || this.cache == null) {
                byte[] body = compress();
                if (body != null) {
                    CRC32 crc32 = new CRC32();
                    crc32.update(body);
                    // The CRC32 covers the compressed body only, truncated to its low 32 bits as
                    // an int.
                    int value = (int) crc32.getValue();
                    writePrefix(bufferedSink);
                    bufferedSink.writeByte(getMessageType());
                    if (hasFlag()) {
                        bufferedSink.writeByte(0);
                    }
                    bufferedSink.writeInt(body.length);
                    bufferedSink.writeInt(value);
                    if (hasAppInfo()) {
                        writeAppInfo(bufferedSink);
                    }
                    writeExtra(bufferedSink);
                    bufferedSink.write(body);
                    // The measured size is what is still buffered in the sink at this point,
                    // reported to the timing listener before flush.
                    long size = bufferedSink.buffer().size();
                    HttpCall httpCall = getHttpCall();
                    if (httpCall != null) {
                        TimingListener timingListener = httpCall.getListener();
                        if (timingListener != null) {
                            timingListener.record(getUrl().toString(), size);
                        }
                    }
                    bufferedSink.flush();
                    return;
                }
                throw new BuildRequestException("buildBody is null");
            }
            // A finished cache is replayed as is, so later state changes do not affect the sent
            // bytes.
            this.cache.writeTo(bufferedSink.outputStream());
        }
    }

    private byte[] compress() throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, CompressedRequestBody.changeQuickRedirect, false, 14842, new Class[0], byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        byte[] payload = buildPayload();
        byte seed = getSeed();
        // Level 9 with nowrap true gives raw deflate with no zlib header or checksum.
        Deflater deflater = new Deflater(9, true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compressed output passes through XorFilterOutputStream with getSeed() before reaching the
        // byte array.
        DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(new XorFilterOutputStream(byteArrayOutputStream, seed), deflater);
        try {
            deflaterOutputStream.write(payload);
            deflaterOutputStream.flush();
            // finish() is needed to emit the final deflate block; without it the stream would be
            // truncated.
            deflaterOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            // A null return makes writeTo throw BuildRequestException.
            return null;
        } finally {
            IOUtils.closeQuietly(deflaterOutputStream);
            // end() releases the Deflater's native memory, which closing the stream does not do
            // for a caller-supplied Deflater.
            deflater.end();
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void writePrefix(BufferedSink bufferedSink) throws IOException {
    }

    public void writeExtra(BufferedSink bufferedSink) {
    }

    private void writeAppInfo(BufferedSink bufferedSink) {
        if (!PatchProxy.proxy(new Object[]{bufferedSink}, this, CompressedRequestBody.changeQuickRedirect, false, 14843, new Class[]{BufferedSink.class}, Void.TYPE).isSupported) {
            try {
                CRC32 crc32 = new CRC32();
                // Writes the CRC32 of the package name and then the version code; IO errors are
                // ignored, so a partial field can be left in the frame.
                crc32.update(getContext().getPackageName().getBytes());
                bufferedSink.writeInt((int) crc32.getValue());
                bufferedSink.writeInt(ApkUtils.getVersionCode(getContext()));
            } catch (IOException ignored) {
            }
        }
    }
}
