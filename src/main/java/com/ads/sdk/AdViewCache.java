package com.ads.sdk;

import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class AdViewCache {

    public static ChangeQuickRedirect changeQuickRedirect; 
/**
 * Static map that lives for the whole process; entries stay until removed, and it is not
 * synchronized.
 */
private static HashMap<String, FrameLayout> frameCache = new HashMap<>();

    public static
void removeFrame(String id) {
if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 7538, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
// The field is set at class load and never nulled, so this check never fails.
if (frameCache != null) {
            frameCache.remove(id);
        }
    }
}
