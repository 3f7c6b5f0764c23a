/*
 * Sets up the start screen, which offers login, register and FAQ. The back-stack entry tells the
 * main activity which head, body and navigation fragments to show and how tall the head should be.
 * The body pushes new entries for login and FAQ. It fills the register text asynchronously through
 * two chained string lookups that end in RegisterTextCallback. Analytics record each resume and
 * each click.
 */
package com.sellerex.id.ui.authentication

import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.NavigationBaseFragment
import com.sellerex.id.ui.faq.FaqFragment
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.isMobileLandscape
import com.sellerex.id.util.KParcelable
import com.sellerex.id.util.afterLaidOut
import com.sellerex.id.util.dp
import com.sellerex.id.util.fadeEntry
import com.sellerex.id.util.springEntry
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class AuthenticationFragment : BaseFragment() {
    class BackStackEntry : BackStack.Entry(), KParcelable {
        override val bodyFragmentClass: Class<out BaseFragment> = AuthenticationFragment::class.java

        override val shouldDelayBodyAnimation: Boolean = true

        override fun headFragmentClass(mainActivity: MainActivity) = HeadFragment::class.java

        override fun headHeight(
            mainActivity: MainActivity,
            contentAreaHeight: Int,
            topInset: Int,
            bottomInset: Int
        ): Int {
            // Passes the work to the companion calculation, which does not use mainActivity.
            return headHeight(contentAreaHeight, topInset, bottomInset)
        }

        override fun shouldHeadShowIconRain(mainActivity: MainActivity): Boolean = true

        override fun navigationFragmentClass(mainActivity: MainActivity): Class<out NavigationBaseFragment> {
            // Mobile landscape keeps the superclass's navigation fragment, and every other layout
            // gets this class's NavigationFragment.
            return if (mainActivity.resources.isMobileLandscape)
                super.navigationFragmentClass(mainActivity)
            else
                NavigationFragment::class.java
        }

        override val slideOnEnter: Boolean = false

        /**
         * Nothing is written because every field is a constant; CREATOR just builds a fresh entry.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<BackStackEntry> {
                override fun newArray(size: Int): Array<BackStackEntry?> = arrayOfNulls(size)

                override fun createFromParcel(source: Parcel): BackStackEntry = BackStackEntry()
            }

            // Head takes the space left above a 240dp body, kept between the middle below the
            // navigation bar and two thirds of the available height.
            fun headHeight(contentAreaHeight: Int, topInset: Int, bottomInset: Int): Int {
                // If 65.dp rounds to 65 and 240.dp to 240, take 2000 content, top inset 100 and
                // bottom inset 50. The available height is 1850 and the raw head is 1610. The
                // minimum is 65 + 1785/2 = 957 and the maximum is 1850*2/3 = 1233. The head is
                // capped to 1233 and the method returns 1333.
                val navigationHeight = 65.dp.roundToInt()
                var headHeight = contentAreaHeight - topInset - bottomInset - 240.dp.roundToInt()
                val minimumHeadHeight = navigationHeight + (contentAreaHeight - topInset - bottomInset - navigationHeight) / 2
                val maximumHeadHeight = (contentAreaHeight - topInset - bottomInset) * 2 / 3
                // If the minimum exceeds the maximum on a very short area, the minimum wins
                // because it is checked first.
                if (headHeight < minimumHeadHeight) {
                    headHeight = minimumHeadHeight
                } else if (headHeight > maximumHeadHeight) {
                    headHeight = maximumHeadHeight
                }
                return topInset + headHeight
            }
        }
    }

    class HeadFragment : BaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_authentication_head, container, false)
    }

    class NavigationFragment : NavigationBaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_authentication_navigation, container, false)
        }

        /**
         * The button is looked up again on each access, so it is only usable once the view exists.
         */
        override val closeButton: View? get() = requireView().findViewById<ImageButton>(R.id.navigation_close_button)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            requireView().findViewById<Button>(R.id.faqButton).setOnClickListener {
                SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "faq")
                mainActivity?.apply {
                    push(FaqFragment.BackStackEntry(false))
                }
            }
            // The transition views are assigned before super.onViewCreated runs, and listOfNotNull
            // drops the close button if it is missing.
            transitionViews = listOfNotNull<View>(
                    requireView().findViewById<ImageView>(R.id.navigation_logo),
                    closeButton,
                    requireView().findViewById<View>(R.id.navigation_divider),
                    requireView().findViewById<Button>(R.id.faqButton),
                    requireView().findViewById<View>(R.id.faqButtonDivider))
            super.onViewCreated(view, savedInstanceState)
        }

        override fun animateEntry(view: View) {
            // Each view is made transparent right away and fades in only after it has been laid
            // out, which avoids a flash at full opacity.
            listOf<View>(
                    requireView().findViewById<ImageView>(R.id.navigation_logo),
                    requireView().findViewById<View>(R.id.navigation_divider),
                    requireView().findViewById<Button>(R.id.faqButton),
                    requireView().findViewById<View>(R.id.faqButtonDivider)
            ).forEach { it.alpha = 0f; it.afterLaidOut { it.fadeEntry() } }

            // The close button uses a spring entry instead of a fade, with 700L in mobile
            // landscape and 500L otherwise.
            closeButton?.springEntry(if (resources.isMobileLandscape) 700L else 500L)
        }

        companion object {
            @Suppress("MemberVisibilityCanBePrivate")
            @JvmField
            val sharedElements = setOf<Int>(
                    R.id.navigation_close_button
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts as a new view entry.
        SupercellId.sharedServices.analytics.trackViewEntry(analyticsViewName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_authentication, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener {
            SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "login")
            mainActivity?.apply { push(loginFlowBackStackEntry()) }
        }

        // This movement method lets the ClickableSpan set by RegisterTextCallback receive taps,
        // and the transparent highlight hides the press tint.
        requireView().findViewById<TextView>(R.id.register).movementMethod = LinkMovementMethod.getInstance()

        requireView().findViewById<TextView>(R.id.register).highlightColor = Color.TRANSPARENT

        // A weak reference lets the view be released while the lookups are pending, and the
        // callback then does nothing.
        val reference = WeakReference(requireView().findViewById<TextView>(R.id.register))
        // The description is fetched first, and the button text second. The callback then receives
        // the button text with the description as its prefix.
        SupercellId.sharedServices.localAssets.getString("start_register_description") { description ->
            SupercellId.sharedServices.localAssets.getString("start_register_button",
                    RegisterTextCallback(reference, description, this))
        }

        // The safe call skips layouts without a toolbar FAQ button; where the button exists it
        // behaves like the navigation FAQ button.
        requireView().findViewById<View>(R.id.toolbar_faq_button)?.setOnClickListener {
            SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "faq")
            mainActivity?.apply { push(FaqFragment.BackStackEntry(false)) }
        }
    }

    companion object {
        /**
         * The navigation fragment and RegisterTextCallback also use this name for their events.
         */
        const val analyticsViewName = "authentication"
    }
}
