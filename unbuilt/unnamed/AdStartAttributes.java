/*
 * Ad-start event whose name is formatted from "ad_start" and whose extras are the shared
 * BundleWrapper instance.
 */
package unnamed;

import java.util.Map;

public final class AdStartAttributes extends BaseEvent {

    @Override
    public final String getEventName() {
        return BundleFactory.formatName("ad_start");
    }


    @Override
    public final Map getExtras() {
        BundleWrapper bundleWrapper = BundleWrapper.INSTANCE;
        bundleWrapper.getClass();
        return bundleWrapper;
    }
}
