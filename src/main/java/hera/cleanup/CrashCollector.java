package hera.cleanup;

import android.content.Context;

import org.zalronor.crash.CrashReportSink;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The files of one crash, kept in the crash's own folder: the crash handlers write their parts
 * (logcat, device info, ...) through the data and file stores, and the report is the zip of the
 * folder together with the crash log text.
 */
public class CrashCollector implements CrashReportSink {
    static final String CRASH_LOG = "crash.log";
    static final String UPLOADED = "uploaded.txt";
    /** Files larger than this are left out of a report sent without Wi-Fi. */
    static final long MOBILE_FILE_LIMIT = 64 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File dir;
    private final TextCollector collector;

    public CrashCollector(File dir, Throwable throwable) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.collector = new TextCollector(dir, stackTrace(throwable));
    }

    private static String stackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The data store of the crash folder, which also keeps the crash log text. */
    public static class TextCollector implements DataStore, FileStore {
        private final File dir;
        private final String crashLog;

        TextCollector(File dir, String crashLog) {
            this.dir = dir;
            this.crashLog = crashLog;
        }

        public String getCrashLog() {
            return crashLog;
        }

        public byte[] readFile(String name) {
            return readBytes(name);
        }

        @Override
        public void appendText(String name, String text) {
            write(name, text.getBytes(UTF8), true);
        }

        @Override
        public void writeText(String name, String text) {
            write(name, text.getBytes(UTF8), false);
        }

        @Override
        public byte[] readBytes(String name) {
            File file = new File(dir, name);
            if (!file.isFile()) {
                return null;
            }
            try (InputStream in = new FileInputStream(file)) {
                return readAll(in);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void writeFile(String name, File file) throws FileNotFoundException {
            try (InputStream in = new FileInputStream(file)) {
                write(name, readAll(in), false);
            } catch (FileNotFoundException e) {
                throw e;
            } catch (IOException e) {
                // an unreadable source leaves the entry out
            }
        }

        @Override
        public void writeStream(String name, InputStream stream) {
            try {
                write(name, readAll(stream), false);
            } catch (IOException e) {
                // an unreadable stream leaves the entry out
            }
        }

        @Override
        public File getFile(String name) {
            return new File(dir, name);
        }

        @Override
        public void saveFile(String name, File file) throws IOException {
            try (InputStream in = new FileInputStream(file)) {
                write(name, readAll(in), false);
            }
        }

        private void write(String name, byte[] bytes, boolean append) {
            try (OutputStream out = new FileOutputStream(new File(dir, name), append)) {
                out.write(bytes);
            } catch (IOException e) {
                // a full or missing disk leaves the entry out
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public File getDir() {
        return dir;
    }

    public String getName() {
        return dir.getName();
    }

    public TextCollector getCollector() {
        return collector;
    }

    @Override
    public DataStore getDataStore() {
        return collector;
    }

    @Override
    public FileStore getFileStore() {
        return collector;
    }

    /** Keeps the text a handler asks to send with the report. */
    @Override
    public void sendReport(String text, ReportType reportType) {
        collector.appendText(reportType.name().toLowerCase() + ".txt", text + "\n");
    }

    /** The zip of every file of the crash (first) and the crash log text (second). */
    public BytePair buildReport(Context context) throws IOException {
        return collect(context, true);
    }

    /** Like buildReport; without Wi-Fi, files over MOBILE_FILE_LIMIT are left out of the zip. */
    public BytePair collect(Context context, boolean isWifi) throws IOException {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry(CRASH_LOG));
            zip.write(collector.getCrashLog().getBytes(UTF8));
            zip.closeEntry();
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isFile() || CRASH_LOG.equals(file.getName()) || UPLOADED.equals(file.getName())
                            || (!isWifi && file.length() > MOBILE_FILE_LIMIT)) {
                        continue;
                    }
                    zip.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        zip.write(readAll(in));
                    }
                    zip.closeEntry();
                }
            }
        }
        return new BytePair(zipBytes.toByteArray(), collector.getCrashLog().getBytes(UTF8));
    }

    /** Notes that the report was accepted, with the tag the server knows it by. */
    public void onUploaded(Context context, byte[] report, String tag) {
        collector.writeText(UPLOADED, tag);
    }

    /** Removes the crash's folder once its report is sent or saved. */
    public void finish() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
