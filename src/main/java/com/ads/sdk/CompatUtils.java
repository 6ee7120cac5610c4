package com.ads.sdk;

import android.content.Context;

import java.io.Closeable;

/**
 * Thin forwarding wrappers over other utility classes, kept for existing callers.
 */
@Deprecated
public class CompatUtils {

	/**
	 * Null is ignored, and exceptions thrown by close are swallowed.
	 */
	public static void closeQuietly(Closeable paramCloseable) {
		if (paramCloseable != null) {
			try {
				paramCloseable.close();
			} catch (Exception e) {
			}
		}
	}

	public static String getPlatformId() {
		return AdUtils.getProcessName();
	}

	/**
	 * Despite its name, this encrypts with desEncrypt rather than loading anything.
	 */
	public static byte[] loadBytes(String paramDownloadPlatform, String paramArrayOfByte) {
		return CryptoUtils.desEncrypt(paramDownloadPlatform, paramArrayOfByte);
	}

	public static String toText(byte[] bArray) {
		return CryptoUtils.base64Encode(bArray);
	}


	public static boolean isValid(String packageName) {
		return CheckUtils.isValid(packageName);
	}

	public static boolean checkSwitch(Context context, String key, boolean compress, int size, int ver) {
		return CheckUtils.checkSwitch(context, key, compress, size, ver);
	}
}
