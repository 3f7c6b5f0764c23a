/*
 * Singleton entry point that a host app configures once through setupWithDelegate and then calls
 * to show the ID UI, manage accounts and run one-off requests, with results sent back through the
 * delegate. It holds process-wide state: a weak application context, the delegate, optional
 * external account storage, lazily created shared services, pending promises for remote
 * configuration and account binding, a background timeout job and a window client count. Most
 * public requests return early without a context, call updateSharedServices to push the current
 * configuration and account, then start an async call. That call's successUi or failUi callback
 * reaches a private helper that notifies the delegate and, on many failures, forgets the account.
 * Configuration lookups read the profile conf first and fall back to the stored remote
 * configuration.
 */
package com.sellerex.id

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.UrlQuerySanitizer
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.sellerex.id.api.ApiError
import com.sellerex.id.api.SocialApiClient.BearerProvider
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdAppAccount
import com.sellerex.id.model.IdSocialAccount
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.scid_plugin.IdAccount
import com.sellerex.id.scid_plugin.platform_interface.SharedDataWhitelist
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.ingame.error.ErrorDialog
import com.sellerex.id.ui.ingame.muteinvites.MuteInvitesDialog
import com.sellerex.id.ui.ingamechat.EmbeddedIngameChatDialog
import com.sellerex.id.ui.remoteassets.RemoteResourcesInterceptor
import com.sellerex.id.util.ArabicTextFixingInterceptor
import com.sellerex.id.util.IdServices
import com.sellerex.id.util.NormalizedError
import com.sellerex.id.util.OneDp
import com.sellerex.id.util.ProfileUtil
import com.sellerex.id.util.RemoteConfiguration
import com.sellerex.id.util.RemoteConfigurationKey
import com.sellerex.id.util.ViewInterceptor
import com.sellerex.id.scid_plugin.failUi
import com.sellerex.id.scid_plugin.ofDelay
import com.sellerex.id.scid_plugin.successUi
import com.sellerex.id.scid_plugin.task
import com.sellerex.id.scid_plugin.thenAsyncUi
import com.sellerex.id.util.getBooleanOrNull
import com.sellerex.id.util.getListOfIntegers
import com.sellerex.id.util.getListOfListOfStrings
import com.sellerex.id.util.getListOfStrings
import com.sellerex.id.util.getLongOrNull
import com.sellerex.id.util.getNumberOrNull
import com.sellerex.id.util.safeLazy
import com.sellerex.id.util.storage.ClientStateStorage
import com.sellerex.id.util.storage.GlobalStateStorage
import com.sellerex.id.util.storage.ProfileStorage
import com.sellerex.id.util.storage.RemoteConfigurationStorage
import io.github.inflationx.viewpump.ViewPump
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import org.json.JSONObject

/** Main singleton class for interacting with Supercell ID. */

@Suppress("unused")
object SupercellId {

    /**
     * Set by setupWithDelegate. Every callback goes through ?. so calls made before setup reach no
     * one.
     */
    private var delegate: SupercellIdDelegate? = null

    /**
     * When non-null, the host owns account persistence: useInternalAccountStorage turns false and
     * accountStorage routes every account operation here.
     */
    private var externalAccountStorage: SupercellIdAccountStorage? = null

    /**
     * Built on first access from the stored context. The type is nullable, so every reader goes
     * through ?. and must handle the case where no storage exists.
     */
    internal val remoteConfiguration: RemoteConfigurationStorage? by safeLazy {
        RemoteConfigurationStorage(weakContext?.get()!!)
    }

    /**
     * Kept as a Lazy object rather than a plain delegate so profileConf can test isInitialized
     * without forcing creation. It starts with NONE configuration and account, which
     * updateSharedServices later replaces.
     */
    private val sharedServicesDelegate = lazy {
        // Default services.
        IdServices(IdConfiguration.NONE, IdAccount.NONE)
    }

    /**
     * The first read creates the default instance, so any method touching this before setup works
     * against NONE configuration.
     */
    internal val sharedServices: IdServices by sharedServicesDelegate

    /**
     * Shared promise handed out while no configuration is stored. updateRemoteConfiguration
     * completes it and clears it.
     */
    private var m_remoteConfigurationPromise: CompletableDeferred<RemoteConfiguration>? = null

    /**
     * Returns a promise that gets resolved after remote configuration gets set.
     * If remote configuration is already set, promise will be resolved immediately.
     */
    internal val remoteConfigurationPromise: Deferred<RemoteConfiguration>
        get() {
            // A stored state wins: each call then gets a new, already completed deferred rather
            // than the shared pending one.
            remoteConfiguration?.state?.let {
                return CompletableDeferred(it)
            }

            // Reusing one instance means every waiter that arrives before the configuration shares
            // a single promise, which updateRemoteConfiguration completes once for all of them.
            var promise = m_remoteConfigurationPromise
            if (promise == null) {
                promise = CompletableDeferred()
                m_remoteConfigurationPromise = promise
            }
            return promise
        }

    /**
     * Only one binding is tracked at a time. A newer bindAccount call overwrites this field, and
     * the accountBound and failure methods only ever complete the newest deferred.
     */
    private var deferredBindAccount: CompletableDeferred<String>? = null

    /**
     * True unless the host passed its own storage to setupWithDelegate.
     */
    internal val useInternalAccountStorage: Boolean
        get() {
            return externalAccountStorage == null
        }

    /**
     * Reading this without external storage forces creation of the shared services, because the
     * persistent storage lives inside them.
     */
    private val accountStorage: SupercellIdAccountStorage
        get() {
            return externalAccountStorage ?: sharedServices.persistentAccountStorage
        }

    /** Conf values of the current profile, if shared services have been created. */
    private val profileConf: JSONObject?
        get() {
            // Checks isInitialized first so that reading a configuration value never creates the
            // shared services as a side effect.
            return if (sharedServicesDelegate.isInitialized()) {
                sharedServices.profile.state?.profile?.conf
            } else {
                null
            }
        }

