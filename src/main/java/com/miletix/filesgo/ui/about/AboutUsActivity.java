package com.miletix.filesgo.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.AppContext;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * About us page
 */

public class AboutUsActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView versionText;
    private int clickCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult anchorProtectedResult289 = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40736, new Class[]{Bundle.class}, void.class);
        if (anchorProtectedResult289.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStatusBarColor2(getResources().getColor(R.color.white));
        setLightStatusBar(true);
        setContentView(R.layout.activity_about_us);

        // The back button only closes this page.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View v) {
                PatchProxyResult anchorProtectedResult290 = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40738, new Class[]{View.class}, void.class);
                if (anchorProtectedResult290.isSupported) {
                    return;
                }
                AboutUsActivity.this.finish();
            }
        });

        versionText = (TextView) findViewById(R.id.app_version);

        // The version shown is a fixed literal, not read from package info.
        String androidVersion = "1.0.0.1602";

        // Locale.US keeps number formatting the same whatever the device locale.
        String text = String.format(Locale.US, getString(R.string.about_app_version), androidVersion);
        versionText.setText(text);
    }
    public void onClickIcon(View v) {
        PatchProxyResult anchorProtectedResult291 = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40737, new Class[]{View.class}, void.class);
        if (anchorProtectedResult291.isSupported) {
            return;
        }
        // Only the fourth tap appends the device id. The count keeps rising and is never reset, so
        // later taps add nothing.
        if (clickCount == 3) {
            StringBuffer sb = new StringBuffer();
            sb.append(versionText.getText().toString()).append("\n");
            sb.append(AppContext.getDeviceId());
            versionText.setText(sb.toString());
        }
        ++clickCount;
    }
}
