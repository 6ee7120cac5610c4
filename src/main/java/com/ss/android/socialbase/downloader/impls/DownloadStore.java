package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ads.sdk.DownloadStatusUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.downloader.IDownloadStore;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.progress.DownloadProgress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * In-memory store of download records, chunk lists and progress maps, each keyed by download id.
 * Nothing here is persisted, so the data lasts as long as this instance does.
 */
public class DownloadStore implements IDownloadStore {
   public static ChangeQuickRedirect changeQuickRedirect;
   private final SparseArray<DownloadInfo> downloadInfos = new SparseArray();
   private final SparseArray<List<DownloadChunk>> chunkLists = new SparseArray();
   private final SparseArray<Map<Long, DownloadProgress>> progressMaps = new SparseArray();

   public SparseArray<DownloadInfo> getDownloadInfos() {
      return this.downloadInfos;
   }

   public SparseArray<List<DownloadChunk>> getChunkLists() {
      return this.chunkLists;
   }

   @Override
   public DownloadInfo pauseDownload(int id) {
      // Each public method first offers the call to the patch proxy and returns its result when
      // the proxy supports it. Otherwise the body below runs.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 25626, new Class[]{int.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      // This method is not synchronized, so the lookup and the status write are separate steps.
      // Another thread may change the record between them.
      DownloadInfo info = this.getDownloadInfo(id);
      if (info != null) info.setStatus(2);
      return info;
   }

   @Override
   public synchronized DownloadInfo getDownloadInfo(int id) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 25627, new Class[]{int.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = null;

      // A failed lookup is logged and treated as absent, so callers only ever see null or a
      // record.
      try {
         info = this.downloadInfos.get(id);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return info;
   }

   @Override
   public synchronized List<DownloadInfo> getInfosByUrl(String url) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 25628, new Class[]{String.class}, List.class);
      if (proxy.isSupported) return (List) proxy.result;
      List<DownloadInfo> list = new ArrayList<>();

