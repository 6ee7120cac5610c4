/*
 * Stand-in for the EasyGuide overlay library (not served by a registry): the abstract guide
 * layer that com.ads.sdk.EasyGuideLayerController shows and dismisses, under the short name its
 * caller uses. Nothing in the app makes one; each member is one the controller calls.
 */
package com.github.easyguide.layer;

import android.content.Context;
import android.view.View;

public abstract class a {
    /** The layer's view; the same view on each call, as the controller removes what it added. */
    public abstract View a(Context context);

    /** The layer shown after this one is dismissed, or null for the last. */
    public abstract a c();

    /** Called when the layer is dismissed, before its view is removed. */
    public abstract void d();

    /** Called once the layer's view has been added. */
    public abstract void e();
}
