// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: the loader the older SDK needed.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
