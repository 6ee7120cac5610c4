// Stand-in for the Kuaishou ad SDK (com.kwad), which no registry serves: a native ad. The stand-in loader never
// fills, so no instance is made.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    String getActionDescription();

    String getAppIconUrl();

    String getAppName();

    String getAdDescription();

    List<KsImage> getImageList();

    int getInteractionType();

    int getMaterialType();

    Bitmap getSdkLogo();

    int getECPM();

    View getVideoView(Context context, boolean autoPlay);

    void setDownloadListener(KsAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);
}
