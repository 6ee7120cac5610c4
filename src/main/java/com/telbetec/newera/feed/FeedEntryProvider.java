package com.telbetec.newera.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.telbetec.newera.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FeedEntryProvider implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public FeedEntryProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getDescription() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4378, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        Resources resources = context.getResources();
        return resources.getString(R.string.era_feed_setting);
    }

    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 4379, new Class[]{TriggerType.class}, Intent.class);
        if (patchProxyResult.isSupported) {
            return (Intent) patchProxyResult.result;
        }
        Intent i = new Intent(context, HawkeyeActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return i;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getTitle() {
        return "bd_news_feed";
    }

    @Override
    public void onDismiss() {
    }
}
