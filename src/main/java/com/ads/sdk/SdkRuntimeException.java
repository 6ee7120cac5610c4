package com.ads.sdk;

/**
 * Unchecked, with only the default no-argument constructor, so it carries no message.
 */
public class SdkRuntimeException extends RuntimeException
{
}
