package com.ads.sdk;

public interface Callbacks {

    /**
     * a callback
     */
    interface Callback2 {
        /**
         * Takes no arguments and returns nothing.
         */
        void run();
    }
}
