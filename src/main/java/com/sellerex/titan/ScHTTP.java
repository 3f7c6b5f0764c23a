/*
 * Runs HTTP requests in the background over HttpURLConnection and lets callers poll the outcome. A
 * Client hands each Request, together with its shared Config, to a thread pool as a Transaction.
 * The Transaction's run() opens the connection, and performRequest sends the method, headers and
 * body. It then publishes a Response with the status and Headers and streams the body,
 * decompressed where needed, into a ByteFIFO through readBody. State moves from WAITING_RESPONSE
 * to RECEIVING_BODY and then to COMPLETED or FAILED, and abort() only stops the body copy between
 * chunks.
 */
package com.sellerex.titan;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import tlb.StringTable;

import unnamed.ErrorUtils;
import unnamed.DecompressingInputStream;

public class ScHTTP {

    /**
     * Settings shared by every Transaction a Client starts; timeout is applied as both the connect
     * and the read timeout in milliseconds, where HttpURLConnection treats 0 as no limit.
     */
    public static class Config {
        public final String defaultHeaderValue;
        public final int timeout;
        public final boolean useCaches;
        public final boolean followRedirects;

        public Config(String defaultHeaderValue, int timeout, boolean useCaches, boolean followRedirects) {
            this.defaultHeaderValue = defaultHeaderValue;
            this.timeout = timeout;
            this.useCaches = useCaches;
            this.followRedirects = followRedirects;
        }
    }

    public static class Request {
        public final String method;
        public final URI uri;
        public final Headers headers;
        public final byte[] body;

        /**
         * The uri string is parsed here, so a malformed one throws IllegalArgumentException on the
         * caller's thread rather than on the worker; the header arrays are paired by index and
         * checked by Headers.
         */
        public Request(String method, String uri, String[] headerNames, String[] headerValues, byte[] body) {
            this.method = method;
            this.uri = URI.create(uri);
            this.headers = new Headers(headerNames, headerValues);
            this.body = body;
        }
    }

    /**
     * Keeps header fields both as parallel name and value arrays in input order and as an
     * unmodifiable name-to-value map; the arrays are cloned on the way in and out, so callers
     * can't change them.
     */
    public static class Headers {
        public final String[] names;
        public final String[] values;
        public final Map fields;

        public String[] getFieldNames() {
            return names.clone();
        }

        public String[] getFieldValues() {
            return values.clone();
        }

        public Map<String, String> getFields() {
            return fields;
        }

        /**
         * Names and values pair by index. A repeated name keeps both entries in the arrays, but
         * the map keeps only the last one, e.g. names [A, A] with values [1, 2] map A to 2.
         */
        public Headers(String[] names, String[] values) {
            if (names.length != values.length) {
                // fail() always throws
                ErrorUtils.fail("Different numbers of field names and values");
                throw null;
            }
            this.names = names.clone();
            this.values = values.clone();
            Map<String, String> fields = new HashMap<>();
            for (int i = 0; i < names.length; i++) {
                fields.put(names[i], values[i]);
            }
            this.fields = Collections.unmodifiableMap(fields);
        }

