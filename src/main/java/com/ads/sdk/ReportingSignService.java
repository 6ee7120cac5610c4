package com.ads.sdk;

/**
 * Forwards sign-in calls to a SignService. The two award calls also report the award amount after
 * the caller's callback has run.
 */
public class ReportingSignService implements ListenerApi {

   private final SignApi service = new SignService();

    @Override
    public void getSignList(ResultCallback<SignInStatusResponse> callback) {
       service.getSignList(callback);
    }

    @Override
    public void doSign(ResultCallback<AwardResponse> callback) {
        CallbackWrapper wrapper = new CallbackWrapper(callback) {
            @Override
            public void onResult(JsonParsable result) {
                onAward((AwardResponse) result);
            }

            // The caller's callback runs before the report, so an exception thrown there skips the
            // report. A null award or getAward() throws here.
            public void onAward(AwardResponse award) {
                super.onResult(award);
                TaskEventReporter.reportTaskList("do", award.getAward().getValue(), "sign", "", "", true, false,2,"");
            }

        };
        service.doSign(wrapper);
    }

    @Override
    public void signDoublePromotion(ResultCallback<AwardResponse> callback) {
        CallbackWrapper wrapper = new CallbackWrapper(callback) {

            @Override
            public void onResult(JsonParsable result) {
                onAward((AwardResponse) result);
            }

            // Same order as the sign call, but the report sets the second flag instead of the
            // first and is labelled "double".
            public void onAward(AwardResponse award) {
                super.onResult(award);
                TaskEventReporter.reportTaskList("double", award.getAward().getValue(), "sign", "", "",
                        false, true,2,"");
            }
        };
        service.signDoublePromotion(wrapper);
    }
}
