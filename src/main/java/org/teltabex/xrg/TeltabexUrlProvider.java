package org.teltabex.xrg;

/** The activation SDK's server addresses, supplied by the app. */
public interface TeltabexUrlProvider {
    String getUrl();

    String getReportUrl();
}
