// Stand-in for Google Play Billing (outside code, not served here). No Play service is reached: the
// connection always succeeds, nothing is ever purchased, and the billing country is the device's
// locale country. Listeners run on the main thread, as the library calls them.
package com.android.billingclient.api;

public class Purchase {
}
