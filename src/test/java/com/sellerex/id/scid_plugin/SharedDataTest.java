/*
 * Exercises the content provider, the signature whitelist and the broadcast receiver that hand out
 * shared accounts stored under keys such as SCID_production_shared_accounts. Packages are
 * installed on the shadow PackageManager with one of two four-byte signatures, and the whitelist
 * maps a package name to the SHA-256 fingerprint of its signature. providerCalledBy makes the
 * provider see a chosen calling uid and package, so insert and query can be tried as partner,
 * stranger or anonymous caller. The receiver tests sign the app's own package and let it ask
 * itself, so the reply through a PendingIntent stays in-process.
 */
package com.sellerex.id.scid_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.AttributionSource;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.net.Uri;

import com.sellerex.id.scid_plugin.platform_interface.PackageValidation;
import com.sellerex.id.scid_plugin.platform_interface.SharedDataContentProvider;
import com.sellerex.id.scid_plugin.platform_interface.SharedDataWhitelist;

import kotlinx.coroutines.Deferred;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.util.ReflectionHelpers;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedDataTest {
    private static final String AUTHORITY = "com.sellerex.brawlstars.id.shareddata";
    private static final String KEY = "SCID_production_shared_accounts";
    /**
     * The path ends in the key and the query names the environment.
     */
    private static final Uri KEY_URI = Uri.parse("content://" + AUTHORITY + "/data/" + KEY + "?env=production");
    private static final Signature PARTNER = new Signature(new byte[] {1, 2, 3, 4});
    private static final Signature STRANGER = new Signature(new byte[] {5, 6, 7, 8});
    private Application app;

    @Before
    public void setUp() {
        keystore.AndroidKeyStoreStandIn.install();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Hashes the signature bytes with SHA-256 and writes each of the 32 bytes as two uppercase hex
     * digits joined by colons, so a byte 0x0A gives "0A" and the whole string is 32 * 2 + 31 = 95
     * characters.
     */
    static String fingerprint(Signature signature) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
            hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * Sets both signingInfo and the older signatures array, so a lookup through either field finds
     * the same signature.
     */
    private void sign(PackageInfo info, Signature signature) {
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[] {signature});
        info.signatures = new Signature[] {signature};
    }

    /**
     * The uid goes into applicationInfo so a calling uid can be matched back to this package.
     */
    private void install(String packageName, Signature signature, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        sign(info, signature);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void whitelist(String packageName, Signature signature) throws Exception {
        // Passes a one-entry map; the validation test expects each update to replace the entries
        // given before.
        SharedDataWhitelist.Companion.getInstance(app).update(Collections.singletonMap(packageName, fingerprint(signature)));
    }

    private SharedDataContentProvider providerCalledBy(int uid, String packageName) {
        SharedDataContentProvider provider = Robolectric.setupContentProvider(SharedDataContentProvider.class, AUTHORITY);
        // Both the binder calling uid and the attribution source are set, so the provider sees the
        // same uid and package whichever it reads; setCallingAttributionSource is reached through
        // ReflectionHelpers.
        ShadowBinder.setCallingUid(uid);
        ReflectionHelpers.callInstanceMethod(ContentProvider.class, provider, "setCallingAttributionSource",
                ReflectionHelpers.ClassParameter.from(AttributionSource.class,
                        new AttributionSource.Builder(uid).setPackageName(packageName).build()));
        return provider;
    }

    @Test
    public void whitelistedCallerInsertsAndQueries() throws Exception {
        install("com.example.partner", PARTNER, 10123);
        whitelist("com.example.partner", PARTNER);
        SharedDataContentProvider provider = providerCalledBy(10123, "com.example.partner");
        assertNotNull(provider.insert(KEY_URI, SharedDataContentProvider.Companion.getContentValuesForKeyValue(KEY, "[{\"scid\":\"1\"}]")));
        try (Cursor cursor = provider.query(KEY_URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("[{\"scid\":\"1\"}]", cursor.getString(cursor.getColumnIndex("shared_accounts_value")));
        }
    }

    @Test
    public void otherCallersAreRefused() throws Exception {
        install("com.example.stranger", STRANGER, 10124);
        whitelist("com.example.partner", PARTNER);
        SharedDataContentProvider stranger = providerCalledBy(10124, "com.example.stranger");
        // Refusal differs by operation: insert answers null while query throws SecurityException.
        assertNull(stranger.insert(KEY_URI, SharedDataContentProvider.Companion.getContentValuesForKeyValue(KEY, "[]")));
        assertThrows(SecurityException.class, () -> stranger.query(KEY_URI, null, null, null, null));
        // Uid 10125 belongs to no installed package and the attribution source carries a null
        // package name.
        SharedDataContentProvider anonymous = providerCalledBy(10125, null);
        assertThrows(SecurityException.class, () -> anonymous.query(KEY_URI, null, null, null, null));
    }

    @Test
    public void onlySharedAccountKeysAreServed() {
        SharedDataContentProvider self = Robolectric.setupContentProvider(SharedDataContentProvider.class, AUTHORITY);
        Uri other = Uri.parse("content://" + AUTHORITY + "/data/SCID_production_accounts");
        // The query names a key without the shared-accounts suffix, and the insert carries a dev
        // shared-accounts key on that URI; both get null.
        assertNull(self.query(other, null, null, null, null));
        assertNull(self.insert(other, SharedDataContentProvider.Companion.getContentValuesForKeyValue("SCID_dev_shared_accounts", "[]")));
    }

    @Test
    public void signatureMustMatchTheWhitelistAndValidationExpiresWithIt() throws Exception {
        install("com.example.partner", PARTNER, 10123);
        install("com.sellerex.othergame", STRANGER, 10126);
        whitelist("com.example.partner", PARTNER);
        assertTrue(new PackageValidation(app, "com.example.partner", "production", 10123).isValid());
        // The second package is installed with STRANGER and never whitelisted, so it fails.
        assertFalse(new PackageValidation(app, "com.sellerex.othergame", "production", 10126).isValid());
        whitelist("com.example.other", PARTNER);
        // After the whitelist is replaced by one that omits the partner, a newly built validation
        // for the partner fails.
        assertFalse(new PackageValidation(app, "com.example.partner", "production", 10123).isValid());
    }

    @Test
    public void receiverRepliesToAWhitelistedApp() throws Exception {
        // getInternalMutablePackageInfo edits the installed entry of the app itself, so its
        // request to itself is checked against PARTNER.
        sign(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()), PARTNER);
        whitelist(app.getPackageName(), PARTNER);
        SharedDataStorage.Companion.getInstance(app).putString(KEY, "[{\"scid\":\"7\"}]");
        // The Deferred completes when the reply arrives, and the test waits for that before
        // reading its value.
        Deferred<String> reply = SharedDataBroadcastReceiverKt.requestSharedData(app, KEY, app.getPackageName());
        DartSide.await(reply::isCompleted);
        assertEquals("[{\"scid\":\"7\"}]", PromiseUtilKt.getValue(reply));
    }

    @Test
    public void receiverRepliesEmptyToAnAppWithAnotherSignature() throws Exception {
        sign(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()), STRANGER);
        whitelist(app.getPackageName(), PARTNER);
        SharedDataStorage.Companion.getInstance(app).putString(KEY, "[{\"scid\":\"7\"}]");
        Map<String, String> replies = new HashMap<>();
        // Registered without export, this receiver records the value extra of the test.reply
        // broadcast sent from within the app.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.put("value", intent.getStringExtra("value"));
            }
        }, new IntentFilter("test.reply"), Context.RECEIVER_NOT_EXPORTED);
        // FLAG_MUTABLE lets the receiver fill in its value extra when it sends the PendingIntent
        // back; the explicit package keeps the reply inside the app.
        PendingIntent sender = PendingIntent.getBroadcast(app, 0, new Intent("test.reply").setPackage(app.getPackageName()), PendingIntent.FLAG_MUTABLE);
        new SharedDataBroadcastReceiver().onReceive(app, new Intent().putExtra("key", KEY).putExtra("sender", sender));
        DartSide.await(() -> replies.containsKey("value"));
        // A caller whose signature differs from the whitelisted fingerprint gets an empty string,
        // not a missing extra.
        assertEquals("", replies.get("value"));
    }
}
