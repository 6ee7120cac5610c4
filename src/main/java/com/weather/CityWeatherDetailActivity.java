package com.weather;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.ads.view.AdOverlayManager;
import com.ads.sdk.InterstitialLoadCallback;
import com.ads.sdk.StatsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.qq.e.R;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import org.evvemex.off.WeatherDetailActivity;
import org.lorvaria.mediation.openapi.AdViewBinder;
import org.lorvaria.mediation.openapi.InterstitialAd;

/**
 * Weather detail screen that loads an interstitial ad, reports which source opened it and asks for
 * fine location.
 */
public class CityWeatherDetailActivity extends WeatherDetailActivity {

    public static String EXTRA_FROM_SOURCE = "from_source";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44731, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets this screen's enter animation: it slides in from the right while the previous
        // screen does not move.
        overridePendingTransition(R.anim.slide_right_in,
                com.dranetix.av.R.anim.no_slide);
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#BCCCDE"));
        // The ad is bound into layout_interaction_ad only when onAdReady delivers a non-null ad.
        // onFinish does nothing.
        AdOverlayManager.getInstance().loadInterstitialAd(708, this, new InterstitialLoadCallback() {

            @Override
            public void onAdReady(InterstitialAd bigResultAd) {
                if (PatchProxy.proxy(new Object[]{bigResultAd}, this, changeQuickRedirect, false, 44729, new Class[]{InterstitialAd.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (bigResultAd != null) {

                    ViewGroup mBigResultContainer = (ViewGroup) View.inflate(CityWeatherDetailActivity.this.getApplicationContext(), com.albeno.wifi.R.layout.layout_interaction_ad, null);

                    // Every view id passed here must exist in layout_interaction_ad.
                    AdViewBinder nativeViewBinder = new org.lorvaria.mediation.openapi.AdViewBinder.AdViewBinderBuilder(mBigResultContainer)
                            .titleId(com.albeno.wifi.R.id.big_ads_app_name)
                            .textId(com.albeno.wifi.R.id.big_ads_desc)
                            .iconImageId(com.albeno.wifi.R.id.big_ads_icon)
                            .mainImageId(com.albeno.wifi.R.id.big_ads_img)
                            .callToActionId(com.albeno.wifi.R.id.big_ads_btn)
                            .adSourceId(com.albeno.wifi.R.id.resule_ads_source)
                            .closeId(com.albeno.wifi.R.id.result_ads_close)
                            .build();
                    bigResultAd.setBackgroundColor(com.fennevel.master.R.color.color_main);
                    bigResultAd.bindView(nativeViewBinder);
                }
            }

            @Override
            public void onFinish() {
            }
        });
        // An intent without from_source yields null from getStringExtra. The empty string is used
        // only when there is no intent.
        StatsReporter.reportNameContainerFromSource("Notice_Weather", "", getIntent() != null ? getIntent().getStringExtra(EXTRA_FROM_SOURCE) : "");
        Permissions.requestPermission(this, new PermissionCallback() {

            // The base callback runs first. The confirm dialog is then shown only when the
            // permission is not granted.
            @Override
            public void onResult(boolean isGranted, String... denied) {
                if (PatchProxy.proxy(new Object[]{new Byte(isGranted ? (byte) 1 : (byte) 0), denied}, this, changeQuickRedirect, false, 44735, new Class[]{Boolean.TYPE, String[].class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResult(isGranted, denied);
                if (!isGranted) {
                    showConfirmDialog("申请权限",
                            "拒绝权限申请会导致功能无法正常使用",
                            "取消",
                            "确定", (dialog, which) -> {

                            });
                }
            }
        }, "android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44732, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The right button opens the weather settings, and every other click goes to the base
        // screen.
        if (v.getId() == com.dranetix.av.R.id.right_btn_imageview) {
            startActivity(new Intent(this, WeatherSettingActivity.class));
        } else {
            super.onClick(v);
        }
    }

    /**
     * The dialog is not cancelable, so only the two buttons can close it. The negative button only
     * dismisses it.
     */
    private void showConfirmDialog(String title, String msg, String negativeStr, String positiveStr, DialogInterface.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{title, msg, negativeStr, positiveStr, listener}, this, changeQuickRedirect, false, 44733, new Class[]{String.class, String.class, String.class, String.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 44728, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(positiveStr, listener)
                .create()
                .show();
    }

}
