package com.galmera.locker.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The lock screen's alarm cool-down: ChargingReceiver sets the flag on an alarm, and
 * LockScreenManager launches nothing while it is active, for two minutes at most.
 */
public class ExpiringFlagTest {

    @Test
    public void alarmHoldsTheLockerBackForTwoMinutesOnly() {
        ExpiringFlag.setActive(true);
        assertTrue(ExpiringFlag.isActive());

        ExpiringFlag.activatedAt = System.currentTimeMillis() - ExpiringFlag.TIMEOUT_MILLIS + 5_000;
        assertTrue(ExpiringFlag.isActive());

        ExpiringFlag.activatedAt = System.currentTimeMillis() - ExpiringFlag.TIMEOUT_MILLIS;
        assertFalse(ExpiringFlag.isActive());
        // it stays off once expired, until the next alarm
        assertFalse(ExpiringFlag.isActive());
    }

    @Test
    public void clockSetBackEndsTheCoolDown() {
        ExpiringFlag.setActive(true);
        ExpiringFlag.activatedAt = System.currentTimeMillis() + 60_000;
        assertFalse(ExpiringFlag.isActive());
    }
}
