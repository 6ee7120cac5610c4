package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SpeedCalculator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SpeedSample head;
    private int maxSize = 10;
    private int size;
    private SpeedSample tail;

    public boolean addSample(long bytes, long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(bytes), new Long(time)}, this, changeQuickRedirect, false, 25277, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Bytes and time must not fall below the newest sample, else false is returned. The list
        // stays non-decreasing in both.
        synchronized (this) {
            if (this.head != null) {
                if (bytes < this.head.bytes || time < this.head.timestamp) {
                    return false;
                }
                // Samples less than a second apart update the newest one in place
                if (this.head.prev != null && time - this.head.prev.timestamp < 1000) {
                    this.head.bytes = bytes;
                    this.head.timestamp = time;
                    return true;
                }
            }
            SpeedSample sample = obtainSample();
            sample.bytes = bytes;
            sample.timestamp = time;
            if (this.head != null) {
                sample.prev = this.head;
                this.head.next = sample;
            }
            this.head = sample;
            return true;
        }
    }

    /**
     * Takes the newest byte count minus that of the sample nearest beginTime, over endTime minus
     * that sample's time. Example: 5000 bytes at 0, 25000 newest, endTime 2000 gives 20000/2000 =
     * 10. Integer division truncates. Returns -1 when there is no sample or the span is not
     * positive.
     */
    public long computeSpeed(long beginTime, long endTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(beginTime), new Long(endTime)}, this, changeQuickRedirect, false, 25278, new Class[]{Long.TYPE, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        synchronized (this) {
            if (this.head == null) {
                return -1;
            }
            SpeedSample sample = findSample(beginTime);
            if (sample == null) {
                return -1;
            }
            long bytes = this.head.bytes - sample.bytes;
            long time = endTime - sample.timestamp;
            if (bytes < 0 || time <= 0) {
                return -1;
            }
            return bytes / time;
        }
    }

    private SpeedSample obtainSample() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25279, new Class[0], SpeedSample.class);
        if (proxy.isSupported) {
            return (SpeedSample) proxy.result;
        }
        // Reuses the tail sample only when size has reached maxSize and tail is set. Otherwise it
        // allocates and counts a new sample.
        if (this.size >= this.maxSize && this.tail != null) {
            SpeedSample current = this.tail;
            this.tail = this.tail.next;
            current.next = null;
            if (this.tail != null) {
                this.tail.prev = null;
            }
            return current;
        }
        this.size++;
        return new SpeedSample();
    }

    // Finds the sample whose timestamp is closest to the given one, walking back from the newest
    private SpeedSample findSample(long timestamp) {
        SpeedSample next = null;
        SpeedSample speedSample = this.head;
        while (speedSample != null && speedSample.timestamp > timestamp) {
            next = speedSample;
            speedSample = speedSample.prev;
        }
        // Ties go to the later sample: with samples at 1000 and 2000, timestamp 1500 returns 2000.
        return (speedSample == null || next == null || speedSample == next || timestamp - speedSample.timestamp >= next.timestamp - timestamp) ? next : speedSample;
    }

    public static class SpeedSample {
        long bytes;
        SpeedSample next;
        SpeedSample prev;
        long timestamp;

        private SpeedSample() {
        }
    }
}
