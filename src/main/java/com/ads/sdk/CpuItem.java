package com.ads.sdk;

/**
 * CPU card that CpuCardHolder requires. Any other item type is ignored there.
 */
public class CpuItem extends CardItem {

    @Override
    public int getCount() {
        return 5;
    }
}