    /** Values of the stored remote configuration. */
    private val remoteConf: JSONObject?
        get() {
            // Null when the storage is missing or nothing has been stored yet, which makes the
            // getRemoteConfiguration helpers return their defaults.
            return remoteConfiguration?.state?.values
        }


    val versionString: String = "5093-A"

    /**
     * Holds the application context weakly. A null or cleared reference is what most entry points
     * treat as "not set up" and return early on.
     */
    internal var weakContext: WeakReference<Context>? = null

    fun setOnline(online: Boolean) {
        // The flag is stored before the context check, so a value set before setup is still
        // remembered.
        m_online = online
        weakContext?.get() ?: return

        // Going online refreshes configuration and account first, then requests a fresh remote
        // configuration.
        if (m_online) {
            updateSharedServices()
            sharedServices.fetchRemoteConfiguration()
        }

        // With a web socket, its online state is the AND of both flags: online but
        // webSocketEnabled false keeps it offline. Without a socket, the delegate is sent the
        // configuration once it is available, immediately if one is already stored, whether or not
        // we are online.
        if (sharedServices.configuration.useWebSocket) {
            sharedServices.webSocket.online = m_online && sharedServices.configuration.webSocketEnabled
        } else {
            remoteConfigurationPromise successUi { setRemoteConfiguration() }
        }
    }

    /**
     * Last value passed to setOnline. It is read only inside setOnline.
     */
    private var m_online = false

    /**
     * Stores the application context, delegate and optional external account storage and installs the view interceptors.
     * Should be called on application startup.
     */
    fun setupWithDelegate(
        context: Context,
        delegate: SupercellIdDelegate,
        accountStorage: SupercellIdAccountStorage? = null
    ) {
        // Stores the application context, not the caller's context, so no activity is kept alive
        // through this reference.
        weakContext = WeakReference(context.applicationContext)
        this.delegate = delegate
        externalAccountStorage = accountStorage

        // Installs the view interceptors globally, so views inflated through ViewPump afterwards
        // pass through all three.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(RemoteResourcesInterceptor())
                .addInterceptor(ArabicTextFixingInterceptor)
                .addInterceptor(ViewInterceptor())
                .build()
        )

