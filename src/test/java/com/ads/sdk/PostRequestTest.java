package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The content feed's form POST: what it sends, and how the answer reaches its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostRequestTest {

    private HttpServer server;
    private volatile int status = 200;
    private volatile String answer = "{\"ret\":0}";
    private volatile String receivedBody;
    private volatile String receivedSalt;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            receivedSalt = exchange.getRequestHeaders().getFirst("Salt");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            receivedBody = body.toString("UTF-8");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/feed";
    }

    /** Sends and waits for the outcome: the body on success, else "code:message". */
    private String send(PostRequest request) throws InterruptedException {
        final String[] outcome = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        request.enqueue(new FeedRequestListener<String>() {
            @Override
            public void onSuccess(FeedHttpRequest r, HttpResponse<String> response) {
                outcome[0] = response.body;
                done.countDown();
            }

            @Override
            public void onFailure(FeedHttpRequest r, int errorCode, String errorMessage, Throwable e) {
                outcome[0] = errorCode + ":" + errorMessage;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return outcome[0];
    }

    @Test
    public void sendsHeadersAndFormFieldsAndHandsOnTheAnswer() throws Exception {
        PostRequest request = new PostRequest();
        request.url(url());
        request.addHeader("Salt", "s1");
        Map<String, String> common = new HashMap<>();
        common.put("partner", "a b");
        common.put("skipped", null);
        request.params(common);
        request.addParam("count", "10");

        assertEquals("{\"ret\":0}", send(request));
        assertEquals("s1", receivedSalt);
        assertEquals("partner=a%20b&count=10", receivedBody);
    }

    @Test
    public void serverErrorsAndEmptyAnswersAreFailures() throws Exception {
        status = 500;
        answer = "oops";
        PostRequest failing = new PostRequest();
        failing.url(url());
        assertTrue(send(failing).startsWith("500:"));

        status = 200;
        answer = "";
        PostRequest empty = new PostRequest();
        empty.url(url());
        assertEquals("-3:" + ErrorMessages.getErrorMessage(-3), send(empty));
    }

    @Test
    public void anUnreachableServerIsANetworkError() throws Exception {
        PostRequest request = new PostRequest();
        request.url(url());
        server.stop(0);
        assertEquals("-1:" + ErrorMessages.getErrorMessage(-1), send(request));
        assertNull(receivedBody);
    }
}
