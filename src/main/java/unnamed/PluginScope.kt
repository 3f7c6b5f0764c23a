package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope RecaptchaPlugin runs its SDK calls in: on the main thread, where channel results are
 * answered, and one failed call cancels no other.
 */
object PluginScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)
