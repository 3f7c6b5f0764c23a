/*
 * FragmentBinding subclass with no behaviour of its own; it passes the fragment and string
 * straight to the parent constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentArgs extends FragmentBinding {
    public FragmentArgs(Fragment fragment, String str) {
        super(fragment, str);
    }
}
