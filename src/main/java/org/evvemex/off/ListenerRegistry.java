package org.evvemex.off;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds one refresh listener for the whole process; setting a new one replaces the old.
 */
public class ListenerRegistry {
  public static RefreshListener listener;
  public static ChangeQuickRedirect changeQuickRedirect;

  public static RefreshListener getListener() {
    return listener;
  }

  public static void setListener(RefreshListener listener) {
    ListenerRegistry.listener = listener;
  }
}
