package org.brilaria.gete.message;

import android.os.Bundle;

import org.zenbeno.alexcommonproxy.AlexReporter;

/** Reports why a feed message was not shown: the message's key and the filter's result code. */
public final class MessageReporter {
    private MessageReporter() {
    }

    public static void report(String messageKey, String resultCode) {
        AlexReporter.Reporter reporter = AlexReporter.getReporter();
        if (reporter == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", messageKey);
        bundle.putString("result_code_s", resultCode);
        reporter.handleEvent(67262581, bundle);
    }
}
