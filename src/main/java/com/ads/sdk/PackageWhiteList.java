package com.ads.sdk;

import java.util.HashSet;
import java.util.Set;

public class PackageWhiteList {
    /**
     * Public and mutable; filled once when the class loads, with no synchronization.
     */
    public static Set<String> packages;

    static {
        packages = new HashSet<>();
        packages.add("com.whatsapp");
        packages.add("com.facebook.katana");
        packages.add("com.tencent.mm");
        packages.add("com.tencent.mobileqq");
    }
}
