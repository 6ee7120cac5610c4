package com.ads.sdk;

/**
 * Final Wi-Fi security card. Its constant 60 differs from every other card class shown.
 */
public final class MainWifiSecurityItem extends CardItem
    {

        @Override
        public int getCount() {
            return 60;
        }
    }
