package com.ads.sdk;

/**
 * Adds no members; callers can catch it as a NullPointerException.
 */
public class NullValueException extends NullPointerException
{
}
