package com.sellerex.id.api

import com.sellerex.id.SupercellId
import com.sellerex.id.botdetection.BotDetectionEventType
import com.sellerex.id.model.IdSystemConnection
import com.sellerex.id.util.then
import l9.ConnectionMapper
import l9.CreateBotCheck
import l9.CreateConfirmDone
import l9.CreateConfirmHandler
import l9.CreateDone
import l9.CreateResponseHandler
import l9.LoginBotCheck
import l9.LoginConfirmHandler
import l9.LoginDone
import l9.LoginResponseHandler
import l9.LoginValidateDone
import l9.LoginValidateHandler
import l9.TokenLoginConfirmHandler
import l9.TokenLoginConnectionMapper
import l9.TokenLoginValidateDone
import l9.TokenLoginValidateHandler
import nh.CompletableDeferred
import nh.Promise

/**
 * `allowNoBearer` is true, so a null or empty token sends requests with no bearer instead of
 * failing them. `update` keeps the same rule.
 */
internal open class IngameAccountApiClient(
    url: String,
    gameAccountToken: String?
) : BaseApiClient(
        url = url,
        bearerProvider = BearerProvider.gameAccountToken(gameAccountToken, true)
    ) {
    fun create(email: String?, acceptMarketing: Boolean): Promise<Pair<String, String?>> {
        // A null email never reaches the network. The promise fails at once with
        // `ApiError("generic")`, and the other email-taking calls do the same.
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

    fun createConfirm(email: String?, pin: String): Promise<ConnectResponse?> {
        return email?.let {
            post("create.confirm", mapOf("email" to email, "pin" to pin))
                .then(CreateConfirmHandler(this))
                .then(CreateConfirmDone)
        } ?: CompletableDeferred<ConnectResponse?>().apply {
            completeExceptionally(ApiError("generic"))
        }
    }

    /**
     * The email is non-null here, so there is no early failure. Marketing is always sent as
     * declined, and "young_player" is set.
     */
    fun createYoungPlayer(email: String): Promise<Pair<String, String?>> {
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

    fun login(
        email: String?,
        remember: Boolean,
        forcedLogin: Boolean
    ): Promise<Pair<String, String?>> {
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

    fun loginConfirm(email: String?, pin: String, forcedLogin: Boolean): Promise<IdSystemConnection> {
        return email?.let {
            // A forced login passes an empty string as the third argument; otherwise it passes
            // null. `loginValidate` does the same, and `login` hands the flag to `LoginBotCheck`.
            post(
                "login.confirm",
                mapOf("email" to email, "pin" to pin),
                if (forcedLogin) "" else null
            )
                .then(LoginConfirmHandler(this))
                .then(ConnectionMapper(IdSystemConnection))
        } ?: CompletableDeferred<IdSystemConnection>().apply {
            completeExceptionally(ApiError("generic"))
        }
    }

    fun loginValidate(email: String?, pin: String, forcedLogin: Boolean): Promise<Unit> {
        return email?.let {
            post(
                "login.validate",
                mapOf("email" to email, "pin" to pin),
                if (forcedLogin) "" else null
            )
                .then(LoginValidateHandler(this))
                .then(LoginValidateDone)
        } ?: CompletableDeferred<Unit>().apply {
            completeExceptionally(ApiError("generic"))
        }
    }

    fun loginYoungPlayer(
        email: String,
        remember: Boolean,
        forcedLogin: Boolean
    ): Promise<Pair<String, String?>> {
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
     * The token login calls post directly, with no bot-detection step, unlike `create` and
     * `login`.
     */
    fun tokenLoginConfirm(scidToken: String): Promise<IdSystemConnection> {
        return post(
            "tokenLogin.confirm",
            mapOf(
                "scid_token" to scidToken,
                "application" to SupercellId.sharedServices.configuration.app.app
            )
        )
            .then(TokenLoginConfirmHandler(this))
            .then(TokenLoginConnectionMapper(IdSystemConnection))
    }

    fun tokenLoginValidate(scidToken: String): Promise<Unit> {
        return post(
            "tokenLogin.validate",
            mapOf(
                "scid_token" to scidToken,
                "application" to SupercellId.sharedServices.configuration.app.app
            )
        )
            .then(TokenLoginValidateHandler(this))
            .then(TokenLoginValidateDone)
    }

    /**
     * The returned chain waits on `deferredResponse`. Only `CreateBotCheck` completes it, after
     * the Register bot check resolves. If it never does, this promise never settles.
     */
    private fun create(parameters: Map<String, String>): Promise<Pair<String, String?>> {
        val deferredResponse = CompletableDeferred<Map<String, Any?>>()
        // The site key is read once, at call time, and handed to the check together with the
        // parameters.
        val siteKey = SupercellId.sharedServices.botDetection.siteKey
        SupercellId.sharedServices.botDetection.execute(
            BotDetectionEventType.Register
        ).then(CreateBotCheck(this, parameters, siteKey, deferredResponse))
        return deferredResponse
            .then(CreateResponseHandler(this))
            .then(CreateDone)
    }

    /**
     * Works like `create`, but uses the Login event. `forcedLogin` goes to `LoginBotCheck`, since
     * the actual request is sent from there.
     */
    private fun login(parameters: Map<String, String>, forcedLogin: Boolean): Promise<Pair<String, String?>> {
        val deferredResponse = CompletableDeferred<Map<String, Any?>>()
        val siteKey = SupercellId.sharedServices.botDetection.siteKey
        SupercellId.sharedServices.botDetection.execute(
            BotDetectionEventType.Login
        ).then(LoginBotCheck(this, parameters, forcedLogin, siteKey, deferredResponse))
        return deferredResponse
            .then(LoginResponseHandler(this))
            .then(LoginDone)
    }

    /**
     * The URL is used as given, with no version suffix, unlike in `EventApiClient`.
     */
    fun update(url: String, gameAccountToken: String?) {
        updateInternal(
            url = url,
            bearerProvider = BearerProvider.gameAccountToken(gameAccountToken, true)
        )
    }
}
