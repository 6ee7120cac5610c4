package com.ads.sdk;

public interface Callbacks {

    /**
     * a callback
     */
    interface Callback {
        /**
         * Takes no arguments and returns nothing.
         */
        void run();
    }
}
