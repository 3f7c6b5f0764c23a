/*
 * Serves a Flutter method channel named "translation" for on-device translation and
 * translation-model management. Each call is routed by method name to a handler. The handler reads
 * string arguments and rejects missing or unrecognized language tags with an "invalid_argument"
 * error. Otherwise it starts asynchronous tasks, and the callbacks given to their success and
 * failure listeners complete the channel result. Each synchronous exit path answers the result
 * once and returns. The channel must be attached before calls arrive, and its handler is cleared
 * on detach.
 */
package unnamed

import com.google.android.gms.internal.mlkit_common.zzss
import com.google.android.gms.internal.mlkit_translate.zzoa
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzsb
import com.google.android.gms.internal.mlkit_translate.zztc
import com.google.android.gms.internal.mlkit_translate.zzte
import com.google.android.gms.internal.mlkit_translate.zzvy
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.translate.internal.TranslateJni

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.sentry.util.p

import java.util.concurrent.Executor

class TranslationPlugin : FlutterPlugin, MethodCallHandler {

    /**
     * Set in onAttachedToEngine; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "translation")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only clears the handler; the field keeps the old channel until the next attach replaces
        // it.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Unknown method names get notImplemented, which the Dart side sees as a missing-plugin
        // error rather than a call that never returns.
        when (call.method) {
            "translate" -> handleTranslate(call, result)
            "getDownloadedModels" -> handleGetDownloadedModels(result)
            "removeModel" -> handleRemoveModel(call, result)
            "removeAllModels" -> handleRemoveAllModels(result)
            "isModelDownloaded" -> handleIsModelDownloaded(call, result)
            "estimateDownloadSize" -> handleEstimateDownloadSize(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * Builds a translator session from the shared factory's parts and logs its creation, then
     * chains translation after the session's load task. The translated text reaches the result
     * only through the success callback.
     */
    private fun handleTranslate(call: MethodCall, result: Result) {
        val text = call.argument<String>("text")
        val sourceLanguageTag = call.argument<String>("sourceLanguage")
        val targetLanguageTag = call.argument<String>("targetLanguage")

        // All three arguments are required. A missing one ends the call with a single error before
        // any language lookup.
        if (text == null || sourceLanguageTag == null || targetLanguageTag == null) {
            result.error("invalid_argument", "text, sourceLanguage, and targetLanguage are required", null)
            return
        }

        // LanguageTags.fromTag returns null for a tag it does not accept. Because run is inline,
        // the return inside it leaves handleTranslate itself, not just the lambda.
        val sourceLanguage = LanguageTags.fromTag(sourceLanguageTag)
            ?: run {
                result.error("invalid_argument", "Unsupported language tag", null)
                return
            }
        val targetLanguage = LanguageTags.fromTag(targetLanguageTag)
            ?: run {
                result.error("invalid_argument", "Unsupported language tag", null)
                return
            }

        val options = TranslatorConfig(sourceLanguage, targetLanguage)
        // The factory supplies the loggers, the JNI cache looked up with these options, an
        // executor, the model provider and source, and the cleanup pieces used below.
        val factory = ComponentContext.getInstance().get(TranslatorFactory::class.java) as TranslatorFactory
        val loggers = factory.loggers
        val loggingOptionsBuilder = zztc()
        loggingOptionsBuilder.zza(sourceLanguage)
        loggingOptionsBuilder.zzb(targetLanguage)
        val loggingOptions = loggingOptionsBuilder.zzc()
        // The logging options built just above carry the language pair into this session's logger.
        val translateLogger = TranslateLogger(23, loggers.eventLogger, loggers.eventSink, loggingOptions)
        val jni = factory.jniCache.get(options) as TranslateJni
        val executor = factory.executors.provider.get() as Executor
        val session = TranslatorSession(options, factory.modelProvider, jni, translateLogger, executor, factory.modelSource)
        val closeGuardFactory = factory.closeGuardFactory
        val statsRecorder = factory.statsRecorder
        val releaseTask = ReleaseTask(session, 5)
        val cleaner = closeGuardFactory.cleaner
        val commonComponent = zzss.zzb("common")
        session.releaseGuard = ReleaseGuard(session, cleaner, releaseTask, commonComponent)
        (session.jniHolder.get() as TranslateJni).b.incrementAndGet()

        // Logs the creation of the on-device translator.
        val sessionLogger = session.logger
        // Builds an event from the session logger's options and logs it as an on-device translator
        // creation, then records a matching stat.
        val createEvent = zzoa().zzd()
        val event = zzsb()
        event.zze(sessionLogger.options as zzte)
        event.zzb(createEvent)
        sessionLogger.log(event, zzoq.ON_DEVICE_TRANSLATOR_CREATE)
        statsRecorder.recorder.zza(zzvy.zza)

        val cancellation = CancellationSource()
        val continuation = TranslateContinuation(10, session, cancellation)
        // Translation is chained after session.loadTask. The success callback receives the
        // session, the text and the result, and the failure handler receives the result and the
        // session.
        session.loadTask
            .continueWithTask(ImmediateExecutor.INSTANCE, continuation)
            .addOnSuccessListener(TaggedCallback(SuccessCallback(20, session, text, result), 2))
            .addOnFailureListener(TranslateFailureHandler(result, session, 1))
    }

