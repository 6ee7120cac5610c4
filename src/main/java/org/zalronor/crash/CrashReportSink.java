package org.zalronor.crash;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public interface CrashReportSink extends Serializable {
    DataStore getDataStore();

    FileStore getFileStore();

    /**
     * The type says which parts of the report to send.
     */
    void sendReport(String reportText, ReportType reportType);

    public enum ReportType {
        STACK,
        REPORT,
        BOTH,
        ANY;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public interface FileStore extends Serializable {
        File getFile(String name);

        void saveFile(String name, File file) throws IOException;
    }

    public interface DataStore extends Serializable {
        void appendText(String name, String text);

        byte[] readBytes(String name);

        void writeFile(String name, File file) throws FileNotFoundException;

        void writeStream(String name, InputStream inputStream);

        void writeText(String name, String text);
    }
}
