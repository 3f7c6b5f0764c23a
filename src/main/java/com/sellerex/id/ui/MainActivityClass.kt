package com.sellerex.id.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.sellerex.id.PresentationInfo
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.api.ApiError
import com.sellerex.id.ui.authentication.AuthenticationFragment
import com.sellerex.id.ui.ingame.addfriends.IngameAddFriendsFragment
import com.sellerex.id.ui.ingame.addfriends.IngameFriendRequestsFragment
import com.sellerex.id.ui.invitefriends.InviteFriendsFragment
import com.sellerex.id.ui.login.LoginFlowFragment
import com.sellerex.id.ui.messages.MessagesFragment
import com.sellerex.id.ui.profile.ProfileFragment
import com.sellerex.id.ui.profileselector.ProfileSelectorFragment
import com.sellerex.id.ui.register.RegisterFlowFragment
import com.sellerex.id.ui.settings.SettingsFragment
import com.sellerex.id.ui.tutorial.TutorialFragment
import com.sellerex.id.ui.youngplayer.login.YoungPlayerLoginFlowFragment
import com.sellerex.id.util.NormalizedError
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * The SDK's own activity. It opens on the screens the presentation info asks for (see
 * [initialEntries]), keeps them in a [BackStack] and lays out the head, navigation and body
 * containers for the screen on top.
 */
class MainActivity : AppCompatActivity() {

    var presentationInfo: PresentationInfo? = null
        private set

    private lateinit var backStack: BackStack

    private val dialogDismissListeners = mutableListOf<DialogDismissListener>()

    val bodyDimmer: View?
        get() = findViewById(R.id.bodyDimmer)

    val backStackSize: Int
        get() = backStack.size

    val backStackEntries: List<BackStack.Entry>
        get() = backStack.entries

    val currentBackStackEntry: BackStack.Entry?
        get() = backStack.current

    /** The SDK's views take their remote texts and images through ViewPump (set up by SupercellId). */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentInstance = this
        presentationInfo = intent.getParcelableExtra(PRESENTATION_INFO)
        setContentView(R.layout.activity_id)

