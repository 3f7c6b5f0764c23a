/*
 * Runs the invite-friends page, where the user can share their profile link through the system
 * share chooser, open the code scanner or the in-game friends list, and see a badge with the
 * number of unseen in-game friends. Three listeners on shared services are registered in onAttach
 * and removed in onDetach, and each one leads to updateUnseenIngameFriendsCount, which redraws the
 * badge. onViewCreated wires the rows, hides the rows that are unavailable and runs the listeners
 * once to set the first badge. The nested BackStackEntry tells MainActivity which head, navigation
 * and body fragments and which sizes to use, based on orientation and screen size.
 */
package com.sellerex.id.ui.invitefriends

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ShareCompat
import androidx.core.view.isVisible

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.model.ClientState
import com.sellerex.id.model.IdFriends
import com.sellerex.id.ui.BackNavigationFragment
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.HeadFragments
import com.sellerex.id.ui.LandscapeBackNavigationFragment
import com.sellerex.id.ui.LoggedInHeadFragment
import com.sellerex.id.ui.LoggedInNarrowHeadFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.ProfileLandscapeHeadFragment
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.isMobileLandscape
import com.sellerex.id.ui.isSmallScreen
import com.sellerex.id.ui.invitefriends.friends.IngameFriendsFragment
import com.sellerex.id.ui.scancode.ScanCodeFragment
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import com.sellerex.id.util.canShowScanCode
import com.sellerex.id.util.initSingleSubPageTabButton
import com.sellerex.id.util.storage.ProfileData

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

class InviteFriendsFragment : BaseFragment() {

    /**
     * Passes the new profile straight through, so a null profile leaves the badge as it is.
     */
    private val onProfileChange: (ProfileData?) -> Unit = { updateUnseenIngameFriendsCount(it) }
    /**
     * Ignores its own argument and re-reads the current profile, because the badge count comes
     * from sharedServices and not from the friends payload.
     */
    private val onFriendsChange: (Either<IdFriends, NormalizedError>?) -> Unit = {
        updateUnseenIngameFriendsCount(SupercellId.sharedServices.profile.state)
    }
    private val onClientStateChanged: (ClientState?) -> Unit = {
        updateUnseenIngameFriendsCount(SupercellId.sharedServices.profile.state)
    }

