/*
 * An abstract base whose two untyped fields, url and httpTransport, take different roles depending
 * on the method in use. setup and cleanup register and unregister a broadcast receiver kept in url
 * on the context of the delegate held in httpTransport. makeRequest sends the HTTPS request a
 * subclass builds and wraps the status and body in an HSResponse. encrypt and decrypt seal and
 * open AEAD messages with the MAC layout of RFC 8439, using url as the cipher and httpTransport as
 * the key-block source. getMenuItemWrapper keeps a cache map in httpTransport and uses url as the
 * Context.
 */
package com.helpshift.network;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.tracing.Trace;

import com.google.android.play.core.appupdate.internal.zzk;
import com.google.crypto.tink.Registry$$ExternalSyntheticBUOutline0;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.firebase.Timestamp$$ExternalSyntheticOutline0;
import com.helpshift.network.exception.HSRootApiException;
import com.helpshift.network.exception.NetworkException;
import com.usercentrics.sdk.DeviceLanguage;

import io.sentry.RequestDetails;
import io.sentry.util.TracingUtils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.AEADBadTagException;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.ResultKt;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public abstract class HSBaseNetwork {

    private static final int POST = 1;
    /**
     * Holds the Context, the registered receiver or the stream cipher, depending on the path in
     * use; setup and cleanup rely on it being null exactly when no receiver is registered.
     */
    public Object url;
    /**
     * Holds the AppCompatDelegateImpl, the block generator or the menu-item cache map; each method
     * casts it to the type it expects, so one instance should only be used for one role.
     */
    public Object httpTransport;
	
	public HSBaseNetwork(Context url) {
        this.url = url;
    }

    public HSBaseNetwork(AppCompatDelegateImpl httpTransport) {
        this.httpTransport = httpTransport;
    }

    public HSBaseNetwork() {
    }

    /**
     * Supplies the URL, method, headers and body that makeRequest sends.
     */
    public abstract HSRequest getRequest(RequestDetails requestDetails);

    public abstract int getApplyableNightMode();

    /**
     * Subclass factory for a cipher built from a key and an initial block counter.
     */
    public abstract CodedInputStream newChaCha20Instance(byte[] key, int counter);

    /**
     * Calling cleanup first means repeated setup calls never leave two receivers registered.
     */
    public void setup() {
        cleanup();

        IntentFilter intentFilter = createIntentFilterForBroadcastReceiver();
        // With no actions to listen for, nothing is registered and url stays null after cleanup.
        if (intentFilter.countActions() == 0) {
            return;
        }

        if (url == null) {
            url = new zzk(this, 1);
        }

        ((AppCompatDelegateImpl) httpTransport).mContext.registerReceiver((zzk) url, intentFilter);
    }

    /**
     * Safe to call when nothing is registered, since url is then null and the block is skipped.
     */
    public void cleanup() {
        if (url != null) {
            try {
                ((AppCompatDelegateImpl) httpTransport).mContext.unregisterReceiver((zzk) url);
            } catch (IllegalArgumentException e) {
                // receiver was not registered
            }
            // Clearing the field makes the next setup create and register a fresh receiver.
            url = null;
        }
    }

    public abstract IntentFilter createIntentFilterForBroadcastReceiver();

    public abstract void onChange();

    /**
     * Returns an HSResponse for any HTTP status, including errors; only transport failures are
     * thrown, as HSRootApiException.
     */
    public HSResponse makeRequest(RequestDetails requestDetails) {
        HttpsURLConnection urlConnection = null;
        InputStream in = null;
        InputStream errorStream = null;
        OutputStream out = null;
        HSResponse result;
        HSRequest request = getRequest(requestDetails);
        String fullUrl = (String) request.url;
        int method = request.method;
        try {
            urlConnection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            String methodName = Timestamp$$ExternalSyntheticOutline0.name$2(method);
            urlConnection.setRequestMethod(methodName);
            // Only the connect phase is bounded, to 5000 ms.
            urlConnection.setConnectTimeout(5000);
            Map<String, String> headers = (HashMap<String, String>) request.headers;
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                urlConnection.setRequestProperty(name, value);
            }
            // Only a POST writes a body, encoded as UTF-8; other methods send headers alone.
            if (method == POST) {
                urlConnection.setDoOutput(true);
                out = urlConnection.getOutputStream();
                String body = (String) request.body;
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
                writer.write(body);
                writer.flush();
                writer.close();
                out.flush();
            }
            int statusCode = urlConnection.getResponseCode();
            urlConnection.getHeaderFields();
            String encoding = urlConnection.getContentEncoding();
            // A non-2xx status is not thrown: for example a 404 returns HSResponse(404, errorBody)
            // read from the error stream.
            if (statusCode < 200 || statusCode >= 300) {
                // non-2xx response
                String warn = new StringBuilder()
                        .append("Response Error for network request - Url:")
                        .append(fullUrl).append(" \n method:")
                        .append(Timestamp$$ExternalSyntheticOutline0.stringValueOf$2(method))
                        .append(" status:")
                        .append(statusCode)
                        .append(" encoding:")
                        .append(encoding).toString();
                Trace.e("HttpTransprt", warn, null);
                errorStream = urlConnection.getErrorStream();
                String body = DeviceLanguage.readStream(errorStream);
                result = new HSResponse(statusCode, body);
                return result;
            }
            // 2xx response
            in = urlConnection.getInputStream();
            // The body is decompressed only when the server reports gzip content encoding;
            // anything else is read as it arrives.
            if ("gzip".equalsIgnoreCase(encoding)) {
                in = new GZIPInputStream(in);
            }
            in = new BufferedInputStream(in);
            String communicationNeedsDataString = DeviceLanguage.readStream(in);
            Trace.d("HttpTransprt", "Response Success for network request - Url:"
                    + fullUrl + " \n method:" + Timestamp$$ExternalSyntheticOutline0.stringValueOf$2(method) + " status:"
                    + statusCode + " encoding:" + encoding, null);

            result = new HSResponse(statusCode, communicationNeedsDataString);
        } catch (UnknownHostException e) {
            // no network
            throw HSRootApiException.wrap(e, NetworkException.UNKNOWN_HOST,
                    "Network error: " + e.getMessage());
        } catch (SocketException | SecurityException e) {
            // SocketException and the two SSL exceptions below are IOException subclasses, so they
            // must be caught before the generic IOException branch or they would all map to
            // GENERIC.
            throw HSRootApiException.wrap(e, NetworkException.NO_CONNECTION,
                    "Network error : " + e.getMessage());
        } catch (SSLPeerUnverifiedException e) {
            throw HSRootApiException.wrap(e, NetworkException.SSL_PEER_UNVERIFIED,
                    "Network error : " + e.getMessage());
        } catch (SSLHandshakeException e) {
            throw HSRootApiException.wrap(e, NetworkException.SSL_HANDSHAKE,
                    "Network error : " + e.getMessage());
        } catch (IOException e) {
            throw HSRootApiException.wrap(e, NetworkException.GENERIC,
                    "Network error : " + e.getMessage());
        } finally {
            // Runs on every path, including the early error return, so streams and the connection
            // are released either way.
            ResultKt.closeQuietly(in);
            ResultKt.closeQuietly(errorStream);
            ResultKt.closeQuietly(out);
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    Trace.e("Network", "Error in finally closing resources", e);
                }
            }
        }

        return result;
    }

	// Encrypt
    public void encrypt(ByteBuffer output, byte[] key, byte[] data, byte[] aad)
            throws GeneralSecurityException {
        // The output needs room for the ciphertext plus the 16-byte tag; for 10 bytes of data at
        // least 26 bytes must remain, otherwise nothing is written.
        if (output.remaining() < data.length + /* TAG_LEN */ 16) {
            Buffer$$ExternalSyntheticBUOutline0.m$2("Given ByteBuffer output is too small");
            return;
        }

        int oldPosition = output.position();

        // Encrypt
        CodedInputStream cipher = (CodedInputStream) url;
        if (output.remaining() < data.length) {
            Buffer$$ExternalSyntheticBUOutline0.m$2("Given ByteBuffer output is too small");
            return;
        }
        // Writes the ciphertext at the current output position and advances it past the
        // ciphertext.
        cipher.process(key, output, ByteBuffer.wrap(data));

        // Compute Mac
        output.position(oldPosition);
        // Rewinding to the start and cutting the 16 reserved tag bytes off the limit lets the MAC
        // read the ciphertext back; when exactly data.length + 16 bytes were free, this is exactly
        // the ciphertext.
        output.limit(output.limit() - /* DIGEST_LEN */ 16);
        if (aad == null) {
            aad = new byte[0];
        }
        // The first 32 bytes of the counter-0 block form the one-time MAC key, which is why the
        // cipher itself starts at a later counter.
        ByteBuffer subkeyAndCounter = ((CodedInputStream) httpTransport).chacha20Block(key, 0);
        byte[] subkey = new byte[/* KEY_LEN */ 32];
        subkeyAndCounter.get(subkey);
        byte[] tag = TracingUtils.computeMac(subkey, macDataRfc8439(aad, output));

        // Append tag
        output.limit(output.limit() + /* DIGEST_LEN */ 16);
        output.put(tag);
    }

    // for RFC 8439 variant
    public static byte[] macDataRfc8439(byte[] aad, ByteBuffer ciphertext) {
        // Lengths are rounded up to a multiple of 16; for example 5 bytes of aad pad to 16 and 20
        // bytes of ciphertext pad to 32, giving 16 + 32 + 8 + 8 = 64 bytes of MAC input.
        int paddedAadLen =
                aad.length % 16 == 0
                        ? aad.length
                        : aad.length
                        + /* TAG_LEN */ 16
                        - aad.length % /* TAG_LEN */ 16;
        int ciphertextLen = ciphertext.remaining();
        int paddedCiphertextLen =
                ciphertextLen % /* TAG_LEN */ 16 == 0
                        ? ciphertextLen
                        : ciphertextLen + /* TAG_LEN */ 16 - ciphertextLen % /* TAG_LEN */ 16;

        // calculate the length of the buffer to be authenticated
        int macDataLength =
                paddedAadLen
                        + paddedCiphertextLen
                        + (Long.SIZE
                        / Byte.SIZE)
                        + (Long.SIZE
                        / Byte.SIZE);

        // create the buffer to be authenticated, a concatenation of the following
        // 1. aad and its padding
        // 2. ciphertext and its padding
        // 3. the byte length of aad (little-endian)
        // 4. the byte length of ciphertext (little-endian)
        ByteBuffer macData =
                ByteBuffer.allocate(macDataLength).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        macData.put(aad);
        // A freshly allocated buffer is zero-filled, so skipping ahead leaves zero padding.
        macData.position(paddedAadLen);
        // Reads the buffer up to its limit, advancing its position; callers rely on resetting or
        // reusing that position.
        macData.put(ciphertext);
        macData.position(paddedAadLen + paddedCiphertextLen);
        macData.putLong(aad.length);
        macData.putLong(ciphertextLen);
        return macData.array();
    }

	// Decryption
    public byte[] decrypt(final ByteBuffer ciphertext, byte[] key, byte[] aad)
            throws GeneralSecurityException {
        // Anything shorter than the 16-byte tag cannot hold a message, so no MAC is computed.
        if (ciphertext.remaining() < /* TAG_LEN */ 16) {
            Registry$$ExternalSyntheticBUOutline0.m$3("ciphertext too short");
            return null;
        }
        int position = ciphertext.position();

        // Copy tag
        byte[] tag = new byte[/* TAG_LEN */ 16];
        // The tag is the last 16 bytes.
        ciphertext.position(ciphertext.limit() - /* TAG_LEN */ 16);
        ciphertext.get(tag);

        ciphertext.position(position);
        // The caller's buffer keeps this shortened limit after the call, so the tag is excluded
        // from the MAC and from decryption.
        ciphertext.limit(ciphertext.limit() - /* TAG_LEN */ 16);
        if (aad == null) {
            aad = new byte[0];
        }

        // MAC and Verify tag
        try {
            ByteBuffer subkeyAndCounter = ((CodedInputStream) httpTransport).chacha20Block(key, 0);
            byte[] subkey = new byte[/* KEY_LEN */ 32];
            subkeyAndCounter.get(subkey);

            // The tag is checked before any plaintext is produced, so a mismatch returns nothing
            // decrypted.
            byte[] expectedTag = TracingUtils.computeMac(subkey, macDataRfc8439(aad, ciphertext));
            if (!MessageDigest.isEqual(expectedTag, tag)) {
                throw new GeneralSecurityException("invalid MAC");
            }
        } catch (GeneralSecurityException ex) {
            // Any failure in key derivation, MAC computation or comparison reaches the caller as
            // AEADBadTagException.
            throw new AEADBadTagException(ex.toString());
        }

        // Decrypt
        ciphertext.position(position);
        CodedInputStream cipher = (CodedInputStream) url;
        // Sized to the ciphertext without its tag; a 36-byte input yields 20 bytes of plaintext.
        ByteBuffer decrypted = ByteBuffer.allocate(ciphertext.remaining());
        cipher.process(key, decrypted, ciphertext);
        return decrypted.array();
    }

    /**
     * Each SupportMenuItem maps to one cached wrapper, so repeated calls return the same object;
     * other items come back unchanged.
     */
    public MenuItem getMenuItemWrapper(MenuItem item) {
        if (item instanceof SupportMenuItem) {
			// The cache map is created lazily on first use.
			if (httpTransport == null) {
                    httpTransport = new SimpleArrayMap<>();
            }
			SimpleArrayMap<SupportMenuItem, MenuItem> mMenuItems = (SimpleArrayMap<SupportMenuItem, MenuItem>) httpTransport;
            SupportMenuItem supportMenuItem = (SupportMenuItem) item;
            MenuItem menuItem = mMenuItems.getOrDefault(supportMenuItem, null);
            if (menuItem == null) {
                menuItem = new MenuItemWrapperICS((Context) url, supportMenuItem);
                mMenuItems.put(supportMenuItem, menuItem);
            }
            return menuItem;
        } else{
			return item;	
        }
    }
	
}
