package com.cynorix.clean.files.rubbish.data;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.FileNotFoundException;

/**
 * FileProvider wrapper that turns exceptions from the base class into null, -1 or no-op results
 * instead of crashing the caller.
 */
public class FMFileProvider extends FileProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // androidx.core.content.FileProvider, android.content.ContentProvider
    public void attachInfo(Context context, ProviderInfo providerInfo) {
        if (PatchProxy.proxy(new Object[]{context, providerInfo}, this, changeQuickRedirect, false, 5570, new Class[]{Context.class, ProviderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A failed attach is swallowed. The provider stays registered, but later calls may
            // fail and return their fallback values.
            super.attachInfo(context, providerInfo);
        } catch (Exception unused) {
        }
    }

    @Override // androidx.core.content.FileProvider, android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, 5571, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        if (proxy.isSupported) {
            return (Cursor) proxy.result;
        }
        try {
            // Any exception, including an unknown or unmapped URI, becomes a null cursor.
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // androidx.core.content.FileProvider, android.content.ContentProvider
    public String getType(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 5572, new Class[]{Uri.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // A null type is returned both when the base class gives none and when it throws.
            String type = super.getType(uri);
            return type;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // androidx.core.content.FileProvider, android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, selection, selectionArgs}, this, changeQuickRedirect, false, 5573, new Class[]{Uri.class, String.class, String[].class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // The base class deletes the file itself; on error -1 is returned, a value the base
            // never gives.
            return super.delete(uri, selection, selectionArgs);
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override // androidx.core.content.FileProvider, android.content.ContentProvider
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, mode}, this, changeQuickRedirect, false, 5574, new Class[]{Uri.class, String.class}, ParcelFileDescriptor.class);
        if (proxy.isSupported) {
            return (ParcelFileDescriptor) proxy.result;
        }
        try {
            // A missing file gives null rather than FileNotFoundException, so callers must check
            // the descriptor.
            return super.openFile(uri, mode);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
