/*
 * Event whose schema and parameters are chosen by the integer type given to the constructor.
 */
package unnamed;

import java.util.Map;

public final class SnowplowEventSpec extends BaseEvent
{
    public static final int DEFAULT_TYPE = 0;
    // selects the event: 0 = application install, 1 = ping, otherwise ready
    public final int type;
    
    public SnowplowEventSpec(int type) {
        super();
        this.type = type;
    }
    
    @Override
    public final Map getParams() {
        // All three branches return the same BundleWrapper.INSTANCE, so the params do not vary
        // with type.
        switch (this.type) {
            default: {
                return BundleWrapper.INSTANCE;
            }
            case 1: {
                return BundleWrapper.INSTANCE;
            }
            case 0: {
                return BundleWrapper.INSTANCE;
            }
        }
    }
    
    @Override
    public final String getSchema() {
        // Type 0 returns a fixed iglu schema URI. Type 1 and every other value build one from a
        // name through BundleFactory.buildSchema; for example, type 7 gives the "ready" schema.
        switch (this.type) {
            default: {
                return BundleFactory.buildSchema("ready");
            }
            case 1: {
                return BundleFactory.buildSchema("ping");
            }
            case 0: {
                return "iglu:com.snowplowanalytics.mobile/application_install/jsonschema/1-0-0";
            }
        }
    }
}
