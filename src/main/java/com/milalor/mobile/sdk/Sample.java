/*
 * Base for samples with a startMs; subclasses supply copying, comparison and a Double[] form.
 */
package com.milalor.mobile.sdk;

/**
 * A timed sample.
 */
public abstract class Sample {

    public long startMs;

    public abstract void copyInto(Sample sample);

    public abstract Double[] toArray();

    /**
     * Redeclared abstract, so each concrete subclass must override clone.
     */
    @Override
    public abstract Object clone();

    public abstract Sample copy();

    public abstract boolean sameAs(Sample sample);
}
