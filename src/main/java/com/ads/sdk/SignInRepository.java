package com.ads.sdk;

/**
 * Singleton via Holder; each static fetch delegates to one shared api instance.
 */
public class SignInRepository {

    private final ListenerApi api;

    private SignInRepository() {
        api = new ReportingSignService();
    }

    private static SignInRepository getInstance () {
        return Holder.INSTANCE;
    }

    public static void fetchSignInStatus(ResultCallback<SignInStatusResponse> callback) {
        getInstance().api.getSignList(callback);
    }

    public static void fetchAward (ResultCallback<AwardResponse> callback) {
        getInstance().api.doSign(callback);
    }

    public static void fetchDoubledAward (ResultCallback<AwardResponse> callback) {
        getInstance().api.signDoublePromotion(callback);
    }

    public static class Holder {
        private static final SignInRepository INSTANCE = new SignInRepository();
    }
}
