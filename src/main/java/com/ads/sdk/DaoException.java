package com.ads.sdk;

/** A query built against a DAO is invalid (e.g. names a property the DAO does not have). */
public class DaoException extends RuntimeException {
    public DaoException(String message) {
        super(message);
    }
}
