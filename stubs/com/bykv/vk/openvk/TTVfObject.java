// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: the base of its ads. The stand-in
// loader never fills, so no instance is made.
package com.bykv.vk.openvk;

import java.util.Map;

public interface TTVfObject {
    interface CustomizeVideo {
        String getVideoUrl();
    }

    Map<String, Object> getMediaExtraInfo();

    CustomizeVideo getCustomVideo();
}
