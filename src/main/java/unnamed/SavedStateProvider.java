/*
 * Contract for objects that hand back their saved state as a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface SavedStateProvider {
    Bundle saveState();
}
