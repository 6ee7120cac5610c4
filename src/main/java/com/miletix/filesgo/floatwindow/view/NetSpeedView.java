/*
 * Shows one traffic direction's speed as text, updated once a second. start picks upload or
 * download and posts refreshTask on the view's own Handler. Each run reschedules itself, diffs the
 * TrafficStats byte total against the value saved last time, and sends the result as a Message.
 * handleMessage formats that Message into the text. Polling stops when the view leaves the window
 * and resumes on reattachment if start has been called.
 */
package com.miletix.filesgo.floatwindow.view;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 网速显示view
 */

public class NetSpeedView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Direction direction = Direction.UP;

    /**
     * Baselines are captured at construction, so the first reading covers all traffic since the
     * view was created.
     */
    private long lastTxBytes = TrafficStats.getTotalTxBytes();
    private long lastRxBytes = TrafficStats.getTotalRxBytes();

    /**
     * Sample period in seconds, matching the 1000 ms repost delay; dividing by 1 leaves the byte
     * delta unchanged.
     */
    private final int interval = 1;
    private String speedText;
    /**
     * Records that start was called, so onAttachedToWindow can resume polling.
     */
    private boolean running;

    public NetSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setGravity(Gravity.CENTER);
        setPadding(0,0,0,0);
    }

    public void setTextMsg(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 43910, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (direction == Direction.UP) {
            setText(msg);
        } else {
            setText(msg);
        }
    }

    public enum Direction {
        UP, DOWN;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private int getNetSpeed() {
        int netSpeed = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43911, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            long newSpeed = 0;
            if (direction == Direction.UP) {
                // TrafficStats is read twice, so bytes counted between the two reads fall into the
                // next sample instead of this one.
                newSpeed = TrafficStats.getTotalTxBytes() - lastTxBytes;
                lastTxBytes = TrafficStats.getTotalTxBytes();
            } else {
                newSpeed = TrafficStats.getTotalRxBytes() - lastRxBytes;
                lastRxBytes = TrafficStats.getTotalRxBytes();
            }
            // The delta is narrowed to int; any exception leaves the result at 0.
            netSpeed = (int) (newSpeed / interval);
        } catch (Exception ignore) {
        }
        return netSpeed;
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 43906, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Thresholds use integer division: 2,500,000 shows "2Mb/s", 3,000 shows "2Kb/s" and
            // 500 shows "500b/s".
            if (msg.arg1 > 1024 * 1024) {
                speedText = msg.arg1 / 1024 / 1024 + "Mb/s";
            } else if (msg.arg1 > 1024) {
                speedText = msg.arg1 / 1024 + "Kb/s";
            } else {
                speedText = String.valueOf(msg.arg1) + "b/s";
            }
            setTextMsg(speedText);
        }
    };

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43904, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Removing before reposting keeps at most one pending refreshTask, even when start or
            // onAttachedToWindow posts it again.
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 1000);
            // The speed is sampled here, and the text is set in handleMessage on the same
            // Handler's thread.
            Message message = handler.obtainMessage();
            message.arg1 = getNetSpeed();
            handler.sendMessage(message);
        }
    };

    public void start(Direction direction) {
        if (PatchProxy.proxy(new Object[]{direction}, this, changeQuickRedirect, false, 43913, new Class[]{Direction.class}, Void.TYPE).isSupported) {
            return;
        }
        setType(direction);
        running = true;
        // A zero delay runs the first sample on the next pass of the message loop.
        handler.postDelayed(refreshTask, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears both the pending refreshTask and any undelivered speed messages; running stays
        // true, so reattachment resumes polling.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Only changes which counter the next sample reads. The unused direction's baseline is not
     * updated, so after a switch its first sample covers bytes since its last read.
     */
    public void setType(Direction direction) {
        this.direction = direction;
    }
}
