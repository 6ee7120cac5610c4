package com.ads.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 版本化文件缓存
 */
public class VersionedFileCache {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Resolution order: a plain file named by the prefix wins, then a newer asset copy after a
	 * build change, then the versioned file "prefix_version", and finally a fresh copy from
	 * assets. Returns null if every source fails.
	 */
	public static String getConfig(Context context,String prefix) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,prefix}, null,VersionedFileCache.changeQuickRedirect,true,38444,new Class[]{Context.class,String.class},String.class);
		if (proxyResult.isSupported){
			return (String)proxyResult.result;
		}
		// A file named exactly by the prefix skips all version checks and is returned as is.
		File funcFile = new File(context.getFilesDir(), prefix);

		// filesDir 下存在同名文件时直接读取
		if (funcFile.exists()) {
			return readFile(funcFile);
		}

		// 判断 build 是否变化，以及 assets 中的版本是否更新
		int localVersion = getStoredVersion(context,prefix);
		// A stored build of null always counts as changed, so the first run always compares
		// against the asset.
		boolean updated = isBuildChanged(context,prefix);
		if (updated) {
			int romVersion = getAssetVersion(context,prefix);
			if (romVersion > localVersion) {
				// 升级，将assets中版本更新
				String content = downloadConfig(context,prefix);
				// The version is read again because downloadConfig stores it only when the copy
				// and rename succeed. If they fail, the old stored version stays and the code
				// falls through to the local file.
				int lastVerison = getStoredVersion(context,prefix);
				if (lastVerison == romVersion) {
					// 更新成功，删除旧版本文件
					File oldFile = new File(context.getFilesDir(), prefix + "_" + localVersion);
					if (oldFile.exists()) {
						oldFile.delete();
					}
					return content;
				}
				localVersion = lastVerison;
			}
		}

		// 判断本地版本，优先使用本地
		if (localVersion < 0) {
			return downloadConfig(context,prefix);
		}

		String localName = prefix + "_" + localVersion;
		File localFile = new File(context.getFilesDir(), localName);

		if (localFile.exists()) {
			String content = readFile(localFile);
			// The file is used only if its embedded "version" matches the stored one. This catches
			// files that are truncated, unparsable or replaced.
			if (content != null && parseVersion(content) == localVersion) {
				return content;
			}
		}

		// 删除本地文件
		if (localFile.exists()) {
			localFile.delete();
		}

		// 清除缓存
		String url = UrlHashStore.loadUrlByHash(context,prefix,null);
		if(!TextUtils.isEmpty(url)){
			UrlHashStore.saveUrlByHash(context,url,"");
		}
		return downloadConfig(context,prefix);
	}

	/**
	 * Copies the asset to "name_-1", reads the version from its JSON, and renames the file to
	 * "name_version". Version info is saved only after the rename succeeds. Any failure returns
	 * null, and the temp file is deleted except when reading it returns null.
	 */
	private static String downloadConfig(Context context,String fileName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,fileName}, null,VersionedFileCache.changeQuickRedirect,true,38445,new Class[]{Context.class,String.class},String.class);
		if (proxyResult.isSupported){
			return (String)proxyResult.result;
		}
		File nativeFile = new File(context.getFilesDir(), fileName + "_-1");

		if (AssetFileCopier.copyAssetToFile(context,nativeFile, fileName)) {
			String content = readFile(new File(nativeFile.getAbsolutePath()));
			if (content == null) {
				return null;
			}

			int version = parseVersion(content);
			if (version < 0) {
				nativeFile.delete();
				return null;
			}

			File destFile = new File(context.getFilesDir(), fileName + "_" + version);
			if (nativeFile.renameTo(destFile)) {
				saveVersionInfo(context,fileName, version);
				return content;
			}

			nativeFile.delete();
		}
		return null;
	}

	/**
	 * 判断rom是否升级过
	 */
	public static boolean isBuildChanged(Context context,String prefix) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,prefix}, null,VersionedFileCache.changeQuickRedirect,true,38446,new Class[]{Context.class,String.class},Boolean.TYPE);
		if (proxyResult.isSupported){
			return (Boolean)proxyResult.result;
		}
		String storedBuild = getStoredBuild(context,prefix);
		String currentBuild = AppContext.getProcessName();
		return currentBuild == null || !currentBuild.equals(storedBuild);
	}

	public static int getStoredVersion(Context context,String prefix) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,prefix}, null,VersionedFileCache.changeQuickRedirect,true,38447,new Class[]{Context.class,String.class},Integer.TYPE);
		if (proxyResult.isSupported){
			return (Integer)proxyResult.result;
		}
		// Defaults to -1 when no version is stored. Callers treat any negative value as no local
		// copy.
		return PrefsUtils.getInt(context,"sp_name_nc_version",  "file_" + prefix, -1);
	}

	public static String getStoredBuild(Context context,String prefix) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,prefix}, null,VersionedFileCache.changeQuickRedirect,true,38448,new Class[]{Context.class,String.class},String.class);
		if (proxyResult.isSupported){
			return (String)proxyResult.result;
		}
		return PrefsUtils.getString(context,"sp_name_nc_version",  "build_" + prefix, null);
	}

	public static void saveVersionInfo(Context context,String prefix, int version) {
		if(PatchProxy.proxy(new Object[]{context,prefix,new Integer(version)},null,VersionedFileCache.changeQuickRedirect,true,38449,new Class[]{Context.class,String.class,Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		PrefsUtils.putIntDeprecated(context,"sp_name_nc_version",  "file_" + prefix, version);
		// Stored together with the version so that isBuildChanged stays false until the process
		// name changes.
		PrefsUtils.putStringDeprecated(context,"sp_name_nc_version",  "build_" + prefix, AppContext.getProcessName());
	}

	public static boolean isVersionOutdated(Context context,String prefix, int newVersion) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,prefix,new Integer(newVersion)}, null,VersionedFileCache.changeQuickRedirect,true,38450,new Class[]{Context.class,String.class,Integer.TYPE},Boolean.TYPE);
		if (proxyResult.isSupported){
			return (Boolean)proxyResult.result;
		}
		int storedVersion = getStoredVersion(context,prefix);
		// A negative newVersion always counts as outdated. A stored version of -1 never outranks a
		// version of 0 or more.
		return storedVersion > newVersion || newVersion < 0;
	}

	public static String readFile(File file) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null,VersionedFileCache.changeQuickRedirect,true,38451,new Class[]{File.class},String.class);
		if (proxyResult.isSupported){
			return (String)proxyResult.result;
		}
		// readLine drops line breaks, so multi-line JSON is joined into one line. This is fine for
		// parsing.
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;
		try {
			FileReader fileReader = new FileReader(file);
			reader = new BufferedReader(fileReader);
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				sb.append(tempString);
			}
			return sb.toString();

		} catch (Exception e) {
			// Any read error, including a missing file, gives null rather than an exception.
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e1) {
				}
			}
		}
	}

	public static String readAsset(Context context,String fileName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,fileName}, null,VersionedFileCache.changeQuickRedirect,true,38452,new Class[]{Context.class,String.class},String.class);
		if (proxyResult.isSupported){
			return (String)proxyResult.result;
		}
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;
		try {
			AssetManager assetManager = context.getAssets();
			if (assetManager == null) {
				return null;
			}

			InputStream is = assetManager.open(fileName);
			if (is != null) {
				reader = new BufferedReader(new InputStreamReader(is));
				String tempString = null;
				while ((tempString = reader.readLine()) != null) {
					sb.append(tempString);
				}
				return sb.toString();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e1) {
				}
			}
		}
		return null;
	}

	/**
	 * Returns -1 if the asset cannot be read or has no integer "version".
	 */
	private static int getAssetVersion(Context context,String fileName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,fileName}, null,VersionedFileCache.changeQuickRedirect,true,38453,new Class[]{Context.class,String.class},Integer.TYPE);
		if (proxyResult.isSupported){
			return (Integer)proxyResult.result;
		}
		String content = readAsset(context,fileName);
		return content != null ? parseVersion(content) : -1;
	}

	/**
	 * Expects "version" as a JSON string or number that converts to an int, for example
	 * {"version":"3"} gives 3. Malformed JSON, a missing key or a non-integer gives -1.
	 */
	public static int parseVersion(String jsonString) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString}, null,VersionedFileCache.changeQuickRedirect,true,38454,new Class[]{String.class},Integer.TYPE);
		if (proxyResult.isSupported){
			return (Integer)proxyResult.result;
		}
		try {
			JSONObject config = new JSONObject(jsonString);
			String version = config.getString("version");
			return Integer.parseInt(version);
		} catch (Exception e) {
			return -1;
		}
	}

}
