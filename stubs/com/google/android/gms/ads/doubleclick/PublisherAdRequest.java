// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry in reach serves: an ad request without targeting.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
