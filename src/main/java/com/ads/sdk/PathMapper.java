package com.ads.sdk;

/**
 * Turns a source path into the name or path of its compressed output.
 */
public interface PathMapper {
    String map(String path);
}
