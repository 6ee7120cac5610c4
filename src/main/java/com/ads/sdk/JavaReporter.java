package com.ads.sdk;

import org.zalronor.crash.CrashHandler;
import org.zalronor.crash.CrashReportSink;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes the Java stack trace of the crash, with the crashing thread's name, as
 * "java_stack.txt".
 */
public class JavaReporter extends CrashHandler {

    @Override
    public void report(CrashReportSink sink, Thread thread, Throwable error) {
        if (error == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        PrintWriter out = new PrintWriter(writer);
        if (thread != null) {
            out.println("thread: " + thread.getName());
        }
        error.printStackTrace(out);
        out.flush();
        sink.getDataStore().writeText("java_stack.txt", writer.toString());
    }
}