    /**
     * A null profile, a fragment that is not added or a missing view leaves the badge as it is.
     */
    fun updateUnseenIngameFriendsCount(profile: ProfileData?) {
        profile ?: return
        if (!isAdded) return

        // Only the profile's presence gates the update; the number itself is read from
        // sharedServices, not from the profile argument.
        val count = SupercellId.sharedServices.unseenInGameFriendsCount

        view?.findViewById<TextView>(R.id.invite_ingame_friends_notification)?.apply {
            // A count of 0 hides the badge; a count of 3 shows "3". The text is set even when the
            // badge is hidden.
            isVisible = count > 0
            text = count.toString()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Because these subscriptions start before the view exists, a callback can arrive with no
        // view, which the view?. lookup above skips.
        SupercellId.sharedServices.profile.onNextUi(onProfileChange)
        SupercellId.sharedServices.clientState.onNextUi(onClientStateChanged)
        SupercellId.sharedServices.friends.onNextUi(onFriendsChange)
    }

    override fun onDetach() {
        // Removes the same lambda instances that onAttach registered, which is why they are kept
        // in fields rather than written inline.
        SupercellId.sharedServices.profile.unsubscribeOnNext(onProfileChange)
        SupercellId.sharedServices.clientState.unsubscribeOnNext(onClientStateChanged)
        SupercellId.sharedServices.friends.unsubscribeOnNext(onFriendsChange)
        super.onDetach()
    }

    /**
     * Stops repeated taps from opening several share choosers; set on tap and cleared in onResume.
     */
    private var showingChooser = false

    override fun onResume() {
        super.onResume()

        // Allow the share chooser to be opened again after returning
        showingChooser = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSingleSubPageTabButton(view.findViewById(R.id.toolbar_tabs), "account_invite_friends_title")

        // The configuration callback may complete after the fragment has lost its view; the weak
        // reference and the view check make such a late result do nothing.
        val weakSelf = WeakReference(this)
        SupercellId.sharedServices.configuration.gameLocalizedName {
            val weakView = weakSelf.get()?.view ?: return@gameLocalizedName
            val resources = weakView.context.resources

            // The game's localized name fills the placeholder in both the title and the
            // description strings.
            weakView.findViewById<TextView>(R.id.invite_ingame_friends_title)?.text =
                    resources.getString(R.string.account_ingame_friends_title, it)
            weakView.findViewById<TextView>(R.id.invite_ingame_friends_description)?.text =
                    resources.getString(R.string.account_ingame_friends_description, it)
        }

        requireView().findViewById<ImageButton>(R.id.my_code_info_button)?.setOnClickListener { view ->
            mainActivity?.also { mainActivity -> mainActivity.showMyCodeInfoDialogPopup(view) }
        }

        // Without scan-code support the row is hidden rather than left without a click handler.
        if (view.context.canShowScanCode) {
            requireView().findViewById<LinearLayout>(R.id.scan_friends_code).apply {
                this.setOnClickListener {
                    mainActivity?.push(ScanCodeFragment.BackStackEntry())
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.scan_friends_code).apply {
                this.isVisible = false
            }
        }

        requireView().findViewById<LinearLayout>(R.id.share_invite).setOnClickListener {
            // The early returns for a missing profile or link happen before the flag is set, so a
            // later tap can try again.
            if (showingChooser) return@setOnClickListener
            val profile = SupercellId.sharedServices.profile.state?.profile ?: return@setOnClickListener
            val deepLink = profile.universalLink ?: return@setOnClickListener

            showingChooser = true
            mainActivity?.also { mainActivity ->
                ShareCompat.IntentBuilder.from(mainActivity)
                        .setType("text/plain")
                        .setChooserTitle(SupercellId.sharedServices.localAssets.instantString(
                                "account_invite_friends_share_title").orEmpty())
                        .setText(deepLink)
                        .startChooser()
            }
        }

        // The in-game friends row exists only when the feature is enabled; otherwise it is hidden.
        if (SupercellId.isIngameFriendsEnabled) {
            requireView().findViewById<ConstraintLayout>(R.id.invite_ingame_friends).apply {
                this.setOnClickListener {
                    mainActivity?.also { mainActivity ->
                        mainActivity.push(IngameFriendsFragment.BackStackEntry())
                    }
                }
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.invite_ingame_friends).apply {
                this.isVisible = false
            }
        }

        // Sets the first badge from the current state instead of waiting for the next change; both
        // calls end in the same badge update.
        onProfileChange(SupercellId.sharedServices.profile.state)
        onFriendsChange(SupercellId.sharedServices.friends.state)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_invite_friends, container, false)

    /**
     * Describes how MainActivity lays out this page; it holds no state, so nothing is written to
     * the parcel.
     */
    class BackStackEntry : BackStack.Entry() {

        override val slideOnEnter: Boolean = true

        // Landscape is checked first, so a small screen in mobile landscape still gets the
        // landscape head.
        override fun headFragmentClass(mainActivity: MainActivity) = when {
            mainActivity.resources.isMobileLandscape -> ProfileLandscapeHeadFragment::class.java
            mainActivity.resources.isSmallScreen -> LoggedInNarrowHeadFragment::class.java
            else -> LoggedInHeadFragment::class.java
        }

        override fun shouldHeadShowBlueGradient(mainActivity: MainActivity) = !mainActivity.resources.isMobileLandscape

        // Adds the top inset to the rounded head height; for example, topInset 24 with a wide
        // height of 180.4 gives 24 + 180 = 204.
        override fun headHeight(mainActivity: MainActivity, contentAreaHeight: Int, topInset: Int, bottomInset: Int) =
                topInset + if (mainActivity.resources.isSmallScreen) {
                    HeadFragments.narrowHeight.roundToInt()
                } else {
                    HeadFragments.wideHeight.roundToInt()
                }

        override fun navigationFragmentClass(mainActivity: MainActivity) =
                if (mainActivity.resources.isMobileLandscape)
                    LandscapeBackNavigationFragment::class.java
                else
                    BackNavigationFragment::class.java

        // Width and left margin are always delegated to the landscape head's helpers, whatever the
        // orientation.
        override fun headWidth(mainActivity: MainActivity, contentAreaWidth: Int, startInset: Int, endInset: Int): Int =
                ProfileLandscapeHeadFragment.headWidth(contentAreaWidth, startInset, endInset)

        override fun panelLeftMargin(mainActivity: MainActivity, rootWidth: Int, leftInset: Int, rightInset: Int): Int =
                ProfileLandscapeHeadFragment.panelLeftMargin(rootWidth, leftInset, rightInset)

        override val bodyFragmentClass: Class<out BaseFragment> =
                InviteFriendsFragment::class.java

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}

        companion object CREATOR : Parcelable.Creator<InviteFriendsFragment.BackStackEntry> {
            /**
             * Builds a fresh entry, since an empty writeToParcel leaves nothing to read back.
             */
            override fun createFromParcel(parcel: Parcel) = InviteFriendsFragment.BackStackEntry()
            override fun newArray(size: Int) = arrayOfNulls<InviteFriendsFragment.BackStackEntry>(size)
        }
    }
}
