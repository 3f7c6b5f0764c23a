/*
 * Gives each login page typed access to the state kept on its parent YoungPlayerLoginFlowFragment,
 * so pages share data by reading and writing through the parent instead of holding their own
 * copies. When the parent is missing or has another type, getters return null, false or an empty
 * string and setters do nothing. email and remember replace the parent's loginDetails with a
 * changed copy instead of changing it in place.
 */
package com.sellerex.id.ui.youngplayer.login

import com.sellerex.id.model.IdConnectedSystem
import com.sellerex.id.ui.FlowPageFragment

abstract class YoungPlayerLoginFlowPageFragment : FlowPageFragment() {
    open val loginFlowFragment: YoungPlayerLoginFlowFragment?
        get() = parentFragment as? YoungPlayerLoginFlowFragment

    var email: String?
        get() = loginFlowFragment?.loginDetails?.email
        set(value) {
            loginFlowFragment?.loginDetails?.let {
                loginFlowFragment?.loginDetails = it.copy(email = value)
            }
        }

    var remember: Boolean
        get() = loginFlowFragment?.loginDetails?.remember ?: false
        set(value) {
            loginFlowFragment?.loginDetails?.let {
                loginFlowFragment?.loginDetails = it.copy(remember = value)
            }
        }

    var pin: String
        get() = loginFlowFragment?.pin ?: ""
        set(value) {
            loginFlowFragment?.pin = value
        }

    var system: IdConnectedSystem?
        get() = loginFlowFragment?.system
        set(value) {
            loginFlowFragment?.system = value
        }

    var bound: Boolean
        get() = loginFlowFragment?.bound ?: false
        set(value) {
            loginFlowFragment?.bound = value
        }

    /**
     * Read-only, because the parent takes this value from the back stack entry.
     */
    val forcedLogin: Boolean
        get() = loginFlowFragment?.forcedLogin ?: false
}
