package com.ads.sdk;

/**
 * Thrown when the device ABI cannot run the bundled trace tool.
 */
public class UnsupportedArchException extends Exception {
}
