/*
 * Provides a base class whose two untyped slots, primaryState and secondaryState, hold different
 * objects depending on the constructor used: two tag sets, a reusable index pair, a list of Slot,
 * a Context, or a PluginHost. Each method casts the slots to the types it expects, so it works
 * only on an instance built or filled to match. When both slots hold StreamCipher objects, encrypt
 * and decrypt seal and open data as ciphertext followed by a 16-byte tag. The tag is computed by
 * MacUtils over buildAuthData's layout with a 32-byte key drawn from the secondary cipher at
 * counter 0. performRequest runs an HTTPS call described by the subclass's buildSpec and maps
 * connection failures to NetworkErrorFactory errors.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem

import java.io.BufferedInputStream
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.SocketException
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.zip.GZIPInputStream

import javax.crypto.AEADBadTagException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

abstract class PluginBase {
    abstract fun start()
    abstract fun stop()
    abstract fun dispose()
    /**
     * registerReceiver registers nothing when the returned filter has no actions.
     */
    abstract fun createFilter(): IntentFilter
    abstract fun computeRange(index: Int): IntArray?
    abstract fun getRetryCount(): Int
    /**
     * performRequest takes the URL, method code, headers and body from this spec.
     */
    abstract fun buildSpec(params: RequestParams): HttpRequestSpec
    abstract fun reset()
    abstract fun createCipher(params: ByteArray, index: Int): StreamCipher
    abstract fun clear()
    abstract fun computeWindow(index: Int): IntArray?
    abstract fun applySettings(settings: Settings3?)
    abstract fun refresh()
    /**
     * Holds a tag set, a Context, a StateReceiver, a text String or the bulk StreamCipher,
     * depending on which methods the instance serves.
     */
    var primaryState: Any? = null
    /**
     * Holds the second tag set, the index pair, the Slot list, the PluginHost, a lazily created
     * MenuItemMap or the tag-key StreamCipher.
     */
    var secondaryState: Any? = null

    constructor()

    // kind 6 keeps two tag sets; any other kind keeps a reusable index pair
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            6 -> {
                primaryState = CopyOnWriteArraySet<String>()
                secondaryState = CopyOnWriteArraySet<String>()
            }
            else -> secondaryState = IntArray(2)
        }
    }

    /**
     * Fills secondaryState with count fresh Slot objects, so a count of zero leaves an empty list.
     */
    constructor(count: Int) {
        secondaryState = ArrayList<Slot>()
        for (i in 0 until count) {
            (secondaryState as ArrayList<Slot>).add(Slot())
        }
    }

    /**
     * wrapMenuItem builds its wrappers with this Context, and secondaryState stays null until the
     * first wrap creates the map.
     */
    constructor(context: Context) {
        primaryState = context
    }

    /**
     * registerReceiver and unregisterReceiver reach the Android Context through this host.
     */
    constructor(host: PluginHost) {
        secondaryState = host
    }

    /**
     * Moves the tag into the primary set and out of the secondary one; a tag already present stays
     * a single entry because both are sets.
     */
    fun addTag(tag: String) {
        (primaryState as CopyOnWriteArraySet<String>).add(tag)
        (secondaryState as CopyOnWriteArraySet<String>).remove(tag)
    }

    /**
     * Does nothing when no receiver is stored, and ignores the IllegalArgumentException that
     * Context.unregisterReceiver throws for a receiver it does not know.
     */
    fun unregisterReceiver() {
        val receiver = (primaryState as StateReceiver?) ?: return
        try {
            (secondaryState as PluginHost).context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // receiver was not registered
        }
        // Dropping the reference makes the next registerReceiver build a fresh StateReceiver.
        primaryState = null
    }

    @Throws(GeneralSecurityException::class)
    fun decrypt(input: ByteBuffer, key: ByteArray?, aad: ByteArray?): ByteArray? {
        if (input.remaining() < 16) {
            // The reporter is expected to throw; null is returned only if it does not.
            ErrorReporter.throwGeneralSecurity("ciphertext too short")
            return null
        }
        val origPos = input.position()
        val mac = ByteArray(16)
        input.position(input.limit() - 16)
        input.get(mac)
        // Restoring the position before cutting the limit makes the remaining bytes exactly the
        // ciphertext that the tag covers.
        input.position(origPos)
        input.limit(input.limit() - 16)
        val aadBytes = aad ?: ByteArray(0)
        try {
            val verifyStream = (secondaryState as StreamCipher).initCipher(key, 0)
            val authKey = ByteArray(32)
            verifyStream.get(authKey)
            val authData = buildAuthData(aadBytes, input)
            val expectedMac = MacUtils.computeMac(authKey, authData)
            // MessageDigest.isEqual compares every byte instead of stopping at the first mismatch.
            if (!MessageDigest.isEqual(expectedMac, mac)) {
                throw GeneralSecurityException("invalid MAC")
            }
        } catch (e: GeneralSecurityException) {
            // Any GeneralSecurityException from key setup, MAC computation or the comparison is
            // reported to the caller as a bad tag.
            throw AEADBadTagException(e.toString())
        }
        // buildAuthData consumed the buffer while copying it, so the position is rewound before
        // decrypting.
        input.position(origPos)
        val outputSize = input.remaining()
        val outputBuffer = ByteBuffer.allocate(outputSize)
        (primaryState as StreamCipher).process(key, outputBuffer, input)
        return outputBuffer.array()
    }

    @Throws(GeneralSecurityException::class)
    fun encrypt(output: ByteBuffer, key: ByteArray?, plaintext: ByteArray, aad: ByteArray?) {
        if (output.remaining() < plaintext.size + 16) {
            ThrowHelper.fail("Given ByteBuffer output is too small")
            return
        }
        val origPos = output.position()
        val cipher = primaryState as StreamCipher
        if (output.remaining() < plaintext.size) {
            ThrowHelper.fail("Given ByteBuffer output is too small")
            return
        }
        cipher.process(key, output, ByteBuffer.wrap(plaintext))
        // Rewinds to the start of the ciphertext just written so it can be authenticated.
        output.position(origPos)
        // Hides the 16 bytes reserved for the tag so the MAC input covers only the ciphertext.
        output.limit(output.limit() - 16)
        val aadBytes = aad ?: ByteArray(0)
        val verifyStream = (secondaryState as StreamCipher).initCipher(key, 0)
        val authKey = ByteArray(32)
        verifyStream.get(authKey)
        val authData = buildAuthData(aadBytes, output)
        val mac = MacUtils.computeMac(authKey, authData)
        // buildAuthData left the position just past the ciphertext, so after restoring the limit
        // the tag is written straight after it.
        output.limit(output.limit() + 16)
        output.put(mac)
    }

    abstract fun release()

    companion object {
        @JvmStatic
        fun ratio(current: Int, min: Int, max: Int): Float {
            return (current - min).toFloat() / max.toFloat()
        }

        // MAC input: aad and data, each zero-padded to a multiple of 16, then both lengths (little-endian)
        @JvmStatic
        fun buildAuthData(aad: ByteArray, input: ByteBuffer): ByteArray {
            // Rounds up to a multiple of 16: sizes 0, 16 and 20 give 0, 16 and 32.
            val headerLen = if (aad.size % 16 == 0) aad.size else aad.size + 16 - aad.size % 16
            val inputLen = input.remaining()
            val inputPadding = if (inputLen % 16 == 0) inputLen else inputLen + 16 - inputLen % 16
            // The extra 16 bytes hold the two 8-byte lengths. For a 5-byte aad and 20 data bytes
            // this gives 16 + 32 + 16 = 64, with the lengths at offsets 48–63.
            val totalLen = headerLen + inputPadding + 16
            val authBuffer = ByteBuffer.allocate(totalLen).order(ByteOrder.LITTLE_ENDIAN)
            authBuffer.put(aad)
            authBuffer.position(headerLen)
            // The gaps left by position jumps stay zero because allocate zero-fills the buffer;
            // put consumes input up to its limit.
            authBuffer.put(input)
            authBuffer.position(totalLen - 16)
            authBuffer.putLong(aad.size.toLong())
            authBuffer.putLong(inputLen.toLong())
            return authBuffer.array()
        }
    }

    /**
     * Returns one cached MenuItemWrapper per CompatMenuItem, so repeated calls for the same item
     * yield the same wrapper. Any other item, including null, is returned unchanged.
     */
    fun wrapMenuItem(menuItem: MenuItem?): MenuItem? {
        if (menuItem is CompatMenuItem) {
            val supportItem = menuItem as CompatMenuItem
            var container = secondaryState
            if (secondaryState == null) {
                container = MenuItemMap(0)
                secondaryState = container
            }
            val mapped = (container as MenuItemMap)[supportItem]
            if (mapped == null) {
                val wrapper = MenuItemWrapper((primaryState as Context), supportItem)
                (secondaryState as MenuItemMap).put(supportItem, wrapper)
                return wrapper
            }
            return mapped
        }
        return menuItem
    }

    /**
     * Every non-null result is the same shared array, so a later call overwrites an earlier
     * result. (2, 5) gives [2, 5], while (3, 3) or (−1, 0) return null and leave the array
     * untouched.
     */
    fun updatePair(firstIndex: Int, secondIndex: Int): IntArray? {
        if (firstIndex >= 0 && secondIndex >= 0 && firstIndex != secondIndex) {
            val pair = secondaryState as IntArray
            pair[0] = firstIndex
            pair[1] = secondIndex
            return pair
        }
        return null
    }

    /**
     * Enabling puts the class name in the primary set and takes it out of the secondary one;
     * disabling does the reverse, so the name ends up in exactly one set.
     */
    fun setImageViewEnabled(enabled: Boolean) {
        val options = secondaryState as CopyOnWriteArraySet<String>
        val tags = primaryState as CopyOnWriteArraySet<String>
        if (enabled) {
            tags.add("android.widget.ImageView")
            options.remove("android.widget.ImageView")
        } else {
            options.add("android.widget.ImageView")
            tags.remove("android.widget.ImageView")
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when primaryState is null and ClassCastException
     * when it holds something other than a String.
     */
    fun getText(): String {
        val text = primaryState as String?
        if (text == null) {
            throw UninitializedPropertyAccessException("text")
        }
        return text
    }

    /**
     * Works the same way as setImageViewEnabled, for the TextView class name.
     */
    fun setTextViewEnabled(enabled: Boolean) {
        val options = secondaryState as CopyOnWriteArraySet<String>
        val tags = primaryState as CopyOnWriteArraySet<String>
        if (enabled) {
            tags.add("android.widget.TextView")
            options.remove("android.widget.TextView")
        } else {
            options.add("android.widget.TextView")
            tags.remove("android.widget.TextView")
        }
    }

    /**
     * Unregistering first keeps at most one registration per instance, and a filter with no
     * actions leaves the receiver unregistered.
     */
    fun registerReceiver() {
        unregisterReceiver()
        val filter = createFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (primaryState == null) {
            primaryState = StateReceiver(this, 0)
        }
        (secondaryState as PluginHost).context.registerReceiver(primaryState as StateReceiver, filter)
    }

    /**
     * Returns an HttpResponse for any status: 2xx bodies come from the input stream, others from
     * the error stream. The URL must open as HTTPS, or the cast fails with a ClassCastException
     * that is not mapped.
     */
    fun performRequest(request: RequestParams): HttpResponse {
        val spec: HttpRequestSpec = buildSpec(request)
        val urlString = spec.url as String
        val methodCode = spec.method
        (secondaryState as NetworkClient)
        var connection: HttpsURLConnection? = null
        var errorStream: InputStream? = null
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        var status: Int
        var encoding: String?
        var body: String?
        try {
            connection = URL(urlString).openConnection() as HttpsURLConnection
            connection.requestMethod = StringUtils2.toMethodName(methodCode)
            // Only the connect timeout is set; reads use the connection's default.
            connection.connectTimeout = 5000
            for ((headerName, headerValue) in (spec.headers as HashMap<*, *>).entries) {
                connection.setRequestProperty(headerName as String, headerValue as String)
            }
            // Only method code 1 sends a body, written as UTF-8; closing the writer also closes
            // outputStream.
            if (methodCode == 1) {
                connection.setDoOutput(true)
                outputStream = connection.outputStream
                val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                writer.write(spec.body as String)
                writer.flush()
                writer.close()
                outputStream.flush()
            }
            status = connection.responseCode
            connection.headerFields
            encoding = connection.contentEncoding
            if (status in 200..299) {
                inputStream = connection.inputStream
                // The match ignores case; non-gzip bodies are read as they arrive.
                if ("gzip".equals(encoding, true)) {
                    inputStream = GZIPInputStream(inputStream)
                }
                inputStream = BufferedInputStream(inputStream)
                body = NetworkClient.readAll(inputStream)
                AppLog.info("Response Success for network request - Url:$urlString \n method:${StringUtils2.methodLabel(methodCode)} status:$status encoding:$encoding")
                return HttpResponse(status, body, 3)
            } else {
                AppLog.warn("Response Error for network request - Url:$urlString \n method:${StringUtils2.methodLabel(methodCode)} status:$status encoding:$encoding")
                errorStream = connection.errorStream
                body = NetworkClient.readAll(errorStream)
                return HttpResponse(status, body, 3)
            }
        } catch (e: UnknownHostException) {
            throw NetworkErrorFactory.create(e, NetworkErrorType.UNKNOWN_HOST, "Network error: ${e.message}")
        } catch (e: SocketException) {
            throw NetworkErrorFactory.create(e, NetworkErrorType.NO_CONNECTION, "Network error : ${e.message}")
        } catch (e: SecurityException) {
            // A SecurityException is reported with the same type as a socket failure.
            throw NetworkErrorFactory.create(e, NetworkErrorType.NO_CONNECTION, "Network error : ${e.message}")
        } catch (e: SSLPeerUnverifiedException) {
            throw NetworkErrorFactory.create(e, NetworkErrorType.SSL_PEER_UNVERIFIED, "Network error : ${e.message}")
        } catch (e: SSLHandshakeException) {
            throw NetworkErrorFactory.create(e, NetworkErrorType.SSL_HANDSHAKE, "Network error : ${e.message}")
        } catch (e: IOException) {
            throw NetworkErrorFactory.create(e, NetworkErrorType.GENERIC, "Network error : ${e.message}")
        } finally {
            // Runs after success and after failure alike; streams that were never opened are
            // passed as null.
            StreamCloser.close(inputStream)
            StreamCloser.close(errorStream)
            StreamCloser.close(outputStream)
            if (connection != null) {
                try {
                    // A disconnect failure is only logged, so it cannot replace the response or
                    // the mapped exception.
                    connection?.disconnect()
                } catch (e: Exception) {
                    AppLog.error("Network", "Error in finally closing resources", e)
                }
            }
        }
    }
}
