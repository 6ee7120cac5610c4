package com.galverix;

import java.util.List;

/**
 * Access to the step_adlauncher rows.
 */
public interface StepADLauncherDao {

    List<StepADLauncher> getAll();

    /**
     * Removes rows strictly older than timeStamp.
     */
    void deleteBefore(long timeStamp);
}
