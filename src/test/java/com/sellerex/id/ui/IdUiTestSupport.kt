package com.sellerex.id.ui

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.sellerex.id.IdConfiguration
import com.sellerex.id.SupercellId
import com.sellerex.id.SupercellIdDelegate
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** Calls the host's delegate got, by method name. */
val delegateCalls = mutableListOf<String>()

/** A host delegate that answers defaults; the ID server is a closed port on this machine. */
fun setUpSdk(youngPlayer: Boolean = false) {
    delegateCalls.clear()
    val config = IdConfiguration("game", "test", "http://127.0.0.1:9", "ws://127.0.0.1:9", isYoungPlayer = youngPlayer)
    val delegate = Proxy.newProxyInstance(SupercellIdDelegate::class.java.classLoader, arrayOf(SupercellIdDelegate::class.java)) { _, method, _ ->
        delegateCalls += method.name
        when (method.returnType) {
            IdConfiguration::class.java -> config
            java.lang.Boolean.TYPE -> false
            else -> null
        }
    } as SupercellIdDelegate
    SupercellId.setupWithDelegate(RuntimeEnvironment.getApplication(), delegate)
    // SupercellId is one object for all tests: each starts logged out, before the tutorial.
    MainActivity.currentInstance?.finish()
    SupercellId.logout()
    SupercellId.clearTutorialComplete()
    delegateCalls.clear()
}

/** Logs a player in as the host would after a login, and marks the tutorial seen. */
fun logIn() {
    SupercellId.loadAccount("player@example.com", "scid-token", false)
    SupercellId.setTutorialComplete()
}

fun MainActivity.click(id: Int) {
    findViewById<android.view.View>(id).performClick()
    idle()
}

fun MainActivity.back() {
    onBackPressed()
    idle()
}

/** Presents the UI from a host activity and starts the MainActivity it asked for. */
fun present(forcedView: String? = null, deepLink: String? = null): MainActivity {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    SupercellId.present(host, forcedView, deepLink)
    val intent = shadowOf(host).nextStartedActivity
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

val MainActivity.body
    get() = supportFragmentManager.findFragmentById(com.sellerex.id.R.id.body)

/** Runs the main looper until the condition holds (requests to the closed port fail within this). */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        idle()
    }
}
