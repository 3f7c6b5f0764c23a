/*
 * Shows the in-game add friends screen: the player's name and icon, a code info button, optional
 * code scanning, an invite share button and a link to friend requests. It subscribes to the shared
 * profile and friends streams while attached and removes the same listener instances on detach.
 * Once the view exists it pushes the current states through those listeners and asks for a friends
 * refresh. The nested back stack entry picks head and navigation fragments and panel geometry by
 * orientation and stack position, and the nested head fragment supplies the portrait header.
 */
package com.sellerex.id.ui.ingame.addfriends

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ShareCompat

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.model.IdFriends
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.LandscapeBackNavigationFragment
import com.sellerex.id.ui.LandscapeCloseNavigationFragment
import com.sellerex.id.ui.LightBackNavigationFragment
import com.sellerex.id.ui.LightNavigationFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.NavigationBaseFragment
import com.sellerex.id.ui.ProfileLandscapeHeadFragment
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.isMobileLandscape
import com.sellerex.id.ui.scancode.ScanCodeFragment
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import com.sellerex.id.util.canShowScanCode
import com.sellerex.id.util.getDp
import com.sellerex.id.util.storage.ProfileData

import kotlinx.android.synthetic.main.fragment_ingame_add_friend.*

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

internal class IngameAddFriendsFragment : BaseFragment() {

    /**
     * Guards against opening the share chooser twice; it is set when the chooser starts and
     * cleared in onResume, which runs again when the user comes back from the chooser.
     */
    private var showingChooser: Boolean = false

    /**
     * Held in a field so onDetach can unsubscribe the same instance; profile_name is accessed
     * null-safely because updates can arrive while no view exists.
     */
    private val onProfileChange: (ProfileData?) -> Unit = { data ->
        data?.profile?.let { profile ->
            profile_name?.text = profile.name
        }
    }

    /**
     * Only a successful result updates the indicator, which is shown when there is at least one
     * pending request; null or error results leave it as it was.
     */
    private val onFriendsChange : (Either<IdFriends, NormalizedError>?) -> Unit = {
        if (it != null && it.isLeft) {
            SupercellId.sharedServices.ingameViewController.setShowFriendRequestsIndicator(it.left!!.requests.isNotEmpty())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SupercellId.sharedServices.apply {
            profile.onNextUi(onProfileChange)
            friends.onNextUi(onFriendsChange)
        }
    }

    override fun onDetach() {
        super.onDetach()
        SupercellId.sharedServices.apply {
            profile.unsubscribeOnNext(onProfileChange)
            friends.unsubscribeOnNext(onFriendsChange)
        }
    }

    override fun onResume() {
        super.onResume()
        showingChooser = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isLoggedOutUser = !SupercellId.sharedServices.isLoggedIn

        // The drawable arrives in a callback, so the view is held weakly and skipped if it has
        // been collected by then.
        profile_name?.let { profileName ->
            val weakReferenceProfileName = WeakReference(profileName)

            // Logged-out users see the game's app icon instead of the account icon.
            SupercellId.sharedServices.localAssets.getDrawable(
                if (isLoggedOutUser) {
                    "AppIcon_${SupercellId.sharedServices.configuration.game}.png"
                } else {
                    "AccountIcon.png"
                }
            ) { drawable ->
                weakReferenceProfileName.get()?.let { pn ->
                    pn.setProfileIcon(drawable, isLoggedOutUser)
                }
            }
        }

        my_code_info_button?.setOnClickListener {
            mainActivity?.showMyCodeInfoDialogPopup(it)
        }

        // Without code scanning support the button is removed from the layout entirely.
        if (view.context.canShowScanCode) {
            scan_friends_code.setOnClickListener {
                mainActivity?.push(ScanCodeFragment.BackStackEntry())
            }
        } else {
            scan_friends_code.visibility = View.GONE
        }
        share_invite.setOnClickListener {
            if (showingChooser) {
                return@setOnClickListener // Do not show the chooser multiple times.
            }

            val sharedServices = SupercellId.sharedServices

            // Nothing is shared without a profile and its universal link; the flag stays false so
            // a later tap can try again.
            val profile = sharedServices.profile.state?.profile ?: return@setOnClickListener
            val link = profile.universalLink ?: return@setOnClickListener

            showingChooser = true

            mainActivity?.let { activity ->
                ShareCompat.IntentBuilder.from(activity)
                        .setType("text/plain")
                        .setChooserTitle(sharedServices.localAssets.instantString("account_invite_friends_share_title") ?: "")
                        .setText(link)
                        .startChooser()
            }
        }
        friend_requests.setOnClickListener {
            mainActivity?.push(IngameFriendRequestsFragment.BackStackEntry())
        }

        // Applies the current states directly so the view is filled without waiting for the next
        // update; getFriends then requests fresh data, which is delivered through onFriendsChange
        // while attached.
        onProfileChange(SupercellId.sharedServices.profile.state)
        onFriendsChange(SupercellId.sharedServices.friends.state)
        SupercellId.sharedServices.friends.getFriends()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ingame_add_friend, container, false)
    }

