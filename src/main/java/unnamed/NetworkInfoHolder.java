package unnamed;

import com.sellerex.titan.NetworkInfo;

/**
 * The process-wide NetworkInfo: NetworkInfoInitializer starts it, getNetworkTransportType reads it.
 */
public final class NetworkInfoHolder {
    public static final NetworkInfo NetworkInfoInstance = new NetworkInfo();
}
