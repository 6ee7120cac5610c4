package com.miletix.filesgo.db.image;

import com.zenlenix.utils.DateTimeUtils;
import com.miletix.filesgo.App;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy singleton that wraps the DAO. When the database instance is null, every call is a no-op, or
 * returns an empty list for queries.
 */
public class ImageRecycleManager {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ImageRecycleManager() {
    // If getInstance returns null, dao stays null for the life of the singleton; it is never
    // retried.
    ImageRecycleDatabase db = ImageRecycleDatabase.getInstance(App.instance.getApplication());
    dao = db == null ? null : db.getImageRecycleDao();
  }

  public static ImageRecycleManager getInstance() {
    // The holder class defers construction, and so database opening, until the first call to
    // getInstance.
    return ImageRecycleManager.SingletonHolder.INSTANCE;
  }

  public void insert(final ImageRecycle... imageRecycle) {
    if (PatchProxy.proxy(new Object[]{imageRecycle}, this, changeQuickRedirect,
            false, 44426, new Class[]{ImageRecycle[].class}, void.class).isSupported) {
      return;
    }
    if (dao != null) {
      dao.insert(imageRecycle);
    }
  }

  public void delete(final  ImageRecycle... imageRecycle) {
    if (PatchProxy.proxy(new Object[]{imageRecycle}, this, changeQuickRedirect,
            false, 44427, new Class[]{ImageRecycle[].class}, void.class).isSupported) {
      return;
    }
    if (dao != null) {
      dao.delete(imageRecycle);
    }
  }

  public List<ImageRecycle> getBySourceTypeSince(int sourceType, long time) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(sourceType), new Long(time)}, this,
            changeQuickRedirect, false, 44428, new Class[]{int.class, long.class}, List.class);
    if (proxyResult.isSupported) {
      return (List<ImageRecycle>) proxyResult.result;
    }
    // the cutoff comes from DateTimeUtils; the time argument is not used
    long beforeTime = DateTimeUtils.getTimeBeforeFifteenDays();
    List<ImageRecycle> data = null;
    if (dao != null) {
      data = dao.queryBySourceAndTime(sourceType, beforeTime);
    }

    // Never returns null, so callers can iterate the result without a null check.
    return data == null ? new ArrayList<>() : data;
  }

  public void deleteByUuid(String uuid) {
    if (PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect,
            false, 44430, new Class[]{String.class}, void.class).isSupported) {
      return;
    }
    if (dao != null) {
      dao.deleteByUuid(uuid);
    }
  }

  public List<ImageRecycle> getByUuid(String uuid) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect,
            false, 44431, new Class[]{String.class}, List.class);
    if (proxyResult.isSupported) {
      return (List<ImageRecycle>) proxyResult.result;
    }
    List<ImageRecycle> data = null;
    if (dao != null) {
      // queryByTabKey filters on uuid, so this returns rows whose uuid equals the argument.
      data = dao.queryByTabKey(uuid);
    }

    return data == null ? new ArrayList<>() : data;
  }

  private final ImageRecycleDao dao;

  public static class SingletonHolder {
    static final ImageRecycleManager INSTANCE = new ImageRecycleManager();
  }

}
