package com.zenlenix.permissionguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Full-screen host for SecurityGuideView. All content comes from intent extras. It closes on a tap
 * anywhere, on the view's close or animation-end callback, or after 8 seconds.
 */
public class SecurityPermissionGuideActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SecurityGuideView guideView;
    private String title;
    private String desc;
    private String content;
    private int type;
    private String bottomClickTitle;
    private String bottomClickDesc;
    private String bottomSwitchTitle;
    private String bottomSwitchDesc;
    private int bottomClickIconRes;
    private int bottomSwitchIconRes;
    /**
     * Handles only message 1002, which scheduleAutoFinish posts. Any other message is ignored.
     */
    private final Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 35925, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            if (msg.what == 1002) {
                SecurityPermissionGuideActivity.this.finish();
            }
        }
    };
    private boolean guideShown = false;

    /**
     * Starts this activity 600 ms after the call. The Handler is created on the calling thread, so
     * that thread must have a Looper. A null context returns at once with nothing posted.
     */
    public static void launch(Context context, Bundle options) {
        if (PatchProxy.proxy(new Object[]{context, options}, null, changeQuickRedirect, true, 36344, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36474, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(context, SecurityPermissionGuideActivity.class);
                if (!(context instanceof Activity)) {
                    // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // options is passed on as is. Its keys must match the ones readIntentExtras looks
                // for.
                intent.putExtras(options);
                context.startActivity(intent);
            }
        }, 600);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36345, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The extras must be read first, because setupGuideView copies these fields into the view.
        readIntentExtras();
        setupGuideView();
        // The 8-second timer starts when the activity is created, not when the animation ends.
        // Whichever comes first finishes the activity.
        scheduleAutoFinish();
    }

    private void setupGuideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.guideView = new SecurityGuideView(this);
        this.guideView.setTitle(this.title);
        // Empty or missing strings are skipped, so the view keeps its own defaults. title is the
        // exception and is always passed, even when null.
        if (!TextUtils.isEmpty(this.desc)) {
            this.guideView.setDesc(this.desc);
        }
        if (!TextUtils.isEmpty(this.content)) {
            this.guideView.setContent(this.content);
        }
        if (!TextUtils.isEmpty(this.bottomClickTitle)) {
            this.guideView.setBottomClickTitle(this.bottomClickTitle);
        }
        if (!TextUtils.isEmpty(this.bottomClickDesc)) {
            this.guideView.setBottomClickDesc(this.bottomClickDesc);
        }
        if (!TextUtils.isEmpty(this.bottomSwitchTitle)) {
            this.guideView.setBottomSwitchTitle(this.bottomSwitchTitle);
        }
        if (!TextUtils.isEmpty(this.bottomSwitchDesc)) {
            this.guideView.setBottomSwitchDesc(this.bottomSwitchDesc);
        }
        int clickIconRes = this.bottomClickIconRes;
        // -1 is the "no icon" value given to getIntExtra in readIntentExtras.
        if (clickIconRes != -1) {
            this.guideView.setBottomClickIconRes(clickIconRes);
        }
        int switchIconRes = this.bottomSwitchIconRes;
        if (switchIconRes != -1) {
            this.guideView.setBottomSwitchIconRes(switchIconRes);
        }
        // The view is configured and starts playing before it is attached to the window below.
        this.guideView.playGuide(this.type);
        this.guideView.setIsActivity(true);
        // With one play, onAnimationFinished fires after a single run and closes the activity.
        this.guideView.setAnimPlayCount(1);
        this.guideView.setCallback(new SecurityGuideView.Callback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35764, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SecurityPermissionGuideActivity.this.finish();
            }

            @Override
            public void onAnimationFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35765, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SecurityPermissionGuideActivity.this.finish();
            }
        });
        // onResume relies on this flag and resumes animations only once the guide has been set up.
        this.guideShown = true;
        FrameLayout wrapper = new FrameLayout(this);
        wrapper.setBackgroundColor(getResources().getColor(R.color.permission_bg));
        // The guide is wrap-content sized. The margins are raw pixels, not dp, so the gap varies
        // with screen density.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.rightMargin = 50;
        lp.bottomMargin = 50;
        // A tap on the tinted backdrop dismisses the guide.
        wrapper.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36585, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SecurityPermissionGuideActivity.this.finish();
            }
        });
        wrapper.addView(this.guideView, lp);
        setContentView(wrapper);
    }

    private void scheduleAutoFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.handler.sendEmptyMessageDelayed(1002, 8000);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.bottomClickTitle = intent.getStringExtra("bottom_click_title");
        this.bottomClickDesc = intent.getStringExtra("bottom_click_desc");
        this.bottomClickIconRes = intent.getIntExtra("bottom_click_icon", -1);
        this.bottomSwitchTitle = intent.getStringExtra("bottom_switch_title");
        this.bottomSwitchDesc = intent.getStringExtra("bottom_switch_desc");
        this.bottomSwitchIconRes = intent.getIntExtra("bottom_switch_icon", -1);
        this.title = intent.getStringExtra("title");
        this.desc = intent.getStringExtra("desc");
        this.content = intent.getStringExtra("content");
        // A missing type falls back to 0 and is passed as is to playGuide.
        this.type = intent.getIntExtra("type", 0);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // onResume also runs right after onCreate. Because the guide has just been shown, this
        // resumes animations that are already playing.
        if (this.guideShown) {
            SecurityGuideView securityGuideView = this.guideView;
            if (securityGuideView != null) {
                securityGuideView.resumeAnimations();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        SecurityGuideView securityGuideView = this.guideView;
        if (securityGuideView != null) {
            securityGuideView.pauseAnimations();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        SecurityGuideView securityGuideView = this.guideView;
        if (securityGuideView != null) {
            // The view is cleared so the later lifecycle callbacks skip it.
            securityGuideView.cancelAnimations();
            this.guideView = null;
        }
        Handler guideHandler = this.handler;
        if (guideHandler != null) {
            // Removes the pending auto-finish message, so the handler stops holding this activity
            // once it is destroyed.
            guideHandler.removeCallbacksAndMessages(null);
        }
    }
}
