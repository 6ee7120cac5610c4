package com.ads.sdk;

import okio.BufferedSource;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.galsatia.HttpResult;

/**
 * Base parser for responses framed as a type byte, a payload size, a CRC32 of the payload and the
 * payload. Subclasses supply decode and may consume leading bytes in prepare.
 */
public abstract class FlatBufferParser<T> extends BaseResponseParser<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private String logTag;

    public FlatBufferParser(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public void onNameChanged(String id) {
        // When a hot patch claims this call, the patched body runs instead and the log tag is left
        // unchanged.
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 14791, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        logTag = "Zeus.FlatBufferParser." + id;
    }

    /**
     * Non-successful responses never read the body and yield code -2 with the HTTP status.
     */
    @Override
    public final HttpResult<T> parse(Response response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14792,
                new Class[]{Response.class}, HttpResult.class);
        if (proxyResult.isSupported) {
            return (HttpResult<T>) proxyResult.result;
        }
        if (response.isSuccessful()) {
            return parseBody(response);
        }
        return new HttpResult<>(-2, response.code());
    }

    private HttpResult<T> parseBody(Response response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14793,
                new Class[]{Response.class}, HttpResult.class);
        if (proxyResult.isSupported) {
            return (HttpResult<T>) proxyResult.result;
        }
        // Starts as -3 so that a read failure, a type mismatch or a checksum mismatch all fall
        // through to this result, which keeps the real HTTP status.
        HttpResult<T> zeusResult = new HttpResult<>(-3, response.code());

        BufferedSource source = response.body().source();

        try {
            // Runs before the type byte is read, so a subclass can skip a preamble. Whatever it
            // leaves unread is taken as the start of the frame.
            prepare(source);
            // frame: type byte, payload size, CRC32 of payload, payload
            byte msgType = source.readByte();
            CompressedRequestBody body = (CompressedRequestBody) getRequest();

            // A type byte other than the one the request expects keeps the -3 result and reads
            // nothing further.
            if (msgType == body.getMessageType()) {
                int messageSize = source.readInt();
                // The checksum is read as a signed int and widened to long. The CRC below is also
                // cast to int, so both sides carry the same sign when compared.
                long messageCheckSum = source.readInt();
                byte[] responseData = readPayload(source, messageSize);
                // 9 is the header length: 1 type byte, 4 size bytes and 4 checksum bytes. For
                // example, a 1000-byte payload counts as 1009.
                long total = messageSize + 9;
                long duration = System.currentTimeMillis() - response.receivedResponseAtMillis();

                // Rate is in bytes per millisecond. Duration is clamped to 1 so a read within the
                // same millisecond cannot divide by zero; for example, 1009 bytes over 0 ms gives
                // 1009.
                int rate = (int) (total * 1.f / Math.max(duration, 1));
                // The payload is fully read by this point, so the response is closed before the
                // rate is stored and the checksum is verified.
                closeResponse(response);

                // save speed
                SessionStatStore.saveRate(body.getContext(), body.getUrl().toString(), rate);
                CRC32 crc32 = new CRC32();
                crc32.update(responseData);
                int checksum = (int) crc32.getValue();
                if (checksum == messageCheckSum) {
                    // Replaces the -3 result only when the CRC matches. The parsed result then
                    // takes the response's HTTP code.
                    zeusResult = parseBytes(responseData);
                    zeusResult.httpCode = response.code();
                }
            }
        } catch (Exception e) {
        }

        return zeusResult;
    }

    /**
     * Reads exactly size bytes in chunks of at most 8192, so a large declared size is not
     * allocated all at once before data arrives. A size of 0 returns an empty array, and a
     * negative size throws.
     */
    private static byte[] readPayload(BufferedSource source, int size) throws IOException {
        if (size < 0) {
            throw new IOException("Invalid payload size: " + size);
        }
        byte[] chunk = new byte[Math.min(size, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = size;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            // Full-size reads reuse the shared chunk. Only a final short read gets its own array,
            // sized to fit.
            byte[] part = n == chunk.length ? chunk : new byte[n];
            source.readFully(part);
            out.write(part, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    private HttpResult<T> parseBytes(byte[] data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14794,
                new Class[]{byte[].class}, HttpResult.class);
        if (proxyResult.isSupported) {
            return (HttpResult<T>) proxyResult.result;
        }
        // The payload passes through DecodingInputStream with the request's key before decode sees
        // it.
        byte key = ((CompressedRequestBody) getRequest()).getSeed();
        DecodingInputStream decodingInputStream =
                new DecodingInputStream(new ByteArrayInputStream(data), key);
        try {
            byte[] rawBytes = IOUtils.toByteArray(decodingInputStream);
            ByteBuffer byteBuffer = ByteBuffer.wrap(rawBytes);

            T model = decode(byteBuffer);

            if (model != null) {
                return new HttpResult<>(model);
            }
        } catch (Exception e) {
            // The exception is carried in the result, together with status 200.
            return new HttpResult<>(-3, 200, e);
        } finally {
            try {
                decodingInputStream.close();
            } catch (IOException ignored) {
            }
        }

        // Reached only when decode returns null: -3 with no HTTP code.
        return new HttpResult<>(-3);
    }

    /**
     * Does nothing by default. An override must leave the source positioned at the type byte.
     */
    public void prepare(BufferedSource source) throws IOException {
    }

    /**
     * Returning null marks a failed decode.
     */
    public abstract T decode(ByteBuffer byteBuffer);
}
