// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: the ad loader. With no ad server, each
// load answers no fill through the listener's onError.
package com.bykv.vk.openvk;

import java.util.List;

public class TTVfNative {
    /** The code and message of a load that got no ad. */
    public static final int ERROR_NO_FILL = 20001;
    public static final String MSG_NO_FILL = "no ad fill";

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }

    public interface DrawVfListListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawVfObject> ads);
    }

    public void loadExpressDrawVf(VfSlot slot, NtExpressVfListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadDrawVfList(VfSlot slot, DrawVfListListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }
}
