package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.cache.db.ScanCacheDB;

import java.util.List;

/**
 * Cache Dao manager
 */

public class CacheDaoManager {

	public static ChangeQuickRedirect changeQuickRedirect;
	public ScanCacheAppStore ruleDao;
	public FilePathRemover pathDao;//路径存储
	public PathsCallback appDao;
	public DupPathRemover fileDao;//文件存储

	/**
	 * If ScanCacheDB.getInstance returns null, every DAO stays null and each method below returns
	 * false without touching the database.
	 */
	private CacheDaoManager(){
		ScanCacheDB db = ScanCacheDB.getInstance(CleanSdkContext.getAppContext());
		ruleDao = (db==null ? null : db.scanCacheAppStore());
		pathDao = (db==null ? null : db.filePathRemover());
		appDao = (db==null ? null : db.cacheEntryDao());
		fileDao = (db==null ? null : db.dupPathRemover());

	}

	public static CacheDaoManager getInstance(){
		return Holder.INSTANCE;
	}

	/**
	 * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
	 * guarantees this happens once.
	 */
	public static class Holder {
		public static final CacheDaoManager INSTANCE = new CacheDaoManager();
	}
	/**
	 * 移除一个App(通过app的packageName)
	 */
	public boolean removeRule(String packageName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 5144, new Class[]{String.class}, Boolean.TYPE);
		if (proxyResult.isSupported){
			return (Boolean) proxyResult.result;
		}
		if (ruleDao == null){
			return false;
		}

		// Returns true once the delete is issued, however many rows were removed.
		ruleDao.deleteByPkgName(packageName);
		return true;
	}
	/**
	 * 向列表中添加AppItem列表
	 * @param appItems App列表
	 */
	public boolean insertRules(List<ScanCacheAppRow> appItems) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appItems}, this, changeQuickRedirect, false, 5138, new Class[]{List.class}, Boolean.TYPE);
		if (proxyResult.isSupported){
			return (Boolean) proxyResult.result;
		}

		// A null or empty list returns false and writes nothing.
		if (ruleDao == null|| appItems == null || appItems.size() == 0){
			return false;
		}
		ruleDao.handleItems(appItems.toArray(new ScanCacheAppRow[appItems.size()]));
		return true;
	}

	public boolean deleteRules(List<String> packageNames) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageNames}, this, changeQuickRedirect, false, 5145, new Class[]{List.class}, Boolean.TYPE);
		if (proxyResult.isSupported){
			return (Boolean) proxyResult.result;
		}
		if (ruleDao == null){
			return false;
		}

		ruleDao.deleteByFilePaths(packageNames);
		return true;
	}

	public boolean deletePaths(List<String> packagePaths) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packagePaths}, this, changeQuickRedirect, false, 5155, new Class[]{List.class}, Boolean.TYPE);
		if (proxyResult.isSupported){
			return (Boolean) proxyResult.result;
		}
		if (pathDao == null){
			return false;
		}

		pathDao.deleteByFilePaths(packagePaths);
		return true;
	}

	public boolean deleteApps(List<String> packageKeys) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageKeys}, this, changeQuickRedirect, false, 5165, new Class[]{List.class}, Boolean.TYPE);
		if (proxyResult.isSupported){
			return (Boolean) proxyResult.result;
		}
		if (appDao == null){
			return false;
		}

		// Removal goes through appDao.onPathsReceived with the given keys.
		appDao.onPathsReceived(packageKeys);
		return true;
	}

	public boolean deleteFiles(List<String> packageNames) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageNames}, this, changeQuickRedirect, false, 5175, new Class[]{List.class}, Boolean.TYPE);
		if (proxyResult.isSupported){
			return (Boolean) proxyResult.result;
		}
		if (fileDao == null){
			return false;
		}

		fileDao.deleteByFilePaths(packageNames);
		return true;
	}
}
