package com.miletix.filesgo.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlenix.utils.AppStateUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 主页loading弹窗
 */
public class LoadingDialog extends Dialog {
    /**
     * Robust hot-fix hook: when a loaded patch handles a method, PatchProxy reports isSupported
     * and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private LottieAnimationView animationView;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43036, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setContentView(R.layout.layout_loading_dialog);

        animationView = findViewById(R.id.loading_view);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43037, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The dialog is shown only while the owning activity is alive, so nothing is attached to a
        // finishing window.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
            // The animation starts only after a successful show, so a skipped show never starts
            // it.
            startAnimation();
        }
    }

    private void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (animationView != null) {
            animationView.setAnimation("lottie/loading_animation.json");
            animationView.playAnimation();
        }
    }

    private void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43039, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (animationView != null) {

            animationView.pauseAnimation();
            animationView.cancelAnimation();
            animationView.clearAnimation();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43040, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Any Throwable from super.dismiss is swallowed, and stopAnimation is then skipped for
        // that call.
        try {
            super.dismiss();
            stopAnimation();
        } catch (Throwable  e) {
        }
    }


}