    /**
     * Back stack entry for this screen; it carries no state, so writing to a parcel stores nothing
     * and createFromParcel returns a fresh instance.
     */
    internal class BackStackEntry() : BackStack.Entry() {

        companion object CREATOR : Parcelable.Creator<BackStackEntry> {
            override fun createFromParcel(parcel: Parcel): BackStackEntry = BackStackEntry()
            override fun newArray(size: Int): Array<BackStackEntry?> = arrayOfNulls(size)
        }

        override val slideOnEnter: Boolean = true

        override fun headFragmentClass(mainActivity: MainActivity): Class<out BaseFragment> {
            // Mobile landscape uses the shared profile landscape head; every other layout uses
            // this file's HeadFragment.
            return if (mainActivity.resources.isMobileLandscape) {
                ProfileLandscapeHeadFragment::class.java
            } else {
                HeadFragment::class.java
            }
        }

        override val bodyFragmentClass: Class<out BaseFragment> = IngameAddFriendsFragment::class.java

        override fun navigationFragmentClass(mainActivity: MainActivity): Class<out NavigationBaseFragment> {
            // True when this entry is not the first in the activity's back stack, which selects
            // the back navigation variants. For example, the first entry in mobile landscape gets
            // LandscapeCloseNavigationFragment, while a later one gets
            // LandscapeBackNavigationFragment.
            val isAlreadyPushedOnceAfter = mainActivity.backStackEntries.firstOrNull() != this

            return when {
                isAlreadyPushedOnceAfter && mainActivity.resources.isMobileLandscape -> LandscapeBackNavigationFragment::class.java
                mainActivity.resources.isMobileLandscape -> LandscapeCloseNavigationFragment::class.java
                isAlreadyPushedOnceAfter -> LightBackNavigationFragment::class.java
                else -> LightNavigationFragment::class.java
            }
        }

        /**
         * A fixed 68 dp head plus the top inset, so its content clears the inset.
         */
        override fun headHeight(mainActivity: MainActivity, contentAreaHeight: Int, topInset: Int, bottomInset: Int) =
                getDp(68).roundToInt() + topInset

        override fun headWidth(mainActivity: MainActivity, contentAreaWidth: Int, startInset: Int, endInset: Int) =
                ProfileLandscapeHeadFragment.headWidth(contentAreaWidth, startInset, endInset)

        override fun panelLeftMargin(mainActivity: MainActivity, rootWidth: Int, leftInset: Int, rightInset: Int) =
                ProfileLandscapeHeadFragment.panelLeftMargin(rootWidth, leftInset, rightInset)

        /**
         * Tall roots get a top margin of a tenth of their height, rounded; for example, a 1234 px
         * root at or above the 600 dp threshold gets 123 px, while shorter roots get 0.
         */
        override fun panelTopMargin(mainActivity: MainActivity, rootHeight: Int, topInset: Int, bottomInset: Int) =
                if (rootHeight >= getDp(600).roundToInt()) {
                    (0.1f * rootHeight).roundToInt()
                } else {
                    0
                }

        override fun shouldHeadShowBlueGradient(mainActivity: MainActivity) = false

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }
    }

    /**
     * Portrait header whose title and separator are registered as transition views; the separator
     * is also listed as a shared element.
     */
    class HeadFragment : NavigationBaseFragment() {

        companion object {
            @JvmField
            val sharedElements = setOf(R.id.ingame_head_separator)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // listOfNotNull drops either view if the inflated layout lacks it.
            transitionViews = listOfNotNull(
                    requireView().findViewById<TextView>(R.id.ingame_head_title_text_view),
                    requireView().findViewById<View>(R.id.ingame_head_separator)
            )
            super.onViewCreated(view, savedInstanceState)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_ingame_add_friend_head, container, false)
        }
    }
}
