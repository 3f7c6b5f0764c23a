package com.milalor.mobile.sdk;

/**
 * Queue limit and retry timing of RequestDispatcher. A retry waits currentDelay times a random
 * factor between minFactor and maxFactor; currentDelay starts at initialDelayMs and grows by
 * backoffMultiplier up to maxDelayMs. A request is dropped once deadlineMs have passed since its
 * first attempt.
 */
public final class RetryPolicy {

    public int maxQueueSize = 100;
    public long deadlineMs = 60000;
    public long initialDelayMs = 1000;
    public float minFactor = 0.5f;
    public float maxFactor = 1.5f;
    public float backoffMultiplier = 2f;
    public long maxDelayMs = 5000;
}
