/*
 * Drives a realtime connection: it registers itself as the transport's listener, records the
 * connection state through compare-and-set updates, and turns each transport callback or decoded
 * event into a task launched in its coroutine scope. Failure handling runs as a single tracked job
 * that closing and abort cancel. buildAuthJson produces the authentication payload, sendAndAwait
 * suspends a caller until a callback registered on the transport resumes it, and abort stops the
 * tracked job before telling the transport to cancel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class RealtimeClient implements RealtimeListener {

    public final RealtimeTransport connector;
    public final ConnectionObserver observer;
    public final CoroutineContextScope scope;
    public final JsonCodec json;
    public final DelegatingHandler retryPolicy;
    public final EventParser parser;
    public final AuthConfig config;
    /**
     * attempts is reset to 0 in onConnected.
     */
    public final AtomicInteger requestCount;
    public final AtomicInteger attempts;
    /**
     * Starts DISCONNECTED; within this class only onConnected and onDisconnected change it.
     */
    public final StateHolder state;
    /**
     * Handle of the failure-handling job launched by onFailure; onClosing and abort cancel it.
     */
    public JobHandle job;

    public RealtimeClient(
            RealtimeTransport connector,
            ConnectionObserver observer,
            CoroutineContextScope scope,
            JsonCodec json,
            DelegatingHandler retryPolicy,
            EventParser parser,
            AuthConfig config
    ) {
        this.connector = connector;
        this.observer = observer;
        this.scope = scope;
        this.json = json;
        this.retryPolicy = retryPolicy;
        this.parser = parser;
        this.config = config;
        connector.addListener(this);
        requestCount = new AtomicInteger(0);
        attempts = new AtomicInteger(0);
        state = Flags.create(ConnectionState.DISCONNECTED);

    }

    /**
     * Builds the auth object with appId and appUserId, then sessionToken for a session token or
     * jwt for a JWT, while NoAuth adds neither. Session-token credentials thus give keys appId,
     * appUserId, sessionToken in that order. Any other credential type goes to throwInternalError
     * and null is returned.
     */
    public static final String buildAuthJson(RealtimeClient realtimeClient, AuthConfig config, AuthCredentials credentials) {
        // LinkedHashMap keeps keys in the order they are put, which fixes their order in the
        // output string.
        Map<String, JsonElement> map = new LinkedHashMap();

        JsonPrimitive appId = JsonUtils.primitive(config.appId);

        JsonElement previousAppId = map.put("appId", appId);
        JsonPrimitive appUserId = JsonUtils.primitive(config.appUserId);
        JsonElement previousAppUserId = map.put("appUserId", appUserId);
        if (credentials instanceof SessionTokenAuth) {
            JsonPrimitive token = JsonUtils.primitive(((SessionTokenAuth) credentials).token);
            JsonElement previousToken = map.put("sessionToken", token);
        }
        else if (credentials instanceof JwtAuth)
        {
            JsonPrimitive token = JsonUtils.primitive(((JwtAuth) credentials).token);
            JsonElement previousToken = map.put("jwt", token);
        }
        else if (!credentials.equals(NoAuth.INSTANCE))
            {
                CryptoKeyParser.throwInternalError();
                return null;
            }

        JsonObject jsonObject = new JsonObject(map);
        String string = jsonObject.toString();
        return string;
    }

    @Override
    public void onConnected(String connectionId) {
        // A successful connection clears the attempt count.
        attempts.set(0);
        int logLevel = LogSettings.level;
        StateHolder state = this.state;
        Object current;
        // compareAndSet succeeds only if the value just read is still current, so a concurrent
        // change forces another read before CONNECTED_REALTIME is stored.
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ConnectionState.CONNECTED_REALTIME));
    }

    @Override
    public void onFailure(RealtimeSocket connector, Throwable throwable) {
        CoroutineJob job = this.job;
        // While an earlier failure job is still active, this failure is dropped instead of
        // starting a second job.
        if (job != null && job.isActive()) {
            int logLevel = LogSettings.level;
            return;
        }

        TaskBlock task = new TaskBlock(connector, throwable, this, null, 19);
        // The new handle replaces the stored one, so later failures, onClosing and abort act on
        // this job.
        this.job = CoroutineLauncher.launch(this.scope, null, task, 3);
    }

    @Override
    public void onMessage(String data) {
        // Each message is handled in its own launched task, so this callback returns without
        // waiting for it.
        MessageTask messageTask = new MessageTask(data, this, null, 15);
        CoroutineLauncher.launch(this.scope, null, messageTask, 3);
    }

    @Override
    public void onClosing() {
        CoroutineJob job = this.job;
        // The pending failure job is cancelled before the close task is launched.
        if (job != null) {
            job.cancel(null);
        }
        ClientTask clientTask = new ClientTask(this, null, 1);
        CoroutineLauncher.launch(this.scope, null, clientTask, 3);

    }

    @Override
    public void onDisconnected() {
        int logLevel = LogSettings.level;
        StateHolder state = this.state;
        Object current;
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ConnectionState.DISCONNECTED));
    }

    @Override
    public void handleEvents(String journalId, String body) {
        Iterable iterable;
        EventParser eventparser = this.parser;
        try {
            JsonCodec codec = eventparser.json;
            // Decoding uses the parser's own codec; any exception while decoding the body or
            // converting it to an object or array lands in the outer catch and yields no events.
            JsonElement root = (JsonElement) codec.decode(body, JsonConfig.INSTANCE);
            JsonObject rootObject = JsonUtils.asObject(root);
            JsonElement events = rootObject.get("events");
            // A body without an events key also yields no events.
            if (events != null) {
                JsonArray jsonArray = JsonUtils.asArray(events);
                ArrayList arrayList = new ArrayList();
                List<JsonElement> list = jsonArray;
                iterable = arrayList;
                for (JsonElement jsonElement : list) {
                    RealtimeEvent realtimeEvent = null;
                    // Each element is parsed on its own, so a bad one is dropped and the rest
                    // survive: with three elements where the middle one throws, two events are
                    // dispatched. A null result from parse is dropped too.
                    try {
                        JsonObject eventObject = JsonUtils.asObject(jsonElement);
                        RealtimeEvent event = eventparser.parse(eventObject);
                        realtimeEvent = event;
                    } catch (Exception e) {
                        // Events that cannot be parsed are skipped.
                    }
                    if (realtimeEvent != null) {

                        boolean result = arrayList.add(realtimeEvent);
                    }
                }
            } else {
                iterable = EmptyItems.INSTANCE;
            }
        } catch (Exception e) {
            iterable = EmptyItems.INSTANCE;
        }
        // Dispatch starts only after the whole list is parsed; each event becomes its own task in
        // scope, chosen by its concrete type.
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            RealtimeEvent realtimeEvent = (RealtimeEvent) it.next();
            boolean isUserEvent = realtimeEvent instanceof UserEvent;
            if (isUserEvent) {
                String event = ((UserEvent) realtimeEvent).id;
                UserPayload userPayload = ((UserEvent) realtimeEvent).payload;
                TaskBlock task = new TaskBlock(this, event, userPayload, null, 20);
                CoroutineLauncher.launch(this.scope, null, task, 3);
            } else {
                if (realtimeEvent instanceof ChannelUpdateEvent) {
                    String event = ((ChannelUpdateEvent) realtimeEvent).id;
                    WsActivityEventDto wsActivityEventDto = ((ChannelUpdateEvent) realtimeEvent).activity;
                    ChannelMeta channelMeta = ((ChannelUpdateEvent) realtimeEvent).meta;
                    ChannelTask channeltask = new ChannelTask(this, wsActivityEventDto, event, channelMeta, null, 10);
                    CoroutineLauncher.launch(this.scope, null, channeltask, 3);
                    continue;
                }
                if (realtimeEvent instanceof PingEvent) {
                    String ping = ((PingEvent) realtimeEvent).id;
                    // Ping and pong share ConnectionTask and differ only in the final int
                    // argument, 0 or 1.
                    ConnectionTask connectiontask = new ConnectionTask(this, ping, null, 0);
                    CoroutineLauncher.launch(this.scope, null, connectiontask, 3);
                    continue;
                }
                if (realtimeEvent instanceof PongEvent) {
                    String pong = ((PongEvent) realtimeEvent).id;
                    ConnectionTask connectiontask = new ConnectionTask(this, pong, null, 1);
                    CoroutineLauncher.launch(this.scope, null, connectiontask, 3);
                    continue;
                }
                if (realtimeEvent instanceof EventPayload) {
                    String eventpayload = ((EventPayload) realtimeEvent).id;
                    PayloadData payloadData = ((EventPayload) realtimeEvent).data;
                    Map map = ((EventPayload) realtimeEvent).extras;
                    ChannelTask channeltask1 = new ChannelTask(this, eventpayload, payloadData, map, null, 11);
                    CoroutineLauncher.launch(this.scope, null, channeltask1, 3);
                    continue;
                }
                if (realtimeEvent instanceof AckEvent) {
                    UserMerge usermerge = ((AckEvent) realtimeEvent).merge;
                    AckTask acktask = new AckTask(this, usermerge, null, 10);
                    CoroutineLauncher.launch(this.scope, null, acktask, 3);
                } else {
                    // Any other event type goes to throwInternalError, and the return ends
                    // dispatch, so later events in the list are not launched.
                    CryptoKeyParser.throwInternalError();
                    return;
                }
            }
        }
    }

    public final Object sendAndAwait(String data, SuspendContinuation continuation) {
        // Suspending pattern: wrap the intercepted continuation in a cancellable one, register a
        // callback that can resume it, and return getResult, which is either a ready value or the
        // suspended marker.
        PendingContinuation pendingContinuation = new PendingContinuation(1, CoroutineIntrinsics.intercepted(continuation));
        pendingContinuation.initCancellability();
        AwaitingCallback awaitingcallback = new AwaitingCallback(this, pendingContinuation, data);
        RealtimeTransport transport = this.connector;
        // The AwaitingCallback carries the data as a transport listener; the CancelHandler
        // registered next is what runs if the waiting caller is cancelled.
        transport.addListener(awaitingcallback);
        CancelHandler cancelhandler = new CancelHandler(2, this, awaitingcallback);
        pendingContinuation.invokeOnCancellation(cancelhandler);
        Object object = pendingContinuation.getResult();
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        return object;
    }

    public final void abort() {
        CoroutineJob job = this.job;
        // The tracked job is cancelled before the CancelCommand is dispatched to the transport.
        if (job != null) {
            job.cancel(null);
        }
        CancelCommand cancelCommand = new CancelCommand();
        RealtimeTransport transport = this.connector;
        transport.dispatch(cancelCommand);
    }
}
