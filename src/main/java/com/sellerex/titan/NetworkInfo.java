/*
 * Keeps the current network transport type in one shared NetworkInfo held by NetworkInfoHolder,
 * and offers static lookups for the radio network type and SIM country. The androidx Startup
 * initializer calls init on that instance. init registers a NetworkTypeCallback for validated
 * internet-capable networks. getNetworkTransportType reads transportType from the same instance.
 */
package com.sellerex.titan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import tlb.ae;
import tlb.m;

import unnamed.NetworkInfoHolder;
import unnamed.NetworkTypeCallback;

public class NetworkInfo
{
    public static final int TRANSPORT_NONE = 0;
    public static final int TRANSPORT_CELLULAR = 0;
    public static final int TRANSPORT_WIFI = 0;
    public static final int TRANSPORT_VPN = 0;
    public static final int TRANSPORT_UNKNOWN = 0;
    public static final int TRANSPORT_OTHER = 0;

    static {
        ae.a(NetworkInfo.class, 15);
    }

    /**
     * volatile, so a value written on one thread is seen by getNetworkTransportType on another.
     */
    public volatile int transportType = TRANSPORT_NONE;
    public NetworkTypeCallback callback;

    public static int getNetworkTransportType()
    {
        return NetworkInfoHolder.NetworkInfoInstance.transportType;
    }

    /**
     * On API 33 and up, asks TelephonyManager for the data network type, but only when the device
     * reports the telephony feature. Older versions use the deprecated active-network subtype. A
     * missing service or network gives NETWORK_TYPE_UNKNOWN.
     */
    public static int getNetworkType(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            boolean hasTelephony = context.getPackageManager().hasSystemFeature(m.a(240));
            if (hasTelephony) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(m.a(241));
                if (tm != null) {
                    return tm.getDataNetworkType();
                }
            }
        }
        else
        {
            ConnectivityManager cm =  (ConnectivityManager) context.getSystemService(m.a(242));

            if (cm != null)
            {
                // Suppress deprecation warning
                @SuppressWarnings("deprecation") android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null)
                {
                    return ni.getSubtype();
                }
            }
        }
        return TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    public static String getSimCountryIso(Context ctx)
    {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(m.a(243));
        if (tm != null)
        {
            String isoCc = tm.getSimCountryIso();
            if (isoCc != null) {
                // Locale.ROOT keeps upper-casing independent of the device locale, so "tr" becomes
                // "TR" even under a Turkish locale.
                return isoCc.toUpperCase(Locale.ROOT);
            }
        }
        // Also returned when the telephony service is unavailable or reports null.
        return m.a(244);
    }

    public void init(final Context context)
    {
        // The callback keeps this instance and the context. Registration reports only networks
        // that have both capabilities added below.
        this.callback = new NetworkTypeCallback(this, context);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ((ConnectivityManager) context.getSystemService(m.a(245))).registerNetworkCallback(builder.build(), this.callback);
    }

    /**
     * Has no dependencies, so it can run before other initializers. It returns the shared instance
     * after init rather than creating a new one.
     */
    public static class NetworkInfoInitializer implements Initializer<NetworkInfo>
    {

        @Override
        public NetworkInfo create(Context context) {
            NetworkInfo instance = NetworkInfoHolder.NetworkInfoInstance;

            instance.init(context);

            return instance;
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }
}