    /**
     * Looks up the backend registered for TranslateModel and asks it for the downloaded models.
     * The success callback builds the channel reply from them.
     */
    private fun handleGetDownloadedModels(result: Result) {
        val provider = ModelManager.getInstance().managers.get(TranslateModel::class.java) as ComponentProvider?
        Checks.checkNotNull(provider)
        (provider!!.get() as ModelManagerBackend).getDownloadedModels()
            .addOnSuccessListener(TaggedCallback(ResultCallback(5, result), 0))
            .addOnFailureListener(FailureCallback(3, result))
    }

    /**
     * Removes one language's model only after first asking whether it is downloaded. The success
     * callback gets the result, the manager and the model to act on that answer.
     */
    private fun handleRemoveModel(call: MethodCall, result: Result) {
        val languageTag = call.argument<String>("language")
        if (languageTag == null) {
            result.error("invalid_argument", "language is required", null)
            return
        }

        val language = LanguageTags.fromTag(languageTag)
        if (language == null) {
            result.error("invalid_argument", "Unsupported language tag", null)
            return
        }

        // English is answered with success at once and its model is never queried; the size
        // estimate below leaves it out in the same way.
        if (language == "en") {
            result.success(null)
            return
        }

        val models = ModelManager.getInstance()
        val model = TranslateModel(language)
        models.isModelDownloaded(model)
            .addOnSuccessListener(TaggedCallback(SuccessCallback(21, result, models, model), 5))
            .addOnFailureListener(FailureCallback(6, result))
    }

    /**
     * Fetches every downloaded model, then hands the list, the manager and the result to
     * ModelsCallback.
     */
    private fun handleRemoveAllModels(result: Result) {
        val models = ModelManager.getInstance()
        val provider = models.managers.get(TranslateModel::class.java) as ComponentProvider?
        Checks.checkNotNull(provider)
        (provider!!.get() as ModelManagerBackend).getDownloadedModels()
            .addOnSuccessListener(SuccessAdapter(ModelsCallback(26, models, result), 28))
            .addOnFailureListener(FailureCallback(1, result))
    }

    /**
     * Both tags must be present and accepted before either model is queried.
     */
    private fun handleIsModelDownloaded(call: MethodCall, result: Result) {
        val sourceLanguageTag = call.argument<String>("sourceLanguage")
        val targetLanguageTag = call.argument<String>("targetLanguage")

        if (sourceLanguageTag == null || targetLanguageTag == null) {
            result.error("invalid_argument", "sourceLanguage, and targetLanguage are required", null)
            return
        }

        val sourceLanguage = LanguageTags.fromTag(sourceLanguageTag)
        val targetLanguage = LanguageTags.fromTag(targetLanguageTag)
        if (sourceLanguage == null || targetLanguage == null) {
            result.error("invalid_argument", "Unsupported language tag", null)
            return
        }

        val models = ModelManager.getInstance()
        // whenAllSuccess fails if either check fails. On success it yields both answers in
        // argument order, source first, for ResultCallback.
        Tasks.whenAllSuccess<Any?>(
            models.isModelDownloaded(TranslateModel(sourceLanguage)),
            models.isModelDownloaded(TranslateModel(targetLanguage)),
        )
            .addOnSuccessListener(p(ResultCallback(4, result)))
            .addOnFailureListener(FailureCallback(2, result))
    }

    /**
     * Checks the download state for each non-English language of the pair; the reply itself is
     * produced by ResultCallback.
     */
    private fun handleEstimateDownloadSize(call: MethodCall, result: Result) {
        val sourceLanguageTag = call.argument<String>("sourceLanguage")
        val targetLanguageTag = call.argument<String>("targetLanguage")

        if (sourceLanguageTag == null || targetLanguageTag == null) {
            result.error("invalid_argument", "sourceLanguage, and targetLanguage are required", null)
            return
        }

        val sourceLanguage = LanguageTags.fromTag(sourceLanguageTag)
        val targetLanguage = LanguageTags.fromTag(targetLanguageTag)
        if (sourceLanguage == null || targetLanguage == null) {
            result.error("invalid_argument", "Unsupported language tag", null)
            return
        }

        // With one English side, only the other language is checked. If both resolve to "en", the
        // list is empty and the reply is 0L without starting any task.
        val languages = listOf(sourceLanguage, targetLanguage).filter { it != "en" }
        if (languages.isEmpty()) {
            result.success(0L)
            return
        }

        val models = ModelManager.getInstance()
        // One download check per remaining language, so the callback gets one or two results in
        // list order.
        Tasks.whenAllSuccess<Any?>(languages.map { models.isModelDownloaded(TranslateModel(it)) })
            .addOnSuccessListener(TaggedCallback(ResultCallback(8, result), 6))
            .addOnFailureListener(FailureCallback(7, result))
    }
}
