package org.galsatia;

/**
 * Receives named timing values, cleared by reset.
 */
public interface TimingListener {

  void reset();

  void record(String key, long value);

}
