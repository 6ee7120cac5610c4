package com.ads.sdk;

/** Something known by a name and an index (a named position, such as a column). */
public interface IndexedName {
    String getName();

    int getIndex();
}
