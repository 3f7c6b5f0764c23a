/*
 * Builds the logged-in home screen, either for the player's own profile or for a public profile
 * passed in the back stack entry. For the own profile, it listens for the next profile update from
 * shared storage and asks the server only when nothing is stored. For a public profile, it shows
 * the given name, or fetches the profile by account or by profile id when the name is missing. Its
 * four buttons push the entries of the messages, settings, friends and add-friends screens onto
 * the main activity.
 */
package com.sellerex.id.ui.profile

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sellerex.id.PresentationInfo
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.scid_plugin.subscribeUiWith
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.LoggedInNarrowHeadFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.ProfileLandscapeHeadFragment
import com.sellerex.id.ui.backStackEntry
import com.sellerex.id.ui.ingame.addfriends.IngameAddFriendsFragment
import com.sellerex.id.ui.invitefriends.InviteFriendsFragment
import com.sellerex.id.ui.isMobileLandscape
import com.sellerex.id.ui.isSmallScreen
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.messages.MessagesFragment
import com.sellerex.id.ui.settings.SettingsFragment
import com.sellerex.id.util.KParcelable
import com.sellerex.id.util.storage.ProfileData

/**
 * The root of the logged-in UI: the player's name (or the public profile it was opened with) and
 * the ways to the other screens.
 */
class ProfileFragment : BaseFragment() {

    /**
     * A null public profile means the player's own profile; the parcel holds only this value.
     */
    data class BackStackEntry(val publicProfile: PresentationInfo.PublicProfile? = null) : BackStack.Entry(), KParcelable {
        override val bodyFragmentClass: Class<out BaseFragment> = ProfileFragment::class.java
        override val slideOnEnter: Boolean = false

        /**
         * Mobile landscape is checked before small screen, so a small screen in mobile landscape
         * gets the landscape head.
         */
        override fun headFragmentClass(mainActivity: MainActivity): Class<out BaseFragment> = when {
            mainActivity.resources.isMobileLandscape -> ProfileLandscapeHeadFragment::class.java
            mainActivity.resources.isSmallScreen -> LoggedInNarrowHeadFragment::class.java
            else -> super.headFragmentClass(mainActivity)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(publicProfile, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BackStackEntry> {
                override fun createFromParcel(source: Parcel) =
                    BackStackEntry(source.readParcelable(PresentationInfo::class.java.classLoader))

                override fun newArray(size: Int) = arrayOfNulls<BackStackEntry>(size)
            }
        }
    }

    /** Kept as one instance: the profile storage holds its listeners weakly. */
    private val onProfileChange: (ProfileData?) -> Unit = { data ->
        view?.findViewById<TextView>(R.id.profile_name)?.text = data?.profile?.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val publicProfile = backStackEntry<BackStackEntry>()?.publicProfile
        val nameView = view.findViewById<TextView>(R.id.profile_name)
        if (publicProfile == null) {
            // The player's own profile, loaded from the server when none is at hand.
            val profile = SupercellId.sharedServices.profile
            // Passes the stored field, not a new lambda, so this fragment keeps the listener
            // referenced.
            profile.onNextUi(onProfileChange)
            // A fetch starts only when the state is empty; a profile already in storage is not
            // requested again here.
            if (profile.state == null) profile.getProfile()
        } else {
            // May be null here; the lookup below then fills it in.
            nameView.text = publicProfile.name
            // A profile opened by its account or link comes without its name.
            if (publicProfile.name == null) {
                // The account lookup is tried first, and the profile id only when there is no
                // account. With neither, nothing is fetched and the name stays empty. The
                // subscription is tied to the text view, which the callback receives as its first
                // argument.
                val friends = SupercellId.sharedServices.friends
                (publicProfile.account?.let { friends.getProfile(it) } ?: publicProfile.profileId?.let { friends.getProfileWithProfileId(it) })
                    ?.subscribeUiWith(nameView, { textView, loaded -> textView.text = loaded.name })
            }
        }
        // Each button pushes a new entry; nothing is pushed when mainActivity is null.
        view.findViewById<View>(R.id.messages_button).setOnClickListener { mainActivity?.push(MessagesFragment.BackStackEntry()) }
        view.findViewById<View>(R.id.settings_button).setOnClickListener { mainActivity?.push(SettingsFragment.BackStackEntry()) }
        view.findViewById<View>(R.id.friends_button).setOnClickListener { mainActivity?.push(InviteFriendsFragment.BackStackEntry()) }
        view.findViewById<View>(R.id.add_friends_button).setOnClickListener { mainActivity?.push(IngameAddFriendsFragment.BackStackEntry()) }
    }
}
