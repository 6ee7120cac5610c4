package com.ads.sdk;

import android.content.Context;

public class NativeLoader
{

    public static void loadLibrary(Context context,String libName)
    {
        // A null or empty name or a null context throws before any load. The context is checked
        // but not otherwise used.
        if (libName == null || libName.isEmpty() || context == null) {
            throw new TinkerException("libName or context is null!");
        }
        System.loadLibrary(libName);

    }

    public static void loadLibraryChecked(Context context,String libName)
    {
        if (libName == null || libName.isEmpty() || context == null) {
            throw new TinkerException("libName or context is null!");
        }
        System.loadLibrary(libName);
    }

    public static boolean tryLoadLibrary(Context context, String libPath, String libName) throws UnsatisfiedLinkError {
        // Always returns false without loading anything.
        return false;
    }
}
