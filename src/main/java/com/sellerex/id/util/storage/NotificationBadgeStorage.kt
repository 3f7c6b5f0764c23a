/*
 * Tracks badge counts and an onboarding flag as one nullable record that starts as null. Each
 * public setter wraps its argument in an Action and passes it to the inherited action method. An
 * Action is a function from the old record to the new one, and the Set actions create a record
 * when none exists.
 */
package com.sellerex.id.util.storage

class NotificationBadgeStorage : Storage<NotificationBadgeData>(null) {

    sealed class Action : (NotificationBadgeData?) -> NotificationBadgeData? {
        data class AddReceivedInvites(val delta: Int) : Action() {
            /**
             * Adds delta to the current invite count, so 3 with a delta of -1 gives 2. While the
             * record is still null the result stays null, so the delta is not kept.
             */
            override fun invoke(currentState: NotificationBadgeData?): NotificationBadgeData? =
                currentState?.copy(receivedInvites = currentState.receivedInvites + delta)
        }

        data class SetReceivedInvitesTo(val count: Int) : Action() {
            override fun invoke(currentState: NotificationBadgeData?): NotificationBadgeData? =
                currentState?.copy(receivedInvites = count)
                    ?: NotificationBadgeData(needsOnboarding = false, receivedInvites = count, 0)
        }

        data class SetNeedsOnboardingTo(val value: Boolean) : Action() {
            override fun invoke(currentState: NotificationBadgeData?): NotificationBadgeData? =
                currentState?.copy(needsOnboarding = value)
                    ?: NotificationBadgeData(needsOnboarding = value, receivedInvites = 0, 0)
        }

        data class SetReceivedDonationsTo(val count: Int) : Action() {
            override fun invoke(currentState: NotificationBadgeData?): NotificationBadgeData? =
                currentState?.copy(receivedDonations = count)
                    ?: NotificationBadgeData(needsOnboarding = false, 0, receivedDonations = count)
        }
    }

    fun addReceivedInvites(delta: Int) {
        action(Action.AddReceivedInvites(delta))
    }

    fun setReceivedInvitesTo(count: Int) {
        action(Action.SetReceivedInvitesTo(count))
    }

    fun setReceivedDonationsTo(count: Int) {
        action(Action.SetReceivedDonationsTo(count))
    }

    fun setNeedsOnboardingTo(value: Boolean) {
        action(Action.SetNeedsOnboardingTo(value))
    }
}
