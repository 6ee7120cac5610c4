package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件操作工具集
 * 
 */
public class FileOperationUtils {

  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * 写入数据
   * 
   * @param is
   * @param file
   * @param append 是否追加
   */
  public static boolean writeStream(File file, InputStream is, final boolean append) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, is, new Byte(append ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 32136, new Class[]{File.class, InputStream.class, boolean.class}, boolean.class);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }

    FileOutputStream fos = null;
    try {
      FileOperationUtils.createParentDirs(file.getAbsolutePath());
      fos = new FileOutputStream(file, append);
      byte[] buffer = new byte[1024];
      int byteCount;
      while ((byteCount = is.read(buffer)) != -1) {
        fos.write(buffer, 0, byteCount);
      }
      fos.flush();

    } catch (FileNotFoundException e) {
      throw new RuntimeException("FileNotFoundException occurred. ", e);
    } catch (IOException e) {
      throw new RuntimeException("IOException occurred. ", e);
    } finally {
      if (fos != null) {
        try {
          fos.close();
          is.close();
        } catch (IOException e) {
          throw new RuntimeException("IOException occurred. ", e);
        }
      }
    }
    return true;

  }

  public static boolean writeStream(File file, InputStream is) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, is}, null, changeQuickRedirect, true, 32137, new Class[]{File.class, InputStream.class}, boolean.class);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    return writeStream(file, is, false);
  }

  /**
   * 获取父目录路径
   */
  public static String getParentPath(String path) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32138, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (AvStringUtils.isEmpty(path)) {
      return path;
    }
    final int pos = path.lastIndexOf(File.separator);
    if (pos == -1) {
      return "";
    }
    return path.substring(0, pos);
  }

  public static boolean createParentDirs(String path) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32139, new Class[]{String.class}, boolean.class);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    final String parent = getParentPath(path);
    if (AvStringUtils.isEmpty(parent)) {
      return false;
    }
    File parentFile = new File(parent);
    return (parentFile.exists() && parentFile.isDirectory()) || parentFile.mkdirs();
  }

  /**
   * 复制文件
   * 
   * @param destPath 目标文件
   * @param srcPath 原文件
   */
  public static boolean copyFile(String destPath, String srcPath) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{destPath, srcPath}, null, changeQuickRedirect, true, 32141, new Class[]{String.class, String.class}, boolean.class);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    InputStream oi = null;
    try {
      oi = new FileInputStream(srcPath);// 原文件
    } catch (FileNotFoundException e) {
      throw new RuntimeException("FileNotFoundException occurred. ", e);
    }
    File df = AvStringUtils.isEmpty(destPath) ? null : new File(destPath);
    return FileOperationUtils.writeStream(df, oi);
  }

  /**
   * Moves srcPath to destPath (target first, as copyFile takes them), replacing a file already
   * there: a rename, or a copy and delete where the rename fails. False when the move fails.
   */
  public static boolean moveFile(String destPath, String srcPath) {
    File src = new File(srcPath);
    File dest = new File(destPath);
    if (src.isFile() && src.getAbsoluteFile().equals(dest.getAbsoluteFile())) {
      return true;
    }
    if (!src.isFile() || (dest.exists() && !dest.delete())) {
      return false;
    }
    if (src.renameTo(dest)) {
      return true;
    }
    return copyFile(destPath, srcPath) && src.delete();
  }

  /**
   * 获取文件名
   * 
   * @param path
   * @return
   */
  public static String getFileName(String path) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32143, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (AvStringUtils.isEmpty(path)) {
      return path;
    }
    final int pos = path.lastIndexOf(File.separator);
    if (pos == -1) {
      return path;
    }
    return path.substring(pos + 1);
  }

  /**
   * 获取文件的扩展名
   * 
   * @param path 文件路径
   * @return 成功为扩展名,不含".",失败返回空串.
   */
  public static String getFileExtension(String path) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32144, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (path == null || path.trim().length() <= 0) {
      return path;
    }
    int dotIdx = path.lastIndexOf(".");
    int sepIdx = path.lastIndexOf(File.separator);
    // 无扩展
    if (dotIdx == -1) {
      return "";
    }
    if (sepIdx >= dotIdx) {
      return "";
    } else {
      return path.substring(dotIdx + 1);
    }
  }

  /**
   * 判断目标是否为文件
   * 
   * @param path
   * @return
   */
  public static boolean isFile(String path) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32145, new Class[]{String.class}, boolean.class);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if (path == null || path.trim().length() <= 0) {
      return false;
    }
    File file = new File(path);
    if (file.exists() && file.isFile()) {
      return true;
    }
    return false;
  }

  /**
   * 深度递归删除目录
   * 
   * @param fileOrDirectory
   * @return
   */
  public static boolean deleteRecursively(String fileOrDirectory) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileOrDirectory}, null, changeQuickRedirect, true, 32147, new Class[]{String.class}, boolean.class);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if (fileOrDirectory == null || fileOrDirectory.trim().length() <= 0) {
      return true;
    }
    File file = new File(fileOrDirectory);
    if (!file.exists()) {
      return true;
    }
    if (file.isFile()) {
      return file.delete();
    }
    if (!file.isDirectory()) {
      return false;
    }
    final File[] cs = file.listFiles();
    if (cs != null) {
      for (File child : cs) {
        if (child.isFile()) {
          child.delete();
        } else if (child.isDirectory()) {
          FileOperationUtils.deleteRecursively(child.getAbsolutePath());
        }
      }
    }

    return file.delete();
  }

  /**
   * 获取文件长度
   * 
   * @param path
   * @return
   */
  public static long getFileSize(String path) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32148, new Class[]{String.class}, long.class);
    if (proxyResult.isSupported) {
      return (Long) proxyResult.result;
    }
    long size = -1;
    if (path == null || path.trim().length() <= 0) {
      return size;
    }
    File file = new File(path);
    if (file.exists() && file.isFile()) {
      size = file.length();
    }
    return size;
  }

  private static void installApkWithProvider(Context context, File apkFile) {

    if (PatchProxy.proxy(new Object[]{context, apkFile}, null, changeQuickRedirect, true, 32164, new Class[]{Context.class, File.class}, void.class).isSupported) {
      return;
    }
    Uri apkUri =
        FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

  public static void installApk(Context context, File file) {

    if (PatchProxy.proxy(new Object[]{context, file}, null, changeQuickRedirect, true, 32165, new Class[]{Context.class, File.class}, void.class).isSupported) {
      return;
    }
    // 适配Android7.0
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      installApkWithProvider(context, file);
    } else {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.parse("file://" + file.getPath()),
          "application/vnd.android.package-archive");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public static String readString(final InputStream input) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 32166, new Class[]{InputStream.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    final StringBuffer sb = new StringBuffer();

    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(input));
      final char[] buf = new char[1024];
      int n;
      while ((n = reader.read(buf)) != -1) {
        sb.append(buf, 0, n);
      }
      reader.close();
    } catch (final IOException e) {}

    return sb.toString();
  }

  public static boolean copyAssetToFile(final Context context, final File toFile,
                                        final String assetName) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, toFile, assetName}, null, changeQuickRedirect, true, 32167, new Class[]{Context.class, File.class, String.class}, boolean.class);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    final File tmp = new File(toFile.getParentFile(), toFile.getName() + ".tmp");
    if (tmp.exists())
      tmp.delete();

    final AssetManager assetMgr = context.getAssets();
    InputStream in = null;
    FileOutputStream out = null;

    try {
      in = assetMgr.open(assetName);
      out = new FileOutputStream(tmp);
      final byte[] buf = new byte[512];
      int len = -1;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }

    } catch (final Exception x) {
      tmp.delete();
      return false;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (final Exception x) {
        }
      }
      if (out != null) {
        try {
          out.close();
        } catch (final Exception x) {
        }
      }
    }

    try {
      return tmp.renameTo(toFile);

    } finally {
      tmp.delete();
    }
  }

    public static String[] listFileNames(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 4810,
                new Class[]{File.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // A null file gives null, while an exception gives an empty array; file.list itself
        // returns null for a non-directory.
        if (file == null) {
            return null;
        }
        try {
            return file.list();
        } catch (Exception e) {
        }
        return new String[0];
    }
}
