// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: the base of its ads. The stand-in
// loader never fills, so no instance is made.
package com.bykv.vk.openvk;

import java.util.Map;

public interface TTVfObject {
    /** A video the app plays itself; its playback reports go nowhere here. */
    interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoAutoStart();

        void reportVideoStartError(int code, int extra);

        void reportVideoPause(long position);

        void reportVideoContinue(long position);

        void reportVideoFinish();

        void reportVideoBreak(long position);

        void reportVideoError(long position, int code, int extra);
    }

    Map<String, Object> getMediaExtraInfo();

    CustomizeVideo getCustomVideo();
}
