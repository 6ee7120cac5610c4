package com.ads.sdk;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.ExtendedGuidePage;

/**
 * Guide page for document-tree access to Android/data on shared storage.
 */
public final class ScopedStoragePermission extends ExtendedGuidePage {

    /**
     * Tree URI for "primary:Android/data"; the path part is percent-encoded.
     */
    public static final Uri ANDROID_DATA_TREE_URI = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A" + Uri.encode("Android/data"));

    private ContentResolver resolver;

    @Override
    public boolean isGranted(Context context, String permission) {
        // Below API 30 this access is treated as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return true;
        if (resolver == null) {
            resolver = context.getContentResolver();
        }

        try {
            // Taking the persistable grant only succeeds if one was already handed to the app, so
            // success doubles as the grant check.
            resolver.takePersistableUriPermission(ANDROID_DATA_TREE_URI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return true;
        } catch (Exception e) {
            // 各种 error
        }
        return false;
    }

    @Override
    public boolean request(Activity activity) {
        // The document tree picker with an initial URI is only used from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true;
        final Uri initialUri = DocumentsContract.buildDocumentUriUsingTree(ANDROID_DATA_TREE_URI, DocumentsContract.getTreeDocumentId(ANDROID_DATA_TREE_URI));
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri);
        try {
            // Result code 10003 must match whoever handles the picker result to persist the grant.
            activity.startActivityForResult(intent, 10003);
            return true;
        } catch (Exception e) {
            EventReporter.report("request_private_file_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
        }
        // False only when the picker could not be launched.
        return false;
    }

    @Override
    public boolean isRuntimePermission() {
        return false;
    }
}
