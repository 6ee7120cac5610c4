package com.ads.sdk;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.core.web.DPWebView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 短剧评论区
 */
public class DrawCommentFragment extends com.bytedance.sdk.dp.proguard.s.f {

    private FeedItemModel data;
    private String sceneName;
    private String url;
    private int commentCount;
    private boolean gestureEnabled = false;

    private DPDrawDragView dragView;
    private DPSwipeBackLayout swipeBackLayout;
    private DPWebView webView;
    private DPErrorView errorView;
    private TextView titleView;
    private ImageView closeButton;
    private View lineView;

    private DrawComment.FragmentListener host;
    /**
     * 防止重复点击
     */
    private AtomicBoolean clicked = new AtomicBoolean(false);

    /**
     * sdk chooses whether getFragment() or getFragment2() is called here. showIn pairs the support
     * manager with getFragment() and the platform manager with getFragment2().
     */
    public static DrawCommentFragment newInstance(boolean sdk, FeedItemModel data, String sceneName, String url,
                                                  int commentCount) {
        DrawCommentFragment fragment = new DrawCommentFragment();
        fragment.setData(data).setSceneName(sceneName).setUrl(url).setCommentCount(commentCount);
        if (sdk) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        return fragment;
    }

    /**
     * The support manager wins when both are given. The tag must match the one dismissComment
     * searches for, or the fragment is never removed.
     */
    public void showIn(FragmentManager manager, android.app.FragmentManager fragmentManager, int id) {
        if (manager != null) {
            manager.beginTransaction()
                    .replace(id, getFragment(), "dp_draw_comment2_tag")
                    .commitAllowingStateLoss();
        } else if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(id, getFragment2(), "dp_draw_comment2_tag")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * This goes through the click listener, so it obeys the same one-shot guard and exit
     * animation. It does nothing until a(View) has set the button.
     */
    public void clickClose() {
        ImageView button = closeButton;
        if (button != null) {
            button.performClick();
        }
    }

    public DrawCommentFragment setListener(DrawComment.FragmentListener listener) {
        this.host = listener;
        return this;
    }

    public DrawCommentFragment setData(FeedItemModel dataBean) {
        this.data = dataBean;
        return this;
    }

    public DrawCommentFragment setSceneName(String name) {
        this.sceneName = name;
        return this;
    }

    public DrawCommentFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    public DrawCommentFragment setCommentCount(int count) {
        this.commentCount = count;
        return this;
    }

    public DrawCommentFragment setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
        // Before a(View) runs the layout is null, so the flag is only stored here and applied when
        // the view is built.
        DPSwipeBackLayout layout = swipeBackLayout;
        if (layout != null) {
            layout.setEnableGesture(enabled);
        }
        return this;
    }


    @Override
    protected Object a() {
        return com.bytedance.sdk.dp.R.layout.ttdp_frag_draw_comment2;
    }

    @Override
    protected void a(Bundle savedInstanceState) {

    }

