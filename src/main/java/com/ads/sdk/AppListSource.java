package com.ads.sdk;

import java.util.ArrayList;

/** Where the locker's cards get the installed apps and the junk entries they show. */
public interface AppListSource {
    ArrayList<String> getAppList();

    ArrayList<String> getRubbishList();
}
