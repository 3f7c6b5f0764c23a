package com.milalor.mobile.sdk;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * One HTTPS request of RequestDispatcher, with its retry state. The body is the JSON form of
 * content, made when the request is sent.
 */
public class Request {

    private static final Gson GSON = new Gson();

    public final String url;
    public final String method = "POST";
    public final HashMap headers = new HashMap();
    public final Object content;

    public final boolean useCaches = false;
    public final boolean doInput = true;
    public final boolean doOutput = true;

    /**
     * Urgent requests are sent even while the server asks to skip requests.
     */
    public final boolean urgent;

    public final RetryPolicy policy;
    public int retries;
    public long startMs;
    public long delayMs;
    public long currentDelay;

    public Request(final String url, final Object content, final boolean urgent, final RetryPolicy policy) {
        this.url = url;
        this.content = content;
        this.urgent = urgent;
        this.policy = policy;
        this.currentDelay = policy.initialDelayMs;
    }

    public String payload() {
        return GSON.toJson(content);
    }
}
