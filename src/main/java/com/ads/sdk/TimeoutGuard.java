package com.ads.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * The token marks one timing round; a message carrying an older token, or one equal to
 * currentToken, never sets triggered.
 */
public class TimeoutGuard {

    public boolean triggered = false;   //TIMEOUT 标志

    public long token = 0;   //TIMEOUT 计时的token

    public Object lock = new Object();   //用来做同步的对象

    public long timeoutMillis = 3500;   //TIMEOUT 阈值

    public long startTime = -1;   //TIMEOUT 计时开始时间

    public Handler handler = null;

    public String name = null;

    public long endTime = -1;  //TIMEOUT 计时结束时间
    public long currentToken = -1; //TIMEOUT 当前token
    public long elapsedTime = -1;

    public  boolean isTriggered(){

        return triggered;
    }

    public TimeoutGuard(String name){
        this.name = name;
        // Timeout messages are handled on the shared background looper, not the caller's thread.
        this.handler = new Handler(BackgroundLooper.getLooper()){

            /**
             * 消息处理
             */
            public void handleMessage(Message msg) {

                // 101 is the timeout message; other codes are ignored.
                if (msg.what == 101) {   //TIMEOUT_MSG_WHAT
                    long originalToken = (Long) msg.obj; //timeout计时的token
                    synchronized (lock) {   //加锁
                        // The comparison is done under lock so that token and currentToken are
                        // read consistently with writers holding the same lock.
                        if (originalToken == token && originalToken != currentToken) {
                            triggered = true;   //timeout
                        }
                    }
                }

            }
        };
    }

    public TimeoutGuard(String name, long timeoutMillis) {
        // The timeout is set after the handler is built; the default is 3500 ms.
        this(name);
        this.timeoutMillis = timeoutMillis;
    }
}