        // After a restart the fragment manager brings the fragments back itself.
        val restored = savedInstanceState?.getBackStack(this, supportFragmentManager, ::layoutPanels)
        if (restored != null) {
            backStack = restored
            layoutPanels()
        } else {
            backStack = BackStack(this, supportFragmentManager, ::layoutPanels, *initialEntries())
            backStack.show(false)
        }
        window.decorView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> layoutPanels() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBackStack(backStack)
    }

    override fun onDestroy() {
        if (currentInstance === this) currentInstance = null
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        backAction()
    }

    /**
     * The screens to open with. A forced login opens the login flow over the login choice, and the
     * forced profile selector the accounts of this device. Without an account the player first
     * sees the tutorial, then the accounts to choose from, then the login or register choice.
     * Logged in, the forced view or link picks the screen, and the profile is the default.
     */
    internal fun initialEntries(): Array<BackStack.Entry> {
        val info = presentationInfo
        val services = SupercellId.sharedServices
        if (info == PresentationInfo.Login) return arrayOf(AuthenticationFragment.BackStackEntry(), loginFlowBackStackEntry())
        if (info == PresentationInfo.ProfileSelector) return arrayOf(ProfileSelectorFragment.BackStackEntry())
        if (!services.isLoggedIn) {
            return when {
                !SupercellId.isTutorialComplete -> arrayOf(TutorialFragment.BackStackEntry(true))
                services.sharedAccounts.isNotEmpty() -> arrayOf(ProfileSelectorFragment.BackStackEntry())
                else -> arrayOf(AuthenticationFragment.BackStackEntry())
            }
        }
        return when (info) {
            PresentationInfo.AddFriends -> arrayOf(IngameAddFriendsFragment.BackStackEntry())
            PresentationInfo.FriendRequests -> arrayOf(IngameFriendRequestsFragment.BackStackEntry())
            PresentationInfo.AccountProtection -> arrayOf(ProfileFragment.BackStackEntry(), SettingsFragment.BackStackEntry())
            is PresentationInfo.Chat -> arrayOf(MessagesFragment.BackStackEntry())
            is PresentationInfo.InviteToPlay -> arrayOf(InviteFriendsFragment.BackStackEntry())
            is PresentationInfo.PublicProfile -> arrayOf(ProfileFragment.BackStackEntry(info))
            else -> arrayOf(ProfileFragment.BackStackEntry())
        }
    }

    /**
     * Starts over on the screens the presentation asks for, e.g. once the player has logged in. A
     * forced login or profile selector has then been served, and the default screens follow.
     */
    fun reset(animated: Boolean) {
        if (presentationInfo == PresentationInfo.Login || presentationInfo == PresentationInfo.ProfileSelector) presentationInfo = null
        val entries = initialEntries()
        backStack.resetTo(entries.first(), animated)
        entries.drop(1).forEach { backStack.push(it) }
    }

    fun push(entry: BackStack.Entry) = backStack.push(entry)

    fun resetTo(entry: BackStack.Entry) = backStack.resetTo(entry)

    /** The body may take the back action; else the top screen is popped, and the root closes the UI. */
    fun backAction() {
        val body = supportFragmentManager.findFragmentById(R.id.body) as? BaseFragment
        if (body?.handleBackAction() == true) return
        hideKeyboard()
        if (!backStack.pop()) SupercellId.dismiss()
    }

    fun finishWithAnimation() {
        finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    fun loginFlowBackStackEntry(): BackStack.Entry {
        val forced = presentationInfo == PresentationInfo.Login
        return if (SupercellId.sharedServices.configuration.isYoungPlayer) {
            YoungPlayerLoginFlowFragment.BackStackEntry(SupercellId.pendingLogin, forced)
        } else {
            LoginFlowFragment.BackStackEntry(SupercellId.pendingLogin, forced)
        }
    }

    fun registerFlowBackStackEntry(): BackStack.Entry = RegisterFlowFragment.BackStackEntry(SupercellId.pendingRegistration)

    //
    // Popups
    //

    /** Shows the popup over the UI; error and info popups report their dismissal (infoDialogDismissed). */
    fun showPopupDialog(dialog: BaseDialogFragment) {
        dialog.show(supportFragmentManager, dialog.javaClass.name)
    }

    /** The error of a server type such as "invalid_pin". */
    fun showErrorMessagePopup(errorType: String) = showErrorMessagePopup(ApiError(errorType))

    fun showErrorMessagePopup(error: Exception) {
        showPopupDialog(ErrorDialogFragment.newInstance(NormalizedError(error)))
    }

    fun registerDialogDismissListener(listener: DialogDismissListener) {
        dialogDismissListeners.add(listener)
    }

    fun unregisterDialogDismissListener(listener: DialogDismissListener) {
        dialogDismissListeners.remove(listener)
    }

    fun infoDialogDismissed(dialog: BaseDialogFragment) {
        dialogDismissListeners.toList().forEach { it.dialogDismissed(dialog) }
    }

    /** A new profile image from the crop screen goes up to the server. */
    fun imageCropped(image: Bitmap) {
        SupercellId.sharedServices.profile.uploadProfileImageAndWaitForStatusCompletion(image)
    }

    //
    // Layout
    //

    /**
     * Sizes the head for the top entry: a band at the top, or in mobile landscape a column at the
     * start side; the body and navigation take the rest.
     */
    private fun layoutPanels() {
        val entry = backStack.current ?: return
        val root = findViewById<View>(R.id.root) ?: return
        val insets = ViewCompat.getRootWindowInsets(root)
        val top = insets?.systemWindowInsetTop ?: 0
        val bottom = insets?.systemWindowInsetBottom ?: 0
        val left = insets?.systemWindowInsetLeft ?: 0
        val right = insets?.systemWindowInsetRight ?: 0
        val head = findViewById<View>(R.id.head)
        val body = findViewById<View>(R.id.body)
        val headParams = head.layoutParams as FrameLayout.LayoutParams
        val bodyParams = body.layoutParams as FrameLayout.LayoutParams
        val sizes = if (resources.isMobileLandscape) {
            val headWidth = entry.headWidth(this, root.width, left, right)
            intArrayOf(headWidth, FrameLayout.LayoutParams.MATCH_PARENT,
                maxOf(headWidth, entry.panelLeftMargin(this, root.width, left, right)),
                entry.panelTopMargin(this, root.height, top, bottom))
        } else {
            val headHeight = entry.headHeight(this, root.height, top, bottom)
            intArrayOf(FrameLayout.LayoutParams.MATCH_PARENT, headHeight,
                entry.panelLeftMargin(this, root.width, left, right),
                maxOf(headHeight, entry.panelTopMargin(this, root.height, top, bottom)))
        }
        // Only a change is applied, so the layout this starts does not start another.
        if (sizes.contentEquals(intArrayOf(headParams.width, headParams.height, bodyParams.leftMargin, bodyParams.topMargin))) return
        headParams.width = sizes[0]
        headParams.height = sizes[1]
        bodyParams.leftMargin = sizes[2]
        bodyParams.topMargin = sizes[3]
        head.layoutParams = headParams
        body.layoutParams = bodyParams
    }

    companion object {
        private const val PRESENTATION_INFO = "presentationInfo"

        var currentInstance: MainActivity? = null
            private set

        fun getIntent(context: Context, presentationInfo: PresentationInfo?): Intent =
            Intent(context, MainActivity::class.java).putExtra(PRESENTATION_INFO, presentationInfo)
    }
}
