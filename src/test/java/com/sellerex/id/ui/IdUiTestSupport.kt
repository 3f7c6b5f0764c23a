package com.sellerex.id.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.FlowPager
import com.sellerex.id.R
import com.sellerex.id.GameDelegate
import com.sellerex.id.SupercellId
import com.sellerex.id.register
import com.sellerex.id.setUpGame
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The game set up against the ID server stand-in; each test starts logged out, before the tutorial. */
fun setUpSdk(youngPlayer: Boolean = false): GameDelegate {
    // SupercellId is one object for all tests.
    MainActivity.currentInstance?.finish()
    return setUpGame(youngPlayer = youngPlayer).also {
        SupercellId.clearTutorialComplete()
        idle()
        it.calls.clear()
    }
}

private var players = 0

/** Registers and binds a new account, and marks the tutorial seen. */
fun logIn() {
    register("player${++players}@example.test")
    SupercellId.setTutorialComplete()
}

fun MainActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun MainActivity.back() {
    onBackPressed()
    idle()
}

/** Presents the UI from a host activity and starts the MainActivity it asked for. */
fun present(forcedView: String? = null, deepLink: String? = null): MainActivity =
    presentFrom { SupercellId.present(it, forcedView, deepLink) }

/** Lets `show` present the UI from the host activity (a plain one unless given) and starts the MainActivity it asked for. */
fun presentFrom(host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get(), show: (Activity) -> Unit): MainActivity {
    show(host)
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get().also { idle() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

val MainActivity.body
    get() = supportFragmentManager.findFragmentById(R.id.body)

/** The page the flow shows now. */
val FlowFragment.currentPage: FlowPageFragment?
    get() = requireView().findViewById<FlowPager>(R.id.flowPager).let { (it.adapter as FlowPageAdapter).getCachedFragment(it.currentItem) }

/** The view of the page the flow shows now, which must be a T. */
inline fun <reified T : FlowPageFragment> FlowFragment.page(): View = (currentPage as T).requireView()
