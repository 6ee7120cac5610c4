package com.ads.sdk;

public class StringConstants {

    public static final String firstValue = ByteCodec.decode(new byte[]{});
    public static final String secondValue = ByteCodec.decode(new byte[]{});
    public static final String thirdValue = ByteCodec.decode(new byte[]{});

}
