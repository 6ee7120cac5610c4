package com.ads.sdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * Views and options resolved from a NativeViewBinder for one ad container.
 */
public class NativeAdPrepareParams {

    public static class ViewEntry {
        public NativeAdElement type;
        public View view;
        public int id;

        public ViewEntry(NativeAdElement type, View view, int id) {
            this.type = type;
            this.view = view;
            this.id = id;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One shared instance is returned for every failed create(). Changes to it are seen by all
     * callers that received it.
     */
    private static NativeAdPrepareParams emptyHolder = new NativeAdPrepareParams();
    public ViewGroup adContainer;
    public ViewGroup iconContainer;
    public ImageView iconView;
    public Bitmap iconBitmap;
    public TextView titleView;
    public TextView textView;
    public TextView callToActionView;
    public NativeMediaView mediaView;
    public String imageUrl;
    public boolean flagOne;
    public boolean flagTwo;
    public int index;
    private List<View> list;
    public View clickView;
    /** The binder's ad-choice group, where an adapter puts the network's ad logo. */
    public ViewGroup logoContainer;
    /** Whether the ad's landing page may show over the lock screen. */
    public boolean activity;
    public Bitmap pauseIcon;
    public int pauseIconSize;
    public boolean fillMediaView;
    public long timeout;
    public HashMap viewMap;

    private NativeAdPrepareParams() {
        list = new ArrayList();
        // Default timeout; create() overwrites it with the binder's value.
        timeout = 60;
        viewMap = new HashMap();
    }


    public List<View> getViews() {
        return list;
    }

    /**
     * A null container or binder returns emptyHolder. A view whose type does not match its field
     * throws ClassCastException, which also returns emptyHolder and drops the partly filled
     * holder.
     */
    public static NativeAdPrepareParams create(ViewGroup viewGroup, NativeViewBinder bindItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, bindItem}, null, changeQuickRedirect, true, 7653, new Class[]{ViewGroup.class, NativeViewBinder.class}, NativeAdPrepareParams.class);
        if (result.isSupported) {
            return (NativeAdPrepareParams) result.result;
        }

        NativeAdPrepareParams viewHolder = new NativeAdPrepareParams();
        viewHolder.adContainer = viewGroup;

        if (null == viewGroup || null == bindItem) {
            return emptyHolder;
        }
        try {
            viewHolder.flagOne = bindItem.flagOne;
            viewHolder.flagTwo = bindItem.flagTwo;
            viewHolder.titleView = (TextView) viewGroup.findViewById(bindItem.titleId);
            viewHolder.textView = (TextView) viewGroup.findViewById(bindItem.textId);
            viewHolder.callToActionView = (TextView) viewGroup.findViewById(bindItem.callToActionId);
            viewHolder.iconView = (ImageView) viewGroup.findViewById(bindItem.iconImageId);
            viewHolder.iconContainer = (ViewGroup) viewGroup.findViewById(bindItem.iconContainerId);
            viewHolder.imageUrl = bindItem.imageUrl;
            viewHolder.mediaView = (NativeMediaView) viewGroup.findViewById(bindItem.mediaViewId);
            viewHolder.iconBitmap = bindItem.iconBitmap;
            viewHolder.timeout = bindItem.timeout;
            viewHolder.index = bindItem.index;
            viewHolder.clickView = viewGroup.findViewById(bindItem.clickViewId);
            viewHolder.logoContainer = (ViewGroup) viewGroup.findViewById(bindItem.adChoiceViewGroupId);
            // getViews() keeps every bound view. viewMap is keyed by resource id, so two elements
            // sharing an id keep only the later entry.
            if (viewHolder.titleView != null) {
                viewHolder.getViews().add(viewHolder.titleView);
                viewHolder.viewMap.put(bindItem.titleId, new ViewEntry(NativeAdElement.TITLE, viewHolder.titleView, bindItem.titleId));

            }
            if (viewHolder.textView != null) {
                viewHolder.getViews().add(viewHolder.textView);
                viewHolder.viewMap.put(bindItem.textId, new ViewEntry(NativeAdElement.TEXT, viewHolder.textView, bindItem.textId));

            }

            if (viewHolder.callToActionView != null) {
                viewHolder.getViews().add(viewHolder.callToActionView);
                viewHolder.viewMap.put(bindItem.callToActionId, new ViewEntry(NativeAdElement.CALL_TO_ACTION, viewHolder.callToActionView, bindItem.callToActionId));

            }
            if (viewHolder.iconView != null) {
                viewHolder.getViews().add(viewHolder.iconView);
                viewHolder.viewMap.put(bindItem.iconImageId, new ViewEntry(NativeAdElement.ICON_IMAGE, viewHolder.iconView, bindItem.iconImageId));

            }

            // The icon container is emptied but is not added to the view list or map. Neither is
            // clickView.
            if (null != viewHolder.iconContainer) {
                viewHolder.iconContainer.removeAllViews();
            }

            if (viewHolder.mediaView != null) {
                viewHolder.getViews().add(viewHolder.mediaView);
                viewHolder.viewMap.put(bindItem.mediaViewId, new ViewEntry(NativeAdElement.MEDIA_VIEW, viewHolder.mediaView, bindItem.mediaViewId));
            }

            return viewHolder;
        } catch (ClassCastException exception) {
            return emptyHolder;

        } catch (NullPointerException exception) {
            return emptyHolder;
        }
    }
}
