package com.ads.sdk;

/**
 * Declares no fields or methods.
 */
public class Placeholder { }
