package com.ads.sdk;

/**
 * QQ files card. Its constant 8 differs from every other card class shown.
 */
public class QqFilesData extends CardItem {
    @Override
    public int getCount() {
        return 8;
    }
}
