/*
 * Turns the repository's auth response into an AuthResult. An error response becomes a failure
 * carrying its error. A success is read as an AuthGrant, and its id, token and auth method build a
 * LoginResult. The companion holds process-wide values: a lock, a background scope, a settable
 * shared instance and a pending-request holder.
 */
package unnamed

class AuthManager(
    private val config: MessagingStarter,
    private val sessionScope: ContextHolder,
    sessionStore: SessionStore,
    private val repository: DeviceInfo,
    logger: Logger2,
) {
    companion object {
        val lock = Lock(7)
        val scope: AppScope = Scopes.scopeOf(AppDispatchers.background + Jobs.newJob())
        public var sharedInstance: AuthManager? = null
        val pendingRequests = PendingRequests()
    }

    suspend fun authenticate(request: String): AuthResult =
        when (val response = repository.fetchAuth(request)) {
            is ErrorResponse -> FailureResult(response.error)
            is SuccessResponse -> {
                // This cast throws ClassCastException if a success carries anything other than an
                // AuthGrant.
                val grant = response.value as AuthGrant
                val id = grant.id
                val token = grant.token
                val method = grant.authMethod()
                val loginType = when (method) {
                    is SessionTokenAuth -> LoginType.SessionToken
                    is JwtAuth -> LoginType.Jwt
                    is NoAuth -> LoginType.Unauthenticated
                }
                val loginResult = LoginResult(id, token, loginType)
                SuccessResult(loginResult)
            }
        }
}
