/*
 * Declares an empty abstract base type with no members in this package.
 */
package com.ads.sdk;

public abstract class ApiBase {
}
