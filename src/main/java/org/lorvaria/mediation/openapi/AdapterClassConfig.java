package org.lorvaria.mediation.openapi;

import java.util.ArrayList;

/**
 * The adapter class names that the mediation may use in place of its built-in native, splash and
 * interstitial adapters, in the order the cloud index (hulk_c_a_f.prop) counts them.
 */
public class AdapterClassConfig {
    private ArrayList<String> nativeClassNames;
    private ArrayList<String> splashClassNames;
    private ArrayList<String> interstitialClassNames;

    public ArrayList<String> getNativeClassNames() {
        return nativeClassNames;
    }

    public ArrayList<String> getSplashClassNames() {
        return splashClassNames;
    }

    public ArrayList<String> getInterstitialClassNames() {
        return interstitialClassNames;
    }
}
