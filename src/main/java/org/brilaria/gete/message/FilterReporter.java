package org.brilaria.gete.message;

/** Reports why a feed filter turned messages away: for one message, or for a whole group. */
public final class FilterReporter {
    private FilterReporter() {
    }

    public static void report(String messageKey, String resultCode) {
        MessageReporter.report(messageKey, resultCode);
    }

    public static void reportGroup(String groupId, String resultCode) {
        MessageReporter.report(groupId, resultCode);
    }
}
