package org.brilaria.xiaoman.runtime;

/**
 * Receives a single text value.
 */
public interface TextCallback {
  void accept(CharSequence value);
}
