/*
 * Builds a session pixel URL from the region's environment, the app id and a settings id. It
 * submits a request for that URL through the client's dispatcher and attaches success and error
 * callbacks. All constructor arguments are null-checked.
 */
package unnamed;

/**
 * Requests the session pixel for the configured region.
 */
public final class SessionPinger {

	public final NetworkSettings region;
	public final NetworkClient client;
	public final String appId;

	public SessionPinger(NetworkClient client, NetworkSettings region, String appId) {
		client.getClass();
		region.getClass();
		appId.getClass();
		this.client = client;
		this.region = region;
		this.appId = appId;
	}

	public final void ping(String settingsId) {
		settingsId.getClass();

		int ordinal = this.region.environment.ordinal();
		String baseUrl;
		// Ordinal 0 selects the default host and 1 the EU host; any other environment calls
		// throwInternalError and sends no request.
		if (ordinal != 0) {
			if (ordinal != 1) {
				CryptoKeyParser.throwInternalError();
				return;
			}
			baseUrl = "https://app.eu.usercentrics.eu/session/1px.png";
		} else {
			baseUrl = "https://app.usercentrics.eu/session/1px.png";
		}

		// For example, appId abc and settingsId s1 add "?appId=abc&settingsId=s1" to the chosen
		// base URL.
		String url = baseUrl + "?appId=" + this.appId + "&settingsId=" + settingsId;

		NetworkClient client = this.client;
		client.getClass();
		PendingCall call = client.dispatcher.submit(new SuspendTask(client, url, null, 17));
		call.onSuccess(new IndexedCallback(1, 22));
		call.onError(new IndexedCallback(1, 23));
	}

}
