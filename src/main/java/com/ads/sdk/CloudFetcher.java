package com.ads.sdk;

import java.util.Map;

public class CloudFetcher {

    public Map<String, Placement> fetchFromCloud(StrategyRequest request) throws AdException {
        CloudStrategyReporter reporter = new CloudStrategyReporter();
        long startTime = System.currentTimeMillis();
        String key = request.getKey();

        reporter.reportRequest(request);

        VersionedRequestBody body = new VersionedRequestBody(request.getTrigger(), key);

        org.galsatia.HttpResult<AdResult> httpResult = new org.galsatia.HttpCall<>(AppContext.getApplication(), body, new AdResponseParser(key), false).execute2();

        AdResult adResult = httpResult.body;
        int code = httpResult.code;

        reporter.reportResponse(request, System.currentTimeMillis() - startTime, code, adResult != null ? 1 : 0);
        // Any transport failure is turned into an exception before the body is checked: -1 maps to
        // 3210, -2 to 3209, anything else to 3211.
        if (code != 0) {
            throwCloudError(httpResult, code);
        }
        if (adResult == null) {
            throw new AdException("3203");
        }

        // A result for which isValid returns true is thrown as an error built from its state and
        // name.
        if (adResult.isValid()) {
            throw new AdException(adResult.getState() + "", adResult.getName());
        }

        // A response with no handlers, null or empty, is an error rather than an empty success.
        if (adResult.getHandlers() == null || adResult.getHandlers().size() <= 0) {
            throw new AdException("3202");
        }

        return adResult.getHandlers();

    }

    private void throwCloudError(org.galsatia.HttpResult<AdResult> httpResult, int code) throws AdException {

        if (code == -1) {
            throw new AdException("3210", String.valueOf(code));
        } else if (code == -2) {
            throw new AdException("3209", String.valueOf(code));
        } else {
            throw new AdException("3211", String.valueOf(code));
        }

    }

}
