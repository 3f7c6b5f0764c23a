/*
 * Holds the user, session and token kind of a token request. Each field is set once in the
 * constructor, which passes the URL, content and policy on to Request with its third argument
 * fixed to true.
 */
package com.milalor.mobile.sdk;

/**
 * A request whose response carries a token, handed to MilalorSettings.tokenListener.
 */
public final class TokenRequest extends Request {

    public final String userId;
    public final String sessionId;
    public final String tokenKind;

    public TokenRequest(final String url, final Object content, final RetryPolicy policy,
                        final String userId, final String sessionId, final String tokenKind) {
        super(url, content, true, policy);
        this.userId = userId;
        this.sessionId = sessionId;
        this.tokenKind = tokenKind;
    }
}
