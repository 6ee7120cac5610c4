package com.selritec.deeprubbish;

import android.net.Uri;

/**
 * Uris of the process-clean task, sent to the accessibility task provider.
 */
public class PingHelper {
    /**
     * Records whether a package is to be brought back after its stop (key_package, key_goback)
     */
    public static final Uri GO_BACK_URI = Uri.parse("content://com.pribetix.accessibility.task/goback");
    /**
     * Clears the recorded packages
     */
    public static final Uri CLEAR_URI = Uri.parse("content://com.pribetix.accessibility.task/clear");
    /**
     * Asks whether the task flag is set
     */
    public static final Uri FLAG_URI = Uri.parse("content://com.pribetix.accessibility.task/flag");
    /**
     * Removes the records of the given packages
     */
    public static final Uri REMOVE_URI = Uri.parse("content://com.pribetix.accessibility.task/remove");
}
