package com.ads.sdk;

/**
 * A mutable int box, for example for updates made inside lambdas.
 */
public class IntHolder { public int value; }
