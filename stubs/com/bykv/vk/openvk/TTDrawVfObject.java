// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: a draw (full-screen feed) video ad.
package com.bykv.vk.openvk;

import android.graphics.Bitmap;

public interface TTDrawVfObject extends TTNtObject {
    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setPauseIcon(Bitmap icon, int size);

    void setDrawVideoListener(DrawVideoListener listener);
}
