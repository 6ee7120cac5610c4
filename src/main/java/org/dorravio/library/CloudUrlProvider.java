package org.dorravio.library;

/** The cloud config server's addresses, supplied by the app. */
public interface CloudUrlProvider {
    String getConfigUrl();

    String getFileUrl();
}
