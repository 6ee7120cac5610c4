package org.galsatia;

import okhttp3.OkHttpClient;

/**
 * Hook that lets a caller adjust the shared OkHttp client builder before it is built.
 */
public interface ClientConfigurer {
  void configure(OkHttpClient.Builder builder);
}
