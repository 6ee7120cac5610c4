package com.miletix.filesgo.ui.appclean;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.WxGuideAdapter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Guide screen for cleaning WeChat storage: shows a static list of steps and a button that opens
 * the WeChat app directly.
 */
public class WeChatGuideActivity extends BaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;

    private ImageView backButton;

    private RecyclerView guideList;

    private TextView cleanButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a hot patch is installed for this method, the patched version runs instead and the
        // original body is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40597, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_guide_layout);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = this.findViewById(R.id.tv_title);
        titleView.setText(com.miletix.filesgo.R.string.wx_guide_activity_title);
        backButton = this.findViewById(com.miletix.filesgo.R.id.iv_back);
        guideList = this.findViewById(com.miletix.filesgo.R.id.wx_guide_rv);

        cleanButton = this.findViewById(com.miletix.filesgo.R.id.clean_btn);
        cleanButton.setText(com.miletix.filesgo.R.string.wx_guide_to_wx);

        cleanButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        guideList.setLayoutManager(new LinearLayoutManager(this));

        WxGuideAdapter adapter = new WxGuideAdapter();
        guideList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40599, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (backButton == v) {
            finish();
        } else if (cleanButton == v) {
            // Explicit launcher intent for the WeChat main screen; if the package is not
            // installed, startActivity throws ActivityNotFoundException, which nothing here
            // catches.
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts WeChat in its own task, apart from this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            startActivity(intent);
        }
    }
}
