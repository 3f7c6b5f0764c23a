/*
 * Sends outgoing HTTPS requests one at a time from a single FIFO queue, running on a Looper
 * thread. A what=1 message adds a request and starts the send chain if it is idle. A what=2
 * message sends the head of the queue. Each path through handleResponse posts what=2 again to
 * client.handler, so the chain keeps running until the queue is empty and sending is cleared.
 * execute performs one exchange and returns its status, or 0 on failure. The server can ask,
 * through a response header, for upcoming non-urgent requests to be dropped.
 */
package com.milalor.mobile.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import com.milalor.mobile.sdk.utils.MilalorLogger;

import org.json.JSONObject;

import unnamed.StringUtils2;

/**
 * Requests Dispatcher.
 */
public final class RequestDispatcher extends Handler {

    /**
     * Supplies the logger, the settings and the handler that send messages are posted to.
     */
    public final MilalorClient client;

    /**
     * Only its maxQueueSize is read here; retry timing comes from each request's own policy.
     */
    public final RetryPolicy policy;

    /**
     * The head is the request in flight. It stays queued during retries and is removed only when
     * it finishes, fails for good, passes its deadline or is skipped.
     */
    public final Queue queue = new ArrayDeque();

    /**
     * True while a send chain is running, which stops a second chain from starting when more
     * requests are added. It is cleared when the send step finds the queue empty.
     */
    public boolean sending = false;

    /**
     * Number of non-urgent requests still to drop, set from the x-qsd header of the latest
     * response. Example: a header value of 3 drops the next three non-urgent heads unsent.
     */
    public int skipCount = 0;

    public RequestDispatcher(final MilalorClient client,
                             final Looper looper,
                             final RetryPolicy policy) {
        super(looper);
        this.client = client;
        this.policy = policy;
    }


    @Override
    public final void handleMessage(final Message msg) {

        try {

            switch(msg.what) {

                //  add a request to the queue
                case 1:

                    client.log.debug("handleMessage", "ADD");

                    final Request req = (Request) msg.obj;

                    // A full queue drops the new request rather than evicting an older one.
                    if (queue.size() >= policy.maxQueueSize) {
                        client.log.error("handleMessage",
                                  "Limit Reached - Package won't be added to queue.");
                        return;
                    }

                    queue.add(req);
                    // Starts the chain only when idle; a running chain reaches the new request in
                    // turn.
                    if (!sending) {
                        sending = true;
                        client.handler.sendMessageDelayed(Message.obtain(client.handler, 2), 0);
                    }

                    break;
                //  send the request at the head of the queue
                case 2:

                    final Request req0 = (Request) queue.peek();

                    if (req0 != null) {

                        // Urgent requests ignore the skip count and do not use it up.
                        if (!req0.urgent && skipCount > 0) {

                            client.log.debug("handleMessage", "SEND SD = %s", skipCount);

                            skipCount--;
                            // Drops the head without sending it or telling a token listener, then
                            // moves on to the next.
                            queue.poll();

                            client.handler.sendMessageDelayed(Message.obtain(client.handler, 2), 0);
                            return;
                        }

                        // The first attempt records the start time that the retry deadline counts
                        // from. Later attempts keep that time and tell the server the retry
                        // number. The header stays in the map, so each retry overwrites it.
                        if (req0.retries == 0) {
                            req0.startMs = SystemClock.elapsedRealtime();
                        } else {
                            req0.headers.put("X-Retry-Num", String.valueOf(req0.retries));
                        }

                        client.log.debug("handleMessage", "SEND");

                        // Blocks this Looper thread for the whole exchange, bounded by the connect
                        // and read timeouts.
                        final int code = execute(req0);

                        handleResponse(code, req0);

                    } else {
                        // The queue is drained, so the chain stops until the next add restarts it.
                        sending = false;
                    }

                    break;
                default:
                    client.log.warn("handleMessage", "Unknown msg.what = %d", msg.what);
            }

        } catch (Exception e) {
            client.log.debug("handleMessage", e);
        }

    }

