package com.ads.sdk;

/** Told about the ad data a manager holds; the base manager registers one with no reactions of its own. */
public interface DataListener {
}
