package com.ads.sdk;

import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;

/**
 * Group entry of type "tsas" with no payload: parse ignores its input and get returns an empty
 * buffer, so writing an entry never adds bytes.
 */
public class TemporalSubSampleGroupEntry extends GroupEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ByteBuffer get() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4072, new Class[0], ByteBuffer.class);
        if (proxy.isSupported) {
            return (ByteBuffer) proxy.result;
        }
        return ByteBuffer.allocate(0);
    }

    @Override
    public void parse(ByteBuffer byteBuffer) {
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4073, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // With no state, any two instances of exactly this class are equal, which matches the
            // constant hashCode.
            return o != null && getClass() == o.getClass();
        }
    }

    @Override
    public String getType() {
        return "tsas";
    }

    @Override
    public int hashCode() {
        return 41;
    }
}
