package org.galsatia;

/**
 * Result callback for a request returning HttpResult of T.
 */
public interface HttpResultCallback<T> {

  void onFailure(Exception exce);

  void onSuccess(HttpResult<T> bean);

}
