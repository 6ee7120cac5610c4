package com.ads.sdk;

/**
 * 保存自身 aid
 */
public class SdkAid {
    /**
     * Starts empty; setup overwrites it, and a null aid becomes the string "null".
     */
    public static String selfAid = "";
}
