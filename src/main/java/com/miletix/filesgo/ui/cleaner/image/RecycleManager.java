package com.miletix.filesgo.ui.cleaner.image;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.PathUtil;
import com.ads.sdk.ItemRef;
import com.ads.sdk.SimilarImageItem;
import com.ads.sdk.SimilarImageList;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Process-wide singleton that copies files into an app-private recycle folder and records each
 * copy in the ImageRecycle database.
 */
public class RecycleManager {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Stores the reference the caller passes in, so both sides share one list. It is null until
    * set.
    */
   private List<SimilarImageList> recycledItems;

   private RecycleManager() {
   }

   public static RecycleManager getInstance() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 42002, new Class[0], RecycleManager.class);
      return patchProxyResult.isSupported ? (RecycleManager)patchProxyResult.result : RecycleManager.InstanceHolder.INSTANCE;
   }

   public void setRecycledItems(List<SimilarImageList> recycledItems) {
      this.recycledItems = recycledItems;
   }

   public List<SimilarImageList> getRecycledItems() {
      return this.recycledItems;
   }

   /**
    * Picks a folder under the external files dir: type 1 gives image_recycle, type 4 gives
    * video_recycle and any other type gives file_recycle. Returns "" when getExternalFilesDir
    * gives null, and recycleFiles treats that as failure. The path ends in "/" so a file name can
    * be appended directly.
    */
   private String getRecycleDir(Context context, int type) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Integer(type)}, this, changeQuickRedirect, false, 42007, new Class[]{Context.class, Integer.TYPE}, String.class);
      if (patchProxyResult.isSupported) {
         return (String)patchProxyResult.result;
      } else {
         File cacheDir = context.getExternalFilesDir((String)null);
         if (cacheDir != null) {
            String dirPath = cacheDir.getAbsolutePath() + "/file_recycle/";
            if (type == 1) {
               dirPath = cacheDir.getAbsolutePath() + "/image_recycle/";
            } else if (type == 4) {
               dirPath = cacheDir.getAbsolutePath() + "/video_recycle/";
            }

            File fileDir = new File(dirPath);
            if (!fileDir.exists()) {
               fileDir.mkdirs();
            }

            // keeps recycled media out of the gallery
            File noMediaFile = new File(fileDir, ".nomedia");
            // A failure to create the marker is ignored and the folder is still returned.
            if (!noMediaFile.exists()) {
               try {
                  noMediaFile.createNewFile();
               } catch (Exception e) {
               }
            }

            return dirPath;
         } else {
            return "";
         }
      }
   }

   /**
    * Copies filePath into recycleDir under a random name and returns the record to store. The
    * source file stays where it is. Returns null if the source no longer exists.
    */
   private ImageRecycle moveToRecycle(String recycleDir, String filePath, int sourceType) throws IOException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{recycleDir, filePath, new Integer(sourceType)}, this, changeQuickRedirect, false, 42008, new Class[]{String.class, String.class, Integer.TYPE}, ImageRecycle.class);
      if (patchProxyResult.isSupported) {
         return (ImageRecycle)patchProxyResult.result;
      } else {
         // Gives 32 hex characters with the dashes removed. The same value is the record's uuid
         // and part of the stored name.
         String newFileUUID = UUID.randomUUID().toString().replace("-", "");
         String oldFilePath = filePath;
         String oldFileName = PathUtil.getFileName(filePath);
         String fileSubfix = "";

         try {
            if (!TextUtils.isEmpty(oldFileName)) {
               // Keeps the text after the last dot: "IMG_1.jpg" gives ".jpg". A name with no dot
               // gives "." followed by the whole name.
               String[] fileEx = oldFileName.split("\\.");
               fileSubfix = "." + fileEx[fileEx.length - 1];
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // The stored name has no extension; the suffix is kept only in the record.
         String newFileName = "FileMagic_" + newFileUUID;
         String newFilePath = recycleDir + newFileName;
         File oldFile = new File(oldFilePath);
         File newFile = new File(newFilePath);
         if (oldFile.exists()) {
            if (!newFile.exists()) {
               newFile.createNewFile();
            }

            FileUtil.copyFile(oldFile, newFile);
            ImageRecycle recycle = new ImageRecycle();
            recycle.uuid = newFileUUID;
            recycle.oldFileName = oldFileName;
            recycle.newFileName = newFileName;
            recycle.fileSuffix = fileSubfix;
            recycle.oldPath = oldFilePath;
            recycle.newPath = newFilePath;
            // Size and parent folder name are read from the source at copy time.
            recycle.fileSize = oldFile.length();
            recycle.createTime = System.currentTimeMillis();
            recycle.tabKey = PathUtil.getParentName(filePath);
            recycle.sourceType = sourceType;
            return recycle;
         } else {
            return null;
         }
      }
   }

   /**
    * Returns false only when there is no recycle folder or an item throws; otherwise true, even if
    * nothing was copied. Records are inserted together after the loop, so an exception leaves
    * earlier copies on disk with no records. The type argument only picks the folder; every record
    * gets source type 21.
    */
   public boolean recycleFiles(Context context, int type, List<SimilarImageItem> items) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Integer(type), items}, this, changeQuickRedirect, false, 42009, new Class[]{Context.class, Integer.TYPE, List.class}, Boolean.TYPE);
      if (patchProxyResult.isSupported) {
         return (Boolean)patchProxyResult.result;
      } else {
         String recycleDir = this.getRecycleDir(context, type);
         if (TextUtils.isEmpty(recycleDir)) {
            return false;
         } else {
            try {
               List<ImageRecycle> copyFiles = new ArrayList<>();

               for (SimilarImageItem item : items) {
                  ImageRecycle recycle = this.moveToRecycle(recycleDir, item.filePath, 21);
                  if (recycle != null) {
                     copyFiles.add(recycle);
                  }
               }

               if (copyFiles.size() > 0) {
                  ImageRecycleManager.getInstance().insert(copyFiles.toArray(new ImageRecycle[copyFiles.size()]));
                  // Posted after the insert so listeners reload from stored records.
                  EventBus.getDefault().post(new ItemRef());
               }

               return true;
            } catch (Exception e) {
               return false;
            }
         }
      }
   }

   /**
    * Maps a similar-image item to a grid row. The title is the file name and sourcePath is the
    * parent folder name.
    */
   public JunkItem toListItem(SimilarImageItem item) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42011, new Class[]{SimilarImageItem.class}, JunkItem.class);
      if (patchProxyResult.isSupported) {
         return (JunkItem)patchProxyResult.result;
      } else {
         JunkItem junkItem = new JunkItem();
         junkItem.modifiedTime = item.lastModified;
         junkItem.size = item.fileSize;
         junkItem.title = PathUtil.getFileName(item.filePath);
         junkItem.filePath = item.filePath;
         junkItem.sourcePath = PathUtil.getParentName(item.filePath);
         return junkItem;
      }
   }

   /**
    * INSTANCE is created when this class is first used, on the first getInstance. JVM class
    * initialisation makes this happen once, even across threads.
    */
   public static class InstanceHolder {
      public static ChangeQuickRedirect changeQuickRedirect;
      private static final RecycleManager INSTANCE = new RecycleManager();
   }
}
