/*
 * Runs one HTTP request as a Runnable: the caller sets it up with prepareGet or preparePost, then
 * run performs it and reports back. run marks status ACTIVE, dispatches on method to
 * downloadToFile or sendPost, and sets OK or FAILED. It then posts a Message whose obj is this
 * connection to handler, so the receiver reads status, responseCode and receivedData from it. A
 * GET either buffers the body in memory or, when filePath is set, streams it to a cache temp file,
 * optionally checks its digest against expectedSha1, and moves it to filePath.
 */
package com.sellerex.titan;

import android.os.Handler;
import android.os.Message;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;

import tlb.m;

public class NativeHTTPConnection implements Runnable
{
    /**
     * Numeric codes run from -1 to 3 and are exposed through getCode; a new connection starts at
     * IDLE.
     */
    public enum Status
    {
        UNDEFINED(-1),
        IDLE(0),
        ACTIVE(1),
        OK(2),
        FAILED(3);

        public int getCode()
        {
            return code;
        }

        private Status(int code)
        {
            this.code = code;
        }

        public final int code;
    }

    public enum Method
    {
        GET,
        POST
    }

    public final Handler handler;
    /**
     * When empty, a GET keeps the body in receivedData instead of writing a file. When
     * expectedSha1 is empty, the digest check is skipped.
     */
    public final String filePath;
    public final String expectedSha1;

    public String url = "";
    public byte[] postData;
    public String contentType = "";
    /**
     * Set only by preparePost, and only to a non-empty map; otherwise null.
     */
    public Map requestHeaders = null;
    public Method method;

    public Status status = Status.IDLE;
    public byte[] receivedData;
    public int responseCode;
    public int tag;

    /**
     * new Handler() binds to the calling thread's Looper and throws if that thread has none. The
     * empty digest and path make a GET buffer its body in memory.
     */
    public NativeHTTPConnection()
    {
        this(new Handler(), "", "");
    }

    public NativeHTTPConnection(Handler handler,
                                String expectedSha1,
                                String filePath)
    {
        this.handler = handler;
        this.expectedSha1 = expectedSha1;
        this.filePath = filePath;
    }

    public Method getMethod()
    {
        return method;
    }

    public Status getStatus()
    {
        return status;
    }

    public byte[] getReceivedData()
    {
        return receivedData;
    }

    public int getResponseCode()
    {
        return responseCode;
    }

    public String getExpectedSha1()
    {
        return expectedSha1;
    }

    public void prepareGet(final String pUrl,
                           final String pContentType)
    {
        method = Method.GET;
        url = pUrl;
        postData = null;
        contentType = pContentType;
    }

    public void preparePost(final String pUrl,
                            final byte[] pData,
                            final String pContentType,
                            final Map<String, String> pRequestProperties)
    {
        method = Method.POST;
        url = pUrl;
        postData = pData;
        contentType = pContentType;
        // An empty map is stored as null, so sendPost skips the header loop.
        requestHeaders = (pRequestProperties != null && pRequestProperties.size() > 0) ? pRequestProperties : null;
    }

    public static HttpURLConnection openConnection2(final String pUrl) throws IOException {
        HttpURLConnection urlConnection;
        URL url = new URL(pUrl);
        urlConnection = (HttpURLConnection)url.openConnection();
        // Only the connect phase is limited, to 15 000 ms. Two fixed request properties are added
        // to every connection.
        urlConnection.setConnectTimeout(15000);
        urlConnection.setRequestProperty(m.a(210), m.a(211));
        urlConnection.setRequestProperty(m.a(212), m.a(213));
        return urlConnection;
    }

    /**
     * On top of openConnection2, enables both directions and sets the request method plus one more
     * fixed property.
     */
    public static HttpURLConnection createConnectionForPost(final String pUrl) throws IOException {
        HttpURLConnection urlConnection = openConnection2(pUrl);
        urlConnection.setDoOutput(true);
        urlConnection.setDoInput(true);
        urlConnection.setRequestMethod(m.a(214));
        urlConnection.setRequestProperty(m.a(215), m.a(216));
        return urlConnection;
    }

    /**
     * Reads 1 KB at a time until end of stream, collecting the whole body in memory. The stream is
     * left open for the caller.
     */
    public static byte[] readStream(BufferedInputStream bufferedInputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int readCount;

        while ((readCount = bufferedInputStream.read(bytes, 0, bytes.length)) != -1) {
            buffer.write(bytes, 0, readCount);
        }

        return buffer.toByteArray();
    }

    /**
     * Both streams close through try-with-resources. On any exception the partly written dest is
     * deleted and false is returned, so dest is never left half-copied.
     */
    public static boolean copyFile(final File src, final File dest)
    {
        try (FileInputStream in = SentryFileInputStream.Factory.create(new FileInputStream(src), src);
             FileOutputStream out = SentryFileOutputStream.Factory.create(new FileOutputStream(dest), dest)) {

            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = in.read(buf)) > 0) {
                out.write(buf, 0, bytesRead);
            }

