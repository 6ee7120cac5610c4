package com.galmera.cnlibs.ads;

public interface AdLoadListener {
    /**
     * The final flag tells the listener whether the result may be treated as cacheable or
     * reusable.
     */
    void onAdLoaded(String adFlag, String adName, String adPid,
                    String adCode, String adMessage, String adAppKey,
                    boolean cache);

    void onAdError(String adCode, String adMessage, boolean cache);
}
