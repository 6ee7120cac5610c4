package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Attaches the last 500 logcat lines, in time format, as logcat.txt.
 */
public class LogcatCollector extends org.zalronor.crash.CrashHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LogcatCollector() {}

    @Override
    public void report(org.zalronor.crash.CrashReportSink sink, Thread thread, Throwable error) {
        if (PatchProxy.proxy(new Object[]{sink,thread,error}, this, changeQuickRedirect, false, 15081, new Class[]{org.zalronor.crash.CrashReportSink.class,Thread.class,Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        List<String> commandList = new ArrayList<>();
        commandList.add("logcat");
        commandList.add("-d");
        commandList.add("-v");
        commandList.add("time");
        commandList.add("-t");
        commandList.add("500");

        try {
            // The process is not waited on or destroyed; the sink reads its output stream
            // directly, and any failure just leaves the attachment out.
            Process p = Runtime.getRuntime().exec(commandList.toArray(new String[commandList.size()]));
            InputStream input = p.getInputStream();
            sink.getDataStore().writeStream("logcat.txt", input);
        } catch (Throwable ignored) {
        }
    }

}
