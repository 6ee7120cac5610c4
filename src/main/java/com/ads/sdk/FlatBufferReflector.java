/*
 * Builds a FlatBuffers response object by reflection. The target class needs an accessible
 * no-argument constructor and a declared getRootAsResponse(ByteBuffer, sameClass) method. A fresh
 * instance is created and passed as the object to fill, and the method's return value is cast to
 * the class. Any reflection failure propagates as an exception, which FlatBufferDecoder catches.
 */
package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class FlatBufferReflector {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object parseResponse(byte[] data, Class<?> clazz) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (PatchProxy.isSupport(new Object[]{data, clazz}, null, changeQuickRedirect, true, 7891, new Class[]{byte[].class, Class.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{data, clazz}, null, changeQuickRedirect, true, 7891, new Class[]{byte[].class, Class.class}, Object.class);
        } else {
            ByteBuffer bytes = ByteBuffer.wrap(data);
            Object msg = clazz.newInstance();
            Class<?> passType = clazz;
            Class<?> returnType = clazz;
            Object result = null;
            Method flatBufferMethod = passType.getDeclaredMethod("getRootAsResponse", ByteBuffer.class, passType);
            result = flatBufferMethod.invoke(msg, bytes, msg);
            Object retObj = returnType.cast(result);
            return retObj;
        }
    }
}
