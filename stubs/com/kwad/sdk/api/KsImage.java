// Stand-in for the Kuaishou ad SDK (com.kwad), which no registry serves: an image of an ad.
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();

    boolean isValid();
}
