// Stand-in for Google Play Billing (outside code, not served here). No Play service is reached: the
// connection always succeeds, nothing is ever purchased, and the billing country is the device's
// locale country. Listeners run on the main thread, as the library calls them.
package com.android.billingclient.api;

public final class GetBillingConfigParams {
    private GetBillingConfigParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public GetBillingConfigParams build() {
            return new GetBillingConfigParams();
        }
    }
}
