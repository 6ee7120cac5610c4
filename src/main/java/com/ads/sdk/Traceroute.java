package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Runs the bundled traceroute binary against 8.8.8.8 and returns its output lines.
 */
public class Traceroute {

    /**
     * The cached CPU ABI.
     */
    private static String cachedAbi;

    /**
     * Checks the ABI, then runs or installs the binary before tracing; run failures are only
     * printed, so the list may be empty.
     */
    public static List<String> traceroute(Context ctx, int maxTtl) throws Exception {
        Process process = null;
        BufferedReader reader = null;
        List<String> result = new ArrayList<>();
        if (!isSupportedArch()) {
            throw new UnsupportedArchException();
        }
        // Installation is tried only when canExecuteTrace returns false.
        if (!(canExecuteTrace() || installTraceBinary(ctx))) {
            throw new TraceToolUnavailableException();
        }

        // /data/data/[PKG]/trc -n -m MAX_TTL IP
        try {
            String path = "/data/data/" + ctx.getPackageName() + "/trc";

            InetAddress inetAddress = InetAddress.getByName("8.8.8.8");
            String ip = inetAddress.getHostAddress();
            process = Runtime.getRuntime().exec(path + " -n -m " + maxTtl + " " + ip);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String outLine;
            while ((outLine = reader.readLine()) != null) {
                // Blank output lines are dropped so every entry holds traceroute text.
                if (!WifiStringUtils.isEmpty(outLine)) {
                    result.add(outLine);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The process is destroyed even after a failure so no child keeps running.
            IOUtils.closeQuietly(reader);
            if (process != null) {
                process.destroy();
            }
        }

        return result;
    }

    private static boolean isSupportedArch() {
        String abi = getCpuAbi();
        // Null, empty or any x86 ABI is rejected.
        return abi != null && !"".equalsIgnoreCase(abi) && !abi.contains("x86");
    }

    private static boolean canExecuteTrace() {
        try {
            // Returns true when starting and waiting for this process succeeds, false on any
            // exception.
            Process p = Runtime.getRuntime().exec("/data/data/");
            p.waitFor();
            p.destroy();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean installTraceBinary(Context ctx) {
        String path = "/data/data/" + ctx.getPackageName() + "/trc";
        try {
            InputStream is = ctx.getAssets().open("trc");
            // The whole asset is read in one call sized by available(), then written to the app's
            // data directory.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);

            FileOutputStream fos = new FileOutputStream(new File(path));
            fos.write(buffer, 0, size);
            is.close();
            fos.close();

            // The copied file needs execute permission before exec can run it.
            Process p = Runtime.getRuntime().exec("chmod 755 " + path);
            p.waitFor();
            p.destroy();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The first result is cached; an empty property falls back to armeabi, which passes the ABI
     * check.
     */
    private static String getCpuAbi() {
        if (cachedAbi != null) {
            return cachedAbi;
        }
        String abi = SystemPropertyUtils.getSystemProperty("ro.product.cpu.abi");
        if (TextUtils.isEmpty(abi)) {
            abi = "armeabi";
        }
        cachedAbi = abi;
        return abi;
    }
}
