package com.ads.sdk;

/**
 * WhatsApp files card. Its constant 10 differs from every other card class shown.
 */
public class WhatsAppFilesData extends CardItem {
    @Override
    public int getCount() {
        return 10;
    }
}
