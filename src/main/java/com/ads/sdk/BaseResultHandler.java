/*
 * Abstract RequestClient implementation with no members of its own; subclasses supply all
 * behaviour.
 */
package com.ads.sdk;

public abstract class BaseResultHandler<T> implements RequestClient<T>{

}
