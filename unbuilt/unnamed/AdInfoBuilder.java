/*
 * Declares a map-like builder type whose build call yields an AdInfo.
 */
package unnamed;

import java.util.Map;

public interface AdInfoBuilder extends Map, MapMarker {
   AdInfo build();
}
