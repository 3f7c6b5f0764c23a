/*
 * Supplies the lazy forcedLogin value of YoungPlayerLoginFlowFragment by reading the flag from the
 * activity's current back stack entry, with false as the default.
 */
package com.sellerex.id.ui.youngplayer.login

import com.sellerex.id.ui.mainActivity


internal class ForcedLoginInitializer(private val fragment: YoungPlayerLoginFlowFragment) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        val entry = fragment.mainActivity?.currentBackStackEntry as? YoungPlayerLoginFlowFragment.BackStackEntry
        return entry?.forcedLogin ?: false
    }
}
