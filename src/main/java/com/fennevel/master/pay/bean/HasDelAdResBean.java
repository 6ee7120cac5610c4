package com.fennevel.master.pay.bean;

/** The pay server's answer to "is the ad-free service bought": data holds its end. */
public class HasDelAdResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** End of the ad-free service, epoch milliseconds. */
        private long endTime;

        public long getEndTime() {
            return endTime;
        }
    }
}
