/*
 * FragmentViolation subtype that adds nothing, passing its fragment and string straight to the
 * superclass.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentDelegate extends FragmentViolation {
	public FragmentDelegate(Fragment fragment, String str) {
		super(fragment, str);
	}
}
