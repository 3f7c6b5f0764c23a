/*
 * Fetches consent settings and keeps a copy; isEnabled reads that copy and is false while consent
 * is null.
 */
package unnamed

import com.usercentrics.sdk.core.settings.SettingsInitializationParameters
import java.util.concurrent.CancellationException

class SettingsLoader(val settingsFetcher: SettingsService, val dispatcher: DispatcherProvider) {
  var settings: ConsentConfig = ConsentConfig()

  fun isEnabled(): Boolean =
    settings.consent?.enabled ?: false

  /**
   * Fetch failures and thrown exceptions both become TcfException, settings keep their old value,
   * and cancellation is rethrown so it still propagates.
   */
  suspend fun initialize(params: SettingsInitializationParameters): Result<Unit> {
    return try {
      val fetched = settingsFetcher.fetch(params)
      val failure = fetched.exceptionOrNull()
      if (failure == null) {
        settings = fetched.getOrThrow().copy()
        val result = Unit
        Result.success(result)
      } else {
        Result.failure(TcfException(failure.message.toString(), failure))
      }
    } catch (cause: CancellationException) {
      throw cause
    } catch (cause: Exception) {
      Result.failure(TcfException(cause.message.toString(), cause))
    }
  }
}