        /**
         * Builds headers from a multi-valued map such as the one getHeaderFields() returns; each
         * value list is joined with ", ", so [x, y] becomes "x, y" and an empty list becomes an
         * empty string, and names follow the map's iteration order.
         */
        @SuppressWarnings("unchecked")
        public Headers(Map<String, List<String>> fields) {
            Map<String, String> fieldsCopy = new HashMap<>();
            List<String> namesList = new ArrayList<>();
            List<String> valuesList = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : fields.entrySet()) {
                StringBuilder joinedValues = new StringBuilder();
                for (String value : e.getValue()) {
                    joinedValues.append((joinedValues.length() == 0) ? "" : ", ").append(value);
                }
                fieldsCopy.put(e.getKey(), joinedValues.toString());
                namesList.add(e.getKey());
                valuesList.add(joinedValues.toString());
            }
            this.names = namesList.toArray(new String[0]);
            this.values = valuesList.toArray(new String[0]);
            this.fields = Collections.unmodifiableMap(fieldsCopy);
        }

    }

    public static class Response {
        public final int statusCode;
        public final String statusMessage;
        public final Headers headers;

        public Response(int statusCode, String statusMessage, Headers headers) {
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
            this.headers = headers;
        }
    }

    public enum State {
        WAITING_RESPONSE,
        RECEIVING_BODY,
        COMPLETED,
        FAILED
    }

    /**
     * One request and response exchange, run once on an executor thread while other threads poll
     * its state, response and body; those fields are volatile so that writes made by run() are
     * seen without locking.
     */
    public static class Transaction implements Runnable {
        public final Config config;
        public final Request request;
        public volatile ByteFIFO body = null;
        public volatile Response response = null;
        public volatile State state;
        /**
         * Set by abort() from any thread and checked by readBody between chunks, so it has no
         * effect before the body starts arriving.
         */
        public volatile boolean aborted;

        public Transaction(Config config, Request request) {
            this.state = State.WAITING_RESPONSE;
            this.aborted = false;
            this.config = config;
            this.request = request;
        }

        /**
         * Configures conn, sends the request and streams the response body into a new FIFO. Order
         * matters: properties must be set and the body written before getHeaderFields(), which
         * performs the exchange, after which request properties can no longer be changed.
         */
        public final void performRequest(HttpURLConnection conn) throws IOException {
            conn.setRequestMethod(request.method);
            final String defaultHeaderValue = config.defaultHeaderValue;
            conn.setRequestProperty(StringTable.get(437), defaultHeaderValue);
            conn.setConnectTimeout(config.timeout);
            conn.setReadTimeout(config.timeout);
            conn.setUseCaches(config.useCaches);
            conn.setInstanceFollowRedirects(config.followRedirects);
            // Request headers are applied after the config default, so a request header with the
            // same name replaces it.
            for (Map.Entry<String, String> field : request.headers.getFields().entrySet()) {
                conn.setRequestProperty(field.getKey(), field.getValue());
            }
            String requestHeaderName = StringTable.get(438);
            // This header gets a built-in value only when the request didn't set it;
            // addedDefaultHeader then records that this method decides how the body is decoded.
            boolean addedDefaultHeader = (null == conn.getRequestProperty(requestHeaderName));
            if (addedDefaultHeader) {
                conn.setRequestProperty(requestHeaderName, StringTable.get(439));
            }
            // A null or empty body sends nothing and leaves output disabled.
            if (request.body != null && request.body.length > 0) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.body);
                }
            }
            // When this method decodes the body, the response header named below is hidden from
            // the exposed headers (matched case-insensitively), because the body readers receive
            // is already decoded.
            Map fields = conn.getHeaderFields();
            String responseHeaderName = StringTable.get(440);
            if (addedDefaultHeader) {
                // Works on a copy so the connection's own header map is left unchanged.
                Map<String, List<String>> fields2 = new HashMap<>(fields);
                for (String k : (Set<String>) fields.keySet()) {
                    if (null != k && k.equalsIgnoreCase(responseHeaderName)) {
                        fields2.remove(k);
                    }
                }
                fields = fields2;
            }
            // response is set before the body is read, so a poller can see the status and headers
            // while the body is still arriving; it stays null if connecting fails.
            this.response = new Response(conn.getResponseCode(),
                    conn.getResponseMessage(), new Headers(fields));
            // The error stream is non-null only for error statuses, so error bodies are still
            // copied into the FIFO; otherwise the normal input stream is used.
            InputStream in = conn.getErrorStream();
            if (in == null) {
                in = conn.getInputStream();
            }
            try {
                // The FIFO is created before state becomes RECEIVING_BODY, so a caller that sees
                // that state finds a non-null body.
                this.body = new ByteFIFO();
                this.state = State.RECEIVING_BODY;
                String headerValue = conn.getHeaderField(responseHeaderName);
                // Only when this method set the request header does the response value pick a
                // decoder: one value wraps the stream in GZIPInputStream, another in
                // DecompressingInputStream, and any other throws IOException, which run() turns
                // into FAILED. When the caller set the header, the bytes pass through raw.
                if (addedDefaultHeader && headerValue != null) {
                    if (headerValue.equals(StringTable.get(442))) {
                        try (InputStream gzipIn = new GZIPInputStream(in)) {
                            readBody(gzipIn);
                        }
                    } else if (headerValue.equals(StringTable.get(441))) {
                        try (InputStream decoded = new DecompressingInputStream(in)) {
                            readBody(decoded);
                        }
                    } else {
                        throw new IOException(StringTable.get(443).concat(headerValue));
                    }
                } else {
                    readBody(in);
                }
                // readBody sets FAILED on abort, and that must not be overwritten with COMPLETED.
                if (this.state != State.FAILED) {
                    this.state = State.COMPLETED;
                }
                if (in != null) {
                    in.close();
                }
            } catch (Throwable th) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        }

        /**
         * Copies in into body through a 16384-byte direct buffer until end of stream: each chunk
         * read is flipped, written to the FIFO and cleared for the next read, so one write holds
         * at most 16384 bytes. abort is checked only after a read returns, so it takes effect at
         * the next chunk, and that chunk is dropped.
         */
        public final void readBody(InputStream in) throws IOException {
            ReadableByteChannel src = Channels.newChannel(in);
            ByteBuffer buf = ByteBuffer.allocateDirect(16384);
            while (src.read(buf) != -1) {
                if (aborted) {
                    SentryLogcatAdapter.d(StringTable.get(444), StringTable.get(445));
                    state = State.FAILED;
                    return;
                }
                buf.position();
                body.write((ByteBuffer) buf.flip());
                buf.clear();
            }
        }

        public void abort() {
            aborted = true;
        }

        /**
         * Returns null until the response headers have arrived and RECEIVING_BODY is set.
         */
        public ByteSource getBody() {
            return body;
        }

        public Response getResponse() {
            return response;
        }

        public State getState() {
            return state;
        }

        /**
         * Any Exception from opening or performing the request is logged and ends in FAILED,
         * leaving response and body as far as they got.
         */
        @Override
        public void run() {
            try {
                HttpURLConnection conn = (HttpURLConnection) request.uri.toURL().openConnection();
                performRequest(conn);
            } catch (Exception e) {
                String message = StringTable.get(446) + e;
                SentryLogcatAdapter.e(StringTable.get(447), message, e);
                state = State.FAILED;
            }
        }
    }

    /**
     * Each startTransaction call hands a new Transaction to a cached thread pool, which reuses
     * idle threads or creates new ones. Transactions therefore run concurrently, the call returns
     * at once, and callers poll the Transaction they get back.
     */
    public static class Client {
        public final Config config;
        public final ExecutorService executor = Executors.newCachedThreadPool();

        public Client(Config config) {
            this.config = config;
            SentryLogcatAdapter.d("ScHTTP", "Executor: " + executor);
        }

        public Transaction startTransaction(Request request) {
            Transaction trans = new Transaction(config, request);
            executor.execute(trans);
            return trans;
        }
    }
}
