/*
 * Gives one class many roles, chosen when it is built: the integer tag in type and the object in
 * target decide what each interface method does. Most methods cast target to the type their role
 * needs and then forward to it or act on it, so a holder must only receive calls that match how it
 * was built. Otherwise the cast throws. The roles cover building and encoding a consent-source
 * map, applying window insets, tearing down a consent dialog, and Tasks callbacks that log or
 * compute a retry delay. There is also a Reed–Solomon style decoder that corrects a codeword over
 * the Galois field held in target.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.internal.mlkit_translate.zze
import com.google.android.gms.internal.mlkit_translate.zzoe
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzor
import com.google.android.gms.internal.mlkit_translate.zzoz
import com.google.android.gms.internal.mlkit_translate.zzup
import com.google.android.gms.internal.mlkit_translate.zzvd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import com.usercentrics.sdk.v2.settings.data.ServiceConsentTemplate
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.EnumMap
import java.util.LinkedHashSet

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

/**
 * Multi-purpose holder: [type] selects the behaviour and [target] holds the wrapped object.
 */
open class TaggedHolder : InsetsListener, ViewCommand, ClientCall, ConnectionFailureListener, ResponseCallback,
    IndexedSource, OutcomeCallback, OnCompleteListener<Any?>, ValueProvider, ResultSink, TaskStep,
    Continuation<Any?, Any?> {

    /**
     * Fixed at construction. Only onFailure, onSuccess and toString branch on it, on tags 8 and
     * 24; every other method relies on the runtime type of target instead.
     */
    @JvmField
    val type: Int

    /**
     * Set by every constructor except the Int-only one, which leaves it null so any method that
     * casts it fails.
     */
    @JvmField
    var target: Any? = null

    /**
     * Tag 22 pairs with accept, which casts target back to the creation options it sends to the
     * service.
     */
    constructor(credentialApi: CredentialApi, publicKeyCredentialCreationOptions: PublicKeyCredentialCreationOptions) {
        type = 22
        this.target = publicKeyCredentialCreationOptions
    }

    /**
     * Clears the stored preferences the first time the no-backup marker file gets created.
     */
    constructor(context: Context) {
        // Tag 7 holds the preferences and, on first run, wipes any values already stored in them.
        type = 7
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        target = sharedPreferences
        val noBackupFilesDir = ContextDirs.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // The marker lives in the no-backup directory, so it is absent on a fresh install or a
        // restored device. Preferences that were carried over from a backup are then cleared
        // exactly once.
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, so only the
                // call that actually creates it goes on to clear.
                if (file.createNewFile()) {
                    val empty: Boolean = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    // Skips the write when nothing is stored; commit() writes synchronously, so
                    // the clear is on disk before the constructor returns.
                    if (!empty) {
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // A failed file creation is swallowed, and the preferences are left untouched; 3
                // is Log.DEBUG, so the message is only read when debug logging is on for that tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.message
                }
            }
        }
    }

    /**
     * Copies into a fresh map so later putState calls never change the caller's map.
     */
    constructor(enumMap: EnumMap<ConsentType, ConsentSource>) {
        type = 24
        // Creating the map from the key class first means the copy works even when the source map
        // is empty.
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        this.target = copy
        copy.putAll(enumMap)
    }

    /**
     * Builds a chain of providers, each passed through SingletonProviders.of. Later stages receive
     * earlier providers, so the single provider kept in target depends on all of them. Tag 29
     * marks this shape.
     */
    constructor(contextHolder: ContextHolder) {
        type = 29
        val holder = TypedHolder(contextHolder, 17)
        val first: ValueProvider = SingletonProviders.of(SingleDependencyFactory(holder, 26))
        val second: ValueProvider = SingletonProviders.of(DoubleDependencyFactory(19, holder, first))
        // This nested holder uses tag 25; its provide() expects target to be a TypedHolder whose
        // value is the ContextHolder, which is exactly the holder built above.
        val third: ValueProvider = SingletonProviders.of(TaggedHolder(holder, 25))
        val fourth: ValueProvider = SingletonProviders.of(TripleDependencyFactory(19, second, third, holder))
        this.target = SingletonProviders.of(SingleDependencyFactory(fourth, 22))
    }

    /**
     * General form: the caller picks the tag and must pass a target whose type matches the methods
     * that will be called.
     */
    constructor(obj: Any?, i: Int) {
        type = i
        this.target = obj
    }

    constructor(wrappedValue: WrappedValue) {
        type = 5
        this.target = wrappedValue
    }

    /**
     * target stays null, so only calls that never touch it are valid, for example onFailure on tag
     * 8.
     */
    constructor(i: Int) {
        type = i
    }

    /**
     * Same role as the EnumMap constructor but starts empty, so toString reports every consent
     * type as UNSET until putState fills it.
     */
    constructor() {
        type = 24
        this.target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
    }

    private fun handleError(th: Throwable) {
    }

    override fun forwardConnectionResult(connectionResult: ConnectionResult) {
        (this.target as ConnectionFailureHandler).forwardConnectionResult(connectionResult)
    }

    /**
     * Reads the child before removing it so its animation can be cleared first. An index with no
     * child skips those steps, but removeViewAt still runs on that index.
     */
    fun removeItemView(i: Int) {
        val recyclerView = this.target as RecyclerView
        val childAt = recyclerView.getChildAt(i)
        if (childAt != null) {
            recyclerView.r(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(i)
    }

    override fun onResponse(str: String, i: Int, th: Throwable?, bArr: ByteArray?, map: Map<*, *>?) {
        (this.target as ResponseHandler).handleResponse(str, i, th, bArr, map)
    }

    /**
     * Overwrites any source already stored for consentType; needs a target built by a tag-24
     * constructor.
     */
    @Suppress("UNCHECKED_CAST")
    fun putState(consentType: ConsentType, consentSource: ConsentSource) {
        (this.target as EnumMap<ConsentType, ConsentSource>).put(consentType, consentSource)
    }

    /**
     * Maps a numeric origin code to its [ConsentSource] and stores it for [consentType].
     */
    @Suppress("UNCHECKED_CAST")
    fun putStateForCode(consentType: ConsentType, code: Int) {
        // Codes -20 and 0 both map to API, and any code not listed maps to UNSET. For example, 5
        // gives UNSET and -30 gives TCF.
        val consentSource: ConsentSource = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (this.target as EnumMap<ConsentType, ConsentSource>).put(consentType, consentSource)
    }

    /**
     * Lazily allocates the layout's Rect and then stores the four system-window insets in it.
     * Drawing is switched off when there are no insets or layout.a is null. The consumed insets
     * are returned, so views further down do not receive them again.
     */
    override fun applyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val layout = this.target as ScrimInsetsFrameLayout
        if (layout.b == null) {
            layout.b = Rect()
        }
        val rect = layout.b
        val left = insets.systemWindowInsetLeft()
        val impl = insets.impl
        rect.set(left, insets.systemWindowInsetTop(), insets.systemWindowInsetRight(), insets.systemWindowInsetBottom())
        layout.e(insets)
        layout.setWillNotDraw(impl.systemWindowInsets() == InsetValues.NONE || layout.a == null)
        layout.postInvalidateOnAnimation()
        return impl.consumeSystemWindowInsets()
    }

    /**
     * Computes the next index from the pager passed in but moves the pager in holder.third, and
     * only when its j0 flag is set. It reports the command as handled in every case.
     */
    override fun advanceToNextPage(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = this.target as RefHolder
        val nextItem = pager.currentItem + 1
        val targetPager = holder.third as ViewPager2
        if (targetPager.j0) {
            targetPager.c(nextItem)
        }
        return true
    }

    /**
     * Wraps the completion source in a callback so the service's reply completes the caller's
     * task. The options come from target, as set by the credential constructor.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val fidoClient = client as zzp
        val source = completionSource as TaskCompletionSource<*>
        val callback = TaskResultCallback(source)
        (fidoClient.getService() as zzs).zzc(callback, this.target as PublicKeyCredentialCreationOptions)
    }

    /**
     * Ignores the index and returns the same held value for any position.
     */
    override fun get(i: Int): SlotValue {
        return this.target as SlotValue
    }

    /**
     * Builds a new ContextComponent on every call from the context inside the nested holder.
     */
    override fun provide(): Any? {
        val context = ((this.target as TypedHolder).value as ContextHolder).context
        return ContextComponent(context)
    }

    /**
     * Each WebSettings method below forwards directly to the boundary interface held in target,
     * with no caching or checks of its own.
     */
    fun isAlgorithmicDarkeningAllowed2(): Boolean {
        return (this.target as WebSettingsBoundaryInterface).isAlgorithmicDarkeningAllowed()
    }

    fun setRequestedWithHeaderOriginAllowList2(set: Set<String>) {
        (this.target as WebSettingsBoundaryInterface).setRequestedWithHeaderOriginAllowList(set)
    }

    fun getForceDark2(): Int {
        return (this.target as WebSettingsBoundaryInterface).getForceDark()
    }

    fun getSafeBrowsingEnabled2(): Boolean {
        return (this.target as WebSettingsBoundaryInterface).getSafeBrowsingEnabled()
    }

    fun getEnterpriseAuthenticationAppLinkPolicyEnabled2(): Boolean {
        return (this.target as WebSettingsBoundaryInterface).getEnterpriseAuthenticationAppLinkPolicyEnabled()
    }

    fun setForceDark2(i: Int) {
        (this.target as WebSettingsBoundaryInterface).setForceDark(i)
    }

    fun setEnterpriseAuthenticationAppLinkPolicyEnabled2(z: Boolean) {
        (this.target as WebSettingsBoundaryInterface).setEnterpriseAuthenticationAppLinkPolicyEnabled(z)
    }

    fun setAlgorithmicDarkeningAllowed2(z: Boolean) {
        (this.target as WebSettingsBoundaryInterface).setAlgorithmicDarkeningAllowed(z)
    }

    fun setSafeBrowsingEnabled2(z: Boolean) {
        (this.target as WebSettingsBoundaryInterface).setSafeBrowsingEnabled(z)
    }

    fun setForceDarkBehavior2(i: Int) {
        (this.target as WebSettingsBoundaryInterface).setForceDarkBehavior(i)
    }

    fun getRequestedWithHeaderOriginAllowList2(): Set<String> {
        return (this.target as WebSettingsBoundaryInterface).getRequestedWithHeaderOriginAllowList()
    }

    /**
     * Runs the dismiss listener at most once, clearing it right after, and then tears down the
     * dialog. Finally it resets the holder and the shared dialog state so the next dialog starts
     * from a clean state.
     */
    fun dismissFirstLayer(dialogPresentation: DialogPresentation) {
        val holder = this.target as RefHolder
        val listener = holder.second as DismissListener?
        if (listener != null) {
            listener.invoke(dialogPresentation)
        }
        holder.second = null
        val dialog = holder.first as ConsentDialog?
        if (dialog != null) {
            val privacyUnitView: UCTCFPrivacyUnitView? = dialog.privacyUnitView
            if (privacyUnitView != null) {
                val frameLayout: FrameLayout = privacyUnitView.frame
                // Only the frame's first child is examined. An empty frame reports a failure and
                // returns here, before the holder and shared state below are reset.
                val childViews = ViewChildren(frameLayout).iterator() as ViewChildIterator
                if (!childViews.hasNext()) {
                    CollectionErrors.fail("Sequence is empty.")
                    return
                }
                val next = childViews.next() as View
                // Cancels any logo image load still running in the header, so it cannot complete
                // against a view that is going away.
                if (next is FirstLayerHeaderView) {
                    val logo = (next as LinearLayoutCompat).findViewById<UCImageView>(R.id.ucFirstLayerHeaderLogo)
                    if (logo != null) {
                        val loadJob = logo.c
                        if (loadJob != null) {
                            loadJob.cancel(null)
                        }
                    }
                } else if (next is HeaderView) {
                    val logo = (next as LinearLayoutCompat).findViewById<UCImageView>(R.id.ucHeaderLogo)
                    if (logo != null) {
                        val loadJob = logo.c
                        if (loadJob != null) {
                            loadJob.cancel(null)
                        }
                    }
                }
            }
            // The result is Unit whenever an animation object exists, whether it animates or not.
            // Only its absence falls through to dismissNow below.
            val animation: DialogAnimation? = dialog.animation
            val result: Unit?
            if (animation != null) {
                // Bound reference to the dialog's dismissDialogEffectively; it runs either at once
                // or when the fade ends.
                val dismissAction = BoundMethodRef(0, dialog, ConsentDialog::class.java, "dismissDialogEffectively", "dismissDialogEffectively()V", 0, 9)
                if (animation.animated) {
                    // Slides the container out and fades the overlay over 300 ms each. Visibility
                    // 4 is View.INVISIBLE. The end listener on the fade runs the real dismissal
                    // once the fade finishes.
                    val slide: Transition = Slide()
                    slide.c = 300L
                    val container = animation.container
                    slide.b(container)
                    TransitionRunner.begin(container, slide)
                    container.visibility = 4
                    val fade: Transition = Fade(2)
                    fade.c = 300L
                    fade.b(animation.overlayView())
                    fade.a(EndActionListener(dismissAction, 1))
                    TransitionRunner.begin(animation.overlayView(), fade)
                    animation.overlayView().visibility = 4
                } else {
                    dismissAction.invoke()
                }
                result = Unit
            } else {
                result = null
            }
            if (result == null) {
                dialog.dismissNow()
            }
        }
        // Clearing both references and the shared state ensures later calls do not reach the
        // dismissed dialog or its listener.
        holder.first = null
        holder.second = null
        SharedDialogState.currentDialog = null
        SharedDialogState.stateHolder = StateHolders.of(DefaultValues.INITIAL)
        SharedDialogState.currentListener = null
    }

    /**
     * Logs a model-downloaded event whose flag is the task's Boolean result. Calling this on a
     * failed task makes getResult throw instead of logging.
     */
    override fun onComplete(task: Task<Any?>) {
        val modelEventLogger = this.target as ModelEventLogger
        val result = task.result as Boolean
        val zzorVar = zzor()
        val zzoeVar = zzoe()
        zzoeVar.zzb(zzoz.BASE_TRANSLATE)
        zzoeVar.zza(result)
        zzorVar.zzh(zzoeVar.zzc())
        val zzupVar: zzup = zzvd.zzf(zzorVar)
        modelEventLogger.eventLogger.zzd(zzupVar, zzoq.REMOTE_MODEL_IS_DOWNLOADED)
    }

    /**
     * Tag 8 ignores failures. Any other tag cancels the failed operation's listeners, then does
     * the same for every operation queued ahead of it, and finally drops it from the pending set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(th: Throwable) {
        when (this.type) {
            8 -> return
            else -> {
                val operation = this.target as PendingOperation
                // Listeners are cancelled and nulled under the operation's own lock, so a second
                // failure finds null and does not cancel them twice.
                synchronized(operation.lock) {
                    val listeners = operation.listeners
                    if (listeners != null) {
                        for (listener in listeners as List<OperationListener>) {
                            listener.cancel()
                        }
                        operation.listeners = null
                    }
                }
                operation.state.reset()
                val queue = operation.queue
                // Walks the queue snapshot only up to this operation; if it is not in the
                // snapshot, every operation listed is cancelled and reset.
                for (other in queue.snapshot() as ArrayList<PendingOperation>) {
                    if (other === operation) {
                        break
                    }
                    synchronized(other.lock) {
                        val listeners = other.listeners
                        if (listeners != null) {
                            for (listener in listeners as List<OperationListener>) {
                                listener.cancel()
                            }
                            other.listeners = null
                        }
                    }
                    other.state.reset()
                }
                // Removal from the pending set is guarded by the queue's lock, separate from each
                // operation's lock.
                synchronized(queue.lock) {
                    (queue.pending as LinkedHashSet<Any?>).remove(operation)
                }
                return
            }
        }
    }

    /**
     * Only tag 8 reacts to success, by running its stored action; every other tag does nothing.
     */
    override fun onSuccess(obj: Any?) {
        when (this.type) {
            8 -> {
                (this.target as SuccessAction).run()
                return
            }
            else -> return
        }
    }

    /**
     * Ignores the value and only notifies the held TypedHolder that a result is ready.
     */
    override fun setResult(obj: Any?) {
        (this.target as TypedHolder).onResultReady()
    }

    /**
     * Grows the retry delay on failure and fails unless the model was downloaded and its file exists.
     */
    @Throws(ModelUnavailableException::class)
    override fun then(task: Task<Any?>): Any? {
        // Clears pendingTask first so a new download can be started whatever the outcome below.
        val downloadTask = this.target as ModelDownloadTask
        val backoff = downloadTask.backoff
        downloadTask.pendingTask = null
        val exception = task.exception
        // Doubles the delay from a floor of 0.5 s, caps the doubled value at 60 s, and then adds
        // random jitter of up to the capped amount. From 0 this gives 0.5 → 1.0, then 1.0 plus up
        // to 1.0, so 1 to 2 s. From 40 it gives 80 → 60, so 60 to 120 s. The stored value after
        // jitter is what the next failure doubles.
        if (exception != null) {
            val max = Math.max(backoff.delaySeconds, 0.5)
            var delay = max + max
            backoff.delaySeconds = delay
            if (delay > 60.0) {
                backoff.delaySeconds = 60.0
                delay = 60.0
            }
            backoff.delaySeconds = Math.random() * backoff.delaySeconds + delay
        }
        // A task that succeeded but whose result's zza() is false is treated like a failure,
        // though without growing the delay.
        if (exception != null || !(task.result as zze).zza()) {
            throw ModelUnavailableException("Model not downloaded.", exception)
        }
        // The delay is reset only after a confirmed download, before the model file is checked.
        backoff.delaySeconds = 0.0
        if (!downloadTask.modelStore.hasModelFile()) {
            ModelDownloadTask.logger.log("No existing model file")
            throw ModelUnavailableException("No existing model file")
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        // Tag 24 encodes as "1" followed by one code per ConsentType in declaration order, using
        // UNSET's code for missing entries. With three types and only the second set to API, the
        // result is "1" + UNSET code + API code + UNSET code.
        when (this.type) {
            24 -> {
                val builder = StringBuilder("1")
                for (consentType in ConsentType.values()) {
                    var consentSource = (this.target as EnumMap<ConsentType, ConsentSource>)[consentType]
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET
                    }
                    builder.append(consentSource.code)
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Corrects the received codeword in place from its syndromes over the field held in [target].
     */
    @Throws(CorrectionException::class)
    fun decode(received: IntArray, twoS: Int) {
        // coefficients may become a trimmed copy used for the syndromes, but corrections are
        // written into received itself.
        var coefficients = received
        val field = this.target as GaloisField
        if (received.size != 0) {
            val length = received.size
            // Strip leading zero coefficients
            if (length > 1 && received[0] == 0) {
                // For example [0,0,5,3] becomes [5,3], and an all-zero input becomes [0], which
                // yields zero syndromes.
                var firstNonZero = 1
                while (firstNonZero < length && received[firstNonZero] == 0) {
                    firstNonZero++
                }
                if (firstNonZero == length) {
                    coefficients = intArrayOf(0)
                } else {
                    val remaining = length - firstNonZero
                    coefficients = IntArray(remaining)
                    System.arraycopy(received, firstNonZero, coefficients, 0, remaining)
                }
            }
            // Each syndrome evaluates the codeword at expTable[generatorBase + i] using Horner's
            // rule, with the highest-degree coefficient first. Syndromes are stored in reverse so
            // index 0 holds the highest-degree term.
            val syndromes = IntArray(twoS)
            var noError = true
            for (i in 0 until twoS) {
                val point = field.expTable[field.generatorBase + i]
                var value: Int
                // Shortcuts: at point 0 only the constant term (the last element) survives, and at
                // point 1 every power is 1, so the value is the XOR of all coefficients.
                if (point == 0) {
                    value = coefficients[coefficients.size - 1]
                } else if (point == 1) {
                    value = 0
                    for (coefficient in coefficients) {
                        value = value xor coefficient
                    }
                } else {
                    value = coefficients[0]
                    for (j in 1 until coefficients.size) {
                        value = field.multiply(point, value) xor coefficients[j]
                    }
                }
                syndromes[twoS - 1 - i] = value
                if (value != 0) {
                    noError = false
                }
            }
            // All-zero syndromes mean the codeword already checks, so it is returned unchanged.
            if (!noError) {
                var rLast = GaloisPoly(field, syndromes)
                val zero = field.zero
                if (twoS >= 0) {
                    // r starts as x^twoS, built as [1, 0, …, 0] of length twoS+1. The swap ensures
                    // rLast holds the higher-degree polynomial before the Euclidean loop.
                    val monomialCoefficients = IntArray(twoS + 1)
                    monomialCoefficients[0] = 1
                    var r = GaloisPoly(field, monomialCoefficients)
                    if (r.degree() >= rLast.degree()) {
                        val swap = r
                        r = rLast
                        rLast = swap
                    }
                    var t = field.one
                    var tLast = zero
                    // Extended Euclidean algorithm for the error locator and evaluator
                    while (r.degree() >= twoS / 2) {
                        if (r.isZero()) {
                            throw CorrectionException("r_{i-1} was zero")
                        }
                        val dltInverse = field.inverse(r.coefficient(r.degree()))
                        var q = zero
                        // Long division of rLast by r. Each pass removes rLast's leading term by
                        // subtracting scale·x^degreeDiff·r and adds that monomial to the quotient
                        // q. In characteristic 2, addition and subtraction are both XOR.
                        while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                            val degreeDiff = rLast.degree() - r.degree()
                            val scale = field.multiply(rLast.coefficient(rLast.degree()), dltInverse)
                            if (degreeDiff >= 0) {
                                val term: GaloisPoly
                                if (scale == 0) {
                                    term = zero
                                } else {
                                    // The monomial scale·x^degreeDiff is stored as its leading
                                    // coefficient followed by degreeDiff zeros.
                                    val termCoefficients = IntArray(degreeDiff + 1)
                                    termCoefficients[0] = scale
                                    term = GaloisPoly(field, termCoefficients)
                                }
                                q = q.addOrSubtract(term)
                                val rCoefficients = r.coefficients as IntArray
                                val rField = r.field as GaloisField
                                if (degreeDiff >= 0) {
                                    val product: GaloisPoly
                                    if (scale == 0) {
                                        product = rField.zero
                                    } else {
                                        val size = rCoefficients.size
                                        // Multiplies r by the monomial: each coefficient is
                                        // scaled, and degreeDiff trailing zeros shift the result
                                        // up by that many degrees.
                                        val productCoefficients = IntArray(degreeDiff + size)
                                        for (k in 0 until size) {
                                            productCoefficients[k] = rField.multiply(rCoefficients[k], scale)
                                        }
                                        product = GaloisPoly(rField, productCoefficients)
                                    }
                                    rLast = rLast.addOrSubtract(product)
                                    continue
                                }
                                ErrorHelper.fail()
                                return
                            }
                            ErrorHelper.fail()
                            return
                        }
                        // Both polynomials must share one field before q and t can be multiplied;
                        // the next t is q·t + tLast.
                        val qField = q.field as GaloisField
                        if (qField.equals(t.field as GaloisField)) {
                            val product: GaloisPoly
                            if (!q.isZero() && !t.isZero()) {
                                val qCoefficients = q.coefficients as IntArray
                                val qLength = qCoefficients.size
                                val tCoefficients = t.coefficients as IntArray
                                val tLength = tCoefficients.size
                                // Schoolbook product: a length-m array times a length-n array
                                // gives m+n-1 coefficients, accumulated with XOR.
                                val productCoefficients = IntArray(qLength + tLength - 1)
                                for (i in 0 until qLength) {
                                    val qCoefficient = qCoefficients[i]
                                    for (j in 0 until tLength) {
                                        productCoefficients[i + j] = productCoefficients[i + j] xor qField.multiply(qCoefficient, tCoefficients[j])
                                    }
                                }
                                product = GaloisPoly(qField, productCoefficients)
                            } else {
                                product = qField.zero
                            }
                            val nextT = product.addOrSubtract(tLast)
                            // Division must leave rLast below r in degree. The pairs then shift as
                            // (rLast, r) ← (r, remainder) and (tLast, t) ← (t, nextT).
                            if (rLast.degree() < r.degree()) {
                                val swap = rLast
                                rLast = r
                                r = swap
                                tLast = t
                                t = nextT
                                continue
                            }
                            ErrorHelper.failWith("Division algorithm failed to reduce polynomial?")
                            return
                        }
                        FieldCheck.fail("GenericGFPolys do not have same GenericGF field")
                        return
                    }
                    var index = 0
                    // Dividing by t(0) normalises the locator so sigma(0) = 1. The same factor
                    // scales the remainder into the evaluator omega.
                    val sigmaTildeAtZero = t.coefficient(0)
                    if (sigmaTildeAtZero == 0) {
                        throw CorrectionException("sigmaTilde(0) was zero")
                    }
                    val inverse = field.inverse(sigmaTildeAtZero)
                    val sigmaOmega = arrayOf(t.multiplyScalar(inverse), r.multiplyScalar(inverse))
                    val sigma = sigmaOmega[0]
                    val omega = sigmaOmega[1]
                    val numErrors = sigma.degree()
                    val errorLocations: IntArray
                    // With one error the locator is linear, so its x coefficient is the error
                    // location itself and no search is needed.
                    if (numErrors == 1) {
                        errorLocations = intArrayOf(sigma.coefficient(1))
                    } else {
                        errorLocations = IntArray(numErrors)
                        var found = 0
                        // Tries every nonzero field element as a root of sigma and records each
                        // root's inverse as a location. Finding fewer roots than the degree means
                        // too many errors to correct.
                        var candidate = 1
                        while (candidate < field.size && found < numErrors) {
                            if (sigma.evaluateAt(candidate) == 0) {
                                errorLocations[found] = field.inverse(candidate)
                                found++
                            }
                            candidate++
                        }
                        if (found != numErrors) {
                            throw CorrectionException("Error locator degree does not match number of roots")
                        }
                    }
                    val count = errorLocations.size
                    val errorMagnitudes = IntArray(count)
                    // Forney step: each magnitude is omega(Xi⁻¹) divided by the product of (1 +
                    // Xj·Xi⁻¹) over the other locations. The bit expression on the term equals
                    // term XOR 1, which is 1 + term in this field.
                    for (i in 0 until count) {
                        val xiInverse = field.inverse(errorLocations[i])
                        var denominator = 1
                        for (j in 0 until count) {
                            if (i != j) {
                                val term = field.multiply(errorLocations[j], xiInverse)
                                denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                            }
                        }
                        val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
                        errorMagnitudes[i] = magnitude
                        // When the generator base is not 0, each magnitude carries an extra factor
                        // of Xi⁻¹.
                        if (field.generatorBase != 0) {
                            errorMagnitudes[i] = field.multiply(magnitude, xiInverse)
                        }
                    }
                    while (index < errorLocations.size) {
                        val last = received.size - 1
                        val location = errorLocations[index]
                        if (location != 0) {
                            // The location's log counts back from the last coefficient. For 10
                            // received values and a log of 3 the corrected index is 6, and a
                            // negative index means the location lies outside the codeword.
                            val position = last - field.logTable[location]
                            if (position < 0) {
                                throw CorrectionException("Bad error location")
                            }
                            received[position] = received[position] xor errorMagnitudes[index]
                            index++
                            continue
                        }
                        ErrorHelper.fail()
                        return
                    }
                    return
                }
                ErrorHelper.fail()
                return
            }
            return
        }
        ErrorHelper.fail()
    }

    companion object {
        /**
         * Builds the service details for [consentTemplate], falling back to a minimal service when
         * none in [services] matches its template id and version.
         */
        @JvmStatic
        fun toServiceDetails(
            consentTemplate: ConsentTemplate,
            services: List<UsercentricsService>,
            localization: LegalBasisLocalization
        ): ServiceDetails {
            // Picks the first service whose a and b equal the template's id and version. When none
            // matches, it falls back to a service built from the template alone.
            var service: UsercentricsService? = services.firstOrNull {
                consentTemplate.templateId == it.a && consentTemplate.version == it.b
            }
            if (service == null) {
                val templateDescription = consentTemplate.description
                val fallbackTemplateId = consentTemplate.templateId
                val fallbackVersion = consentTemplate.version
                val deactivated = consentTemplate.isDeactivated
                val categorySlug = consentTemplate.categorySlug
                val disableLegalBasis = consentTemplate.disableLegalBasis
                // The fallback fills the fields it needs from the template and uses empty strings,
                // empty lists or nulls for the rest, so the reads below do not fail.
                service = UsercentricsService(
                    fallbackTemplateId, fallbackVersion, null, null, "", emptyList(), null, "", "", "",
                    emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                    null, "", null, null, null, "", "", "", "", categorySlug, null, "", "", "", "", "", null, "",
                    templateDescription, null, null, null, ConsentDisclosureObject(), null, deactivated, null,
                    disableLegalBasis, null, null, false
                )
            }
            val description = service.e
            var legalBasis = service.p
            val collectedItems = service.m
            val fieldPair = ServiceFieldPair(service.G, service.I)
            val primaryItems = service.n
            // When the primary list n is empty, the list in f is used in its place.
            val items = if (primaryItems.isEmpty()) service.f else primaryItems
            val otherItems = service.o
            val serviceText = service.j
            val templateId = consentTemplate.templateId
            val isTemplate = consentTemplate is ServiceConsentTemplate
            val legalBasisKeys = if (isTemplate) (consentTemplate as ServiceConsentTemplate).j else null
            // Keys from a ServiceConsentTemplate's j are replaced one by one with their label in
            // localization.c, and a key without a label is kept as is. For example, keys [x, y]
            // with labels {x → X} give [X, y]. Otherwise an empty list becomes a one-element list
            // of service.x.
            if (legalBasisKeys != null && !legalBasisKeys.isEmpty()) {
                // Replace each key with its localized label when one exists
                val localized = ArrayList<String>(legalBasisKeys.size)
                legalBasis = localized
                for (key in legalBasisKeys) {
                    var label = key
                    val labels = localization.c
                    if (labels != null) {
                        val translated = labels[key]
                        if (translated != null) {
                            label = translated
                        }
                    }
                    localized.add(label)
                }
            } else if (legalBasis.isEmpty()) {
                legalBasis = listOf(service.x)
            }
            // A null or blank description becomes an empty string, so ServiceDetails never gets
            // null here.
            val descriptionText = if (description == null || description.isBlank()) "" else description
            val fieldTriple = ServiceFieldTriple(service.i, service.D, service.h)
            val extraText = service.C
            val extraItems = service.k
            val fieldGroup = ServiceFieldGroup(service.F, service.w, service.y, service.E)
            val version = consentTemplate.version
            // Only a ServiceConsentTemplate supplies this flag from its k; every other template
            // passes false.
            val templateFlag: Boolean? = if (isTemplate) (consentTemplate as ServiceConsentTemplate).k else false
            val longValue = service.K
            val booleanValue = service.L
            val stringValue = service.M
            val disclosure = service.N
            val otherText = service.O
            val flag = service.P
            return ServiceDetails(
                collectedItems, fieldPair, items, otherItems, serviceText, templateId, legalBasis, descriptionText,
                templateFlag, fieldTriple, extraText, extraItems, fieldGroup, version, longValue, booleanValue,
                stringValue, disclosure, otherText, flag
            )
        }
    }
}
