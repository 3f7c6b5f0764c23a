/*
 * Stores strings in Android SharedPreferences, with values encrypted by AES in CBC mode and, if
 * asked, keys encrypted by AES in ECB mode, both Base64-encoded without line wraps. The
 * constructor creates four ciphers, and initCiphers keys all of them from a digest of one
 * passphrase. getString, put and removeValue then map the caller's key to its stored name in the
 * same way and encrypt or decrypt the value. Because the key and IV are fixed, the same plain key
 * always yields the same stored name, which is what lets getString find what put wrote. The
 * accessors are synchronized because they share Cipher objects, which must not be used by two
 * threads at once.
 */
package com.sellerex.titan;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import tlb.StringTable;

public class SecurePreferences {
    public final SharedPreferences prefs;
    public final Cipher decryptCipher;
    public final Cipher encryptCipher;
    public final Cipher keyEncryptCipher;
    public final Cipher keyDecryptCipher;
    public final boolean encryptKeys;

    /**
     * Any crypto or encoding failure during setup goes to GameApp.debuggerException and is
     * rethrown unchecked, so no half-built instance is returned; prefix names the preferences
     * file, opened private to the app.
     */
    public SecurePreferences(Context context, String prefix, String secureKey, boolean encryptKeys) throws SecurePreferencesException {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            keyEncryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            keyDecryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            initCiphers(secureKey);
            this.prefs = context.getSharedPreferences(prefix, Context.MODE_PRIVATE);
            this.encryptKeys = encryptKeys;
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            GameApp.debuggerException(e);
            throw new SecurePreferencesException(e);
        }
    }

    /**
     * The IV is the first block-size bytes (16 for AES) of a fixed table string, so that string
     * must encode to at least 16 bytes or arraycopy throws. The key is a digest of secureKey, so
     * the same passphrase always gives the same key and stored values stay readable across runs;
     * AES accepts it only if the digest is 16, 24 or 32 bytes long.
     */
    public final void initCiphers(String secureKey) throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] iv = new byte[encryptCipher.getBlockSize()];
        System.arraycopy(StringTable.get(103).getBytes(), 0, iv, 0, encryptCipher.getBlockSize());
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        MessageDigest digest = MessageDigest.getInstance(StringTable.get(104));
        digest.reset();
        byte[] keyBytes = digest.digest(secureKey.getBytes(StringTable.get(105)));
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, StringTable.get(106));
        // Mode 1 is Cipher.ENCRYPT_MODE and 2 is DECRYPT_MODE; the ECB pair takes no IV.
        encryptCipher.init(1, skeySpec, ivSpec);
        decryptCipher.init(2, skeySpec, ivSpec);
        keyEncryptCipher.init(1, skeySpec);
        keyDecryptCipher.init(2, skeySpec);
    }

    /**
     * Derives the stored name as put does, then Base64-decodes, decrypts and decodes the value to
     * a String. A missing entry returns a fixed table string, and a value that fails any step is
     * logged and gives the fallback result; doFinal resets the cipher, so each call starts again
     * from the same IV.
     */
    public synchronized String getString(String key) {
        if (encryptKeys) {
            byte[] encryptedKey;
            try {
                byte[] keyBytes = key.getBytes(StringTable.get(107));
                try {
                    encryptedKey = keyEncryptCipher.doFinal(keyBytes);
                } catch (Exception e) {
                    throw new SecurePreferencesException(e);
                }
            } catch (Exception e) {
                GameApp.debuggerException(e);
                throw new SecurePreferencesException(e);
            }
            key = Base64.encodeToString(encryptedKey, Base64.NO_WRAP);
        }
        if (prefs.contains(key)) {
            String value = prefs.getString(key, StringTable.get(108));
            String returnValue = StringTable.get(109);
            String tag = StringTable.get(110);
            // each failing step logs and leaves the default return value
            decrypt:
            {
                byte[] encrypted;
                try {
                    encrypted = Base64.decode(value, Base64.NO_WRAP);
                } catch (Exception e) {
                    SentryLogcatAdapter.d(tag, StringTable.get(114));
                    break decrypt;
                }
                byte[] decrypted;
                try {
                    decrypted = decryptCipher.doFinal(encrypted);
                } catch (Exception e) {
                    SentryLogcatAdapter.e(tag, StringTable.get(113), new SecurePreferencesException(e));
                    break decrypt;
                }
                try {
                    returnValue = new String(decrypted, StringTable.get(111));
                } catch (Exception e) {
                    SentryLogcatAdapter.e(tag, StringTable.get(112), e);
                }
            }
            // An empty result removes the stored entry.
            if (returnValue.isEmpty()) {
                prefs.edit().remove(key).apply();
            }
            return returnValue;
        }
        return StringTable.get(115);
    }

    /**
     * A null or empty value deletes the entry instead of storing it. Encryption failures are
     * reported and rethrown as SecurePreferencesException, and writes use apply(), so they reach
     * disk asynchronously.
     */
    public synchronized void put(String key, String value) {
        if (encryptKeys) {
            byte[] encryptedKey;
            try {
                byte[] keyBytes = key.getBytes(StringTable.get(116));
                try {
                    encryptedKey = keyEncryptCipher.doFinal(keyBytes);
                } catch (Exception e) {
                    throw new SecurePreferencesException(e);
                }
            } catch (Exception e) {
                GameApp.debuggerException(e);
                throw new SecurePreferencesException(e);
            }
            key = Base64.encodeToString(encryptedKey, Base64.NO_WRAP);
        }
        if (value != null && !value.isEmpty()) {
            byte[] encryptedValue;
            try {
                byte[] valueBytes = value.getBytes(StringTable.get(117));
                try {
                    encryptedValue = encryptCipher.doFinal(valueBytes);
                } catch (Exception e) {
                    throw new SecurePreferencesException(e);
                }
            } catch (Exception e) {
                GameApp.debuggerException(e);
                throw new SecurePreferencesException(e);
            }
            prefs.edit().putString(key, Base64.encodeToString(encryptedValue, Base64.NO_WRAP)).apply();
        } else if (prefs.contains(key)) {
            prefs.edit().remove(key).apply();
        }
    }

    /**
     * Removes the entry under the plain key first and then, when keys are encrypted, under the
     * encrypted name, so an entry stored under either form of the key is cleared.
     */
    public synchronized void removeValue(String key) {
        if (prefs.contains(key)) {
            prefs.edit().remove(key).apply();
        }
        if (encryptKeys) {
            byte[] encryptedKey;
            try {
                byte[] keyBytes = key.getBytes(StringTable.get(118));
                try {
                    encryptedKey = keyEncryptCipher.doFinal(keyBytes);
                } catch (Exception e) {
                    throw new SecurePreferencesException(e);
                }
            } catch (Exception e) {
                GameApp.debuggerException(e);
                throw new SecurePreferencesException(e);
            }
            key = Base64.encodeToString(encryptedKey, Base64.NO_WRAP);
        }
        if (prefs.contains(key)) {
            prefs.edit().remove(key).apply();
        }
    }

    /**
     * Unchecked wrapper, so callers need not declare crypto exceptions.
     */
    public static class SecurePreferencesException extends RuntimeException {
        public SecurePreferencesException(Throwable e) {
            super(e);
        }
    }
}
