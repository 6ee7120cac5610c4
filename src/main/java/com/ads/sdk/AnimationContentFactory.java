package com.ads.sdk;

import com.airbnb.lottie.LottieDrawable;

public interface AnimationContentFactory {
   /**
    * Builds the drawable content for one layer of the given Lottie drawable.
    */
   Content createContent(LottieDrawable drawable, BaseLayer2 layer);
}