      try {
         int size = this.downloadInfos.size();

         for (int i = 0; i < size; ++i) {
            DownloadInfo info = this.downloadInfos.valueAt(i);
            // A null url matches nothing, so the result is an empty list rather than null.
            if (url != null && url.equals(info.getUrl())) list.add(info);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return list;
   }

   @Override
   public synchronized List<DownloadInfo> getFinishedInfosByName(String appName) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appName}, this, changeQuickRedirect, false, 25629, new Class[]{String.class}, List.class);
      if (proxy.isSupported) return (List) proxy.result;
      // An empty name or an empty store returns null, not an empty list. Callers must handle both
      // null and empty.
      if (TextUtils.isEmpty(appName)) return null;
      if (this.downloadInfos.size() == 0) return null;
      List<DownloadInfo> list = new ArrayList<>();

      for (int i = 0; i < this.downloadInfos.size(); ++i) {
         int key = this.downloadInfos.keyAt(i);
         DownloadInfo info = this.downloadInfos.get(key);
         if (info != null && !TextUtils.isEmpty(info.getName()) && info.getName().equals(appName)) {
            if (DownloadStatusUtils.isFinishedStatus(info.getStatus())) list.add(info);
         }
      }

      return list;
   }

   @Override
   public synchronized List<DownloadInfo> getCompletedInfosByName(String appName) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appName}, this, changeQuickRedirect, false, 25630, new Class[]{String.class}, List.class);
      if (proxy.isSupported) return (List) proxy.result;
      if (TextUtils.isEmpty(appName)) return null;
      if (this.downloadInfos.size() == 0) return null;
      List<DownloadInfo> list = new ArrayList<>();

      for (int i = 0; i < this.downloadInfos.size(); ++i) {
         int key = this.downloadInfos.keyAt(i);
         DownloadInfo info = this.downloadInfos.get(key);
         if (info != null && !TextUtils.isEmpty(info.getName()) && info.getName().equals(appName)) {
            // Only status -3 counts here, the value markDownloadCompleted sets. This is narrower
            // than the isFinishedStatus test used by getFinishedInfosByName.
            if (info.getStatus() == -3) list.add(info);
         }
      }

      return list;
   }

   @Override
   public synchronized List<DownloadInfo> getUnfinishedInfosByName(String appName) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appName}, this, changeQuickRedirect, false, 25631, new Class[]{String.class}, List.class);
      if (proxy.isSupported) return (List) proxy.result;
      if (TextUtils.isEmpty(appName)) return null;
      if (this.downloadInfos.size() == 0) return null;
      List<DownloadInfo> list = new ArrayList<>();

      for (int i = 0; i < this.downloadInfos.size(); ++i) {
         int key = this.downloadInfos.keyAt(i);
         DownloadInfo info = this.downloadInfos.get(key);
         if (info != null && !TextUtils.isEmpty(info.getName()) && info.getName().equals(appName)) {
            if (DownloadStatusUtils.isUnfinishedStatus(info.getStatus())) list.add(info);
         }
      }

      return list;
   }

   @Override
   public synchronized List<DownloadInfo> getAllDownloadInfos() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25632, new Class[0], List.class);
      if (proxy.isSupported) return (List) proxy.result;
      // Returns null when the store is empty, unlike getInfosByUrl, which returns an empty list.
      if (this.downloadInfos.size() == 0) return null;
      List<DownloadInfo> list = new ArrayList<>(this.downloadInfos.size());

      for (int i = 0; i < this.downloadInfos.size(); ++i) {
         DownloadInfo info = this.downloadInfos.valueAt(i);
         if (info != null) list.add(info);
      }

      return list;
   }

   @Override
   public synchronized List<DownloadChunk> getChunks(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 25633, new Class[]{int.class}, List.class);
      // Returns the stored list itself, not a copy. Changes made by the caller alter the store.
      return (List) (proxy.isSupported ? (List) proxy.result : this.chunkLists.get(downloadId));
   }

   @Override
   public synchronized void removeChunks(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 25634, new Class[]{int.class}, Void.TYPE);
      if (proxy.isSupported) return;
      this.chunkLists.remove(downloadId);
   }

   @Override
   public void addChunk(DownloadChunk chunk) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chunk}, this, changeQuickRedirect, false, 25635, new Class[]{DownloadChunk.class}, Void.TYPE);
      if (proxy.isSupported) return ;
      int downloadId = chunk.getId();
      List<DownloadChunk> chunks = this.chunkLists.get(downloadId);
      // The list for a download is created on its first chunk, so getChunks returns null until a
      // chunk has been added.
      if (chunks == null) {
         chunks = new ArrayList<>();
         this.chunkLists.put(downloadId, chunks);
      }

      chunks.add(chunk);
   }

   @Override
   public synchronized void updateChunkOffset(int downloadId, int chunkIndex, long offset) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, chunkIndex, offset}, this, changeQuickRedirect, false, 25636, new Class[]{int.class, int.class, long.class}, Void.TYPE);
      if (proxy.isSupported) return ;
      // Only the first chunk with a matching index is updated. Duplicate indexes after it keep
      // their old offset.
      List<DownloadChunk> chunks = this.getChunks(downloadId);
      if (chunks == null) return;

      for (DownloadChunk chunk : chunks) {
         if (chunk != null && chunk.getChunkIndex() == chunkIndex) {
            chunk.setCurrentOffset(offset);
            break;
         }
      }
   }

   @Override
   public synchronized void updateSubChunkOffset(int downloadId, int subChunkIndex, int chunkIndex, long offset) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, subChunkIndex, chunkIndex, offset}, this, changeQuickRedirect, false, 25637, new Class[]{int.class, int.class, int.class, long.class}, Void.TYPE);
      if (proxy.isSupported) return ;
      List<DownloadChunk> chunks = this.getChunks(downloadId);
      if (chunks == null) return;
      Iterator chunkIterator = chunks.iterator();

      // Only the first matching parent chunk and its first matching sub chunk are updated.
      DownloadChunk parent;
      do {
         if (!chunkIterator.hasNext()) return;
         parent = (DownloadChunk) chunkIterator.next();
      } while (parent == null || parent.getChunkIndex() != chunkIndex || !parent.hasSubChunks());

      Iterator subIterator;
      if (parent.getSubChunks() == null) return;

      subIterator = parent.getSubChunks().iterator();
      DownloadChunk sub;
      do {
         if (!subIterator.hasNext()) return ;
         sub = (DownloadChunk) subIterator.next();
      } while (sub == null || sub.getChunkIndex() != subChunkIndex);

      sub.setCurrentOffset(offset);
   }

   @Override
   public synchronized DownloadInfo setDownloadFlag(int downloadId, int flag) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, flag}, this, changeQuickRedirect, false, 25638, new Class[]{int.class, int.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = this.getDownloadInfo(downloadId);
      if (info != null) info.setFlag(flag);
      return info;
   }

   @Override
   public synchronized boolean putDownloadInfo(DownloadInfo info) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25639, new Class[]{DownloadInfo.class}, Boolean.TYPE);
      if (proxy.isSupported) return (Boolean) proxy.result;
      // A null record is ignored but still reports true, the same value as "already existed".
      if (info == null) return true;
      // Returns whether an entry with this id was already present before the put replaced it.
      boolean existed = this.downloadInfos.get(info.getId()) != null;
      this.downloadInfos.put(info.getId(), info);
      return existed;
   }

   @Override
   public synchronized boolean removeDownloadInfo(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId}, this, changeQuickRedirect, false, 25640, new Class[]{int.class}, Boolean.TYPE);
      if (proxy.isSupported) return (Boolean) proxy.result;
      this.downloadInfos.remove(downloadId);
      // Always returns true, even when no record had this id.
      return true;
   }

   @Override
   public boolean removeAllData(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId}, this, changeQuickRedirect, false, 25641, new Class[]{int.class}, Boolean.TYPE);
      if (proxy.isSupported) return (Boolean) proxy.result;
      this.removeDownloadInfo(downloadId);
      this.removeChunks(downloadId);
      this.removeProgressMap(downloadId);
      return true;
   }

   @Override
   public synchronized void clear() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25642, new Class[0], Void.TYPE);
      if (proxy.isSupported) return ;
      // Progress maps are not cleared here, so they remain after clear().
      this.downloadInfos.clear();
      this.chunkLists.clear();
   }

   @Override
   public DownloadInfo startDownload(int downloadId, long beginBytes, String eTag, String range) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, beginBytes, eTag, range}, this, changeQuickRedirect, false, 25643, new Class[]{int.class, long.class, String.class, String.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = this.getDownloadInfo(downloadId);
      if (info != null) {
         info.setBeginBytes(beginBytes);
         info.setETag(eTag);
         // A range already set on the record is kept. The new range is used only when none exists
         // and the given one is not empty.
         if (TextUtils.isEmpty(info.getRange()) && !TextUtils.isEmpty(range)) info.setRange(range);
         info.setStatus(3);
      }

      return info;
   }

   @Override
   public DownloadInfo markDownloadWaiting(int downloadId, long beginBytes) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, beginBytes}, this, changeQuickRedirect, false, 25644, new Class[]{int.class, long.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = this.getDownloadInfo(downloadId);
      if (info != null) {
         info.setCurBytes(beginBytes, false);
         // Status 4 is applied only when the record is not at -3, -2 or -4 and not in a finished
         // state. A completed, paused or finished download is not pulled back to waiting.
         if (info.getStatus() != -3 && info.getStatus() != -2 && !DownloadStatusUtils.isFinishedStatus(info.getStatus()) && info.getStatus() != -4) info.setStatus(4);
      }

      return info;
   }

   @Override
   public DownloadInfo markDownloadFailed(int downloadId, long beginBytes) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, beginBytes}, this, changeQuickRedirect, false, 25645, new Class[]{int.class, long.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = this.getDownloadInfo(downloadId);
      if (info != null) {
         info.setCurBytes(beginBytes, false);
         info.setStatus(-1);
         // A failure marks the record as no longer on its first attempt, just as a retry or a
         // completion does.
         info.setFirstDownload(false);
      }

      return info;
   }

   @Override
   public DownloadInfo setDownloadRetry(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId}, this, changeQuickRedirect, false, 25646, new Class[]{int.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = this.getDownloadInfo(downloadId);
      if (info != null) {
         info.setStatus(5);
         info.setFirstDownload(false);
      }

      return info;
   }

   @Override
   public DownloadInfo markDownloadCompleted(int downloadId, long beginBytes) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, beginBytes}, this, changeQuickRedirect, false, 25647, new Class[]{int.class, long.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = this.getDownloadInfo(downloadId);
      if (info != null) {
         info.setCurBytes(beginBytes, false);
         info.setStatus(-3);
         info.setFirstDownload(false);
         // Completion clears both the first-download flag and the first-success flag.
         info.setFirstSuccess(false);
      }

      return info;
   }

   @Override
   public DownloadInfo markDownloadPaused(int downloadId, long beginBytes) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, beginBytes}, this, changeQuickRedirect, false, 25648, new Class[]{int.class, long.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = this.getDownloadInfo(downloadId);
      if (info != null) {
         info.setCurBytes(beginBytes, false);
         info.setStatus(-2);
      }

      return info;
   }

   @Override
   public DownloadInfo markDownloadQueued(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId}, this, changeQuickRedirect, false, 25649, new Class[]{int.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = this.getDownloadInfo(downloadId);
      if (info != null) info.setStatus(1);
      return info;
   }

   @Override
   public DownloadInfo markDownloadDeleted(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId}, this, changeQuickRedirect, false, 25650, new Class[]{int.class}, DownloadInfo.class);
      if (proxy.isSupported) return (DownloadInfo) proxy.result;
      DownloadInfo info = this.getDownloadInfo(downloadId);
      if (info != null) info.setStatus(-7);
      return info;
   }

   @Override
   public void saveDownloadInfo(DownloadInfo info) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25651, new Class[]{DownloadInfo.class}, Void.TYPE);
      if (proxy.isSupported) return ;
      // The boolean from putDownloadInfo, which says whether the record already existed, is
      // dropped here.
      this.putDownloadInfo(info);
   }

   @Override
   public void onChunkAdded(DownloadChunk chunk) {
   }

   @Override
   public synchronized void replaceChunks(int downloadId, List<DownloadChunk> newChunks) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, newChunks}, this, changeQuickRedirect, false, 25652, new Class[]{int.class, List.class}, Void.TYPE);
      if (proxy.isSupported) return ;
      if (newChunks == null) return;
      // The old list is dropped before the new chunks are added, so chunks are never appended to
      // stale entries. A null list returns early and leaves the old chunks in place.
      this.removeChunks(downloadId);
      Iterator chunkIterator = newChunks.iterator();

      while (true) {
         DownloadChunk chunk;
         do {
            if (!chunkIterator.hasNext()) return ;
            chunk = (DownloadChunk) chunkIterator.next();
         } while (chunk == null);

         this.addChunk(chunk);
         // Sub chunks are added to the same flat list after their parent. The list can therefore
         // hold both a parent and its sub chunks, which getChunks and updateChunkOffset then see.
         if (chunk.hasSubChunks()) {
            Iterator subIterator = chunk.getSubChunks().iterator();

            while (subIterator.hasNext()) {
               DownloadChunk sub = (DownloadChunk) subIterator.next();
               this.addChunk(sub);
            }
         }
      }
   }

   @Override
   public void onChunkUpdate(int downloadId, int totalNum, int parentIndex, int subIndex) {
   }

   @Override
   public void updateChunks(int downloadId, List<DownloadChunk> chunks) {
   }

   @Override
   public synchronized List<DownloadProgress> getProgressList(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 25653, new Class[]{int.class}, List.class);
      if (proxy.isSupported) return (List) proxy.result;
      Map<Long, DownloadProgress> map = this.progressMaps.get(downloadId);
      // Returns a fresh copy of the values in the map's iteration order. A missing or empty map
      // gives null.
      return map != null && !map.isEmpty() ? new ArrayList<>(map.values()) : null;
   }

   @Override
   public synchronized Map<Long, DownloadProgress> getProgressMap(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 25654, new Class[]{int.class}, Map.class);
      return proxy.isSupported ? (Map) proxy.result : this.progressMaps.get(downloadId);
   }

   @Override
   public boolean supportsPartialDownload() {
      return false;
   }

   @Override
   public boolean supportsConcurrent() {
      return false;
   }

   @Override
   public synchronized boolean putProgressMap(int downloadId, Map<Long, DownloadProgress> map) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadId, map}, this, changeQuickRedirect, false, 25655, new Class[]{int.class, Map.class}, Boolean.TYPE);
      if (proxy.isSupported) return (Boolean) proxy.result;
      // The caller's map is stored as-is, and a null map is stored as a null entry. Always returns
      // false.
      this.progressMaps.put(downloadId, map);
      return false;
   }

   @Override
   public synchronized void removeProgressMap(int downloadId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 25656, new Class[]{int.class}, Void.TYPE);
      if (proxy.isSupported) return ;
      this.progressMaps.remove(downloadId);
   }
}
