package com.syvidor.applock.utils;

import static org.junit.Assert.assertEquals;

import com.ads.sdk.LockableApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** How the app-lock lists order their rows, as AppInfoLoader sorts them. */
public class AppItemComparatorTest {

    private static LockableApp app(String label, String pkg, boolean featured) {
        return new LockableApp(pkg + ".Main", label, pkg, featured, false);
    }

    private static List<String> packages(List<LockableApp> apps) {
        List<String> result = new ArrayList<>();
        for (LockableApp app : apps) {
            result.add(app.getPackageName());
        }
        return result;
    }

    @Test
    public void featuredAppsFollowTheFeaturedList() {
        List<LockableApp> apps = new ArrayList<>(Arrays.asList(
                app("Bank", "com.bank", true), app("Chat", "com.chat", true), app("Album", "com.album", true)));
        Collections.sort(apps, new AppItemComparator(Arrays.asList("com.chat", "com.album", "com.bank")));
        assertEquals(Arrays.asList("com.chat", "com.album", "com.bank"), packages(apps));
    }

    @Test
    public void featuredFirstThenByLabel() {
        List<LockableApp> apps = new ArrayList<>(Arrays.asList(
                app("Zip", "com.zip", false), app("Notes", "com.notes", true), app("Alarm", "com.alarm", false)));
        Collections.sort(apps, new AppItemComparator());
        assertEquals(Arrays.asList("com.notes", "com.alarm", "com.zip"), packages(apps));
    }
}
