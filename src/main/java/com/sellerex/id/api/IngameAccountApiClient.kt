/*
 * Drives email-based account creation and login with a PIN, plus login with an scidToken, posting
 * form fields and reshaping the replies. The create and login helpers first run a bot check and
 * send their request only from inside its callback, handing the reply on through a
 * CompletableDeferred; the PIN and token steps post directly. A missing or empty game account
 * token gives NoBearer rather than FailAlways. Methods taking a nullable email fail at once with
 * ApiError("generic") when it is null, without posting.
 */
package com.sellerex.id.api

import com.sellerex.id.SupercellId
import com.sellerex.id.botdetection.BotDetectionEventType
import com.sellerex.id.model.IdSystemConnection
import com.sellerex.id.scid_plugin.subscribe
import com.sellerex.id.scid_plugin.then
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal open class IngameAccountApiClient(
    url: String,
    gameAccountToken: String?
) : BaseApiClient(
        url = url,
        bearerProvider = BearerProvider.gameAccountToken(gameAccountToken, true)
    ) {
    /**
     * A null email sends nothing; otherwise the fields go to the private create, where a bot-check
     * token may overwrite the "g-recaptcha-response" placeholder.
     */
    fun create(email: String?, acceptMarketing: Boolean): Deferred<Pair<String, String?>> {
        return email?.let {
            create(
                mapOf(
                    "lang" to SupercellId.sharedServices.localAssets.language,
                    "accept_marketing" to acceptMarketing.toString(),
                    "g-recaptcha-response" to "null",
                    "email" to email
                )
            )
        } ?: CompletableDeferred<Pair<String, String?>>().apply {
            completeExceptionally(ApiError("generic"))
        }
    }

    /**
     * The result holds token and scidToken from the reply; the as String casts throw if either is
     * missing or not a string.
     */
    fun createConfirm(email: String?, pin: String): Deferred<ConnectResponse?> {
        return email?.let {
            post("create.confirm", mapOf("email" to email, "pin" to pin))
                .then { ConnectResponse(it["token"] as String, it["scidToken"] as String) }
        } ?: CompletableDeferred<ConnectResponse?>().apply {
            completeExceptionally(ApiError("generic"))
        }
    }

    /**
     * Uses the same fields as create, but marketing is always declined and young_player is set;
     * email is non-null here, so there is no early failure.
     */
    fun createYoungPlayer(email: String): Deferred<Pair<String, String?>> {
        return create(
            mapOf(
                "lang" to SupercellId.sharedServices.localAssets.language,
                "accept_marketing" to "false",
                "g-recaptcha-response" to "null",
                "email" to email,
                "young_player" to "true"
            )
        )
    }

    /**
     * Sends lang, email, remember, game and environment; forcedLogin is not a form field but goes
     * to the private login, which passes it as the third post argument.
     */
    fun login(
        email: String?,
        remember: Boolean,
        forcedLogin: Boolean
    ): Deferred<Pair<String, String?>> {
        return email?.let {
            login(
                mapOf(
                    "lang" to SupercellId.sharedServices.localAssets.language,
                    "email" to it,
                    "remember" to remember.toString(),
                    "game" to SupercellId.sharedServices.configuration.game,
                    "env" to SupercellId.sharedServices.configuration.environment
                ),
                forcedLogin = forcedLogin
            )
        } ?: CompletableDeferred<Pair<String, String?>>().apply {
            completeExceptionally(ApiError("generic"))
        }
    }

    fun loginConfirm(email: String?, pin: String, forcedLogin: Boolean): Deferred<IdSystemConnection> {
        return email?.let {
            // A forced login passes an empty string as the third argument; otherwise it passes
            // null. `loginValidate` does the same, and `login` hands the flag to its bot-check step.
            post(
                "login.confirm",
                mapOf("email" to email, "pin" to pin),
                if (forcedLogin) "" else null
            )
                .then(IdSystemConnection)
        } ?: CompletableDeferred<IdSystemConnection>().apply {
            completeExceptionally(ApiError("generic"))
        }
    }

    /**
     * Same request shape as loginConfirm on the validate endpoint, but the reply is dropped, so
     * only success or failure reaches the caller.
     */
    fun loginValidate(email: String?, pin: String, forcedLogin: Boolean): Deferred<Unit> {
        return email?.let {
            post(
                "login.validate",
                mapOf("email" to email, "pin" to pin),
                if (forcedLogin) "" else null
            )
                .then { }
        } ?: CompletableDeferred<Unit>().apply {
            completeExceptionally(ApiError("generic"))
        }
    }

    fun loginYoungPlayer(
        email: String,
        remember: Boolean,
        forcedLogin: Boolean
    ): Deferred<Pair<String, String?>> {
        return login(
            mapOf(
                "lang" to SupercellId.sharedServices.localAssets.language,
                "email" to email,
                "remember" to remember.toString(),
                "game" to SupercellId.sharedServices.configuration.game,
                "env" to SupercellId.sharedServices.configuration.environment,
                "young_player" to "true"
            ),
            forcedLogin = forcedLogin
        )
    }

    /**
     * Exchanges an scidToken for a connection; the application field names this app from the
     * shared configuration.
     */
    fun tokenLoginConfirm(scidToken: String): Deferred<IdSystemConnection> {
        return post(
            "tokenLogin.confirm",
            mapOf(
                "scid_token" to scidToken,
                "application" to SupercellId.sharedServices.configuration.app.app
            )
        )
            .then(IdSystemConnection)
    }

    /**
     * Same fields as tokenLoginConfirm on the validate endpoint; the reply is dropped.
     */
    fun tokenLoginValidate(scidToken: String): Deferred<Unit> {
        return post(
            "tokenLogin.validate",
            mapOf(
                "scid_token" to scidToken,
                "application" to SupercellId.sharedServices.configuration.app.app
            )
        )
            .then { }
    }

    /**
     * The returned chain waits on `deferredResponse`. Only the bot-check step completes it, after
     * the Register bot check resolves. If it never does, this promise never settles.
     */
    private fun create(parameters: Map<String, String>): Deferred<Pair<String, String?>> {
        val deferredResponse = CompletableDeferred<Map<String, Any?>>()
        val siteKey = SupercellId.sharedServices.botDetection.siteKey
        // With a null token, listOfNotNull yields nothing and the "null" placeholder stays in the
        // form; subscribe forwards the post's value or error into deferredResponse.
        SupercellId.sharedServices.botDetection.execute(
            BotDetectionEventType.Register
        ).then { token ->
            // A token from the check replaces the "null" answer field.
            post("create", parameters + listOfNotNull(token?.let { "g-recaptcha-response" to it })).subscribe({ deferredResponse.complete(it) }, { deferredResponse.completeExceptionally(it) })
        }
        // The reply becomes (email, status): email must be a string or the cast throws, while a
        // missing or non-string status becomes null.
        return deferredResponse
            .then { it["email"] as String to it["status"] as? String }
    }

    /**
     * Works like `create`, but uses the Login event. `forcedLogin` goes to the bot-check step, since
     * the actual request is sent from there.
     */
    private fun login(parameters: Map<String, String>, forcedLogin: Boolean): Deferred<Pair<String, String?>> {
        val deferredResponse = CompletableDeferred<Map<String, Any?>>()
        val siteKey = SupercellId.sharedServices.botDetection.siteKey
        // Merges the token the same way as create; forcedLogin becomes "" for a forced login and
        // null otherwise, as in loginConfirm.
        SupercellId.sharedServices.botDetection.execute(
            BotDetectionEventType.Login
        ).then { token ->
            post("login", parameters + listOfNotNull(token?.let { "g-recaptcha-response" to it }), if (forcedLogin) "" else null)
                .subscribe({ deferredResponse.complete(it) }, { deferredResponse.completeExceptionally(it) })
        }
        // Same reshaping as create: (email, status), with status null when it is absent.
        return deferredResponse
            .then { it["email"] as String to it["status"] as? String }
    }

    /**
     * Keeps allowNoBearer true, as in the constructor, so clearing the token yields NoBearer, not
     * FailAlways.
     */
    fun update(url: String, gameAccountToken: String?) {
        updateInternal(
            url = url,
            bearerProvider = BearerProvider.gameAccountToken(gameAccountToken, true)
        )
    }
}
