package com.miletix.filesgo.vip.pay;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.miletix.filesgo.R;

/**
 * Hosts a single WebView page. The tip activity creates it, without arguments, only when show_type
 * is 4.
 */
public class VipAgreeMentDailogFragment extends Fragment {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_agreement_dailog, container, false);
        webView = view.findViewById(R.id.wv_view);
        RelativeLayout ll_root = view.findViewById(R.id.ll_root);

        // The root is narrowed to the screen width minus the qb_px_43 offset on each side. For
        // example, a 1080 px screen with a 40 px offset gives 1000 px.
        int width = getResources().getDisplayMetrics().widthPixels;
        float px = getResources().getDimensionPixelOffset(R.dimen.qb_px_43);

        ll_root.getLayoutParams().width = (int) (width-px*2);
        // Setting the same params object back triggers a relayout, so the new width takes effect.
        ll_root.setLayoutParams(ll_root.getLayoutParams());


        // Must run after webView is assigned above.
        setupWebView();
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true); // 开启JavaScript支持
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 设置WebView的渲染优先级
        settings.setGeolocationEnabled(false); // 关闭地理位置信息权限
        settings.setSupportZoom(false); // 不支持缩放功能
        settings.setLoadWithOverviewMode(true); // 页面以概览模式加载
        settings.setBuiltInZoomControls(true); // 显示内置缩放控件
        settings.setUseWideViewPort(true); // 支持 viewport 宽视口

        settings.setSupportMultipleWindows(true); // 支持多窗口
        settings.supportMultipleWindows(); // 查询是否支持多窗口
        settings.setAllowFileAccess(true); // 允许访问文件系统
        settings.setPluginState(WebSettings.PluginState.ON); // 开启插件支持

        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JavaScript打开窗口
        settings.setAllowContentAccess(true); // 允许访问内容提供者

        settings.setTextZoom(100); // 设置字体缩放比例
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置默认缓存方式

        // 本地数据存储
        settings.setDatabaseEnabled(true); // 启用数据库缓存
        settings.setDomStorageEnabled(true); // 启用DOM存储

        // 应用缓存
        settings.setAppCacheEnabled(true); // 启用应用缓存

        // 媒体播放
        if(Build.VERSION.SDK_INT>17){
            settings.setMediaPlaybackRequiresUserGesture(true); // 媒体播放需要用户手势
        }

        // 混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 允许混合内容加载
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清理 WebView 资源
        if (webView != null) {
            webView.destroy();
        }
    }
}