    /**
     * Runs one synchronous HTTPS exchange and returns its status code, or 0 when opening, writing
     * or reading the status throws. The JSON field t of the body becomes the token result; it
     * stays null when input is off, the body is empty or reading fails. When a listener is set,
     * token requests are reported once per call, with the real code or with 0.
     */
    public final int execute(final Request req) {

        Map.Entry next = null;

        String result = null;

        try {

            final HashMap headers = req.headers;
            final String payload = req.payload();

            // Headers and payload are logged only when debug logging is on; otherwise the loop is
            // skipped.
            if (MilalorLogger.isLoggable(MilalorSettings.LogLevel.DEBUG.priority)) {

                client.log.debug("execute", "Url = %s", req.url);

                client.log.debug("execute", "Headers = ");
                for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
                    next = (Map.Entry) it.next();
                    client.log.debug("execute", "\t[%s, %s]", next.getKey(), next.getValue());
                }

                client.log.debug("execute", "Payload = %s", payload);
            }

            URL url = new URL(req.url);

            // Because of the cast, a URL that is not https throws here, and the outer catch turns
            // that into code 0.
            final HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
            DataOutputStream out = null;
            DataInputStream in = null;

            try {

                con.setRequestMethod(req.method);
                // This is set before the request's own headers, so a Content-Type in req.headers
                // replaces this default.
                con.setRequestProperty("Content-Type", "application/json");

                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    con.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }

                // Allows 10 s to connect and 12 s per read.
                con.setConnectTimeout(10000);
                con.setReadTimeout(12000);

                con.setUseCaches(req.useCaches);
                con.setDoInput(req.doInput);
                con.setDoOutput(req.doOutput);

                // Nothing is written when doOutput is false, even though payload() was still built
                // above.
                if (req.doOutput) {
                    out = new DataOutputStream(con.getOutputStream());
                    // The payload is sent as UTF-8 bytes.
                    out.write(payload.getBytes(StandardCharsets.UTF_8));
                }

                if (req.doInput) {

                    // Read failures, including the exception HttpURLConnection raises for error
                    // statuses, are logged and swallowed so that the status code below is still
                    // returned.
                    try {

                        in = new DataInputStream(con.getInputStream());

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        for (int length; (length = in.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, length);
                        }

                        //  decode once so multi-byte characters split across reads stay intact
                        final String response = new String(bytes.toByteArray(), StandardCharsets.UTF_8);

                        client.log.debug("execute", "Response = %s", response);

                        // An empty body leaves result null. A JSON body without t gives an empty
                        // string, and text that is not JSON throws into the catch below.
                        if (!response.isEmpty()) {
                            JSONObject jsObj = new JSONObject(response);
                            result = jsObj.optString("t", "");
                        }

                    } catch (Exception e) {
                        client.log.debug("executeRequest-input", e);
                    }
                }

                //  number of upcoming non-urgent requests the server asks to skip
                skipCount = Math.max(0, con.getHeaderFieldInt("x-qsd", 0));

                // Reached even when the body could not be read, so the status still drives retry
                // handling.
                final int code = con.getResponseCode();

                if (client.settings.tokenListener != null) {
                    notifyToken(req, result, code);
                }

                return code;

            } catch (Exception e) {
                client.log.debug("executeRequest-1", e);
            } finally {

                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {}
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {}
                }

                // Runs on every path once the connection object exists.
                con.disconnect();
            }

        } catch (Exception e) {
            client.log.debug("executeRequest-2", e);
        }

        // Reached only when an exception skipped the return above. Listeners then get code 0,
        // along with any token already parsed.
        if (client.settings.tokenListener != null) {
            notifyToken(req, result, 0);
        }

        return 0;
    }

    /**
     * Decides what happens to the queue head based on the status code. Codes 0, 502, 503 and 504
     * are retried with backoff until the request's deadline. Any other code, including success and
     * client errors, removes the head. Every path schedules the next send step.
     */
    public final void handleResponse(final int code,
                                      final Request request) {

        try {

            client.log.debug("handleRespond", "Response Code = %d", code);

            switch (code) {

                //  no response or gateway error: retry with backoff until the deadline
                case 502:
                case 503:
                case 504:
                case 0:

                    // Timing comes from the request's own policy, not the dispatcher's.
                    final RetryPolicy plcy = request.policy;
                    // startMs is set only on the first attempt, so the deadline bounds the total
                    // time across all retries. Example: a start of 10000 ms and deadlineMs of
                    // 30000 give a deadline of 40000 on the elapsed-realtime clock.
                    final long deadline = request.startMs + plcy.deadlineMs;
                    final long currentTime = SystemClock.elapsedRealtime();

                    // Past the deadline the request is dropped and the chain moves on at once.
                    if (currentTime >= deadline) {
                        queue.poll();
                        client.handler.sendMessageDelayed(Message.obtain(client.handler, 2), 0);
                        client.log.debug("handleRespond", "Message reached deadline!");
                        return;
                    }

                    final float minFactor = plcy.minFactor;
                    final float factor = plcy.maxFactor;

                    final float randomFactor = (float) Math.random();
                    final float interpolatedRandomFactor = StringUtils2.interpolate(factor, minFactor, randomFactor, minFactor);

                    // The wait before the retry is a random fraction passed through interpolate
                    // with the policy's min and max factors, multiplied by the current delay.
                    request.delayMs = (long) (interpolatedRandomFactor * request.currentDelay);
                    request.retries++;

                    final long backoffDelay = (long) (request.currentDelay * request.policy.backoffMultiplier);

                    // Grows the base delay for the next retry, capped at maxDelayMs. Example: a
                    // currentDelay of 1000, a multiplier of 2 and a cap of 1500 give 1500, and it
                    // stays 1500 after that.
                    request.currentDelay = Math.min(request.policy.maxDelayMs, backoffDelay);

                    // Sends the same head again after the jittered delay; the head is not removed.
                    client.handler.sendMessageDelayed(Message.obtain(client.handler, 2), request.delayMs);

                    break;
                //  STOP IF RETRY NO NEEDED
                default:
                    queue.poll();
                    client.handler.sendMessageDelayed(Message.obtain(client.handler, 2), 0);
            }

        } catch (Exception e) {
            // Any error while deciding drops the head, so the chain cannot stall on it.
            client.log.debug("handleRespond", e);
            queue.poll();
            client.handler.sendMessageDelayed(Message.obtain(client.handler, 2), 0);
        }
    }

    /**
     * Passes a TokenRequest's user, session, kind, parsed token and status code to the settings'
     * listener; other request types are ignored. Callers check that the listener is set.
     * Exceptions from the listener are logged and not passed on, so they cannot change the status
     * that execute returns.
     */
    public final void notifyToken(Request request, String result, int code) {

        try {
            if (request instanceof TokenRequest) {
                final TokenRequest tr = (TokenRequest) request;

                client.settings.tokenListener.onToken(tr.userId, tr.sessionId, tr.tokenKind, result, code);
            }
        } catch (Exception e) {
            client.log.debug("notify", e);
        }
    }

}
