package com.ads.sdk;

/**
 * Thrown when the trace binary cannot be run or installed.
 */
public class TraceToolUnavailableException extends Exception {}