        // Must run before UI code that relies on OneDp's conversions.
        OneDp.init(context.applicationContext.resources)
    }

    /**
     * Convenience method to show simple popup with error message in Player's language.
     */
    fun showErrorPopup(activity: Activity, error: String) {
        // Starts the asset check before the dialog shows. The string key is turned into a
        // NormalizedError first.
        preload()
        ErrorDialog(activity, NormalizedError.fromIngameKey(error)).show()
    }

    /**
     * Convenience method to show simple popup with error message in Player's language.
     */
    fun showErrorPopup(activity: Activity, error: NormalizedError) {
        preload()
        ErrorDialog(activity, error).show()
    }

    /** Presents Supercell ID UI with the given chat feed. */
    fun presentChat(activity: Activity, feedId: String) {
        // Goes through present, which preloads assets and starts MainActivity with the chat feed
        // as its view.
        present(activity = activity, view = PresentationInfo.Chat(feedId))
    }

    /** Present Supercell ID embedded chat dialog at the given position and size. */
    fun embedChat(activity: Activity, feedId: String, x: Int, y: Int, width: Int, height: Int) {
        preload()
        // The embedded dialog can be dismissed with back or by touching outside it.
        EmbeddedIngameChatDialog(activity, feedId, x, y, width, height).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }.show()
    }

    /**
     * Shows the dialog for muting invites.
     */
    fun showMuteInvites(activity: Activity) {
        preload()
        MuteInvitesDialog(activity).show()
    }


    /** Presents a UI for the given `deeplink`. */
    private fun handleDeeplink(activity: Activity, deeplink: String) {
        // Parses only the deep link's query parameters. The link's path is not inspected.
        val urlQuerySanitizer = UrlQuerySanitizer()
        // Without this flag UrlQuerySanitizer drops parameters that were not registered, so "p"
        // and "accountprotection" would never be seen.
        urlQuerySanitizer.allowUnregisteredParamaters = true
        // A full link's query follows its '?'; a bare query is parsed whole.
        urlQuerySanitizer.parseQuery(deeplink.substringAfter('?'))
        // Null when "p" is absent.
        val public_profile_id = urlQuerySanitizer.getValue("p")

        // A profile id takes precedence: for "x?p=abc&accountprotection" the public profile for
        // "abc" opens and account protection is ignored. A link with neither parameter opens the
        // default UI.
        when {
            public_profile_id != null -> {
                present(activity, PresentationInfo.PublicProfile(public_profile_id, null, null, ProfileImage.Empty, deeplink))
            }
            urlQuerySanitizer.hasParameter("accountprotection") -> {
                present(activity, PresentationInfo.AccountProtection)
            }
            else -> {
                present(activity, null)
            }
        }
    }

    /** Maps a forced view name to its presentation, or `null` if it is unknown. */
    private fun parseForcedView(forcedView: String): PresentationInfo? {
        // Unknown names give null, which present treats as "show the default UI".
        return when (forcedView) {
            PresentationInfo.Login.forcedView -> PresentationInfo.Login
            PresentationInfo.AddFriends.forcedView -> PresentationInfo.AddFriends
            PresentationInfo.FriendRequests.forcedView -> PresentationInfo.FriendRequests
            PresentationInfo.ProfileSelector.forcedView -> PresentationInfo.ProfileSelector
            else -> null
        }
    }

    /** Presents relevant Supercell ID UI to start user login/registration and tutorial flow. */
    fun present(activity: Activity, forcedView: String?, deepLink: String?) {
        // Precedence is forcedView, then deepLink, then the default. Empty strings count as
        // absent, so forcedView "" with deepLink "x?p=1" opens the profile from the link. An
        // unrecognised forcedView opens the default UI and ignores the deep link.
        if (forcedView?.isNotEmpty() == true) {
            present(activity, parseForcedView(forcedView))
        } else if (deepLink?.isNotEmpty() == true) {
            handleDeeplink(activity, deepLink)
        } else {
            present(activity, null)
        }
    }

    /** Presents relevant Supercell ID UI if no other view is open */
    fun represent(activity: Activity, forcedView: String?, deepLink: String?) {
        // Does nothing while a MainActivity instance is open.
        MainActivity.currentInstance ?: present(activity, forcedView, deepLink)
    }

    /**
     * All presentation paths end here. A null view lets MainActivity choose its own starting
     * screen.
     */
    internal fun present(activity: Activity, view: PresentationInfo?) {
        preload()
        activity.startActivity(MainActivity.getIntent(activity, view))
    }

    /** Show profile information if application is initialized. If SCID is empty then use APP account. */
    fun presentPublicProfile(activity: Activity, scid: String, appAccount: String) {
        // Returns silently before setup.
        weakContext?.get() ?: return
        // A non-empty scid wins over appAccount, and an app account is tagged with the configured
        // app. If both are empty the profile opens with no account.
        val account: IdSocialAccount? = if (scid.isNotEmpty()) {
            IdSocialAccount.Scid(AccountId(scid))
        } else if (appAccount.isNotEmpty()) {
            IdSocialAccount.AppAccount(IdAppAccount(appAccount, sharedServices.configuration.app))
        } else null
        present(activity, PresentationInfo.PublicProfile(null, account, null, ProfileImage.Empty, null))
    }

    /**
     * Updates remote configuration of the SDK.
     */
    internal fun updateRemoteConfiguration(value: RemoteConfiguration) {
        // Order matters: the storage is reset first so that code resumed by the completed promise,
        // and later getter calls, see the new state. Clearing the field afterwards means the next
        // getter returns a fresh completed deferred instead of the spent one.
        remoteConfiguration?.reset(value)

        m_remoteConfigurationPromise?.complete(value)
        m_remoteConfigurationPromise = null

        setRemoteConfiguration()
    }

    /**
     * Clears the stored remote configuration.
     */
    fun clearRemoteConfiguration() {
        // Only the stored values are cleared. An outstanding promise is not touched.
        remoteConfiguration?.clear()
    }

    /**
     * Whether the application may keep running in the background.
     */
    private var _isRunInBackgroundEnabled: Boolean = false

    /**
     * @see _isRunInBackgroundEnabled
     */
    internal var isRunInBackgroundEnabled: Boolean
        get() {
            return _isRunInBackgroundEnabled
        }
        set(value) {
            // Turning the flag off also cancels any running timeout, so the delegate gets no
            // windowWillClose from it.
            _isRunInBackgroundEnabled = value
            if (!value) {
                backgroundTimeout?.cancel()
                backgroundTimeout = null
            }
        }

    /**
     * Pending delay job. It is null when no timeout is running.
     */
    private var backgroundTimeout: Job? = null

    /**
     * Restarts the background timeout. Does nothing if running in the background is not enabled.
     */
    fun requestBackgroundTimeout(): Boolean {
        // Each call cancels the previous timer and starts a new one, so repeated calls push the
        // deadline back. The delay comes from remote configuration, for example 60000 gives one
        // minute, and falls back to 300000 ms. When the timer fires, backgroundTimeoutDone
        // notifies the delegate.
        val enableRunInBackground = isRunInBackgroundEnabled
        if (enableRunInBackground) {
            backgroundTimeout?.cancel()
            backgroundTimeout = ofDelay(getRemoteConfigurationLongOrNull(RemoteConfigurationKey.BACKGROUND_TIMEOUT)
                ?: (5 * 60 * 1000L) // 5 minutes by default
            ) successUi {
                backgroundTimeoutDone()
            }
        }
        // Tells the caller whether a timer was started.
        return enableRunInBackground
    }

    /**
     * Reference count of open window clients. Assets are kept in memory only while it is above
     * zero.
     */
    private var runningWindowClients: Int = 0

    internal fun onWindowClientStart() {
        // Only the first client loads assets into memory. Later starts only increment the count.
        if (runningWindowClients == 0) {
            reloadAssetsToMemoryCache()
        }
        runningWindowClients += 1
    }

    internal fun onWindowClientStop() {
        // Starts and stops must be paired: only the stop that brings the count back to zero clears
        // the memory cache and temporary files.
        runningWindowClients -= 1
        if (runningWindowClients == 0) {
            clearAssetsFromMemoryCache()
            clearTemporaryAssetsFromDisk()
        }
    }

    /**
     * Caches SCID assets on disk.
     */
    fun preload() {
        // Returns before setup. Otherwise it refreshes services and asks the asset API whether to
        // fetch, turning the result into a success with the message, which is passed on as the
        // preloaded count, or into a failure.
        weakContext?.get() ?: return
        updateSharedServices()
        sharedServices.assetApi.shouldFetchAssets {
            if (it.successful) {
                preloadAssetsSuccess(it.message)
            } else {
                preloadAssetsFail()
            }
        }
    }

    /**
     * Reloads assets to the memory cache.
     */
    fun reloadAssetsToMemoryCache() {
        // Touches sharedServices inside the task, so it creates the default services if none exist
        // yet.
        task {
            sharedServices.assetApi.reloadAssetsToMemoryCache()
        }
    }

    /**
     * Clears all assets (Images, Scss etc) from memory cache.
     */
    fun clearAssetsFromMemoryCache() {
        task {
            sharedServices.assetApi.clearAssetsFromMemoryCache()
        }
    }

    /**
     * Clears all temporary assets from disk.
     */
    fun clearTemporaryAssetsFromDisk() {
        task {
            sharedServices.assetApi.clearTemporaryAssetsFromDisk()
        }
    }

    /**
     * Clears all images from memory cache.
     */
    fun clearImageAssetsFromMemoryCache() {
        task {
            sharedServices.assetApi.clearImageAssetsFromMemoryCache()
        }
    }

    /**
     * Clears all assets (Images, Scss etc) from disk cache.
     */
    fun clearAssetsFromDisk() {
        task {
            sharedServices.assetApi.clearAssetsFromDisk()
        }
    }

    /**
     * Convenience method for host application to show UI for Supercell ID invite-to-play feature.
     */
    fun presentInviteToPlay(activity: Activity, type: String, payload: String) {
        // Opens the UI on the invite-to-play view with the given type and payload.
        present(activity, PresentationInfo.InviteToPlay(type, payload))
    }

    /**
     * Closes Supercell ID UI.
     */
    fun dismiss() {
        // Only acts while MainActivity is open. The host is notified before the animated finish
        // starts.
        MainActivity.currentInstance?.let {
            prepareForDismiss()
            it.finishWithAnimation()
        }
    }

    /**
     * @see dismiss
     */
    internal fun dismissWithoutAnimation(activity: Activity) {
        // Same host notification as dismiss, but the given activity is finished at once.
        prepareForDismiss()
        activity.finish()
    }

    /**
     * Closes the error popup, the notifications and the Supercell ID UI.
     */
    fun closeAllWindows() {
        // Order: error popup, then notification queue, then the main UI.
        ErrorDialog.currentInstance?.dismiss()
        closeNotifications()
        dismiss()
    }

    /**
     * Notifies the host application of the dismiss.
     */
    internal fun prepareForDismiss() {
        // Only notifies after setupWithDelegate has stored both a context and a delegate.
        if (isInitialized) {
            delegate?.windowDidDismiss()
        }
    }

    /**
     * Services are refreshed before the reset so the activity rebuilds against the current
     * account.
     */
    internal fun enterProfileState(mainActivity: MainActivity) {
        updateSharedServices()
        mainActivity.reset(true)
    }

    /**
     * Refreshes shared services with the host configuration and the current account.
     */
    internal fun updateSharedServices() {
        // Falls back to NONE configuration when there is no delegate. The account passed on has
        // empty strings turned into nulls.
        val config = delegate?.config ?: IdConfiguration.NONE
        sharedServices.update(config, accountStorage.currentAccount?.copyWithEmptyStringsAsNulls())
    }

    /**
     * Attempts to bind account to SCID account.
     */
    internal fun bindAccount(token: String, scidToken: String, email: String?, remember: Boolean): Deferred<String> {
        // The deferred is stored before anything else, because the failure path below, or a
        // delegate that answers synchronously, completes it through the field.
        val deferred = CompletableDeferred<String>()
        deferredBindAccount = deferred

        // When internal storage refuses the token pair, the binding fails at once: the caller gets
        // a deferred already failed with accountBindingFailed's error. Otherwise the delegate must
        // later call accountBound, accountBindingFailed or accountAlreadyBound. With no delegate
        // the deferred stays pending.
        if (useInternalAccountStorage && !sharedServices.persistentAccountStorage.canBindAccount(token, scidToken)) {
            accountBindingFailed()
        } else {
            delegate?.bindAccount(token, scidToken, email, remember)
        }

        return deferred
    }

    fun accountBound(token: String) {
        // Does nothing when no binding is pending. The field is cleared so a later duplicate call
        // has no effect.
        deferredBindAccount?.complete(token)
        deferredBindAccount = null
    }

    fun accountBindingFailed() {
        // Fails the pending binding with an ApiError carrying a localisation key, so the UI can
        // show a message.
        deferredBindAccount?.completeExceptionally(ApiError("gameclient_error_accountBindingFailed"))
        deferredBindAccount = null
    }

    fun accountAlreadyBound() {
        // Same as accountBindingFailed but with the already-bound key.
        deferredBindAccount?.completeExceptionally(ApiError("gameclient_error_accountAlreadyBound"))
        deferredBindAccount = null
    }

    /**
     * Loads the given account and hands it to the host application.
     */
    internal fun loadAccount(email: String?, scidToken: String, remember: Boolean) {
        // With internal storage the account is persisted, the host told and all windows closed.
        // With external storage only the host is told, and it must handle persistence and UI.
        if (useInternalAccountStorage) {
            sharedServices.persistentAccountStorage.loadAccount(email, scidToken, remember)
            delegate?.loadAccount(email, scidToken, remember)
            closeAllWindows()
        } else {
            delegate?.loadAccount(email, scidToken, remember)
        }
    }

    fun accountBound(token: String, scidToken: String, email: String?, remember: Boolean) {
        if (useInternalAccountStorage) {
            // The account is persisted before the pending deferred completes, so code resumed by
            // it sees the stored account.
            sharedServices.persistentAccountStorage.accountBound(scidToken, email, remember)
        }
        accountBound(token)
    }

    /**
     * Stores a pending login for the given email.
     */
    internal fun setPendingLoginWithEmail(email: String, remember: Boolean) {
        // Goes to whichever storage is active, external or persistent.
        accountStorage.setPendingLoginWithEmail(email, remember)
    }

    /**
     * Stores a pending registration for the given email.
     */
    internal fun setPendingRegistrationWithEmail(email: String, acceptMarketing: Boolean) {
        accountStorage.setPendingRegistrationWithEmail(email, acceptMarketing)
    }

    /**
     * Attempts to create a guest account.
     */
    fun acquireGuestAccount() {
        // Returns before setup without calling the delegate.
        weakContext?.get() ?: return

        updateSharedServices()
        // Already logged in counts as success, so the result carries a null error.
        if (sharedServices.isLoggedIn) {
            delegate?.acquireGuestAccountResult(null)
            return
        }

        val gameAccountToken = sharedServices.configuration.gameAccountToken
        // No token means nothing can be bound, so the delegate gets an error key and no request is
        // made.
        if (gameAccountToken.isEmpty()) {
            delegate?.acquireGuestAccountResult("no_game_account_token")
            return
        }

        // Success is reported only after both the guest account request and the binding complete.
        // A failure in either step yields "scid_error_tryAgain".
        sharedServices.loginAccountApi.acquireGuestAccount(sharedServices.configuration.isYoungPlayer) thenAsyncUi {
            bindAccount(gameAccountToken, it.scidToken, it.email, true)
        } successUi {
            delegate?.acquireGuestAccountResult(null)
        } failUi {
            delegate?.acquireGuestAccountResult("scid_error_tryAgain")
        }
    }

    /**
     * Attempts to mark the tutorial as complete.
     */
    internal fun setTutorialComplete() {
        // Goes to whichever storage is active.
        accountStorage.setTutorialComplete()
    }

    /**
     * Clears memory caches and persistent storage.
     */
    fun clearCaches() {
        // Needs the context to find the storage files, so it does nothing before setup.
        val context = weakContext?.get() ?: return

        // Clear memory caches.
        sharedServices.clearMemoryCaches()

        // Delete storage files.
        ClientStateStorage.clearPersistentStorage(context)
        ProfileStorage.clearPersistentStorage(context)
        SharedDataWhitelist.clearPersistentStorage(context)
        GlobalStateStorage.clearPersistentStorage(context)
    }

    /**
     * Attempts to forget the account with the given SCID identifier.
     */
    internal fun forgetAccount(supercellId: String, email: String? = null) {
        // Keep the other remembered accounts in the shared storage.
        val sharedAccountStorage = sharedServices.sharedAccountStorage

        // Keeps only remembered accounts that match neither the id nor the email. Example: A(id1,
        // a@x, remembered), B(id2, b@x, remembered), C(id3, no email, not remembered); forgetting
        // id1 with a@x saves only B. The list comes from accountStorage, so it may be the host's
        // accounts.
        sharedAccountStorage.saveAccounts(accounts.filter {
            it.rememberMe && it.supercellId != supercellId && (it.email == null || it.email != email)
        })

        // The active storage is updated after the shared list is saved.
        accountStorage.forgetAccount(supercellId, email)
    }

    /**
     * Attempts to forget the account with the given SCID token.
     */
    internal fun forgetAccountWithScidToken(scidToken: String) {
        // An unknown token does nothing. Otherwise the account's id and email are used to forget
        // it everywhere.
        val account = accounts.firstOrNull { it.scidToken == scidToken } ?: return
        forgetAccount(account.supercellId, account.email)
    }

    /**
     * Currently logged in user
     */
    val currentAccount: IdAccount?
        get() {
            // Always null when the host supplies its own account storage.
            return if (useInternalAccountStorage) {
                sharedServices.persistentAccountStorage.currentAccount
            } else null
        }

    /**
     * Pending login
     */
    internal val pendingLogin: IdLoginDetails?
        get() {
            // Returns a copy whose email has gone through nullIfEmpty. The stored value is left as
            // it is.
            return accountStorage.pendingLogin?.let { it.copy(email = it.email.nullIfEmpty()) }
        }

    /**
     * Pending sign up
     */
    internal val pendingRegistration: IdPendingRegistration?
        get() {
            return accountStorage.pendingRegistration?.let { it.copy(email = it.email.nullIfEmpty()) }
        }

    /**
     * Unlike pending login and registration, pending email changes and account protection changes
     * always live in the shared services' item storage, whichever account storage is active.
     */
    internal val pendingEmailChange: IdChangeEmailDetails?
        get() {
            return sharedServices.itemStorage.pendingEmailChange
        }

    internal val pendingAccountProtectionModification: IdEnableAccountProtectionDetails?
        get() {
            return sharedServices.itemStorage.pendingAccountProtectionModification
        }

    internal val pendingAccountProtectionDeactivate: IdDeactivateAccountProtectionDetails?
        get() {
            return sharedServices.itemStorage.pendingAccountProtectionDeactivate
        }

    /**
     * List of saved accounts
     */
    val accounts: Array<IdAccount>
        get() {
            // Builds a new array on every read, with each account copied through
            // copyWithEmptyStringsAsNulls.
            return accountStorage.accounts.map { it.copyWithEmptyStringsAsNulls() }.toTypedArray()
        }

    /* INGAME FRIENDS */

    /**
     * In-game friends reported by the host application.
     */
    val ingameFriends: Array<IdIngameFriend>
        get() {
            // Feature disabled by the delegate, or no delegate, yields an empty array.
            if (!isIngameFriendsEnabled) return emptyArray()

            // When the flag is false only friends with an id are kept: [X with no id, Y with id
            // "1"] becomes [Y]. When it is true every friend is returned.
            val show = getRemoteConfigurationBoolean(RemoteConfigurationKey.SHOW_NOT_CONNECTED_INGAME_FRIENDS)
            return delegate?.ingameFriends?.mapNotNull {
                val friend = it.copyWithEmptyStringsAsNulls()
                if (show || friend.supercellId != null) {
                    friend
                } else null
            }?.toTypedArray() ?: emptyArray()
        }

    /**
     * Logs out and forgets the user.
     */
    fun logout() {
        // With internal storage the session is cleared and all windows closed first. The delegate
        // is notified in both modes.
        if (useInternalAccountStorage) {
            sharedServices.persistentAccountStorage.logout()
            closeAllWindows()
        }
        delegate?.logOut()
    }


    fun requestConnectedGames() {
        // Returns before setup without calling the delegate.
        weakContext?.get() ?: return
        updateSharedServices()

        val scidToken = sharedServices.currentAccount?.scidToken
        // A missing token reports failure without forgetting any account, because no token is
        // passed on.
        if (scidToken.isNullOrEmpty()) {
            connectedGamesFailed()
            return
        }

        sharedServices.ingameSettingsApi.getInfo() successUi {
            delegate?.connectedGames(it)
        } failUi {
            // A request failure forgets the account tied to the token read before the request.
            connectedGamesFailed(scidToken)
        }
    }

    /**
     * Reports through claimShopItemResult in all three outcomes: not logged in, success with the
     * claim token, or failure after forgetting the account.
     */
    fun claimShopItem(productId: String) {
        weakContext?.get() ?: return
        updateSharedServices()

        val scidToken = sharedServices.currentAccount?.scidToken
        if (scidToken.isNullOrEmpty()) {
            claimShopItemResult(productId, null, "not_logged_in")
            return
        }

        sharedServices.shop.claim(productId) successUi {
            claimShopItemSuccess(productId, it.claimToken!!)
        } failUi {
            claimShopItemFailure(scidToken, productId)
        }
    }

    /**
     * Reports through completeClaimShopItemResult in all three outcomes, mirroring claimShopItem.
     */
    fun completeClaimShopItem(claimToken: String) {
        weakContext?.get() ?: return
        updateSharedServices()

        val scidToken = sharedServices.currentAccount?.scidToken
        if (scidToken.isNullOrEmpty()) {
            completeClaimShopItemResult(claimToken, "not_logged_in")
            return
        }

        sharedServices.shop.completeClaim(claimToken) successUi {
            completeClaimSuccess(scidToken, claimToken)
        } failUi {
            completeClaimFailure(scidToken, claimToken)
        }
    }

    fun requestProfileInfo() {
        weakContext?.get() ?: return
        updateSharedServices()

        // The provider is read once, before the request, so both callbacks report the bearer that
        // made the call, even if services are updated meanwhile.
        val bearerProvider = sharedServices.socialApi.bearer
        sharedServices.friends.getProfileInfo { bearerProvider } successUi {
            profileInfoBearer(bearerProvider)
        } failUi {
            profileInfoBearerFailure(bearerProvider)
        }
    }

    fun handleNotification(activity: Activity, notificationToken: String) {
        weakContext?.get() ?: return
        updateSharedServices()
        // When notifications come over the web socket, tokens passed here are ignored.
        if (sharedServices.configuration.webSocketNotificationsEnabled)
            return

        sharedServices.notificationQueue.handleNotification(activity, notificationToken)
    }

    fun closeNotifications() {
        // Has no context check, so calling it before setup creates default shared services.
        sharedServices.notificationQueue.clear()
    }

    /**
     * Downloads a short lived token used to load third party web content requiring SCID session verification.
     */
    fun getSessionToken() {
        weakContext?.get() ?: return
        updateSharedServices()

        // An account without a token is logged out, which notifies the host through logOut, and no
        // token result is sent. With no account at all the result is "not_logged_in".
        val currentAccount = sharedServices.currentAccount
        val scidToken = currentAccount?.scidToken
        if (scidToken.isNullOrEmpty()) {
            if (currentAccount != null) {
                logout()
            } else {
                delegate?.getSessionTokenResult(null, "not_logged_in")
            }
            return
        }

        // Failure forgets the account before reporting "scid_error_tryAgain".
        sharedServices.securityApi.getSessionToken(scidToken) successUi {
            getSessionTokenSuccess(it)
        } failUi {
            getSessionTokenFailure(scidToken)
        }
    }

    fun invalidateSessionToken(sessionToken: String) {
        weakContext?.get() ?: return
        updateSharedServices()

        val scidToken = sharedServices.currentAccount?.scidToken
        // Without a token the call is dropped silently, and no result callback exists here.
        if (scidToken.isNullOrEmpty()) {
            return
        }

        sharedServices.securityApi.invalidate(scidToken, sessionToken)
    }

    fun createFriendRequest(scid: String) {
        weakContext?.get() ?: return
        // An empty id is ignored. Services are not refreshed before the request.
        if (scid.isEmpty()) return
        sharedServices.friends.createRequest(IdSocialAccount.Scid(AccountId(scid)))
    }

    /**
     * Requests a single sign-on link for the given url.
     */
    fun openSsoLink(activity: Activity, url: String) {
        weakContext?.get() ?: return
        updateSharedServices()

        // Both outcomes call the delegate with a null second argument.
        sharedServices.webSsoApi.getLink(url, sharedServices.configuration.isYoungPlayer) successUi {
            ssoLinkSuccess(activity)
        } failUi {
            ssoLinkFailure(activity)
        }
    }

    /*
   SupercellIdDelegate calls
   */

    private fun setRemoteConfiguration() {
        // Reads the numeric value, profile value first, and sends it as a Float, with 0f when
        // absent. It runs again after setOnline, updateRemoteConfiguration and setProfile, since
        // each can change the result.
        delegate?.setRemoteConfiguration(getRemoteConfigurationNumberOrNull(RemoteConfigurationKey.USE_FLUTTER_PERCENTAGE)?.toFloat() ?: 0f)
    }

    /**
     * The default null is used by the not-logged-in path, so the delegate is told of the failure
     * but no account is forgotten.
     */
    private fun connectedGamesFailed(scidToken: String? = null) {
        delegate?.connectedGamesFailed()
        if (!scidToken.isNullOrEmpty()) {
            forgetAccountWithScidToken(scidToken)
        }
    }

    private fun getSessionTokenSuccess(sessionToken: String) {
        delegate?.getSessionTokenResult(sessionToken, null)
    }

    /**
     * The account is forgotten before the delegate hears of the failure, so any lookup it then
     * makes no longer sees it.
     */
    private fun getSessionTokenFailure(scidToken: String) {
        forgetAccountWithScidToken(scidToken)
        delegate?.getSessionTokenResult(null, "scid_error_tryAgain")
    }

    private fun claimShopItemResult(productId: String, claimToken: String?, errorKey: String?) {
        delegate?.claimShopItemResult(productId, claimToken, errorKey)
    }

    private fun claimShopItemSuccess(productId: String, claimToken: String) {
        delegate?.claimShopItemResult(productId, claimToken, null)
    }

    /**
     * Forgets the account before reporting failure, like the other request failures.
     */
    private fun claimShopItemFailure(scidToken: String, productId: String) {
        forgetAccountWithScidToken(scidToken)
        delegate?.claimShopItemResult(productId, null, "scid_error_tryAgain")
    }

    private fun completeClaimShopItemResult(claimToken: String, errorKey: String?) {
        delegate?.completeClaimShopItemResult(claimToken, errorKey)
    }

    private fun completeClaimSuccess(scidToken: String, claimToken: String) {
        delegate?.completeClaimShopItemResult(claimToken, null)
    }

    /**
     * Same forget-then-report order as claimShopItemFailure.
     */
    private fun completeClaimFailure(scidToken: String, claimToken: String) {
        forgetAccountWithScidToken(scidToken)
        delegate?.completeClaimShopItemResult(claimToken, "scid_error_tryAgain")
    }

    private fun profileInfoBearer(bearerProvider: BearerProvider) {
        // All three values are read from the bearer captured when the request started.
        delegate?.profileInfo(AccountId(bearerProvider.bearer.accountId), bearerProvider.bearer.scidToken, bearerProvider.bearer.supercellId)
    }

    private fun profileInfoBearerFailure(bearerProvider: BearerProvider) {
        // Forgets by the captured bearer's token, then reports its id, token and supercellId.
        forgetAccountWithScidToken(bearerProvider.bearer.scidToken)
        delegate?.failedToFetchProfileInfo(AccountId(bearerProvider.bearer.accountId), bearerProvider.bearer.scidToken, bearerProvider.bearer.supercellId)
    }

    fun reportProfileImage(imageURL: String, scid: String) {
        // The id string is wrapped unchecked. An empty string is passed on as it is.
        val account = AccountId(scid)
        sharedServices.socialApi.reportImage(account, imageURL)
    }

    fun reportProfileName(name: String, scid: String) {
        val account = AccountId(scid)
        sharedServices.socialApi.reportName(account, name)
    }

    fun requestImageDataForAvatarString(avatarString: String?, size: Int) {
        // The callback carries the original avatar string, so the host can match the returned
        // bytes, which may be null, to its request.
        ProfileUtil.avatarByteArray(avatarString, size, avatarBytesCallback(avatarString))
    }

    private fun avatarBytesCallback(source: String?): (data: ByteArray?) -> Unit = { data ->
        delegate?.avatarImageData(source, data)
    }

    private fun backgroundTimeoutDone() {
        // The job is cleared before the delegate is notified, so a requestBackgroundTimeout made
        // from that callback starts a new timer cleanly.
        backgroundTimeout = null
        delegate?.windowWillClose()
    }

    private fun ssoLinkSuccess(activity: Activity) {
        delegate?.ssoLinkSucceeded(activity, null)
    }

    private fun ssoLinkFailure(activity: Activity) {
        delegate?.ssoLinkFailed(activity, null)
    }

    private fun preloadAssetsSuccess(preloadAssetCount: Int?) {
        // The count may be null and is passed on unchanged.
        delegate?.preloadAssetsSucceeded(preloadAssetCount)
    }

    private fun preloadAssetsFail() {
        delegate?.preloadAssetsFailed()
    }

    internal fun setNotificationBadge(important: Boolean, count: Int) {
        delegate?.setNotificationBadge(important, count)
    }

    internal fun updatePresences(presences: List<IdPresence>) {
        delegate?.updatePresences(presences.toTypedArray())
    }

    internal fun resetPresences(presences: List<IdPresence>) {
        delegate?.resetPresences(presences.toTypedArray())
    }

    /** Returns true if handler is used. */
    internal fun consumeLink(url: String): Boolean {
        // Without a delegate no handler exists, so the result is false.
        return delegate?.consumeLink(url) ?: false
    }

    internal fun invitedToPlay(accounts: Collection<AccountId>) {
        // Accounts are sent to the host as their scid strings.
        delegate?.invitedToPlay(accounts.map { it.scid }.toTypedArray())
    }

    internal fun inviteToPlayRejected(account: AccountId) {
        delegate?.inviteToPlayRejected(account.scid)
    }

    internal fun inviteToPlayFailed(accounts: Collection<AccountId>) {
        delegate?.inviteToPlayFailed(accounts.map { it.scid }.toTypedArray())
    }

    internal fun purchasesReceivedNotification(shopProducts: Array<IdShopProduct>) {
        delegate?.purchasesReceivedNotification(shopProducts)
    }

    /** Passes the shop inventory, donations and claims in progress to the host application. */
    internal fun setShopItems(inventory: List<IdShopProduct>, donations: List<IdShopDonation>, claims: List<IdShopClaimInProgress>) {
        // Lists are converted to arrays for the delegate.
        delegate?.setShopItems(inventory.toTypedArray(), donations.toTypedArray(), claims.toTypedArray())
    }

    /** Sets current profile. */
    internal fun setProfile(name: String?, avatarImage: String?, supportTier: Int) {
        // The delegate gets the profile first. The remote configuration is then resent, because
        // profile conf values take precedence and may have changed with the profile.
        delegate?.setProfile(name, avatarImage, supportTier)
        setRemoteConfiguration()
    }

    /**
     * Sets whether notifications are allowed by user.
     */
    fun setNotificationsAllowed(activity: Activity, notificationsAllowed: Boolean) {
        weakContext?.get() ?: return
        sharedServices.notificationQueue.setNotificationsAllowed(activity, notificationsAllowed)
    }

    fun loginFailed(error: String) {
        if (useInternalAccountStorage) {
            sharedServices.persistentAccountStorage.loginFailed(error)
        }
    }

    internal fun clearPendingLogin() {
        accountStorage.clearPendingLogin()
    }

    internal fun clearPendingRegistration() {
        accountStorage.clearPendingRegistration()
    }

    internal fun setPendingEmailChange(changeEmailDetails: IdChangeEmailDetails) {
        sharedServices.itemStorage.setPendingEmailChange(changeEmailDetails = changeEmailDetails)
    }

    internal fun clearPendingEmailChange() {
        sharedServices.itemStorage.clearPendingEmailChange()
    }

    internal fun setPendingAccountProtectionModification(details: IdEnableAccountProtectionDetails) {
        sharedServices.itemStorage.setPendingAccountProtectionModification(details)
    }

    internal fun clearPendingAccountProtectionModification() {
        sharedServices.itemStorage.clearPendingAccountProtectionModification()
    }


    internal fun setPendingAccountProtectionDeactivate(details: IdDeactivateAccountProtectionDetails) {
        sharedServices.itemStorage.setPendingAccountProtectionDeactivate(details = details)
    }

    internal fun clearPendingAccountProtectionDeactivate() {
        sharedServices.itemStorage.clearPendingAccountProtectionDeactivate()
    }


    internal fun getRemoteConfigurationBoolean(key: RemoteConfigurationKey): Boolean {
        // Profile conf wins whenever it has the key, even with false: profile false and remote
        // true give false. The default is false only when neither source has the key.
        return profileConf?.getBooleanOrNull(key) ?: remoteConf?.getBooleanOrNull(key) ?: false
    }

    internal fun getRemoteConfigurationLongOrNull(key: RemoteConfigurationKey, vararg params: String): Long? {
        // Same precedence as getRemoteConfigurationBoolean, but null when neither source has the
        // key.
        return profileConf?.getLongOrNull(key) ?: remoteConf?.getLongOrNull(key)
    }

    internal fun getRemoteConfigurationNumberOrNull(key: RemoteConfigurationKey): Number? {
        // Null when neither source holds a number for the key.
        return profileConf?.getNumberOrNull(key) ?: remoteConf?.getNumberOrNull(key)
    }

    internal fun getRemoteConfigurationListOfStrings(key: RemoteConfigurationKey): List<String>? {
        // A list in the profile conf replaces the remote list entirely; the two are not merged.
        return profileConf?.getListOfStrings(key) ?: remoteConf?.getListOfStrings(key)
    }

    internal fun getRemoteConfigurationListOfIntegers(key: RemoteConfigurationKey): List<Int>? {
        // Same replace-not-merge precedence as the string list lookup.
        return profileConf?.getListOfIntegers(key) ?: remoteConf?.getListOfIntegers(key)
    }

    internal fun getRemoteConfigurationListOfListOfStrings(key: RemoteConfigurationKey): List<List<String>>? {
        // Same precedence for nested string lists.
        return profileConf?.getListOfListOfStrings(key) ?: remoteConf?.getListOfListOfStrings(key)
    }

    /** Whether the Supercell ID SDK has been initialized. */
    internal val isInitialized: Boolean
        get() = weakContext != null && delegate != null

    /**
     * False when no delegate is set, which also makes ingameFriends empty.
     */
    val isIngameFriendsEnabled: Boolean
        get() = delegate?.isIngameFriendsEnabled ?: false

    internal val isPersonalisedOffersEnabled: Boolean
        get() = delegate?.isPersonalisedOffersEnabled ?: false

    internal val isSelfHelpPortalAvailable: Boolean
        get() = delegate?.isSelfHelpPortalAvailable ?: false

    internal fun openSelfHelpPortal() {
        delegate?.openSelfHelpPortal()
    }

    /**
     * Clears tutorial complete flag from the account storage.
     */
    fun clearTutorialComplete() {
        // Always clears the flag in the persistent storage, even when the host supplies external
        // storage.
        sharedServices.persistentAccountStorage.clearTutorialComplete()
    }

    /** Returns whether the tutorial has been completed. */
    internal val isTutorialComplete: Boolean
        get() = accountStorage.isTutorialComplete

    /** Whether notifications are allowed; `false` if Supercell ID has not been set up. */
    val notificationsAllowed: Boolean
        get() {
            // Returns false before setup without creating the shared services.
            return weakContext?.get()?.let {
                sharedServices.notificationQueue.notificationsAllowed
            } ?: false
        }

    /**
     * Null when no delegate is set.
     */
    val presentingActivity: Activity?
        get() = delegate?.presentingActivity()

    internal val currentRegion: String
        get() {
            var simCountry: String? = null
            // The SIM country is read only when READ_PHONE_STATE is granted and the device reports
            // telephony. Otherwise it stays null.
            if (weakContext?.get()?.let {
                    ContextCompat.checkSelfPermission(it, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                } == true) {
                weakContext?.get()?.let {
                    if (it.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) == true) {
                        simCountry = (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
                    }
                }
            }

            // An empty player region counts as absent.
            val playerRegion = sharedServices.configuration.playerRegion?.takeIf { it.isNotEmpty() }
            // Precedence: configured player region, then SIM country, then the default locale's
            // country, then the literal "DEFAULT". Example: player region "" and SIM "fi" give
            // "fi".
            val region = (playerRegion ?: simCountry) ?: Locale.getDefault().country.ifEmpty { null } ?: "DEFAULT"
            // Upper-cases with the English locale so the result does not depend on the device
            // language; for example "fi" becomes "FI".
            return region.uppercase(Locale.ENGLISH)
        }

}
