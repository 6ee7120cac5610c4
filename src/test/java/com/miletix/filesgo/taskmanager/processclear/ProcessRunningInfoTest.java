package com.miletix.filesgo.taskmanager.processclear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which running apps the phone boost may stop. */
public class ProcessRunningInfoTest {

    private static ProcessRunningInfo withState(int state) {
        ProcessRunningInfo info = new ProcessRunningInfo();
        info.processState = state;
        return info;
    }

    @Test
    public void killableFollowsTheProcessState() {
        assertTrue("allowed and inactive", withState(107).isKillable());
        assertFalse("allowed but active", withState(106).isKillable());
        assertTrue("an ordinary user app", withState(102).isKillable());
        // 97, 98 and 99 (music, wallpaper, keep-alive groups) are inactive: kept
        assertFalse(withState(99).isKillable());
        assertFalse(withState(98).isKillable());
        assertTrue("state 100 is critical", withState(100).isCritical());
    }
}
