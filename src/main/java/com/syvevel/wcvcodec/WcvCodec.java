package com.syvevel.wcvcodec;

import com.meituan.robust.ChangeQuickRedirect;

public class WcvCodec {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Static synchronized, so native decodes never run concurrently.
	 */
	public synchronized static native int decode(String imagePath, String jsonPath,
			String outPath);

	static {
		System.loadLibrary("wcvcodec");
	}
}
