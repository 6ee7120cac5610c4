package org.brilaria.xiaoman.runtime;

/**
 * Receives a single boolean outcome.
 */
public interface BooleanCallback {
  void onResult(boolean value);
}
