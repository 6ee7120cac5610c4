package org.teltabex.xrg.log;

import org.zenbeno.alexcommonproxy.AlexReporter;

/** Logs an xrg action (such as "reg_success") as an analytics event, with its data as the source. */
public class ActionLogger {
    public static void logAction(String action, String data) {
        AlexReporter.reportEventWithSource("xrg", action, data);
    }
}
