package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads native libraries, falling back to copying them out of the APK when the system loader
 * fails.
 */
public class NativeLibLoader {

    public interface LibraryLoadListener {
        void onLoad(String name);
    }

	private static String cpuAbi;

	/**
	 * Tries, in order, a readable copy in the files directory, a fresh extraction from the APK,
	 * then the system loader.
	 */
	private static final void loadLibraryFallback(Context context, final String libName) {

		String libFileName = System.mapLibraryName(libName);
		String libPath = null;
		if (context.getFilesDir() != null) {
			libPath = findFile(libFileName, context.getFilesDir().getAbsolutePath());
		}

		if (TextUtils.isEmpty(libPath)) {
			libPath = extractLibrary(context.getApplicationInfo().publicSourceDir,
					context.getFileStreamPath(libFileName).getAbsolutePath(), libFileName);
		}

		// Extraction found no entry or failed, so the plain system lookup is the last attempt.
		if (TextUtils.isEmpty(libPath)) {
			try {
				System.loadLibrary(libName);
			} catch (Throwable th) {
				Log.e("lh", "", th);
			}
			return;
		}

		try {
			System.load(libPath);
		} catch (Throwable th) {
			 Log.e("lh", "", th);
		}
	}

    public static void loadLibrary(Context context, final String libName) {
        if (context != null) {
            // A registered listener takes over loading; if it throws, loading proceeds as if none
            // were set.
            LibraryLoadListener listener = AdRegistry.getLogSink();
            if (listener != null) {
                try {
                    listener.onLoad(libName);
                    return;
                } catch (Throwable e) {
                    // fall back to loading the library directly
                }
            }
            // On x86 the system loader is skipped and the fallback path is always used.
            if ("x86".equals(getCpuAbi())) {
            	loadLibraryFallback(context, libName);
            	return;
            } 
            
            try {
                System.loadLibrary(libName);
            } catch (Throwable e) {
            	loadLibraryFallback(context, libName);
            }
        }
    }

	private static String getCpuAbi() {
		if (cpuAbi != null) {
			return cpuAbi;
		}

		// An empty or unreadable property is treated as "armeabi", and the result is cached for
		// the process.
		cpuAbi = getSystemProperty("ro.product.cpu.abi");
		if (TextUtils.isEmpty(cpuAbi)) {
			cpuAbi = "armeabi";
		}

		return cpuAbi;
	}

	public static String getSupportedAbi() {
		String abi = getCpuAbi();
		// Every ABI other than x86 maps to the armeabi-v7a directory inside the APK.
		if ("armeabi-v7a".equalsIgnoreCase(abi) || "armeabi".equalsIgnoreCase(abi)) {
			abi = "armeabi-v7a";
		} else if ("x86".equalsIgnoreCase(abi)) {
			abi = "x86";
		} else {
			abi = "armeabi-v7a";
		}

		return abi;
	}

	// Copies lib/<abi>/<name> out of the APK to the target path; returns the path or null.
	static String extractLibrary(String apkPath, String targetPath,	String fileName) {

		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(apkPath);

			File fileLib = new File(targetPath);
			// Any existing file at the target is removed first so a stale copy is never left
			// behind on failure.
			if (fileLib.exists()) {
				fileLib.delete();
			}

			ZipEntry zipEntry = zipFile.getEntry("lib/" + getSupportedAbi() + "/" + fileName);
			if (zipEntry == null) {
				return null;
			}

			FileOutputStream fileOutputStream = null;
			InputStream in = null;
			try {
				in = zipFile.getInputStream(zipEntry);
				fileOutputStream = new FileOutputStream(targetPath);
				byte[] buf = new byte[4096];
				int length;
				// read returns -1 at end of stream; a zero-length read writes nothing and loops.
				while ((length = in.read(buf)) >= 0) {
					fileOutputStream.write(buf, 0, length);
				}

				fileOutputStream.flush();
				fileOutputStream.close();
				// Cleared after closing so the finally block does not close the stream twice.
				fileOutputStream = null;
				// Readable and executable for all users, which the native loader needs when
				// opening the file.
				fileLib.setReadable(true, false);
				fileLib.setExecutable(true, false);
			} catch (Exception e) {
				return null;
			} finally {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}

				if (in != null) {
					in.close();
				}
			}

			return targetPath;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
			}
		}
	}

	// Looks for the file in each directory of a ':'-separated list.
	static String findFile(String fileName, String dirList) {
		// An empty or null directory list yields null; directories are checked in list order and
		// the first readable match wins.
		if (!TextUtils.isEmpty(dirList)) {
			String[] dirs = dirList.split(":");
			for (String dir : dirs) {
				File file = new File(dir, fileName);
				if (file.canRead()) {
					return file.getAbsolutePath();
				}
			}
		}

		return null;
	}

	private static String getSystemProperty(String key) {
		boolean keyEmpty = TextUtils.isEmpty(key);
		if (keyEmpty) {
			return null;
		}
		try {
			Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
			Method method = propertiesClass.getDeclaredMethod("get", new Class[] { String.class });
			// SystemProperties is a hidden platform class, reached through reflection; any failure
			// returns null.
			method.setAccessible(true);
			Object value = method.invoke(null, new Object[] { key });
			return (String) value;
		} catch (Throwable ignored) {
		}

		return null;
	}

}
