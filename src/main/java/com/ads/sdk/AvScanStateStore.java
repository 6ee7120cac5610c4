package com.ads.sdk;

import android.text.TextUtils;

import android.content.Context;
import android.database.ContentObserver;

import bolts.Task;

import com.dranetix.av.lib.bean.AvInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Static front for a single AvManagerImpl; every call is handed to it unless a patch takes over.
 */
public class AvScanStateStore {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final AvManagerImpl impl = new AvManagerImpl();

  public static void initialize(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32547, new Class[]{Context.class}, Void.TYPE).isSupported) {
      return;
    }
    impl.init(context);
  }

  public static boolean isIgnored(String value) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 32548, new Class[]{String.class}, Boolean.TYPE);
    return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : impl.isIgnored(value);
  }

  public static long getLastScanTime() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32549, new Class[0], Long.TYPE);
    return patchProxyResult.isSupported ? ((Long) patchProxyResult.result).longValue() : impl.getLastScanTime();
  }

  public static void setLastScanTime(long time) {
    if (PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 32550, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    impl.setLastScanTime(time);
  }

  public static void markScanned() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32552, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    impl.markScanned();
  }

  public static List<AvInfo> getAvInfos() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32553, new Class[0], List.class);
    return patchProxyResult.isSupported ? (List) patchProxyResult.result : impl.getAvInfos();
  }

  public static void setAvInfos(List<AvInfo> list) {
    if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 32554, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    impl.setAvInfos(list);
  }

  public static void addAvInfo(AvInfo item) {
    if (PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 32555, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
      return;
    }
    impl.addAvInfo(item);
  }

  public static void replaceAvInfo(AvInfo item) {
    if (PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 32556, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
      return;
    }
    impl.replaceAvInfo(item);
  }

  public static boolean shouldShowGuide() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32557, new Class[0], Boolean.TYPE);
    return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : impl.shouldShowGuide();
  }

  public static void setShowGuide(boolean value) {
    if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 32558, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    impl.setShowGuide(value);
  }

  public static class AvManagerImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context appContext;
    private List<AvInfo> ignoredInfos;
    private boolean loaded;
    private List<AvInfo> otherInfos;
    private AvInfoRepository scanStateRecorder;
    private AvInfoDao store;
    private final List<String> whitelist;

    private AvManagerImpl() {
      this.whitelist = new ArrayList();
      this.contentObserver = new ContentObserver(null) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChange(boolean selfChange) {
          if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32715, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
          }
          super.onChange(selfChange);
          // Makes sure a recorder exists when the observed content changes, even if init has not
          // run yet.
          if (AvManagerImpl.this.scanStateRecorder == null) {
            AvManagerImpl.this.scanStateRecorder = new AvInfoRepository();
          }
        }
      };
      this.loaded = false;
    }

    private final ContentObserver contentObserver;

    public void init(final Context context) {
      if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31566, new Class[]{Context.class}, Void.TYPE).isSupported) {
        return;
      }
      Task.callInBackground(new Callable<Object>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object call() throws Exception {
          PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32732, new Class[0], Object.class);
          return patchProxyResult.isSupported ? patchProxyResult.result : doInit();
        }

        public Void doInit() throws Exception {
          PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32731, new Class[0], Void.class);
          if (patchProxyResult.isSupported) {
            return (Void) patchProxyResult.result;
          }
          try {
            // Runs off the main thread, so getters called before it finishes see null lists and
            // the fallbacks in each method.
            AvManagerImpl.this.appContext = context;
            AvManagerImpl.this.scanStateRecorder = new AvInfoRepository();
            AvManagerImpl.this.store = new AvInfoDao();
            List<AvInfo> ignored = new ArrayList<AvInfo>();
            List<AvInfo> others = new ArrayList<AvInfo>();
            List<AvInfo> stored = AvManagerImpl.this.store.getAll();
            // A null result from the store leaves both lists untouched, and the lists stay null
            // until first use.
            if (stored != null) {
              for (AvInfo item : stored) {
                if (item.ignored) {
                  ignored.add(item);
                } else {
                  others.add(item);
                }
              }
              AvManagerImpl.this.ignoredInfos = ignored;
              AvManagerImpl.this.otherInfos = others;
            }
            AvManagerImpl.this.whitelist.clear();
            AvManagerImpl.this.whitelist.addAll(HashBlacklist.getKnownHashes());
          } catch (Exception e) {
          } finally {
            AvManagerImpl.this.loaded = true;
          }
          return null;
        }
      });
    }

    public boolean shouldShowGuide() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31568, new Class[0], Boolean.TYPE);
      // The guide shows only while the local flag is unset or true and the remote config value is
      // 1; both default to showing.
      return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : AntiVirusPrefs.getBoolean(appContext, "key_av_show_guide", true) && AvConfigReader.getIntConfigWithDefault("key_show_anti_virus_guide", 1) == 1;
    }

    public void setShowGuide(boolean value) {
      if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31569, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
        return;
      }
      AntiVirusPrefs.setBoolean(appContext, "key_av_show_guide", value);
    }

    public boolean isIgnored(String value) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 31570, new Class[]{String.class}, Boolean.TYPE);
      if (patchProxyResult.isSupported) {
        return ((Boolean) patchProxyResult.result).booleanValue();
      }
      // Null or empty input is never treated as ignored.
      if (TextUtils.isEmpty(value)) {
        return false;
      }
      // Before background init has finished, the whitelist is filled on demand so early callers
      // still get an answer; once loaded is true, an empty list is left as it is.
      if (whitelist.isEmpty() && !loaded) {
        whitelist.addAll(HashBlacklist.getKnownHashes());
      }
      return whitelist.contains(value);
    }

    public long getLastScanTime() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31571, new Class[0], Long.TYPE);
      return patchProxyResult.isSupported ? ((Long) patchProxyResult.result).longValue() : AntiVirusPrefs.getLong(appContext, "key_av_last_scan_time", 0L);
    }

    public void setLastScanTime(long time) {
      if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 31572, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
        return;
      }
      AntiVirusPrefs.setLong(appContext, "key_av_last_scan_time", time);
    }

    public void markScanned() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31574, new Class[0], Void.TYPE).isSupported) {
        return;
      }
      AntiVirusPrefs.setBoolean(appContext, "key_av_has_scanned", true);
    }

    public List<AvInfo> getAvInfos() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31575, new Class[0], List.class);
      if (patchProxyResult.isSupported) {
        return (List) patchProxyResult.result;
      }
      if (otherInfos == null) {
        otherInfos = new ArrayList<AvInfo>();
      }
      // An empty in-memory list is reloaded from the store only when the saved phone state is 3 or
      // 4; states computed with no threats leave it empty.
      if (otherInfos.size() <= 0) {
        int state = AntiVirusPrefs.getInt(appContext, "key_av_phone_state", 0);
        // These are the two states computePhoneState gives when threats of type 1 or 2 were found,
        // so only then should the store hold entries worth reloading.
        if (state == 4 || state == 3) {
          try {
            List<AvInfo> ignored = new ArrayList<AvInfo>();
            List<AvInfo> others = new ArrayList<AvInfo>();
            List<AvInfo> stored = store.getAll();
            if (stored != null) {
              for (AvInfo item : stored) {
                if (item.ignored) {
                  ignored.add(item);
                } else {
                  others.add(item);
                }
              }
              ignoredInfos = ignored;
              otherInfos = others;
            }
          } catch (Exception e) {
          }
        }
      }
      return otherInfos;
    }

    public void setAvInfos(List<AvInfo> items) {
      if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 31576, new Class[]{List.class}, Void.TYPE).isSupported) {
        return;
      }
      // Keeps the caller's list as the live list without copying it, then persists it and
      // recomputes the phone state.
      otherInfos = items;
      if (store == null) {
        store = new AvInfoDao();
      }
      store.saveAll(items);
      savePhoneState(appContext);
    }

    public void addAvInfo(AvInfo avInfo) {
      if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 31577, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
        return;
      }
      // The item moves from the other list to the ignored list. It is then deleted from the store
      // rather than saved, so the persisted set matches otherInfos.
      removeAvInfo(avInfo);
      addVirusInfo(avInfo);
      if (store == null) {
        store = new AvInfoDao();
      }
      store.delete(avInfo);
    }

    public void replaceAvInfo(AvInfo avInfo) {
      if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 31578, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
        return;
      }
      if (otherInfos == null) {
        otherInfos = new ArrayList<AvInfo>();
      }
      // The list is created before the null check, so a null argument still leaves otherInfos
      // non-null.
      if (avInfo == null) {
        return;
      }
      // An earlier entry for the same app or file is dropped, so each target appears only once
      // before the new one is added and the whole list is saved.
      AvInfo item = findSameInfo(otherInfos, avInfo);
      if (item != null) {
        try {
          otherInfos.remove(item);
        } catch (Exception e) {
        }
      }
      otherInfos.add(avInfo);
      if (store == null) {
        store = new AvInfoDao();
      }
      store.saveAll(otherInfos);
      savePhoneState(appContext);
    }

    public void savePhoneState(Context context) {
      if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31579, new Class[]{Context.class}, Void.TYPE).isSupported) {
        return;
      }
      AntiVirusPrefs.setInt(context, "key_av_phone_state", computePhoneState(context));
    }

    private int computePhoneState(Context context) {
      int i = 0;
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31580, new Class[]{Context.class}, Integer.TYPE);
      if (patchProxyResult.isSupported) {
        return ((Integer) patchProxyResult.result).intValue();
      }
      // Until markScanned has run, the state stays 0 no matter what the store holds.
      if (!AntiVirusPrefs.getBoolean(context, "key_av_has_scanned", false)) {
        return 0;
      }
      List<AvInfo> all = new AvInfoDao().getAll();
      // An empty or null store after a scan gives state 1.
      if (all != null && all.size() != 0) {
        int ignored_count = 0;
        int virus1_count = 0;
        int virus2_count = 0;
        int virus3_count = 0;
        for (AvInfo item : all) {
          if (item.ignored) {
            ignored_count++;
          }
          // Ignored items count only toward ignored_count, never toward the threat checks below.
          if (item.virusType == 1 && !item.ignored) {
            virus1_count++;
          }
          if (item.virusType == 2 && !item.ignored) {
            virus2_count++;
          }
          // virus3_count works as a flag: one non-ignored item at level 2 or with riskCount above
          // 0 sets it to 1.
          if ((item.virusLevel == 2 || item.riskCount > 0) && !item.ignored) {
            virus3_count = 1;
          }
        }
        // 259200000 ms is 3 days (3 × 24 × 3600 × 1000); a scan older than that gives state 6,
        // checked before any threat count.
        if (System.currentTimeMillis() - getLastScanTime() > 259200000) {
          return 6;
        }
        // State 2 only when every stored item is ignored; a partly ignored set falls through to
        // the counts.
        if (ignored_count == all.size()) {
          return 2;
        }
        if (virus1_count > 0) {
          return 3;
        }
        if (virus2_count > 0) {
          return 4;
        }
        // A level 2 or risky item maps to state 4, the same value as a type 2 virus; with none of
        // these found the result is 5.
        if (virus3_count != 0) {
          i = 4;
        }
        if (i != 0) {
          return 4;
        }
        return 5;
      } else {
        return 1;
      }
    }

    /**
     * Installed items (installed == 1) match on package name and signature MD5, both compared
     * ignoring case and both required. All other items match on file path. Items whose installed
     * value differs never match.
     */
    private AvInfo findSameInfo(List<AvInfo> items, AvInfo info) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{items, info}, this, changeQuickRedirect, false, 31581, new Class[]{List.class, AvInfo.class}, AvInfo.class);
      if (patchProxyResult.isSupported) {
        return (AvInfo) patchProxyResult.result;
      }
      // A null filePath on the query returns null even for installed apps.
      if (info != null && info.filePath != null && items != null && items.size() > 0) {
        for (AvInfo item : items) {
          if (info.installed == item.installed) {
            if (info.installed == 1) {
              if (!TextUtils.isEmpty(info.packageName) && info.packageName.equalsIgnoreCase(item.packageName)) {
                if (!TextUtils.isEmpty(info.signatureMd5) && info.signatureMd5.equalsIgnoreCase(item.signatureMd5)) {
                  return item;
                }
              }
            } else if (info.filePath.equalsIgnoreCase(item.filePath)) {
              return item;
            }
          }
        }
      }
      return null;
    }

    public void addVirusInfo(AvInfo avInfo) {
      if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 31582, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
        return;
      }
      if (ignoredInfos == null) {
        ignoredInfos = new ArrayList<AvInfo>();
      }
      if (avInfo == null) {
        return;
      }
      ignoredInfos.add(avInfo);
    }

    public void removeAvInfo(AvInfo avInfo) {
      if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 31583, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
        return;
      }
      if (avInfo != null && otherInfos != null) {
        // Tries equality first, then falls back to the first entry whose path matches ignoring
        // case. Returning right after remove keeps the loop clear of
        // ConcurrentModificationException.
        if (otherInfos.contains(avInfo)) {
          otherInfos.remove(avInfo);
          return;
        }
        for (AvInfo item : otherInfos) {
          if (item.filePath != null && item.filePath.equalsIgnoreCase(avInfo.filePath)) {
            otherInfos.remove(item);
            return;
          }
        }
      }
    }
  }
}
