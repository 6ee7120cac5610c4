package com.ads.sdk;

/** Holder of the stored "remove ads" record (JSON under key_remove_ad). */
public class DataBeanHolder {

    /** The record itself: state 1 means the ads are removed. */
    public static class DataBean {
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
