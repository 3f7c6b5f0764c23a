/*
 * CameraX stream-sharing options backed by a mutable config, with one key for a list of capture
 * types.
 */
package unnamed;

import java.util.List;

public final class StreamSharingConfig implements Options, ConfigProvider, Identity {

    public static final Option captureTypesKey;
    public final MutableConfig delegate;

    public StreamSharingConfig(MutableConfig delegateIn) {
        this.delegate = delegateIn;
    }

    @Override
    public final Config getConfig() {
        return this.delegate;
    }

    static {
        // Key under this string id whose value is a List, with no extra token.
        captureTypesKey = new Option("camerax.core.streamSharing.captureTypes", List.class, null);
    }
}