    @Override
    protected void a(View view) {
        playEnterAnimation();

        // Find widgets
        dragView = (DPDrawDragView) c(com.bytedance.sdk.dp.R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) c(com.bytedance.sdk.dp.R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) c(com.bytedance.sdk.dp.R.id.ttdp_draw_comment_web);
        errorView = (DPErrorView) c(com.bytedance.sdk.dp.R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) c(com.bytedance.sdk.dp.R.id.ttdp_draw_comment_title);
        closeButton = (ImageView) c(com.bytedance.sdk.dp.R.id.ttdp_draw_comment_close);
        lineView = c(com.bytedance.sdk.dp.R.id.ttdp_draw_comment_line);

        // Comment count
        String commentText = p().getString(com.bytedance.sdk.dp.R.string.ttdp_str_comment_count2, String.valueOf(commentCount));
        titleView.setText(commentText);

        // 侧滑与下拉关闭
        swipeBackLayout.setEnableGesture(gestureEnabled);
        // Swiping back or dragging the content dismisses directly, without the exit animation or
        // the click guard.
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.a(new DPSwipeBackLayout.b() {
            @Override
            public void b() {
                dismissComment();
            }

            @Override
            public void a() {}

            @Override
            public void a(int state) {
            }

            @Override
            public void a(int state, float offset) {}
        });
        dragView.setListener(new DPDrawDragView.a() {
            @Override
            public void a() {
                dismissComment();
            }
        });

        closeButton.setOnClickListener(clickListener);
        // The hotsoon_video_detail_draw scene uses a compact header: no divider line, a 13sp title
        // and a dp2px(43) bar. Other scenes get the divider, 17sp and dp2px(54).
        if ("hotsoon_video_detail_draw".equals(sceneName)) {
            lineView.setVisibility(View.GONE);
            titleView.setTextSize(13.0F);
            FrameLayout titleRL = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams titleParams = titleRL.getLayoutParams();
            titleParams.height = DisplayUtils.dpToPx(43.0F);
            titleRL.setLayoutParams(titleParams);
        } else {
            lineView.setVisibility(View.VISIBLE);
            titleView.setTextSize(17.0F);
            FrameLayout rl = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams params = rl.getLayoutParams();
            params.height = DisplayUtils.dpToPx(54.0F);
            rl.setLayoutParams(params);
        }

        View out = c(com.bytedance.sdk.dp.R.id.ttdp_draw_comment_out);
        out.setOnClickListener(clickListener);
        // If the outside area's params are not LinearLayout.LayoutParams, the cast throws and its
        // weight stays as inflated. A weight of 230 gives the tap-to-close area a share of the
        // space in the compact scene; 0 gives it none.
        try {
            LinearLayout.LayoutParams outParams = (LinearLayout.LayoutParams) out.getLayoutParams();
            if ("hotsoon_video_detail_draw".equals(sceneName)) {
                outParams.weight = 230.0F;
            } else {
                outParams.weight = 0.0F;
            }
            out.setLayoutParams(outParams);
        } catch (Throwable e) {

        }

        errorView.setBackgroundColor(p().getColor(com.bytedance.sdk.dp.R.color.ttdp_white_color));
        errorView.setTipText(p().getString(com.bytedance.sdk.dp.R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(p().getColor(com.bytedance.sdk.dp.R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(p().getColor(com.bytedance.sdk.dp.R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(com.bytedance.sdk.dp.R.drawable.ttdp_shape_draw_error_btn_white_bg);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only with a connection. Offline it shows a toast and leaves the
                // views as they are.
                if (org.obvabex.common.net.NetworkUtils.isNetworkConnected(t())) {
                    webView.loadUrl(url);
                } else {
                    ToastUtil.show(t(), p().getString(com.bytedance.sdk.dp.R.string.ttdp_report_no_network_tip));
                }
            }
        });

        // Init web
        initWebView();
    }

    private void playEnterAnimation() {
        if (c_3 != null) {
            c_3.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(t(), com.bytedance.sdk.dp.R.anim.ttdp_anim_comment_in);
            // Fill-after keeps the view at the animation's final frame instead of snapping back.
            anim.setFillAfter(true);
            c_3.startAnimation(anim);
        }
    }

    private void playExitAnimation() {
        c_3.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(t(), com.bytedance.sdk.dp.R.anim.ttdp_anim_comment_out);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fragment is removed only when the exit animation ends, so it finishes
                // animating out first.
                dismissComment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        c_3.startAnimation(anim);
    }

    private void dismissComment() {
        // The fragment can sit in the parent's manager or its child manager, so both are searched
        // by the shared tag. e_3 takes precedence over f.
        if (e_3 != null) {
            // Support Fragment
            if (e_3.getFragmentManager() != null) {
                Fragment old = e_3.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (old != null) {
                    e_3.getFragmentManager().beginTransaction()
                            .remove(old)
                            .commitAllowingStateLoss();
                }
            }
            if (e_3.getChildFragmentManager() != null) {
                Fragment old = e_3.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (old != null) {
                    e_3.getChildFragmentManager().beginTransaction()
                            .remove(old)
                            .commitAllowingStateLoss();
                }
            }
        } else if (f != null) {
            // Native Fragment
            if (f.getFragmentManager() != null) {
                android.app.Fragment old = f.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (old != null) {
                    f.getFragmentManager().beginTransaction()
                            .remove(old)
                            .commitAllowingStateLoss();
                }
            }
            // getChildFragmentManager on platform fragments exists only from API 17
            // (JELLY_BEAN_MR1).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && f.getChildFragmentManager() != null) {
                android.app.Fragment old = f.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (old != null) {
                    f.getChildFragmentManager().beginTransaction()
                            .remove(old)
                            .commitAllowingStateLoss();
                }
            }
        }

        // The host is told after removal is committed, on every dismiss path: swipe, drag and the
        // end of the exit animation.
        DrawComment.FragmentListener listener = host;
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    private void initWebView() {
        com.bytedance.sdk.dp.core.web.c.a(s())
                .a(false)
                .b(false)
                .a(webView);
        // Both clients report to the same webCallback. It is assigned at construction, so it is
        // already set when this runs.
        webView.setWebViewClient(new CommentWebViewClient(webCallback));
        webView.setWebChromeClient(new CommentWebChromeClient(webCallback));
    }

    private WebViewCallback webCallback = new WebViewCallback() {

        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);

            errorView.a(false);
            // The web view is shown again here because d() hides it when offline.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            AdLog.log("DrawComment2Fragment", "comment2 load error: " + errorCode + ", " + description);
            // Only an error for the comment URL itself marks the load as failed. Errors reported
            // for other URLs leave the page as is.
            if (url != null && url.equals(DrawCommentFragment.this.url) && errorView != null) {
                errorView.a(true);
            }
        }


    };

    @Override
    protected void d() {
        // Offline, nothing is loaded and the host is not told the panel was shown. onShown fires
        // only when loading starts.
        if (!org.obvabex.common.net.NetworkUtils.isNetworkConnected(t())) {
            webView.setVisibility(View.GONE);
            errorView.a(true);
        } else {
            webView.loadUrl(url);
            DrawComment.FragmentListener listener = host;
            if (listener != null) {
                listener.onShown(this);
            }
        }
    }

    @Override
    public void h() {
        // The web view is passed to both calls before the field is cleared. The views are then
        // dropped so the fragment no longer references them.
        com.bytedance.sdk.dp.core.web.d.a(t(), webView);
        com.bytedance.sdk.dp.core.web.d.a(webView);
        webView = null;
        titleView = null;
        closeButton = null;
        c_3 = null;
        super.h();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // clicked is never cleared, so only the first tap on close or the outside area starts
            // the exit animation. Later taps, including clickClose(), are ignored.
            if (clicked.get()) {
                return;
            }
            clicked.set(true);
            playExitAnimation();
        }
    };


}
