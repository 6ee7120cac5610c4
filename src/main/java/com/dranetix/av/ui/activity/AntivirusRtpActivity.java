package com.dranetix.av.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.AppLabelUtils;
import com.bumptech.glide.Glide;
import com.ads.sdk.ScanUtils;
import com.ads.sdk.LocaleUtils;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.ui.view.AvActDescLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * RTP告警界面
 */
public class AntivirusRtpActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView iconView;
    private TextView infoText;
    private TextView nameText;
    private TextView descText;
    private AvActDescLayout behaviorLayout;
    private TextView titleDescText;
    private AvInfo avInfo;

    /**
     * Static entry point; a null context is ignored instead of throwing.
     */
    public static void start(Context context, AvInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, null, changeQuickRedirect, true, 32716, new Class[]{Context.class, AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, AntivirusRtpActivity.class);
        // The new-task flag lets this start from a non-activity context such as a service raising
        // a real-time protection alert.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_display_info", info);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32717, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_rtp);
        setStatusBarColor2(getResources().getColor(R.color.white));
        setLightStatusBar(true);
        initContent();
    }

    private void initContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the info must be read and the views found before refreshContent, since
        // every show method returns early when its view or the info is null.
        readAvInfoFromIntent();
        findViews();
        bindClickListeners();
        refreshContent();
    }

    /**
     * 从启动参数读取展示数据
     */
    private void readAvInfoFromIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // The extras class loader is set before reading so the parcelable can be rebuilt with this
        // app's class loader.
        intent.setExtrasClassLoader(getClassLoader());
        avInfo = intent.getParcelableExtra("extra_display_info");
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 32720, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // A new alert delivered to an existing instance replaces the shown data; a null intent
        // keeps the previous info, and the content is redrawn either way.
        if (null != intent) {
            intent.setExtrasClassLoader(getClassLoader());
            avInfo = intent.getParcelableExtra("extra_display_info");
        }
        refreshContent();
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iconView = findViewById(R.id.act_av_rtp_img);
        infoText = findViewById(R.id.act_av_rtp_information);
        nameText = findViewById(R.id.act_av_rtp_name);
        descText = findViewById(R.id.act_av_rtp_desc);
        behaviorLayout = findViewById(R.id.act_av_rtp_behavior_content);
        titleDescText = findViewById(R.id.act_av_rtp_title_desc);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.act_av_rtp_close).setOnClickListener(this);
        findViewById(R.id.act_av_rtp_uninstall).setOnClickListener(this);
    }

    private void refreshContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadIcon();
        showName();
        showVirusSummary();
        showDesc();
        showBehavior();
        showInformation();
    }

    private void loadIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each show method checks its own view and the info, so a missing extra leaves the page at
        // its layout defaults instead of crashing.
        if (null == iconView || null == avInfo) {
            return;
        }
        Glide.with(getApplicationContext())
                .load(new AppIconModel(avInfo.packageName))
                .into(iconView);
    }

    private void showName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == nameText || null == avInfo) {
            return;
        }
        nameText.setText(avInfo.appLabel);
    }

    /**
     * 显示病毒类型描述标题
     * */
    private void showVirusSummary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == titleDescText || null == avInfo) {
            return;
        }
        String text = getResources().getString(R.string.string_av_rtp_contains_virus);
       // Only the leading segment of the virus name is used to look up a localized type name in
       // the current language.
       String virusName =  ScanUtils.getVirusTypeName(getApplicationContext(), ScanUtils.getLeadingSegment(avInfo.virusName), LocaleUtils.getLanguage2());

        // An empty type name hides the headline altogether instead of showing the template with a
        // blank in it.
        if (TextUtils.isEmpty(virusName)) {
            titleDescText.setVisibility(View.GONE);
        } else {
            virusName = String.format(Locale.US, text, virusName);
            titleDescText.setText(virusName);
            titleDescText.setVisibility(View.VISIBLE);
        }

    }

    private void showDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == descText || null == avInfo) {
            return;
        }
        // The full virus name is shown here, while the headline shows only the type derived from
        // its leading segment.
        descText.setText(avInfo.virusName);
    }

    /**
     * 显示行为描述
     * */
    private void showBehavior() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == behaviorLayout || null == avInfo) {
            return;
        }
        behaviorLayout.setActDesc(avInfo.matchedRules);
    }

    private void showInformation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This does not depend on the alert info; it names this app, using its own label, as the
        // source of the warning.
        if (null == infoText) {
            return;
        }
        String string = getResources().getString(R.string.string_av_rtp_information);
        String text =  String.format(Locale.US, string, getApplicationInfo().loadLabel(getPackageManager()));
        infoText.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32730, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.act_av_rtp_close) {
            finish();
            return;
        }
        // Uninstall is requested only when info is present, but the page closes in both cases.
        if (v.getId() == R.id.act_av_rtp_uninstall) {
            if (null != avInfo) {
                AppLabelUtils.uninstallApp(getApplicationContext(), avInfo.packageName);
            }
            finish();
        }
    }
}
