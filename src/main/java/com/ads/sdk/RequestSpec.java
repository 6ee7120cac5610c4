package com.ads.sdk;

/**
 * Fluent request description; each setter returns the spec for chaining.
 */
public interface RequestSpec<REQUEST> {

    RequestSpec setUrl(String url);
    RequestSpec setBody(REQUEST body);
    RequestSpec setMethod(int method);
    RequestSpec setCallback(AccountRequestCallback listener);
    RequestSpec setParser(StringResponseParser parser);

    RequestSpec addInterceptor2(RequestProcessor processor);

    RequestClient getClient();
}
