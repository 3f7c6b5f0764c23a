/*
 * Runs the engine's HTTP classes against a JDK HttpServer on a free local port whose one handler
 * logs each request and picks its reply by path: 404 for /missing, a stalled 64 KiB body for
 * /large, a gzip body with an encoding header under /encoded/, and hello otherwise. The get helper
 * starts an ScHTTP transaction and polls until it has left the waiting and receiving states, and
 * drain reads what its body holds. The aborted latch ties the /large handler to the abort test, so
 * the server sends the rest of that body only after the client has aborted.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tlb.StringTable;

/** The engine's HTTP classes against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class EngineHttpTest {
    private HttpServer server;
    /**
     * Filled from the server's handler threads with method and path per request; the native
     * connection test checks it stays empty.
     */
    private final List<String> requests = new ArrayList<>();
    private String base;
    /**
     * Opened only by abortedTransactionStaysFailed; until then the /large handler blocks after its
     * first 16 KiB.
     */
    private final CountDownLatch aborted = new CountDownLatch(1);

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            // The 404 still carries the hello body, which the transaction test expects to read.
            int code = path.equals("/missing") ? 404 : 200;
            if (path.equals("/large")) {
                // The first part, then the rest once the client has aborted.
                exchange.sendResponseHeaders(200, 65536);
                exchange.getResponseBody().write(new byte[16384]);
                exchange.getResponseBody().flush();
                try {
                    aborted.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                exchange.getResponseBody().write(new byte[49152]);
                exchange.close();
                return;
            }
            if (path.startsWith("/encoded/")) {
                // The response's encoding header and value are the hidden entries the client compares with.
                exchange.getResponseHeaders().add(StringTable.get(440), StringTable.get(path.endsWith("gzip") ? 442 : 443));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                    gzip.write(body);
                }
                body = out.toByteArray();
            }
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    private static ScHTTP.Transaction finish(ScHTTP.Transaction t) throws InterruptedException {
        // Polls every 10 ms for at most 500 rounds, about 5 s, and returns the transaction in
        // whatever state it reached; callers assert on that state.
        for (int i = 0; i < 500 && (t.getState() == ScHTTP.State.WAITING_RESPONSE || t.getState() == ScHTTP.State.RECEIVING_BODY); i++) {
            Thread.sleep(10);
        }
        return t;
    }

    private static String drain(ByteSource source) {
        // The buffer is sized to what is available, which is the whole body once finish has
        // returned a completed transaction.
        ByteBuffer buf = ByteBuffer.allocate(source.available());
        source.read(buf);
        return new String(buf.array(), StandardCharsets.UTF_8);
    }

    private ScHTTP.Transaction get(String path, String[] names, String[] values) throws InterruptedException {
        // A new client for each request, with the same config as the abort test.
        ScHTTP.Client client = new ScHTTP.Client(new ScHTTP.Config("game", 5000, false, true));
        return finish(client.startTransaction(new ScHTTP.Request("GET", base + path, names, values, null)));
    }

    @Test
    public void nativeConnectionEndsFailedWhenItsMethodNameIsHidden() {
        // The request methods are hidden entries, so HttpURLConnection refuses them before connecting.
        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies each message, since the looper recycles the original after
                // handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
        NativeHTTPConnection get = new NativeHTTPConnection(handler, "", "");
        get.prepareGet(base + "/file", "text/plain");
        // run executes each connection on the test thread; idle then delivers their messages, one
        // per connection, the GET's first.
        get.run();
        NativeHTTPConnection post = new NativeHTTPConnection(handler, "", "");
        post.preparePost(base + "/post", new byte[] {1}, "application/octet-stream", null);
        post.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NativeHTTPConnection.Status.FAILED, get.getStatus());
        assertEquals(NativeHTTPConnection.Status.FAILED, post.getStatus());
        assertEquals(2, messages.size());
        assertSame(get, messages.get(0).obj);
        // The empty request log shows neither connection reached the server.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void transactionCompletesWithBodyAndErrorStatusBody() throws Exception {
        ScHTTP.Transaction ok = get("/plain", new String[0], new String[0]);
        // A 404 still ends COMPLETED: the state follows the exchange, while the status code and
        // body are reported as received.
        assertEquals(ScHTTP.State.COMPLETED, ok.getState());
        assertEquals(200, ok.getResponse().statusCode);
        assertEquals("hello", drain(ok.getBody()));

        ScHTTP.Transaction missing = get("/missing", new String[0], new String[0]);
        assertEquals(ScHTTP.State.COMPLETED, missing.getState());
        assertEquals(404, missing.getResponse().statusCode);
        assertEquals("hello", drain(missing.getBody()));
    }

    @Test
    public void gzipBodyIsDecodedOnlyWhenTheClientAskedForTheEncoding() throws Exception {
        ScHTTP.Transaction decoded = get("/encoded/gzip", new String[0], new String[0]);
        assertEquals("hello", drain(decoded.getBody()));
        // After decoding, the encoding header is gone from the response headers, compared ignoring
        // case.
        assertTrue(decoded.getResponse().headers.getFields().keySet().stream().noneMatch(StringTable.get(440)::equalsIgnoreCase));

        // A request that names the accepted encoding itself gets the body as sent.
        ScHTTP.Transaction raw = get("/encoded/gzip", new String[] {StringTable.get(438)}, new String[] {"x"});
        ByteBuffer buf = ByteBuffer.allocate(raw.getBody().available());
        raw.getBody().read(buf);
        // 0x1f 0x8b are the gzip magic bytes, so the body was left compressed.
        assertArrayEquals(new byte[] {0x1f, (byte) 0x8b}, new byte[] {buf.get(0), buf.get(1)});
    }

    @Test
    public void abortedTransactionStaysFailed() throws Exception {
        ScHTTP.Client client = new ScHTTP.Client(new ScHTTP.Config("game", 5000, false, true));
        ScHTTP.Transaction large = client.startTransaction(new ScHTTP.Request("GET", base + "/large", new String[0], new String[0], null));
        // Waits until the first 16 KiB have arrived, so the abort lands mid-body rather than
        // before the response.
        for (int i = 0; i < 500 && (large.getBody() == null || large.getBody().available() == 0); i++) {
            Thread.sleep(10);
        }
        // Abort comes before the latch opens, so the rest of the body arrives afterwards and the
        // state must still end FAILED.
        large.abort();
        aborted.countDown();
        assertEquals(ScHTTP.State.FAILED, finish(large).getState());
    }

    @Test
    public void unknownEncodingFailsTheTransaction() throws Exception {
        // The non-gzip path sends the other header value, and the client fails the transaction on
        // it.
        assertEquals(ScHTTP.State.FAILED, get("/encoded/other", new String[0], new String[0]).getState());
    }

    @Test(expected = RuntimeException.class)
    public void headerNamesAndValuesMustPair() {
        // One name with zero values is rejected in the Request constructor, before any connection
        // is made.
        new ScHTTP.Request("GET", base, new String[] {"a"}, new String[0], null);
    }
}
