// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: settings updated at run time.
package com.bykv.vk.openvk;

public class TTVfConfig {
    private String data;

    public String getData() {
        return data;
    }

    public static class Builder {
        private final TTVfConfig config = new TTVfConfig();

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public TTVfConfig build() {
            return config;
        }
    }
}
