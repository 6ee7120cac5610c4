package com.ads.sdk;

/**
 * The video player engine of the draw and feed pages. Its version goes out with the content
 * requests; the engine here is the ttvideoengine stand-in, which carries no version, so the
 * version sent is empty.
 */
public final class VideoPlayerFactory {

    private VideoPlayerFactory() {
    }

    public static String getEngineVersion() {
        return "";
    }
}
