package com.sellerex.id.ui.tokenlogin

import com.sellerex.id.model.IdConnectedSystem
import com.sellerex.id.ui.FlowPageFragment
import com.sellerex.id.ui.login.LoginFlowFragment

/** A page that shows the game account a login connected, kept by the login flow it is in. */
abstract class TokenLoginFlowPageFragment : FlowPageFragment() {
    val system: IdConnectedSystem?
        get() = (parentFragment as? LoginFlowFragment)?.system
}
