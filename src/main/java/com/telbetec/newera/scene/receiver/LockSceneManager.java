package com.telbetec.newera.scene.receiver;

/** State of the lock-screen scenes: whether the current one was opened over the keyguard. */
public final class LockSceneManager {

    private static final LockSceneManager INSTANCE = new LockSceneManager();

    public volatile boolean fromKeyguard;

    private LockSceneManager() {
    }

    public static LockSceneManager getInstance() {
        return INSTANCE;
    }
}
