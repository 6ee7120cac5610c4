package com.ads.sdk;

/**
 * Has only a package-private constructor and no members.
 */
public class DrawHelper {

    DrawHelper(){}

}
