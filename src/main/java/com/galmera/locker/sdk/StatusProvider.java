package com.galmera.locker.sdk;

/**
 * 提供类型信息
 */
public interface StatusProvider {

    /**
     * Maps a card index to its LockerCardType.
     */
    LockerCardType getStatus(int index);
}
