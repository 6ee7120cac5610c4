package com.syvidor.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于播放AppLock扫描图标界面的自定义View
 */
public class AppLockLayout extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 播放扫描图标的自定义View
     */
    AppLockScanView scanView;
    /**
     * 根布局,根据开关状态设置背景色
     */
    private View rootView;

    /**
     * Only the XML constructor exists, so this layout is always inflated from a layout file.
     */
    public AppLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34156, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = inflate(context, R.layout.applock_scan_layout, this);
        scanView = (AppLockScanView) view.findViewById(R.id.applock_scan_view);
        rootView = view.findViewById(R.id.root);
        // Scanning begins as soon as the layout is inflated; callers need not call startScan()
        // themselves.
        startScan();
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scanView.startAnimation();
    }


    /**
     * 改变背景颜色
     *
     * @param isOpen 是否打开了应用保护锁
     */
    public void setOpen(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34159, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The root background below is set without a null check, so R.id.root must exist in the
        // inflated layout.
        if (scanView != null) {
            scanView.setOpen(isOpen);
        }
        if (isOpen) {
            rootView.setBackgroundColor(getResources().getColor(R.color.color_main));
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.applock_main_activity_yellow));
        }
    }
}
