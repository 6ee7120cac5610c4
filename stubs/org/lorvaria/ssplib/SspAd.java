// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: a reward ad that a load answered with. The stand-in never loads one.
package org.lorvaria.ssplib;

public abstract class SspAd {
    /** The code with which every load of this stand-in fails: there is no ad. */
    public static final int ERROR_NO_FILL = 204;

    public abstract long getExpireTime();

    public abstract AdInfo getAdInfo();

    public abstract void setRewardListener(AdEventListener listener);

    public abstract void show();

    /** The offer that SspRewardActivity plays. */
    public abstract AdOffer getAdOffer();

    public abstract AdEventListener getAdEventListener();
}
