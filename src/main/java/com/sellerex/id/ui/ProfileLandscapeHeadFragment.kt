/*
 * Resets the MainActivity back stack to one root screen (messages, profile or settings), reusing
 * the first entry when it already has that screen's type.
 */
package com.sellerex.id.ui

import com.sellerex.id.ui.messages.MessagesFragment
import com.sellerex.id.ui.profile.ProfileFragment
import com.sellerex.id.ui.settings.SettingsFragment

internal fun MainActivity.resetToMessages() {
    // An empty back stack gives null here, which fails the type check, so a new entry is created.
    val entry = backStackEntries.firstOrNull()
    if (entry is MessagesFragment.BackStackEntry) {
        resetTo(entry)
    } else {
        resetTo(MessagesFragment.BackStackEntry())
    }
}

fun MainActivity.resetToProfile() {
    val entry = backStackEntries.firstOrNull()
    if (entry is ProfileFragment.BackStackEntry) {
        resetTo(entry)
    } else {
        resetTo(ProfileFragment.BackStackEntry())
    }
}

internal fun MainActivity.resetToSettings() {
    val entry = backStackEntries.firstOrNull()
    if (entry is SettingsFragment.BackStackEntry) {
        resetTo(entry)
    } else {
        resetTo(SettingsFragment.BackStackEntry())
    }
}
