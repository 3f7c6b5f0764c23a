/*
 * Marks the tutorial complete, then leaves it: it goes back when there is somewhere to return to,
 * and otherwise resets the stack.
 */
@file:JvmName("TutorialFragmentKt")

package com.sellerex.id.ui.tutorial

import com.sellerex.id.SupercellId
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.authentication.AuthenticationFragment
import com.sellerex.id.ui.profileselector.ProfileSelectorFragment

internal fun MainActivity.completeTutorial() {
    with(SupercellId) {
        setTutorialComplete()
        if (backStackSize == 1 && sharedServices.currentAccount == null) {
            // the user is nowhere to navigate back
            if (sharedServices.sharedAccounts.isNotEmpty()) {
                // With shared accounts the stack resets to profile selection; with none it resets
                // to authentication.
                resetTo(ProfileSelectorFragment.BackStackEntry())
            } else {
                resetTo(AuthenticationFragment.BackStackEntry())
            }
        } else {
            backAction()
        }
    }
}
