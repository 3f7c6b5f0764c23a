/*
 * Serves files from the app's bundled assets through a content provider, and reading is its only
 * working operation: openAssetFile turns the URI path into an asset name and opens it, while
 * insert, update, delete, getType and both queries return 0 or null. onCreate only reports to
 * Sentry's app-start metrics.
 */
package com.sellerex.titan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import io.sentry.android.core.performance.AppStartMetrics;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AssetsProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // Create and post-create are reported back to back, since the provider has no set-up work
        // of its own between them.
        AppStartMetrics.onContentProviderCreate(this);
        AppStartMetrics.onContentProviderPostCreate(this);
        return false;
    }

    @Override // android.content.ContentProvider
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        AssetManager assets = getContext().getAssets();
        String path = uri.getPath();
        // Strip the leading '/' to get the asset name
        String assetName = path.substring(1, uri.getPath().length());
        try {
            return assets.openFd(assetName);
        } catch (IOException e) {
            // A missing or unopenable asset yields null instead of a FileNotFoundException.
            return null;
        }
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // The base ContentProvider implementation forwards to the five-argument query below, so
        // this also returns null.
        return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
