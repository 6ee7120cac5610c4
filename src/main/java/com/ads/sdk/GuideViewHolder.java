package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Guide row showing a title, a description and an icon. A tap runs the item's action when the item
 * is enabled.
 */
public class GuideViewHolder extends BaseChildViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private GuideItem currentItem;
    private View divider;
    private TextView descView;
    private ImageView iconView;
    private TextView titleView;

    public GuideViewHolder(Context context, View view) {
        super(context, view);
        // A null view leaves every field null.
        if (view != null) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            divider = view.findViewById(R.id.line);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void bind(Object content, Object childModel, int groupPosition, int childPosition) {
        if (PatchProxy.proxy(new Object[]{content, childModel, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 34536, new Class[]{Object.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        currentItem = (GuideItem) childModel;
        if (childPosition == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // An empty title or description keeps the view's previous text, which a reused row may
        // still show.
        setTextIfNotEmpty(titleView, currentItem.title);
        setTextIfNotEmpty(descView, currentItem.description);
        setIconRes(iconView, currentItem.iconRes);
    }

    private void setTextIfNotEmpty(TextView view, String text) {
        if (!PatchProxy.proxy(new Object[]{view, text}, this, changeQuickRedirect, false, 34537, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported && view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    private void setIconRes(ImageView view, int iconRes) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(iconRes)}, this, changeQuickRedirect, false, 34538, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            view.setImageResource(iconRes);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34539, new Class[]{View.class}, Void.TYPE).isSupported || currentItem == null) {
            return;
        }
        // count() returns the item's state, so only state 1 runs the action and sends the stats
        // report.
        if (currentItem.count() == 1 && currentItem.listener != null) {
            currentItem.listener.onAction();
            StatsReporter.reportNameContainerSource("AppLockGuidePage", "Security Question", null);
        }
    }
}
