package com.ads.sdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Full-window popup that fades in after showing and fades out before dismissing. Button taps are
 * reported through PopupListener.
 */
public class PrivacyLeakPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener{

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity activity;

    private final View contentView;

    private final PopupListener listener;
    private final TextView titleView;
    private final TextView contentTextView;
    private final RelativeLayout privacyContent;
    private final TextView ignoreView;
    private final LinearLayout middleContent;
    /**
     * measureHeights() fills these once. They stay 0 until the popup has been shown.
     */
    private int privacyContentHeight = 0;
    private int middleContentHeight = 0;
    private int ignoreHeight = 0;

    private boolean measured = false;
    private boolean animating = false;

    public PrivacyLeakPopup(Activity activity, View contentView, PopupListener listener){
        // MATCH_PARENT in both directions makes the popup cover the whole window of the anchor.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        this.contentView = contentView;
        this.listener = listener;
        titleView = contentView.findViewById(R.id.tv_av_dialog_privacy_tiltle);
        contentTextView = this.contentView.findViewById(R.id.tv_pivacy_leak_content);

        privacyContent = this.contentView.findViewById(R.id.layout_privacy_content);
        ignoreView = this.contentView.findViewById(R.id.tv_ignore_privacy_leak);
        middleContent = this.contentView.findViewById(R.id.layout_middle_content);

        this.contentView.findViewById(R.id.dialog_av_result_malware_parent).setOnClickListener(this);
        this.contentView.findViewById(R.id.btn_clean_now).setOnClickListener(this);
        this.contentView.findViewById(R.id.tv_ignore_privacy_leak).setOnClickListener(this);
        // Starts fully transparent. fadeIn() raises the alpha once the popup is shown.
        this.contentView.setAlpha(0.0f);
        // The title always starts with "1 ".
        titleView.setText("1 "+activity.getString(R.string.string_av_item_privacy_protection_title));
    }

    public void showWithContent(View parentAnchor, String content){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parentAnchor,content}, this,
                changeQuickRedirect, false, 32258, new Class[]{View.class,String.class},
                void.class);
        if (result.isSupported) {
            return;
        }
        contentTextView.setText(content);
        super.showAtLocation(parentAnchor, Gravity.LEFT | Gravity.TOP, 0, 0);
        // Posting waits until the shown view has been laid out. measureHeights() then reads real
        // sizes instead of 0.
        contentView.post(new Runnable() {

            @Override
            public void run() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 32280, new Class[]{},
                        void.class);
                if (result.isSupported) {
                    return;
                }
                measureHeights();
                fadeIn();
            }
        });
    }

    private void measureHeights(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 32259, new Class[]{},
                void.class);
        if (result.isSupported) {
            return;
        }
        // Heights are captured on the first show only and kept for later shows.
        if (!measured){
            middleContentHeight = middleContent.getHeight();
            ignoreHeight = ignoreView.getHeight();
            privacyContentHeight = privacyContent.getHeight();
            measured =  true;
        }
    }

    private void fadeIn(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 32260, new Class[]{},
                void.class);
        if (result.isSupported) {
            return;
        }
        // fadeIn and fadeOut share this flag, so a call made while either animation runs is
        // dropped. A hide() during the 150 ms fade-in does nothing, and the popup stays visible.
        if (animating){
            return;
        }
        animating = true;
        ViewCompat.animate(contentView).alpha(1.0f).setDuration(150).withEndAction(new Runnable() {

            @Override
            public void run() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 31659, new Class[]{},
                        void.class);
                if (result.isSupported) {
                    return;
                }
                animating = false;
            }
        }).start();
    }

    private void fadeOut(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 32261, new Class[]{},
                void.class);
        if (result.isSupported) {
            return;
        }
        if (animating){
            return;
        }
        animating = true;
        // The fade-out takes 200 ms and dismisses only at its end. Until then the popup stays
        // shown and its buttons still respond.
        ViewCompat.animate(contentView).alpha(0.0f).setDuration(200).withEndAction(new Runnable() {

            @Override
            public void run() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 32686, new Class[]{},
                        void.class);
                if (result.isSupported) {
                    return;
                }
                animating = false;
                dismiss();
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ v}, this,
                changeQuickRedirect, false, 32262, new Class[]{View.class},
                void.class);
        if (result.isSupported) {
            return;
        }
        int id = v.getId();
        // Tapping the parent layout only hides the popup. No listener is called.
        if (id == R.id.dialog_av_result_malware_parent) {
            hide();
        } else if (id == R.id.btn_clean_now) {
            // hide() only starts the fade. The listener runs at once, before the popup is
            // dismissed.
            hide();
            if (this.listener != null) {
                this.listener.onCleanClick();
            }
        } else if (id == R.id.tv_ignore_privacy_leak) {
            hide();
            if (this.listener != null) {
                this.listener.onIgnoreClick();
            }
        }
    }

    public void hide() { //使用渐隐动画关闭
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 32263, new Class[]{},
                void.class);
        if (result.isSupported) {
            return;
        }
        fadeOut();
    }

    @Override
    public void onDismiss() {
    }

    public interface PopupListener{
        void onCleanClick();
        void onIgnoreClick();
    }
}
