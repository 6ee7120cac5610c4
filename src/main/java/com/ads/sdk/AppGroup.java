package com.ads.sdk;

import android.content.pm.ApplicationInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用分组信息
 */
public class AppGroup {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final ApplicationInfo appInfo;
	private final int userId;
	private final List<ParcelResult> items;

	/**
	 * The list is stored by reference, so changes made through getItems show up in this group.
	 */
	public AppGroup(ApplicationInfo appInfo, int userId, List<ParcelResult> items) {
		this.appInfo = appInfo;
		this.userId = userId;
		this.items = items;
	}

	public static AppGroup create(ApplicationInfo appInfo, int userId) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appInfo,new Integer(userId)}, null,AppGroup.changeQuickRedirect,true,38620,new Class[]{ApplicationInfo.class,Integer.TYPE},AppGroup.class);
		if (proxyResult.isSupported){
			return (AppGroup)proxyResult.result;
		}
		return new AppGroup(appInfo, userId, new ArrayList<>());
	}

	public static AppGroup empty() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null,AppGroup.changeQuickRedirect,true,38621,new Class[0],AppGroup.class);
		if (proxyResult.isSupported){
			return (AppGroup)proxyResult.result;
		}
		// Has a null ApplicationInfo and userId 0. Callers must not read appInfo from this group.
		return new AppGroup(null, 0, new ArrayList<>());
	}

	/**
	 * Returns the internal list itself, which callers may change.
	 */
	public List<ParcelResult> getItems() {
		return items;
	}
}
