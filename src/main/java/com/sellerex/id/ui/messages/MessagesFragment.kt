/*
 * Hosts the messages screen body as a tab pager with a single tab, and gives the main activity the
 * head, navigation and layout sizes to pair with it through its back stack entry. The entry picks
 * head and navigation classes from the mobile-landscape and small-screen flags. While pages are
 * shown, the adapter callback stores the current page's view as the recycler view that the
 * recyclerView property returns. On start, it updates the tab selection of a landscape profile
 * head, if one is present.
 */
package com.sellerex.id.ui.messages

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.FlowPager
import com.sellerex.id.R
import com.sellerex.id.ui.BackNavigationFragment
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.HeadFragments
import com.sellerex.id.ui.isMobileLandscape
import com.sellerex.id.ui.LandscapeCloseNavigationFragment
import com.sellerex.id.ui.LoggedInHeadFragment
import com.sellerex.id.ui.LoggedInNarrowHeadFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.NavigationBaseFragment
import com.sellerex.id.ui.ProfileLandscapeHeadFragment
import com.sellerex.id.ui.isSmallScreen
import com.sellerex.id.util.SubPageTabData
import com.sellerex.id.util.SubPageTabPagerAdapter
import com.sellerex.id.view.SubPageTabLayout
import kotlin.math.roundToInt

class MessagesFragment : BaseFragment() {
    companion object {
        /**
         * The only tab: its title key and the fragment class the pager adapter creates for it.
         */
        private val invitesTab = SubPageTabData("account_messages_heading", MessagesTabFriendsFragment::class.java)

        private fun tabData() = listOf(invitesTab)
    }

    /**
     * The entry holds no state; head width and panel margin always come from the landscape profile
     * head helpers, while the head and navigation classes vary with the screen.
     */
    class BackStackEntry : BackStack.Entry() {
        companion object CREATOR : Parcelable.Creator<BackStackEntry> {
            /**
             * With no fields to restore, reading from a parcel just builds a fresh entry, matching
             * writeToParcel, which writes nothing.
             */
            override fun createFromParcel(parcel: Parcel): BackStackEntry {
                return BackStackEntry()
            }

            override fun newArray(size: Int): Array<BackStackEntry?> {
                return arrayOfNulls(size)
            }
        }

        override fun headHeight(mainActivity: MainActivity, contentAreaHeight: Int, topInset: Int, bottomInset: Int): Int {
            val isSmallScreen = mainActivity.resources.isSmallScreen

            // Height is the narrow or wide head height, rounded, plus the top inset; for example
            // 180.4 with a 24 inset gives 204. Content height and bottom inset are not used.
            val headHeightDp = if (isSmallScreen) HeadFragments.narrowHeight else HeadFragments.wideHeight
            return headHeightDp.roundToInt() + topInset
        }

        override fun headFragmentClass(mainActivity: MainActivity): Class<out BaseFragment> {
            // Landscape is checked first, so a small screen in mobile landscape still gets the
            // landscape head.
            return when {
                // landscape mode
                mainActivity.resources.isMobileLandscape -> ProfileLandscapeHeadFragment::class.java
                mainActivity.resources.isSmallScreen -> LoggedInNarrowHeadFragment::class.java
                else -> LoggedInHeadFragment::class.java
            }
        }
        override fun headWidth(mainActivity: MainActivity, contentAreaWidth: Int, startInset: Int, endInset: Int): Int {
            return ProfileLandscapeHeadFragment.headWidth(contentAreaWidth, startInset, endInset)
        }

        override fun shouldHeadShowBlueGradient(mainActivity: MainActivity): Boolean {
            // The blue gradient shows in every layout except mobile landscape.
            return !mainActivity.resources.isMobileLandscape
        }

        override fun panelLeftMargin(mainActivity: MainActivity, rootWidth: Int, leftInset: Int, rightInset: Int): Int {
            return ProfileLandscapeHeadFragment.panelLeftMargin(rootWidth, leftInset, rightInset)
        }

        override val bodyFragmentClass: Class<out BaseFragment> = MessagesFragment::class.java
        /**
         * Mobile landscape gets a close navigation, every other layout a back navigation.
         */
        override fun navigationFragmentClass(mainActivity: MainActivity): Class<out NavigationBaseFragment> {
            return when {
                // landscape mode
                mainActivity.resources.isMobileLandscape -> LandscapeCloseNavigationFragment::class.java
                else -> BackNavigationFragment::class.java
            }
        }

        override val slideOnEnter: Boolean = true

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    @JvmField
    var currentRecyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_body_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the ViewPager with the sections adapter.
        val adapter = SubPageTabPagerAdapter(childFragmentManager, tabData()) { currentRecyclerView = it as? RecyclerView }
        requireView().findViewById<FlowPager>(R.id.tab_pager)?.adapter = adapter
        requireView().findViewById<SubPageTabLayout>(R.id.toolbar_tabs)?.apply {
            // Tab titles are resolved through the adapter's title key lookup.
            getTitleKey = adapter::getTitleKey

            setupWithViewPager(requireView().findViewById<FlowPager>(R.id.tab_pager), false)
        }
    }

    override val recyclerView: RecyclerView?
        get() {
            return currentRecyclerView
        }

    fun getHeader(): View? {
        return requireView().findViewById<FrameLayout>(R.id.toolbar_container)
    }

    override val toolbar: View? get() {
        return requireView().findViewById<FrameLayout>(R.id.toolbar_wrapper)
    }

    override fun onStart() {
        super.onStart()

        // Takes the fragments in the head container of this fragment's manager, keeps the first
        // that is a ProfileLandscapeHeadFragment and passes -2 to its tab button selection; with
        // no such fragment, nothing happens.
        fragmentManager?.fragments
            ?.filter { it.id == R.id.head }
            ?.mapNotNull { it as? ProfileLandscapeHeadFragment }
            ?.firstOrNull()?.setTabButtonSelection(-2)
    }
}
