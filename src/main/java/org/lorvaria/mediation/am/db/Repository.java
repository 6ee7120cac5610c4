package org.lorvaria.mediation.am.db;

/** Stores ad strategies: each call returns the count of rows (or the row id) it touched, -1 on failure. */
public interface Repository {
    long add(Object object);

    long remove(Specification specification);

    long remove(Object object);

    long update(Specification specification);

    Object query(Specification specification);
}
