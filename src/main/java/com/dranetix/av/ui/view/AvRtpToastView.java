package com.dranetix.av.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.sdk.IconBytesProvider;
import com.ads.sdk.PackageIconLoader;
import com.ads.sdk.PackageIconProvider;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description Toast 内容
 */
public class AvRtpToastView extends RelativeLayout {
    /**
     * Toast content showing an app icon, a title and a description.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PackageIconLoader imageLoader;
    private IconBytesProvider loadListener;
    private ImageView imageView;
    private TextView titleView;
    private TextView descView;

    public AvRtpToastView(Context context) {
        super(context);
        initView(context);
    }

    public AvRtpToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AvRtpToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32079, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Loader and icon provider are set before inflation. setImage uses both.
        imageLoader = PackageIconLoader.getInstance(context);
        loadListener = new PackageIconProvider();
        inflate(context, R.layout.layout_toast_av_rtp, this);
        imageView = findViewById(R.id.toast_av_rtp_img);
        titleView = findViewById(R.id.toast_av_rtp_title);
        descView = findViewById(R.id.toast_av_rtp_desc);
    }

    /**
     * 设置图标
     */
    public void setImage(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 32080, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Fields stay null if a patch handled initView, hence this check and the ones below.
        if (imageLoader != null) {
            // The icon is looked up by package name through PackageIconProvider.
            imageLoader.loadImage(imageView, packageName, null, loadListener);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32081, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setDesc(String desc) {
        if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 32082, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (descView != null) {
            descView.setText(desc);
        }
    }

}
