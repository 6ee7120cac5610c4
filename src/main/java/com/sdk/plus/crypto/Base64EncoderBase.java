/*
 * Abstract holder of an output array and its fill position, which only classes in this package can
 * subclass.
 */
package com.sdk.plus.crypto;

public abstract class Base64EncoderBase {
    public byte[] buffer;
    public int position;

    Base64EncoderBase() {
    }
}
