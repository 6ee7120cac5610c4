package com.miletix.filesgo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ads.sdk.AccountApi;
import com.ads.sdk.AccountService;
import com.ads.sdk.AppContext;
import com.ads.sdk.AssetFileReader;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Test helper: the test's own stand-in for the maker's servers (sign-in, coins), an HTTP server on
 * 127.0.0.1 that answers each path with what the test gives, and the cloud files (.prop) that
 * point the app's hosts at it, delivered as the cloud config's updated copies.
 */
public final class LocalServer {
    public final String url;
    /** The last request body each path got. */
    public final Map<String, String> requests = new ConcurrentHashMap<>();
    /** The Cookie header each path got last. */
    public final Map<String, String> cookies = new ConcurrentHashMap<>();
    /** The public key the account server gave with the login. */
    public String accountKey;
    /** The content type of every answer. */
    public String contentType = "application/json; charset=utf-8";
    private final Map<String, String> files = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        AssetFileReader.setFileResolver((context, name) -> files.containsKey(name)
                ? new ByteArrayInputStream(files.get(name).getBytes(StandardCharsets.UTF_8)) : null);
    }

    public void deliver(String file, String content) {
        files.put(file, content);
        AppContext.forgetAssetProperties(file);
    }

    /** Answers path with the JSON that answer makes of the request body (headers: name, value, ...). */
    public void answer(String path, Function<String, String> answer, String... headers) {
        server.createContext(path, exchange -> {
            String body = read(exchange.getRequestBody());
            requests.put(path, body);
            cookies.put(path, String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            for (int i = 0; i < headers.length; i += 2) {
                exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
            }
            byte[] out = answer.apply(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
    }

    /**
     * The account server: a_global.prop's host is this server; its login answers the account
     * (supa_no, uid, nickname), the server's public key and the session id in the psu cookie.
     */
    public void accountServer(String supaNo, String uid, String sid) throws Exception {
        accountServer(supaNo, uid, sid, "Tester");
    }

    public void accountServer(String supaNo, String uid, String sid, String nickname) throws Exception {
        deliver("a_global.prop", "host=" + url + "/\n");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        accountKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        answer("/user/login", body -> "{\"error_code\":0,\"data\":{\"supa_no\":\"" + supaNo + "\",\"uid\":\""
                + uid + "\",\"nickname\":\"" + nickname + "\",\"key\":\"" + accountKey + "\"}}", "Set-Cookie", "psu=" + sid);
    }

    /** Logs in as the coin page does (AccountService, the silent login) and waits for the answer. */
    public void logIn(Context app) throws InterruptedException {
        final boolean[] done = {false};
        new AccountService().loadAccount(app, new AccountApi.LoginCallback() {
            @Override public void onFailure(int code, String message) { done[0] = true; }
            @Override public void onSuccess() { done[0] = true; }
        });
        for (int i = 0; i < 50 && !done[0]; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
