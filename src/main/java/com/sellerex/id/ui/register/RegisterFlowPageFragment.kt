/*
 * Base for the registration pages that exposes the parent RegisterFlowFragment's email and
 * acceptMarketing; without such a parent, reads return null or false and writes do nothing.
 */
package com.sellerex.id.ui.register

import com.sellerex.id.ui.FlowPageFragment

abstract class RegisterFlowPageFragment : FlowPageFragment() {

    open fun getRegisterFlowFragment(): RegisterFlowFragment? {
        return parentFragment as? RegisterFlowFragment
    }

    var acceptMarketing: Boolean
        get() = getRegisterFlowFragment()?.acceptMarketing ?: false
        set(value) { getRegisterFlowFragment()?.acceptMarketing = value }

    var email: String?
        get() = getRegisterFlowFragment()?.email
        set(value) { getRegisterFlowFragment()?.email = value }

}
