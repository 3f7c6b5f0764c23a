/*
 * Keeps NetworkInfo.transportType in step with the network that holds the default route.
 * Capability callbacks sort each validated internet network into a code stored in networkTypes,
 * and link-property callbacks track which network is currentDefaultNetwork. Every callback ends by
 * calling updateNetworkType, which writes the default network's code. Both pieces of state are
 * shared across callbacks, so the result depends on which callbacks have already arrived.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.os.Build;

import com.sellerex.titan.NetworkInfo;

import java.util.HashMap;
import java.util.Iterator;

public final class NetworkTypeCallback extends ConnectivityManager.NetworkCallback {

	public final HashMap networkTypes;
	public final NetworkInfo networkInfo;
	public Network currentDefaultNetwork;
	public final ConnectivityManager connectivityManager;

	public NetworkTypeCallback(NetworkInfo networkInfo, Context context) {
		super();
		this.networkTypes = new HashMap();
		this.networkInfo = networkInfo;
		Object object = context.getSystemService("connectivity");
		this.connectivityManager = (ConnectivityManager)object;
	}

	public final void updateNetworkType() {
		Integer networkType = (Integer)this.networkTypes.get(this.currentDefaultNetwork);
		NetworkInfo networkInfo = this.networkInfo;
		// No default network, or a default network with no stored code, gives 1.
		networkInfo.transportType = networkType == null ? 1 : networkType.intValue();
	}

	@Override
	public final void onAvailable(Network network) {
		// From API level 26 this does nothing. Below it, capabilities and link properties are read
		// here and passed through the same handlers, and are skipped if either is null.
		if (Build.VERSION.SDK_INT >= 26) {
			return;
		}
		ConnectivityManager connectivityManager = this.connectivityManager;
		NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
		LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
		if (networkCapabilities != null && linkProperties != null) {
			this.onCapabilitiesChanged(network, networkCapabilities);
			this.onLinkPropertiesChanged(network, linkProperties);
		}
	}

	@Override
	public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
		// 12 and 16 are NET_CAPABILITY_INTERNET and NET_CAPABILITY_VALIDATED; a network lacking
		// either one is dropped from the map.
		if (networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16)) {
			Integer n2;
			// Transports are tested in the order cellular, Wi-Fi, VPN, and the first match wins. A
			// VPN over cellular gets 3, a validated Wi-Fi network gets 4, and any other transport
			// gets 2.
			if (networkCapabilities.hasTransport(0)) {
				n2 = 3;
			} else if (networkCapabilities.hasTransport(1)) {
				n2 = 4;
			} else if (networkCapabilities.hasTransport(4)) {
				n2 = 5;
			} else {
				n2 = 2;
			}
			this.networkTypes.put(network, n2);
		} else {
			this.networkTypes.remove(network);
		}
		this.updateNetworkType();
	}

	@Override
	public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
		Iterator<RouteInfo> iterator = linkProperties.getRoutes().iterator();
		while (true) {
			if (!iterator.hasNext()) {
				// With no default route, the default is cleared only if this network held it, so
				// another network's routes cannot unset it.
				if (this.currentDefaultNetwork == network) {
					this.currentDefaultNetwork = null;
				}
				break;
			}
			if (iterator.next().isDefaultRoute()) {
				this.currentDefaultNetwork = network;
				break;
			}
		}
		this.updateNetworkType();
	}

	@Override
	public final void onLost(Network network) {
		// The default network reference is kept; with its code removed, updateNetworkType writes
		// 1.
		this.networkTypes.remove(network);
		this.updateNetworkType();
	}
}
