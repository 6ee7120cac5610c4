package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * Empty defaults, so subclasses override only the callbacks they need.
 */
public abstract class DownloadListenerAdapter implements DownloadConnection {public static ChangeQuickRedirect changeQuickRedirect;public void onProgress(long loaded) {
	}
	public void onError(Throwable error) {
	}
	public void onJsonResult(JSONObject resp, boolean isLocal) {
	}
	public String getName() {
		return "";
	}
	public String getDescription() {
		return "";
	}}
