/*
 * Adapts one untyped delegate object to many unrelated callback and accessor interfaces. Each
 * method casts delegate to the one type it needs and forwards to it, so a method works only with
 * the matching delegate and otherwise throws ClassCastException. Most constructors fix both the
 * delegate and an integer kind; two leave the kind to the caller. Only toString, getWidth,
 * getHeight and t read kind to pick between delegate types. The companion adds image wrapping and
 * a prefetch helper that reads the delegate of another instance.
 */
package unnamed

import android.os.Build
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.TextView
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.compose.ui.node.LayoutNode
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigationrail.NavigationRailView
import com.sellerex.titan.PurchaseManagerGoogle
import java.io.IOException
import java.security.Provider
import java.security.Security
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.Optional
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import okhttp3.ResponseBody

class DelegatingAdapter :
    p61, vj4, l3, a12, k52, ge0, ce0, kf7, qy2, nc1, n50 {
    /**
     * Untyped target of every forwarding method. It stays null after the kind-only constructor
     * until a caller assigns it.
     */
    var delegate: Any? = null
    /**
     * Read only by toString (1), getWidth and getHeight (8) and t (12); other methods ignore it.
     */
    val kind: Int

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 0 pairs with the suspend methods b, e, h and i, which all forward to tp.b.
     */
    constructor(tp: tp) {
        this.kind = 0
        this.delegate = tp
    }

    /**
     * Kind 1 pairs with addNode, removeNode and the kind-1 branch of toString, all of which use
     * this p46 set.
     */
    constructor() {
        this.kind = 1
        this.delegate = p46(p01.e)
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(dd: dd0) {
        this.kind = 11
        this.delegate =
            dd.d(CaptureSessionOnClosedNotCalledQuirk::class.java)
    }

    constructor(view: TextView) {
        this.kind = 5
        this.delegate = iz1(view)
    }

    /**
     * The list is wrapped, not copied, so later changes to the passed list show through. A null
     * list makes unmodifiableList throw NullPointerException.
     */
    constructor(list: ArrayList<Any?>?) {
        this.kind = 20
        this.delegate = Collections.unmodifiableList<Any?>(list)
    }

    /**
     * The attachment check runs before the add. Whether p13.b stops the add depends on p13.b
     * itself.
     */
    fun addNode(node: LayoutNode) {
        if (!node.L()) {
            p13.b("DepthSortedSet.add called on an unattached node")
        }
        (delegate as p46<LayoutNode?>).add(node)
    }

    fun removeNode(node: LayoutNode): Boolean {
        if (!node.L()) {
            p13.b("DepthSortedSet.remove called on an unattached node")
        }
        return (delegate as p46<LayoutNode?>).remove(node)
    }

    fun notifyAutofillVisibility(
        view: View?,
        i: Int,
        z: Boolean
    ) {
        // notifyViewVisibilityChanged with this signature exists from API 27, so older devices get
        // no notification.
        if (Build.VERSION.SDK_INT >= 27) {
            (delegate as AutofillManager).notifyViewVisibilityChanged(view, i, z)
        }
    }

    /**
     * Any exception is caught and logged, including the NullPointerException from a null delegate
     * and rejection by a shut-down executor. Nothing reaches the caller.
     */
    fun submitRunnable(runnable: Runnable) {
        try {
            (delegate as ExecutorService?)!!.submit(RunnableTask(runnable, 1))
        } catch (e: Exception) {
            Logger.error("HSThreader", "Error while submitting request.", e)
        }
    }

    /**
     * Builds a file name from label plus the current time in pattern yyyyMMdd-HHmm. Locale.US
     * keeps the digits ASCII whatever the device locale. The URL asks for at most 500 messages.
     * The method returns DownloadStarted as soon as the request is queued, and the outcome goes to
     * TranscriptDownloadCallback.
     */
    suspend fun downloadTranscript(request: TranscriptRequest): Any {
        val repository = delegate as TranscriptRepository
        val conversationId = request.conversationId
        val authToken = request.authToken
        val label = request.label
        val config = repository.config
        val date = Date(System.currentTimeMillis())
        val locale = Locale.US
        val timestamp = SimpleDateFormat("yyyyMMdd-HHmm", locale).format(date)
        val fileName = "Message-history_" + label + "_" + timestamp + ".txt"
        val url = config.baseUrl + "/api/services/end_user_connector/conversations/" + conversationId +
            "/transcript/download?message_count=500"
        val headers = mapOf(Pair("Authorization", authToken))
        val destination = DownloadDestination(StorageLocation.PUBLIC_EXTERNAL_STORAGE, DownloadDirectory.DOWNLOADS)
        val downloadRequest = DownloadRequest(url, fileName, 1, destination, null, headers, 80)
        repository.downloader.enqueue(conversationId, downloadRequest, TranscriptDownloadCallback)
        return DownloadStarted
    }

    override fun toString(): String {
        when (this.kind) {
            1 -> return (delegate as p46<LayoutNode?>).toString()
            else -> return super.toString()
        }
    }

    /**
     * c, close, d, n, getSurface and the non-8 width and height branches pass straight through to
     * zi.
     */
    override fun c(): Int {
        return (delegate as zi).c()
    }

    override fun close() {
        (delegate as zi).close()
    }

    override fun d() {
        (delegate as zi).d()
    }

    /**
     * Kind 8 reports the collapsed size for both width and height, giving a square.
     */
    override fun getHeight(): Int {
        when (this.kind) {
            8 -> return (delegate as ExtendedFloatingActionButton).getCollapsedSize()
            else -> return (delegate as zi).height
        }
    }

    /**
     * Start and end both use the same collapsed padding.
     */
    override fun getPaddingEnd(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getPaddingStart(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getSurface(): Surface? {
        return (delegate as zi).surface
    }

    override fun getWidth(): Int {
        when (this.kind) {
            8 -> return (delegate as ExtendedFloatingActionButton).getCollapsedSize()
            else -> return (delegate as zi).width
        }
    }

    override fun n(): Int {
        return (delegate as zi).n()
    }

    /**
     * A null image from zi passes through as null; otherwise it is wrapped by wrapImage.
     */
    override fun acquireLatestImage(): oy2? {
        return wrapImage((delegate as zi).acquireLatestImage())
    }

    /**
     * The listener is wrapped in af0 together with this adapter before zi registers it on the
     * executor.
     */
    override fun k(
        py: py2?,
        executor: Executor?
    ) {
        (delegate as zi).k(af0(8, this, py), executor)
    }

    override fun m(): ViewGroup.LayoutParams {
        val extendedFloatingActionButton = delegate as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(
            extendedFloatingActionButton.getCollapsedSize(),
            extendedFloatingActionButton.getCollapsedSize()
        )
    }

    /**
     * Returns true only after both DrawerLayout checks pass and its b call has run. Otherwise the
     * drawer is untouched and the result is false.
     */
    override fun a(view: View?): Boolean {
        val drawerLayout =
            delegate as DrawerLayout
        if (DrawerLayout.i(view) && drawerLayout.f(view) != 2) {
            drawerLayout.b(view, true)
            return true
        } else {
            return false
        }
    }

    override fun o(): oy2? {
        return wrapImage((delegate as zi).o())
    }

    /**
     * Each of three nullable flags on the rail falls back to fitsSystemWindows. setPaddingRelative
     * shows that lf.a is start, lf.b top and lf.d bottom, and these are the fields that grow.
     * Start takes v.c instead of v.a when gv5.i(view) holds. For example, lf.b 8 plus v.b 24 gives
     * top padding 32. lf.c is never changed, and the insets are returned unchanged.
     */
    override fun I(
        view: View,
        ok: ok7,
        lf: lf7
    ): ok7 {
        val v = ok.a.f(7)
        val navigationRailView = delegate as NavigationRailView
        val valueOf = navigationRailView.i ?: navigationRailView.fitsSystemWindows
        if (valueOf) {
            lf.b = lf.b + v.b
        }
        val valueOf2 = navigationRailView.v ?: navigationRailView.fitsSystemWindows
        if (valueOf2) {
            lf.d = lf.d + v.d
        }
        val valueOf3 = navigationRailView.w ?: navigationRailView.fitsSystemWindows
        if (valueOf3) {
            lf.a = lf.a + if (gv5.i(view)) v.c else v.a
        }
        view.setPaddingRelative(lf.a, lf.b, lf.c, lf.d)
        return ok
    }

    /**
     * Replaces billingResult with a result of code 3 and this message; billingSetupFinished is
     * left as it was.
     */
    override fun onBillingServiceDisconnected() {
        io.sentry.android.core.o0.q("PurchaseManagerGoogle", "->onBillingServiceDisconnected()")
        val purchaseManagerGoogle = delegate as PurchaseManagerGoogle
        val builder = s50.a()
        builder.a = 3
        builder.c = "onBillingServiceDisconnected"
        purchaseManagerGoogle.billingResult = builder.d()
    }

    /**
     * A non-zero response code is only logged. Setup is still marked finished, the result stored
     * and onBillingReady(true) called.
     */
    override fun onBillingSetupFinished(t: s50) {
        io.sentry.android.core.o0.q("PurchaseManagerGoogle", "->onBillingSetupFinished()")

        if (t.a != 0) {
            io.sentry.android.core.o0.q(
                "PurchaseManagerGoogle",
                ("billing init is not ok: " + t.a + " ; debug message :" + t.c)
            )
        }

        val purchaseManagerGoogle = delegate as PurchaseManagerGoogle
        purchaseManagerGoogle.billingSetupFinished = true
        purchaseManagerGoogle.billingResult = t
        purchaseManagerGoogle.onBillingReady(true)
    }

    override suspend fun b(map: Map<*, *>) {
        (delegate as tp).b(o3(map))
    }

    override suspend fun e() {
        (delegate as tp).b(s3)
    }

    override suspend fun h(list: List<*>) {
        (delegate as tp).b(p3(list))
    }

    override suspend fun i() {
        (delegate as tp).b(r3)
    }

    /**
     * A call failure resumes the waiting continuation with the thrown error.
     */
    override fun f(call: xd0, e: Throwable) {
        val continuation = delegate as xi0
        continuation.resumeWith(Result.failure(e))
    }

    /**
     * A body is delivered only when response.a reports success; any other response becomes a
     * failure wrapping the whole response in sv2.
     */
    override fun j(call: xd0, response: qe5) {
        val successful = response.a.isSuccessful
        val continuation = delegate as xi0
        if (successful) {
            continuation.resumeWith(Result.success(response.b))
            return
        }
        continuation.resumeWith(Result.failure(sv2(response)))
    }

    /**
     * A null conversion result becomes Optional.empty() rather than null.
     */
    @Throws(IOException::class)
    override fun g(o: Any?): Any? {
        val body = o as ResponseBody
        return Optional.ofNullable((delegate as nc1).g(body))
    }

    /**
     * Tries the two named security providers in fixed order, skipping absent ones, and returns the
     * first factory.d result that does not throw. If every attempt fails or neither provider
     * exists, it calls factory.d with a null provider, and any exception from that call reaches
     * the caller.
     */
    override fun l(s: String): Any? {
        val factory = delegate as k12
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (index in 0 until 2) {
            val provider = Security.getProvider(names[index])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var e: Exception? = null
        for (provider in providers) {
            try {
                return factory.d(s, provider)
            } catch (e1: Exception) {
                if (e == null) {
                    e = e1
                }
            }
        }
        return factory.d(s, null)
    }

    /**
     * Acts only when owner is non-null and fragment.v is set. A view that already has a parent
     * throws IllegalStateException, and a null Z leaves the view unattached.
     */
    override fun p(o: Any?) {
        val owner = o as ej3?
        val fragment = delegate as androidx.fragment.app.i
        if (owner != null && fragment.v) {
            val view = fragment.requireView()
            if (view.parent == null) {
                if (fragment.Z != null) {
                    if (androidx.fragment.app.w.K(3)) {
                        Objects.toString(fragment.Z)
                    }
                    fragment.Z.setContentView(view)
                    return
                }
            } else {
                error("DialogFragment can not be attached to a container view")
            }
        }
    }

    /**
     * Kind 12 stores the result on ml2, any other kind on dl3. Either way l80.o requires the field
     * to be unset, so a second call fails that check. The returned string only labels the target.
     */
    override fun t(b: fe0): Any? {
        when (this.kind) {
            12 -> {
                val chain = delegate as ml2
                l80.o("The result can only set once!", chain.b == null)
                chain.b = b
                return "FutureChain[" + chain + "]"
            }
            else -> {
                val future = delegate as dl3
                l80.o("The result can only set once!", future.f == null)
                future.f = b
                return "ListFuture[" + future + "]"
            }
        }
    }

    companion object {
        @JvmField
        var instance: DelegatingAdapter? = null

        /**
         * Returns null for a null image. Otherwise it wraps the image with its own width and
         * height and a tag bundle built from kf6.b.
         */
        @JvmStatic
        fun wrapImage(oy2: oy2?): zw5? {
            if (oy2 == null) {
                return null
            } else {
                val tagBundle = kf6.b
                return zw5(
                    oy2,
                    Size(oy2.getWidth(), oy2.getHeight()),
                    eg0(a86(null, oy2.y0().b(), tagBundle))
                )
            }
        }

        /**
         * The layout info is read under the snapshot made current by bb1.q. The finally block
         * restores the previous one through bb1.s even if the cast throws. The prefetch request
         * then gets index, layoutInfo.j, state.d_2 and an rz2 built from both.
         */
        @JvmStatic
        fun schedulePrefetch(adapter: DelegatingAdapter, index: Int): tf3 {
            val state = adapter.delegate as rg3
            val snapshot = bb1.o()
            val readObserver = snapshot?.e()
            val previous = bb1.q(snapshot)
            val layoutInfo: mg3
            try {
                layoutInfo = (state.f as y36).value as mg3
            } finally {
                bb1.s(snapshot, previous, readObserver)
            }
            return state.p.a(index, layoutInfo.j, state.d_2, rz2(index, layoutInfo))
        }
    }
}
