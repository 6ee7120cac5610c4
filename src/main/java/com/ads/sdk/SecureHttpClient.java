/*
 * Sends one request as an encrypted exchange. send creates a fresh 16-letter session key,
 * RSA-encrypts it with the embedded public key into a Base64 "token" header, and configures the
 * connection. streamCodec then deflates the body, AES-encrypts it with the session key and writes
 * it as Base64. On HTTP 200 the response is read whole, Base64-decoded, AES-decrypted with the
 * same key and inflated back to text. The encryptors and codec are instance fields of the
 * singleton, and deflate and inflate use raw deflate data without zlib headers.
 */
package com.ads.sdk;

import android.os.SystemClock;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecureHttpClient {
    /**
     * 10000 ms, used for either timeout that the request leaves at 0.
     */
    private final static int TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);
    private static volatile SecureHttpClient instance;
    /**
     * Base64 of an X.509-encoded RSA public key, and Base64.DEFAULT decoding skips the embedded
     * line breaks.
     */
    private final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGg1ZKB4IdhjBCSaa2aJhCw+/l\n" +
            "5GqBIT3bQ1haf5tPksjMto0n4JuXPhDxahoNIZl146OwH3ig+2TmsnalRFcFzZvd\n" +
            "blnQuY2wtmDfClcSWvxckBFdTQmP9eSHKqwtpxO5wtD+kxxJ6icdPsqFmgTxYrAZ\n" +
            "AHLZzUPUEwr1mbKDrwIDAQAB";

    private SecureHttpClient() {
    }

    /**
     * Double-checked locking on the volatile field ensures only one instance is ever published.
     */
    public static SecureHttpClient getInstance() {
        if (null == instance) {
            synchronized (SecureHttpClient.class) {
                if (null == instance) {
                    instance = new SecureHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the status is not 200 or the response cannot be decoded, while connection
     * and stream errors propagate as exceptions. Each call uses a new session key, so a response
     * decodes only with the key from the same call.
     */
    public String send(HttpRequest request) throws Exception {
        final StringBuilder result = new StringBuilder();
        final String sessionId = generateSessionId();
        // The encryptor checks its key argument only for null and always decodes the publicKey
        // field itself.
        final String token = new String(encryptor.encrypt(sessionId.getBytes(), publicKey));
        HttpURLConnection conn = (HttpURLConnection) request.url.openConnection();
        // Headers must be set before getOutputStream, which begins sending the request.
        conn.setRequestProperty("token", token);
        configureConnection(request, conn);
        OutputStream outputStream = conn.getOutputStream();
        streamCodec.writeRequest(outputStream, request.body, sessionId);
        if (HttpURLConnection.HTTP_OK != conn.getResponseCode()) {
            return null;
        }
        InputStream inputStream = conn.getInputStream();
        String input = streamCodec.readResponse(inputStream, sessionId);
        result.append(input);
        try {
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {

        }
        // A null result from readResponse is passed on as null instead of the text "null" that
        // append would have stored.
        return null == input ? null : result.toString();
    }

    // 16 random letters, used as the AES session key
    private String generateSessionId() {
        // Each accepted draw is a letter in b..y (98 to 121) or B..Y (66 to 89), and other draws
        // are discarded and redrawn. The two ranges don't overlap, so one draw fills at most one
        // slot. Sixteen ASCII letters give 16 UTF-8 bytes, which is an AES-128 key.
        SecureRandom random = new SecureRandom();
        char[] ch = new char[16];
        int c;
        int i = 0;
        while (i < ch.length) {
            c = (int) (random.nextDouble() * 255);
            if ((c < 122 && c > 97)) {
                ch[i] = (char) c;
                i++;
            }
            if ((c < 90 && c > 65)) {
                ch[i] = (char) c;
                i++;
            }
        }
        return new String(ch);
    }

    private void configureConnection(HttpRequest request, HttpURLConnection conn) {
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        conn.setRequestProperty("Accept-Encoding", "identity");
        // Content-Length counts the plain body in the default charset, while chunked streaming
        // with 0 selects the default chunk size.
        conn.setRequestProperty("Content-Length", Integer.toString(request.body.getBytes().length));
        conn.setDoOutput(true);
        conn.setChunkedStreamingMode(0);
        // A non-zero value from the request wins and is cast to int.
        if (0 != request.connectTimeout) {
            conn.setConnectTimeout((int) request.connectTimeout);
        } else {
            conn.setConnectTimeout(TIMEOUT_MS);
        }
        if (0L != request.readTimeout) {
            conn.setReadTimeout((int) request.readTimeout);
        } else {
            conn.setReadTimeout(TIMEOUT_MS);
        }
    }


    /**
     * The result is the Base64 of the RSA ciphertext without line breaks, and a null key or any
     * failure yields null. decrypt always returns null.
     */
    Encryptor encryptor = new Encryptor() {
        @Override
        public byte[] encrypt(byte[] input, String key) {
            if (null != key) {
                try {
                    KeyFactory kf = KeyFactory.getInstance("RSA");
                    byte[] bytes = Base64.decode(publicKey, Base64.DEFAULT);
                    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
                    RSAPublicKey pub = (RSAPublicKey) kf.generatePublic(keySpec);
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, pub);
                    return Base64.encode(cipher.doFinal(input), Base64.NO_WRAP);
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        @Override
        public byte[] decrypt(byte[] input, String key) {
            return null;
        }
    };

    /**
     * writeRequest encodes in the order deflate, AES, Base64, then flushes and closes the stream.
     * Its exceptions are swallowed, so send still goes on to read the response code. readResponse
     * returns null on any failure.
     */
    StreamCodec streamCodec = new StreamCodec() {

        @Override
        public void writeRequest(OutputStream outputStream, String input, String token) {
            long now = SystemClock.elapsedRealtime();
            try {
                byte[] result = deflate(input.getBytes());
                byte[] data = aesEncryptor.encrypt(result, token);
                byte[] base64Result = Base64.encode(data, Base64.NO_WRAP);
                outputStream.write(base64Result);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {

            }
        }

        @Override
        public String readResponse(InputStream inputStream, String token) {
            long now = SystemClock.elapsedRealtime();
            try {
                return inflate(inputStream, CHARSET, token);
            } catch (Exception e) {

            }
            return null;
        }
    };

    public interface StreamCodec {
        void writeRequest(OutputStream outputStream, String input, String encryptKey);

        String readResponse(InputStream inputStream, String encryptKey);
    }

    /**
     * Key bytes are the UTF-8 of the session id, so its 16 letters make a 128-bit key. encrypt
     * uses the provider's default "AES" transformation, and decrypt uses ECB without padding,
     * which needs input in whole 16-byte blocks. Any Throwable yields null.
     */
    Encryptor aesEncryptor = new Encryptor() {
        @Override
        public byte[] encrypt(byte[] input, String key) {
            try {
                byte[] data = key.getBytes(StandardCharsets.UTF_8);
                SecretKey sk = new SecretKeySpec(data, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, sk);
                return cipher.doFinal(input);
            } catch (Throwable e) {
                return null;
            }
        }

        @Override
        public byte[] decrypt(byte[] input, String algorithm) {
            try {
                byte[] data = algorithm.getBytes(StandardCharsets.UTF_8);
                SecretKey sk = new SecretKeySpec(data, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, sk);
                return cipher.doFinal(input);
            } catch (Throwable e) {
                return null;
            }
        }
    };

    public interface Encryptor {
        byte[] encrypt(byte[] input, String key);

        byte[] decrypt(byte[] input, String key);
    }

    /**
     * Charset used to decode the inflated response text.
     */
    public static String CHARSET = "utf-8";

    /**
     * nowrap true produces raw deflate output with no header or checksum. The loop drains it in 1
     * KB chunks until finished, into a buffer that starts at the input's size and grows as needed.
     */
    public static byte[] deflate(byte[] input) {
        Deflater compresser = new Deflater(Deflater.BEST_COMPRESSION, true);
        compresser.setInput(input);
        compresser.finish();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length);
        byte[] buffer = new byte[1024];
        while (!compresser.finished()) {
            int got = compresser.deflate(buffer);
            byteArrayOutputStream.write(buffer, 0, got);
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
     * Reads the whole stream into memory, then reverses writeRequest: Base64-decode, AES-decrypt,
     * raw inflate.
     */
    public String inflate(InputStream inputStream, String charset, String algorithm) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        byte[] data = outputStream.toByteArray();
        byte[] decoded = Base64.decode(data, Base64.NO_WRAP);
        byte[] body = aesEncryptor.decrypt(decoded, algorithm);
        Inflater decompresser = new Inflater(true);
        decompresser.setInput(body);
        decompresser.finished();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
        byte[] buffer2 = new byte[1024];
        while (!decompresser.finished()) {
            int got = decompresser.inflate(buffer2);
            // Throws when a step produces nothing and needs more input or a dictionary, as with a
            // truncated stream, so the loop cannot spin forever.
            if (0 == got && !decompresser.finished() && (decompresser.needsInput() || decompresser.needsDictionary())) {
                decompresser.end();
                throw new IOException("Incomplete deflate stream");
            }
            byteArrayOutputStream.write(buffer2, 0, got);
        }
        decompresser.end();
        try {
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
        } catch (IOException e) {

        }
        return byteArrayOutputStream.toString(charset);
    }
}
