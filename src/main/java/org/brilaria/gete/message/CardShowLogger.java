package org.brilaria.gete.message;

/** Logs that a feed card came into view; the item type is logged by its name. */
public final class CardShowLogger {
    private CardShowLogger() {
    }

    public static void log(String typeName, String subtitle, int position, String typeLabel, int groupKind) {
        FeedReporter.report("card_show", typeName, subtitle, position, typeLabel, groupKind);
    }
}
