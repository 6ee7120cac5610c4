package org.galsatia;

/**
 * Gets the metrics of a call when an event happens.
 */
public interface CallListener {

  void onEvent(CallMetrics metrics);

}
