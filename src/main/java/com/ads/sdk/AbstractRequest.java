/*
 * Base for request specifications: it keeps the client passed to the constructor, plus parser,
 * processor list, name, result, callback and status fields for subclasses to fill.
 */
package com.ads.sdk;

import java.util.List;

public abstract class AbstractRequest<T> implements RequestSpec<T>{
    RequestClient factory;
    StringResponseParser  parser;
    List<RequestProcessor> interceptors;
    String name;
    T result;
    AccountRequestCallback listener;
    int status;

    public AbstractRequest(RequestClient factory) {
        this.factory = factory;
    }

}