            return true;
        }
        catch (Exception e) {
            SentryLogcatAdapter.e(m.a(208), m.a(209), e);
            dest.delete();
            return false;
        }
    }

    /**
     * HttpURLConnection.getInputStream throws for error statuses, so responseCode is set only for
     * a response that opened, and that IOException propagates to run. Returns false only on a
     * digest mismatch or a failed move. The connection is always disconnected.
     */
    public final boolean downloadToFile() throws IOException {
        final HttpURLConnection urlConnection = openConnection2(url);
        try {
            urlConnection.setRequestMethod(m.a(217));
            urlConnection.setDoInput(true);
            BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
            responseCode = urlConnection.getResponseCode();
            if (this.filePath.isEmpty()) {
                receivedData = readStream(in);
                return true;
            } else {
                // If the digest algorithm is unavailable, messageDigest stays null and the file is
                // accepted unchecked.
                MessageDigest messageDigest = null;
                if (!this.expectedSha1.isEmpty()) {
                    try {
                        messageDigest = MessageDigest.getInstance(m.a(218));
                    }
                    catch (NoSuchAlgorithmException e) {
                        GameApp.debuggerException(e);
                    }
                }
                GameApp gameApp = GameApp.getInstance();
                boolean success = true;
                // Writing to a temp file in the cache dir keeps a partial or rejected download
                // from ever appearing at filePath.
                File tmpFile = File.createTempFile(m.a(219), m.a(220), gameApp.getCacheDir());
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(tmpFile), tmpFile);
                    byte[] bytes = new byte[1024];
                    int readCount;
                    while ((readCount = in.read(bytes, 0, bytes.length)) != -1) {
                        fileOutputStream.write(bytes, 0, readCount);
                        if (messageDigest != null) {
                            messageDigest.update(bytes, 0, readCount);
                        }
                    }
                }
                finally {
                    // The stream is closed before the digest and the move, so the file on disk is
                    // complete.
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
                final String tag = m.a(221);
                boolean deleteTmpFile = true;
                if (!this.expectedSha1.isEmpty() && messageDigest != null) {
                    try {
                        byte[] bytes = messageDigest.digest();
                        if (bytes == null) {
                            SentryLogcatAdapter.e(tag, m.a(222));
                        }
                        else {
                            // Hex encoding: each byte is masked with 255, so a signed byte such as
                            // -1 is formatted as 255 rather than a negative value. The comparison
                            // then ignores case.
                            StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
                            for (byte b : bytes) {
                                stringBuilder.append(String.format(m.a(223), Integer.valueOf(b & 255)));
                            }
                            String sha1 = stringBuilder.toString();
                            if (!sha1.equalsIgnoreCase(this.expectedSha1)) {
                                SentryLogcatAdapter.e(tag, m.a(224));
                                SentryLogcatAdapter.e(tag, this.filePath);
                                success = false;
                            }
                        }
                    }
                    catch (Exception e) {
                        // An error while checking is logged but leaves success true.
                        SentryLogcatAdapter.e(tag, m.a(225), e);
                        GameApp.debuggerException(e);
                    }
                }
                if (success) {
                    File dest = new File(this.filePath);
                    // A rename can fail, for example across file systems, so copying is the
                    // fallback. The temp file is kept only when the rename moved it into place.
                    if (!tmpFile.renameTo(dest)) {
                        SentryLogcatAdapter.e(tag, m.a(226));
                        if (!copyFile(tmpFile, dest)) {
                            SentryLogcatAdapter.e(tag, m.a(227));
                            success = false;
                        }
                    }
                    else {
                        deleteTmpFile = false;
                    }
                }
                if (deleteTmpFile && !tmpFile.delete()) {
                    SentryLogcatAdapter.w(tag, m.a(228));
                }
                return success;
            }
        }
        finally {
            urlConnection.disconnect();
        }
    }

    /**
     * postData must be non-null, since its length fixes the streaming length. Caller headers are
     * applied after the content type, so one with the same key replaces it. The response code is
     * read after the body, and an error status throws from getInputStream.
     */
    public final void sendPost() throws IOException {
        HttpURLConnection urlConnection = createConnectionForPost(url);
        try {
            urlConnection.setRequestProperty(m.a(229), contentType);
            urlConnection.setFixedLengthStreamingMode(postData.length);
            if ((requestHeaders != null) && !requestHeaders.isEmpty()) {
                Set<String> keys = requestHeaders.keySet();
                for (String key : keys) {
                    String value = (String) requestHeaders.get(key);
                    urlConnection.setRequestProperty(key, value);
                }
            }
            BufferedOutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
            out.write(postData);
            out.close();
            BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
            receivedData = readStream(in);
            in.close();
            responseCode = urlConnection.getResponseCode();
        }
        finally {
            urlConnection.disconnect();
        }
    }

    @Override
    public void run() {
        // Only IOException is caught, so any other exception leaves run before the Message is
        // sent. Without a prepare call, method is null and the request is marked FAILED.
        status = Status.ACTIVE;
        boolean success = false;
        if (method == Method.GET) {
            try {
                success = downloadToFile();
            }
            catch (IOException e) {
                GameApp.debuggerException(e);
            }
            if (success) {
                status = Status.OK;
            }
            else {
                status = Status.FAILED;
                SentryLogcatAdapter.w(m.a(230), m.a(231));
            }
        }
        else if (method == Method.POST) {
            try {
                sendPost();
                status = Status.OK;
            }
            catch (IOException e) {
                final String tag = m.a(230);
                SentryLogcatAdapter.w(tag, m.a(232), e);
                status = Status.FAILED;
                SentryLogcatAdapter.w(tag, m.a(233));
            }
        }
        else {
            status = Status.FAILED;
        }
        // Sent on success and failure alike, carrying this connection as obj.
        Message msg = new Message();
        msg.obj = this;
        handler.sendMessage(msg);
    }


}
