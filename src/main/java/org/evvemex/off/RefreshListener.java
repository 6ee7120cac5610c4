package org.evvemex.off;

/**
 * Called to start a refresh.
 */
public interface RefreshListener {
  abstract void onRefresh();
}
