package com.bx.adsdk.util;

/**
 * Loads the material (image) of an ad place. No ad server is reached from this build, so a load
 * answers no fill through the callback's onFailure.
 */
public class MaterialTm {
    /** The code and message of a load that got no material. */
    public static final String CODE_NO_FILL = "-1";
    public static final String MSG_NO_FILL = "no ad fill";

    public interface Callback {
        void onSuccess(String imageUrl, String placeMateId, String materialId);

        void onFailure(String code, String errmsg);
    }

    public void loadMaterialData(String token, String mediaId, Callback callback) {
        if (callback != null) {
            callback.onFailure(CODE_NO_FILL, MSG_NO_FILL);
        }
    }
}
