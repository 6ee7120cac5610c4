package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.OutputStream;
import java.util.Arrays;

/**
 * Growable in-memory byte buffer that XORs every written byte with one fixed key before storing
 * it, so buf and toByteArray hold the masked form, never the bytes as passed in.
 */
public class XorOutputStream extends OutputStream {
    protected byte buf[];  //存放数据的缓冲区
    protected int count;  //缓冲区数的的大小
    protected byte key;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * size is only the starting capacity and may be 0; buffers grow on demand. A negative size is
     * rejected before any allocation.
     */
    public XorOutputStream( int size,byte key) {
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: "
                    + size);
        }
        buf = new byte[size];
        this.key=key;
    }
    /**
     * 数组必须保证缓冲区的大小总都能满足
     */
    private void ensureCapacity(int minCapacity) {
        // Every method starts with the same proxy check; when the proxy reports the call as
        // handled, the body below is skipped and its result returned instead.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new
                Integer(minCapacity)}, this, changeQuickRedirect, false, 7914, new Class[]{int.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // overflow-conscious code
        if (minCapacity - buf.length > 0)
            grow(minCapacity);
    }
    /**
     * 增强缓冲区
     */
    private void grow(int minCapacity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(minCapacity)}, this, changeQuickRedirect, false, 7915, new
                Class[]{int.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // overflow-conscious code
        int oldCapacity = buf.length;
        // Doubles the capacity, e.g. 16 becomes 32; a write needing more than double, say 16 bytes
        // held plus 40 written, grows straight to 56.
        int newCapacity = oldCapacity << 1;  //新的缓冲区

        if (newCapacity - minCapacity < 0)
            newCapacity = minCapacity;  //如果新长度小于最小长度 新长度就等于最小长度
        // 2147483639 is Integer.MAX_VALUE - 8; larger requests are clamped by hugeCapacity instead
        // of being allocated at the doubled size.
        if (newCapacity - 2147483639 > 0)
            newCapacity = hugeCapacity(minCapacity);
        buf = Arrays.copyOf(buf, newCapacity);
    }
    /**
     * 长度超过约定值旧返回int的最大值
     */
    private static int hugeCapacity(int minCapacity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(minCapacity)}, null, changeQuickRedirect, true, 7916, new
                Class[]{int.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // A negative value here means count + len overflowed int, so no array can hold the data.
        if (minCapacity < 0) // overflow
            throw new OutOfMemoryError();
        return (minCapacity > 2147483639) ?
                Integer.MAX_VALUE :
                2147483639;
    }
    /**
     * 写入字节
     */
    @Override
    public void write(int b) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(b)}, this, changeQuickRedirect, false, 7917, new Class[]{int.class}, Void
                .TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Not synchronized, unlike the array write, so single-byte writes from several threads can
        // interleave on count.
        ensureCapacity(count + 1);
        // Only the low 8 bits of b survive the cast, matching OutputStream's contract for
        // write(int).
        buf[count] = (byte) (b^key);
        count += 1;
    }
    /**
     * 向缓存中写入数据
     */
    @Override
    public synchronized void write(byte b[], int off, int len) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{b, new Integer(off), new Integer(len)}, this, changeQuickRedirect, false, 7918, new
                Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // off + len is compared by subtraction so an int overflow in the sum still fails the
        // bounds check.
        if ((off < 0) || (off > b.length) || (len < 0) ||
                ((off + len) - b.length > 0)) {
            throw new IndexOutOfBoundsException();
        }
        ensureCapacity(count + len);
        // The bytes are copied first and masked in buf, so the caller's array stays unchanged.
        System.arraycopy(b, off, buf, count, len);  //从起始位置为offset,截止为lengt的bytes数组，拷贝到buf中,因为buf是全局变量，使用时应该要注意线程安全
        for(int i=count;i<count+len;i++){
            buf[i]=(byte)(buf[i]^key);
        }
        count += len;

    }
    /**
     * 从字节数组中取出数据
     */
    public synchronized byte[] toByteArray() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7919, new Class[0], byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        // Returns a copy of only the written bytes, so later writes do not alter an array already
        // handed out.
        return  Arrays.copyOf(buf, count);  //拷贝buf中前count个字节
    }
    /**
     * 返回更具char编码的string 编码
     */
    @Override
    public synchronized String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7920, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Decodes the masked bytes with the platform default charset, so the text is of the XORed
        // data, not the original input.
        return new String(buf, 0, count);
    }
    @Override
    public void close() {
    }
}
