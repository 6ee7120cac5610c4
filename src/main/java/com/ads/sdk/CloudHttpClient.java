/*
 * Sends a text body to a URL over HTTP and returns the server's text reply, packing the request as
 * raw DEFLATE and then DES under a fresh random 8-letter key. post() drives the whole exchange. It
 * makes the key with randomToken(), RSA-encrypts it with rsaEncrypt() into the "token" header, and
 * streams deflate() then desEncrypt() output as the body. It then passes the response stream
 * through inflate(). Each method first asks PatchProxy.proxy whether a replacement is installed
 * and, if so, returns that result without running its own body.
 */
package com.ads.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Objects;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * CloudHttpClient.java
 * 网络传输层模块
 * 请求体经 DEFLATE 压缩后用随机 DES 密钥加密，DES 密钥经 RSA 加密后放入请求头
 */
public class CloudHttpClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance() never returns null and all callers
     * share one instance.
     */
    public static CloudHttpClient instance = new CloudHttpClient();
    /**
     * Charset used by post() to turn the inflated response bytes into a String.
     */
    public static String CHARSET = "utf-8";


    /**
     * Base64 of an X.509-encoded RSA public key, decoded by rsaEncrypt() to encrypt the
     * per-request DES key.
     */
    public String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGwrg4ViAhfH+ERykeWhvLOKT3\n" +
            "Aj4D+8c18Jy0xlEdUt97MU14uGjJuwhnOubpVjJG1PguR3tdyqqsCXgmKHZG5daz\n" +
            "E75uovZXSG1LVUf0GKA4Kpj4Nci+H347TXEVTjGSS/SnnLMeYtnPEoozqm0CQO53\n" +
            "IMf/nWJ1op4iPqDaoQIDAQAB";



    public static CloudHttpClient getInstance() {
        return instance;
    }

    public static final String inflate(InputStream inputStream, String charset)
            throws IOException, DataFormatException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream, charset}, null, changeQuickRedirect, true, 5059,
                new Class[]{InputStream.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];

        int size = 0;

        // The whole response is buffered in memory before any decompression, so memory use grows
        // with body size.
        while ((size = inputStream.read(buf)) != -1) {// 读取全部可用字节
            byteArrayOutputStream.write(buf, 0, size);
        }

        byte[] tmp = byteArrayOutputStream.toByteArray();
        // Passing true selects raw DEFLATE with no zlib header or checksum, which matches the
        // format deflate() produces.
        Inflater decompresser = new Inflater(true);
        decompresser.setInput(tmp);
        decompresser.finished();

        byteArrayOutputStream = new ByteArrayOutputStream(tmp.length);
        byte[] buf2 = new byte[1024];

        while (!decompresser.finished()) {
            int realCount = decompresser.inflate(buf2);
            // When inflate returns 0 and the inflater needs more input or a dictionary, no further
            // progress is possible. A truncated body throws here rather than spinning in the loop
            // forever.
            if (realCount == 0 && !decompresser.finished() && (decompresser.needsInput() || decompresser.needsDictionary())) {
                decompresser.end();
                throw new DataFormatException("Incomplete deflate data");
            }
            byteArrayOutputStream.write(buf2, 0, realCount);
        }

        decompresser.end(); // 解压结束
        String resp = "";
        try {
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
        } catch (IOException e) {
        }

        // An unknown charset name throws UnsupportedEncodingException, which post() reports and
        // rethrows.
        resp = byteArrayOutputStream.toString(charset);
        return resp;
    }


    /**
     * Compresses the whole array in one pass as raw DEFLATE at level 9. The output buffer starts
     * at the input size and grows if needed, and an empty array still yields a short valid stream.
     */
    public static final byte[] deflate(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 5058,
                new Class[]{byte[].class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        Deflater compresser = new Deflater(Deflater.BEST_COMPRESSION, true);// 最佳压缩的压缩方式
        compresser.setInput(data);// 输入要被压缩的byte数据
        // finish() marks the end of input so the deflater flushes its final block; without it
        // finished() would never become true and the loop below would not end.
        compresser.finish();// 压缩结束

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
        byte[] buff = new byte[1024];

        while (!compresser.finished()) {
            int byteCount = compresser.deflate(buff);
            byteArrayOutputStream.write(buff, 0, byteCount);
        }
        compresser.end();
        try {
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
        } catch (IOException e) {
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns null for an empty URL without any network call. Otherwise it returns the decoded
     * reply, and any failure along the way is reported through ScanReporter and rethrown wrapped
     * in a new Exception.
     */
    public String post(String url, final String body) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, body}, this, changeQuickRedirect, false, 5060,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(url))
            return null;
        int code = -1;
        try {
            OkHttpClient httpClient = new OkHttpClient();
            // The same 8-character token keys the body cipher and travels RSA-encrypted in the
            // header, so the receiver can only decrypt the body after recovering it with the
            // matching private key.
            final String token = randomToken();
            // rsaEncrypt returns Base64 ASCII bytes, or null on failure. A null here raises
            // NullPointerException, which takes the catch path below.
            String encryptToken = new String(Objects.requireNonNull(rsaEncrypt(token.getBytes(), this.publicKey)));

            Request request = new Request.Builder().url(url)
                    .post(new RequestBody() {
                        @Override
                        public MediaType contentType() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5055,
                                    new Class[0], MediaType.class);
                            if (result.isSupported) {
                                return (MediaType) result.result;
                            }
                            return MediaType.parse("application/octet-stream");
                        }

                        @Override
                        public void writeTo(BufferedSink bufferedSink) throws IOException {
                            if (PatchProxy.proxy(new Object[]{bufferedSink}, this, changeQuickRedirect, false, 5056,
                                    new Class[]{BufferedSink.class}, void.class).isSupported) {
                                return;
                            }
                            // Compression must come before encryption because ciphertext does not
                            // compress. The receiver therefore has to decrypt first and inflate
                            // second.
                            byte[] now = deflate(body.getBytes());
                            bufferedSink.write(desEncrypt(now, token));
                        }
                    })
                    .addHeader("token", encryptToken).build();
            // execute() is synchronous and blocks the calling thread until the reply arrives, so
            // post() must run off the Android main thread.
            Response response = httpClient.newCall(request).execute();
            code = response.code();
            // The body is inflated whatever the status code is. A reply that is not raw DEFLATE
            // ends in a DataFormatException and the catch block.
            return inflate(response.body().byteStream(), CHARSET);
        } catch (Exception e) {
            // code is still -1 when the failure happens before a response exists, for example in
            // key encryption or connection; otherwise it holds the HTTP status.
            ScanReporter.reportAction("scan_engine", "Http", url
                    , "code=" + code + ",error=" + e.getMessage());
            throw new Exception(e);
        }
    }

    /**
     * Produces Base64 (NO_WRAP) of the RSA/PKCS#1 v1.5 ciphertext, or null when pubKey is null or
     * any crypto step throws. PKCS#1 padding limits input to the key length in bytes minus 11,
     * which the 8-byte token easily fits.
     */
    public final byte[] rsaEncrypt(byte[] data, String pubKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, pubKey}, this, changeQuickRedirect, false, 5061,
                new Class[]{byte[].class, String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        if (pubKey == null)
            return null;
        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            byte[] keyBytes = Base64.decode(publicKey, 0);
            X509EncodedKeySpec keySpec2 = new X509EncodedKeySpec(keyBytes);
            RSAPublicKey pub = (RSAPublicKey) kf.generatePublic(keySpec2);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pub);
            return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * The key string's bytes are used directly as the DES key material, so the key must encode to
     * at least 8 bytes; randomToken's 8 ASCII letters give exactly 8. Any failure returns null.
     */
    public final byte[] desEncrypt(byte[] src, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src, key}, this, changeQuickRedirect, false, 5062,
                new Class[]{byte[].class, String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] cipherByte = null;
        try {
            byte[] secretArray = key.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(secretArray, "DES");
            // Naming only the algorithm leaves the mode and padding to the security provider's
            // defaults.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            cipherByte = cipher.doFinal(src);
        } catch (Throwable e) {
        }
        return cipherByte;
    }


    /**
     * Builds an 8-character key by rejection sampling from a SecureRandom, drawing values until 8
     * have been accepted.
     */
    private final String randomToken() {
        int index = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5057, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int length = 8;
        char[] token = new char[length];
        SecureRandom random = new SecureRandom();
        // 随机取 8 个字母（不含 a、z、A、Z）
        while (index < length) {
            // re falls in 0..254 and is kept only in 98..121 ('b'..'y') or 66..89 ('B'..'Y'). For
            // example 120 gives 'x', while 122 ('z') and 90 ('Z') are discarded. The two ranges
            // never overlap, so one draw adds at most one character.
            int re = (int) (random.nextDouble() * 255);
            if (re < 'z' && re > 'a') {
                token[index] = (char) re;
                index++;
            }
            if (re < 'Z' && re > 'A') {
                token[index] = (char) re;
                index++;
            }
        }
        return new String(token);
    }
}
