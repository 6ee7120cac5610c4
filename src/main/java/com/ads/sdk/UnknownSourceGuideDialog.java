package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.guide.GuideBannerImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.R;

/**
 * A dialog that shows how to turn on unknown-source installs, using the label the system Settings
 * app shows where it can be read.
 */
public class UnknownSourceGuideDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String switchTitle;
    private String switchSummary;

    public UnknownSourceGuideDialog(Context context) {
        super(context);
    }

    private static String getSettingsString(Resources resources, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resources, name}, null, changeQuickRedirect, true, 5958, new Class[]{Resources.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Looks the name up in the Settings package's resources. If it is missing, the id is 0 and
        // getString throws, which loadTexts catches.
        int id = resources.getIdentifier(name, "string", "com.android.settings");
        return resources.getString(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5959, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // requestFeature must be called before setContentView, or it throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.nox_unknown_source_guide);
        findViewById(R.id.app_update_guide_ok).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5966, new Class[]{View.class}, void.class).isSupported) {
                    dismiss();
                }
            }
        });
        // Must run before the two text setters below, which read switchTitle and switchSummary.
        loadTexts();
        ((TextView) findViewById(R.id.guide_dialog_content)).setText(getContext().getResources().getString(R.string.nox_guide_text_content, new Object[]{switchTitle}));
        ((GuideBannerImageView) findViewById(R.id.guide_banner)).setTexts(switchTitle, switchSummary);
    }

    private void loadTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5960, new Class[0], void.class).isSupported) {
            return;
        }
        Context context = getContext();
        // The app's own strings are set first as defaults, so a failed lookup in Settings leaves
        // them in place. On API 26 and above, switchSummary stays null.
        switchTitle = context.getString(R.string.app_update_guide_switch_title);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            switchSummary = context.getString(R.string.app_update_guide_switch_summary);
        }
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication("com.android.settings");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                switchTitle = getSettingsString(resources, "external_source_switch_title");
            } else {
                switchTitle = getSettingsString(resources, "install_applications");
            }
        } catch (Exception ignored) {
        }
    }
}
