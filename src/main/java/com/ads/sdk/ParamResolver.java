package com.ads.sdk;

import java.util.Map;

/**
 * request param resolver
 *
 */
public interface ParamResolver {
    /**
     * resolve param when construct request
     *
     * @param platformInfo platform info
     * @param name         origin param name
     * @param param        param for the request
     * @return resolved value
     */
    String resolve(PlatformInfo platformInfo, String name, Map<String, String> param);
}
