package com.ads.sdk;

/**
 * apply takes an isRescan flag and reports a boolean result.
 */
public interface CleanTask extends CleanTaskBase {

    public boolean apply(boolean isRescan);

}
