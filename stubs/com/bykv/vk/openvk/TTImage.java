// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: an image of an ad.
package com.bykv.vk.openvk;

public interface TTImage {
    String getImageUrl();

    boolean isValid();
}
