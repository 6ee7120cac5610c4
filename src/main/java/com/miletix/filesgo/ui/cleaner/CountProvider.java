package com.miletix.filesgo.ui.cleaner;

/**
 * Supplies a count to whoever needs it.
 */
public interface CountProvider {
    int getCount();
}
