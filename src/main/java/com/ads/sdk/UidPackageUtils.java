package com.ads.sdk;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Package lookups by user id. */
public final class UidPackageUtils {

    private UidPackageUtils() {
    }

    /** The packages that run under uid (apps sharing one user id); empty when none or on error. */
    public static Set<String> getPackageNamesForUid(Context context, int uid) {
        Set<String> names = new HashSet<>();
        try {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages != null) {
                names.addAll(Arrays.asList(packages));
            }
        } catch (RuntimeException ignored) {
        }
        return names;
    }
}
