package com.ads.sdk;

import android.content.Context;
import android.content.res.AssetManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies an asset through a temporary file so a failed copy never partly overwrites the target.
 */
public class AssetFileCopier {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param context   Context
     * @param filePath  文件目标路径
     * @param assetPath 文件在Assets里的路径
     * @return 目标文件已存在且与拷贝出的文件MD5相同，或拷贝出的文件重命名成功时返回true
     */
    public static boolean copyAssetToFile(Context context, File filePath, String assetPath) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, filePath, assetPath}, null, changeQuickRedirect, true, 38431, new Class[]{Context.class, File.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // The temp file lives beside the target, e.g. "a.dat" becomes "a.dat.tmp", keeping the
        // rename within one directory.
        File tmpFile = new File(filePath.getParentFile(), filePath.getName() + ".tmp");
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        AssetManager am = context.getAssets();
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = am.open(assetPath);
            out = new FileOutputStream(tmpFile);

            byte[] buffer = new byte[512];
            int read;
            if (in != null) {
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            tmpFile.delete();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (Exception e2) {
                }
            }
        }

        try {
            // The length check first avoids hashing both files when sizes already differ.
            if (filePath.exists() && tmpFile.length() == filePath.length()) {

                String mdtmp = FileMd5Util.computeFileMd5(tmpFile);
                String md = FileMd5Util.computeFileMd5(filePath);
                // Equal digests mean the target already holds this content, so it is left
                // untouched and true is returned.
                if (mdtmp != null && mdtmp.equals(md)) {
                    return true;
                }
            }

            // On many filesystems renameTo fails if the target exists; then false is returned and
            // the temp file is removed.
            return tmpFile.renameTo(filePath);
        } finally {
            // Runs after a successful rename too; by then the temp path no longer exists, so the
            // delete has nothing to remove.
            tmpFile.delete();
        }
    }

}
