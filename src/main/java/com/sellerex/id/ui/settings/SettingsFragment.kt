/*
 * The settings screen body: a tab pager whose pages come from tabData, with a tab strip in the
 * toolbar showing titles from the adapter's keys. Each time a page supplies its view, the
 * adapter's callback stores it in currentScrollView, which backs nestedScrollView for
 * BaseFragment. BackStackEntry tells MainActivity how to frame this body: which head and
 * navigation fragments to use and how large the head is. The entry holds no state, so parceling
 * writes nothing, and restoring just builds a fresh entry. On start, the landscape head fragment's
 * tab highlight is cleared.
 */
package com.sellerex.id.ui.settings

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.FlowPager
import androidx.viewpager.widget.RtlViewPager

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.BackNavigationFragment
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.HeadFragments
import com.sellerex.id.ui.LandscapeCloseNavigationFragment
import com.sellerex.id.ui.LoggedInHeadFragment
import com.sellerex.id.ui.LoggedInNarrowHeadFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.NavigationBaseFragment
import com.sellerex.id.ui.ProfileLandscapeHeadFragment
import com.sellerex.id.ui.isSmallScreen
import com.sellerex.id.ui.isTabletInLandscape
import com.sellerex.id.util.KParcelable
import com.sellerex.id.util.SubPageTabData
import com.sellerex.id.util.SubPageTabPagerAdapter
import com.sellerex.id.view.SubPageTabLayout

import kotlin.math.roundToInt

internal class SettingsFragment : BaseFragment() {

    /**
     * Clears the landscape left panel's tab highlight, since settings is not one of its tabs. The
     * chain finds fragments in the head container and does nothing when no
     * ProfileLandscapeHeadFragment is there.
     */
    override fun onStart() {
        super.onStart()

        // make sure no tab button is highlighted in the left panel on the landscape layout
        fragmentManager?.fragments?.filter({ it.id == R.id.head })
                ?.filterIsInstance<ProfileLandscapeHeadFragment>()
                ?.firstOrNull()
                ?.setTabButtonSelection(-1)
    }

    /**
     * Written by the pager adapter's callback; it becomes null when the current page's view is not
     * a NestedScrollView.
     */
    @JvmField
    var currentScrollView: NestedScrollView? = null

    override val nestedScrollView: NestedScrollView? get() = currentScrollView

    /**
     * requireView throws IllegalStateException if this is read while the fragment has no view.
     */
    override val toolbar: View get() = requireView().findViewById<FrameLayout>(R.id.toolbar_wrapper)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_body_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabs = tabData()
        // The adapter uses childFragmentManager, so the tab fragments are owned by this fragment
        // and go away with it.
        val pagerAdapter = SubPageTabPagerAdapter(childFragmentManager, tabs) {
            currentScrollView = it as? NestedScrollView
        }.also {
            view.findViewById<FlowPager>(R.id.tab_pager)?.adapter = it
        }

        view.findViewById<SubPageTabLayout>(R.id.toolbar_tabs)?.apply {
            // The tab strip resolves titles through the adapter's keys, so its title lookup must
            // be set before the pager is attached.
            getTitleKey = pagerAdapter::getTitleKey
            setupWithViewPager(view.findViewById<FlowPager>(R.id.tab_pager), false)
        }
    }

    /**
     * Describes how MainActivity lays out the settings screen; slideOnEnter makes it animate in by
     * sliding.
     */
    internal class BackStackEntry() : BackStack.Entry(), KParcelable {

        override val slideOnEnter: Boolean = true

        override val bodyFragmentClass: Class<out BaseFragment> = SettingsFragment::class.java

        /**
         * The parcel is ignored because writeToParcel writes nothing.
         */
        constructor(parcel: Parcel) : this()

        /**
         * Tablet landscape is checked first, so a small-screen device in tablet landscape still
         * gets the landscape head.
         */
        override fun headFragmentClass(mainActivity: MainActivity): Class<out BaseFragment> {
            return mainActivity.run {
                if (resources.isTabletInLandscape()) {
                    ProfileLandscapeHeadFragment::class.java
                } else if (resources.isSmallScreen) {
                    LoggedInNarrowHeadFragment::class.java
                } else {
                    LoggedInHeadFragment::class.java
                }
            }
        }

        /**
         * Height is the rounded narrow or wide head height plus the top inset; for example, a
         * narrow height of 120.4 and an inset of 24 give 120 + 24 = 144.
         */
        override fun headHeight(mainActivity: MainActivity, contentAreaHeight: Int, topInset: Int, bottomInset: Int): Int {
            return (mainActivity.run {
                if (resources.isSmallScreen) {
                    HeadFragments.narrowHeight.roundToInt()
                } else {
                    HeadFragments.wideHeight.roundToInt()
                }
            }) + topInset
        }

        /**
         * Width and left margin delegate to ProfileLandscapeHeadFragment, so they match that
         * fragment's layout whichever head is chosen.
         */
        override fun headWidth(mainActivity: MainActivity, contentAreaWidth: Int, startInset: Int, endInset: Int): Int {
            return ProfileLandscapeHeadFragment.headWidth(contentAreaWidth, startInset, endInset)
        }

        override fun panelLeftMargin(mainActivity: MainActivity, rootWidth: Int, leftInset: Int, rightInset: Int): Int {
            return ProfileLandscapeHeadFragment.panelLeftMargin(rootWidth, leftInset, rightInset)
        }

        /**
         * Tablet landscape gets a close control; every other layout gets a back control.
         */
        override fun navigationFragmentClass(mainActivity: MainActivity): Class<out NavigationBaseFragment> {
            return mainActivity.run {
                if (resources.isTabletInLandscape()) LandscapeCloseNavigationFragment::class.java else BackNavigationFragment::class.java
            }
        }

        /**
         * The blue gradient shows in every layout except tablet landscape.
         */
        override fun shouldHeadShowBlueGradient(mainActivity: MainActivity): Boolean {
            return !mainActivity.resources.isTabletInLandscape()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BackStackEntry> {
                override fun createFromParcel(source: Parcel): BackStackEntry = BackStackEntry(source)

                override fun newArray(size: Int): Array<BackStackEntry?> = arrayOfNulls(size)
            }
        }
    }

    companion object {

        /**
         * The first argument is a title key that the tab strip resolves through getTitleKey.
         */
        private val generalTab = SubPageTabData("account_settings_heading", SettingsGeneralTabFragment::class.java)
        private val subscriptionsTab = SubPageTabData("account_settings_subscriptions_heading", SettingsSubscriptionsTabFragment::class.java)

        private fun tabData(): List<SubPageTabData> {

            // When the shared configuration marks a young player, only the general tab is shown,
            // and the subscriptions tab is left out.
            return if (SupercellId.sharedServices.configuration.isYoungPlayer) {
                listOf(generalTab)
            } else {
                listOf(generalTab, subscriptionsTab)
            }
        }
    }
}
