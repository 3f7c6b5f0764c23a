/*
 * Wraps a NavigationView so that it can be passed wherever a ViewSource is expected.
 */
package unnamed;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewHolder implements ViewSource {
   public final NavigationView navView;

   public NavigationViewHolder(NavigationView navView) {
      this.navView = navView;
   }
}
