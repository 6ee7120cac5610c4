package com.ads.sdk;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.core.web.DPWebView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Comment panel for a draw video, shown in a web view. The close button, a tap outside, drag,
 * swipe-back and back press all end in dismiss().
 */
public class DrawCommentBridgeFragment extends com.bytedance.sdk.dp.proguard.s.f {

    /**
     * Bundle keys written by newInstance and read back in a(Bundle).
     */
    private static final String KEY_COUNT = "key_count";
    private static final String KEY_URL = "key_url";

    private long startTime;
    private DPDrawDragView dragView;
    private DPSwipeBackLayout swipeBackLayout;
    private DPWebView webView;
    private DPDmtLoadingLayout loadingLayout;
    private DPErrorView errorView;
    private TextView titleView;
    private ImageView closeView;
    private JsBridge jsBridge;
    private int commentCount;
    private String url;
    private VideoEventReporter commentHelper = new VideoEventReporter();
    private boolean hasReported = false;
    private boolean swipeEnabled = false;
    private DrawCommentFragment commentFragment;
    private AtomicBoolean clicked = new AtomicBoolean(false);
    private FragmentListener listener;
    private int source;
    private int position;
    private FeedItemModel request;

    /**
     * An empty url is replaced by a comment URL built from id, and the start-time suffix is
     * appended in both cases. count only feeds the title.
     */
    public static DrawCommentBridgeFragment newInstance(boolean supportFragment, int count, String url, long id) {
        if (TextUtils.isEmpty(url)) {
            url = ShortVideoApi.buildCommentUrl("hotsoon_video_detail_draw", id);
        }
        url = ApiUrls.appendStartTime(url);

        DrawCommentBridgeFragment fragment = new DrawCommentBridgeFragment();
        if (supportFragment) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COUNT, count);
        bundle.putString(KEY_URL, url);
        fragment.b(bundle);
        return fragment;
    }

    /**
     * request, position and source go into the comment-open report. request also keys the digg
     * store and the snapshot, so it must be set before the page sends messages.
     */
    public DrawCommentBridgeFragment setRequest(FeedItemModel request) {
        this.request = request;
        return this;
    }

    public DrawCommentBridgeFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    public DrawCommentBridgeFragment setListener(FragmentListener listener) {
        this.listener = listener;
        return this;
    }

    public DrawCommentBridgeFragment setSource(int source) {
        this.source = source;
        return this;
    }

    @Override
    protected Object a() {
        return R.layout.ttdp_frag_draw_comment;
    }

    @Override
    protected void a(Bundle savedInstanceState) {
        // dismiss() subtracts this to get how long the panel was open. For example, created at
        // 10000 ms and dismissed at 13500 ms gives 3500.
        startTime = SystemClock.elapsedRealtime();
        // Without arguments, commentCount stays 0 and url stays null.
        if (o() != null) {
            commentCount = o().getInt(KEY_COUNT);
            url = o().getString(KEY_URL);
        }
    }

    @Override
    protected void a(View rootView) {
        // The enter animation is skipped when c_3 is null.
        showEnterAnimation();
        dragView = (DPDrawDragView) c(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) c(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) c(R.id.ttdp_draw_comment_web);
        loadingLayout = (DPDmtLoadingLayout) c(R.id.ttdp_loading_view);
        errorView = (DPErrorView) c(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) c(R.id.ttdp_draw_comment_title);
        closeView = (ImageView) c(R.id.ttdp_draw_comment_close);

        String title = p().
                getString(R.string.ttdp_str_comment_count, DrawParamUtil.formatCount(commentCount, 2));
        titleView.setText(title);

        // The swipe gesture follows swipeEnabled, which starts false. The swipe-back and drag
        // callbacks below call dismiss() directly and play no exit animation.
        swipeBackLayout.setEnableGesture(swipeEnabled);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.a(new DPSwipeBackLayout.b() {
            @Override
            public void a(int state) {
            }

            @Override
            public void a(int state, float scrollPercent) {
            }

            @Override
            public void a() {
            }

            @Override
            public void b() {
                dismiss();
            }
        });
        dragView.setListener(new DPDrawDragView.a() {
            @Override
            public void a() {
                dismiss();
            }
        });

        // The close button and the outside area share one listener, so both play the exit
        // animation only once.
        closeView.setOnClickListener(closeClickListener);
        c(R.id.ttdp_draw_comment_out).setOnClickListener(closeClickListener);

        errorView.setBackgroundColor(p().getColor(R.color.ttdp_white_color));
        errorView.setTipText(p().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(p().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(p().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the same url only when online. Offline, only a toast is shown and
                // the error view stays.
                if (org.obvabex.common.net.NetworkUtils.isNetworkAvailable(t())) {
                    webView.loadUrl(url);
                } else {
                    ToastUtil.show(t(), p().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        setupWebView();
        // The loading indicator stays until the page finishes, the main page fails, or the first
        // trackEvent message arrives.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void showEnterAnimation() {
        if (c_3 != null) {
            c_3.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(t(), R.anim.ttdp_anim_comment_in);
            // Fill-after keeps the final frame so the panel does not snap back when the animation
            // ends.
            animation.setFillAfter(true);
            c_3.startAnimation(animation);
        }
    }

    /**
     * Reached through closeClickListener. dismiss() runs when the exit animation ends, not when it
     * starts.
     */
    private void hideWithAnimation() {
        c_3.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(t(), R.anim.ttdp_anim_comment_out);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        c_3.startAnimation(animation);
    }

    /**
     * With a reply page open, only that page is closed and false is returned. Otherwise the close
     * button is clicked and true is returned.
     */
    public boolean handleBackPressed() {
        if (commentFragment != null) {
            commentFragment.clickClose();
            return false;
        }
        if (closeView != null) {
            closeView.performClick();
            return true;
        }
        return true;
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // clicked is not reset here, so after the first close tap further taps do nothing.
            if (clicked.get()) {
                return;
            }
            clicked.set(true);
            hideWithAnimation();
        }
    };

    /**
     * Removes the panel by its tag from both the fragment manager and the child fragment manager
     * of whichever host is set, checking e_3 before f. The listener is told last.
     */
    private void dismiss() {
        // The snapshot holds the web view image, a white background, the request and the open
        // duration.
        if (AdSettings.getInstance().isSnapshotEnabled()) {
            com.bytedance.sdk.dp.core.web.e.a().a(
                    com.bytedance.sdk.dp.core.web.e.b().a(ViewSnapshots.capture(webView))
                            .b(AppContext.getContext().getResources().getColor(R.color.ttdp_white_color))
                            .a(request).a(SystemClock.elapsedRealtime() - startTime));
        }
        if (e_3 != null) {
            if (e_3.getFragmentManager() != null) {
                Fragment commentFragment = e_3.getFragmentManager().
                        findFragmentByTag("dp_draw_comment_tag");
                if (commentFragment != null) {
                    // commitAllowingStateLoss lets the removal go through even after the host's
                    // state has been saved.
                    e_3.getFragmentManager().beginTransaction()
                            .remove(commentFragment)
                            .commitAllowingStateLoss();
                }
            }
            if (e_3.getChildFragmentManager() != null) {
                Fragment commentFragment = e_3.getChildFragmentManager().
                        findFragmentByTag("dp_draw_comment_tag");
                if (commentFragment != null) {
                    e_3.getChildFragmentManager().beginTransaction()
                            .remove(commentFragment)
                            .commitAllowingStateLoss();
                }
            }
        } else if (f != null) {
            if (f.getFragmentManager() != null) {
                android.app.Fragment commentFragment = f.getFragmentManager().
                        findFragmentByTag("dp_draw_comment_tag");
                if (commentFragment != null) {
                    f.getFragmentManager().beginTransaction()
                            .remove(commentFragment)
                            .commitAllowingStateLoss();
                }
            }
            // android.app.Fragment has getChildFragmentManager only from API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (f.getChildFragmentManager() != null) {
                    android.app.Fragment commentFragment = f.getChildFragmentManager().
                            findFragmentByTag("dp_draw_comment_tag");
                    if (commentFragment != null) {
                        f.getChildFragmentManager().beginTransaction()
                                .remove(commentFragment)
                                .commitAllowingStateLoss();
                    }
                }
            }
        }
        if (listener != null) {
            listener.onFragmentDismissed(this);
        }
    }

    private void setupWebView() {
        webView.setOnScrollListener(new DPWebView.a() {
            @Override
            public void a(int scrollX, int scrollY, int oldX, int oldY) {
                // The comment-open event is reported once per instance, on the first scroll of the
                // page rather than on load.
                if (!hasReported) {
                    hasReported = true;
                    commentHelper.reportEnterComment(request, position, source);
                }
            }
        });
        com.bytedance.sdk.dp.core.web.c.a(s()).a(false).b(false).a(webView);
        // The bridge is set up before any loadUrl, so page messages reach jsMessageHandler.
        jsBridge = JsBridge.create(webView).setHandler(jsMessageHandler);
        webView.setWebViewClient(new CommentWebViewClient(pageListener));
        webView.setWebChromeClient(new CommentWebChromeClient(pageListener));
    }

    @Override
    protected void d() {
        // When offline at start, the web view is hidden, the error view is shown and the listener
        // is not told the panel was shown.
        if (!org.obvabex.common.net.NetworkUtils.isNetworkAvailable(t())) {
            webView.setVisibility(View.GONE);
            errorView.a(true);
            loadingLayout.setVisibility(View.INVISIBLE);
        } else {
            webView.loadUrl(url);
            if (listener != null) {
                listener.onFragmentShown(this);
            }
        }
    }

    private WebViewCallback pageListener = new WebViewCallback() {
        @Override
        protected void onPageStarted(String url) {
            super.onPageStarted(url);
            // Clearing the error on page start lets a retry recover from an earlier failure.
            errorView.a(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);
            loadingLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            AdLog.log("DrawCommentFragment", "comment load error: " + errorCode + ", " + description);
            // The url parameter shadows the field. Only failures of the panel's own url show the
            // error view; other resource errors are only logged.
            if (url != null && url.equals(DrawCommentBridgeFragment.this.url)) {
                if (errorView != null) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                    errorView.a(true);
                }
            }
        }
    };

    private JsMessageHandler jsMessageHandler = new JsMessageHandler() {
        @Override
        public void handle(String method, JsMessage jsMessage) {
            if ("jumpToPage".equals(method)) {
                String page = JsonUtils.getString(jsMessage.params, "pageName");
                if ("replyDetail".equals(page)) {
                    String url = JsonUtils.getString(jsMessage.params, "url");
                    JSONObject extra = JsonUtils.getJSONObject(jsMessage.params, "pageMeta");
                    int count = JsonUtils.getInt(extra, "replyCount");
                    // The reply page opens in the container. Its listener keeps commentFragment
                    // set while it is shown, so back presses go to it.
                    DrawCommentFragment.newInstance(DrawCommentBridgeFragment.this.q(), request, "hotsoon_video_detail_draw", url, count)
                            .setListener(new DrawComment.FragmentListener() {
                                @Override
                                public void onShown(com.bytedance.sdk.dp.proguard.s.f fragment) {
                                    if (fragment instanceof DrawCommentFragment) {
                                        commentFragment = (DrawCommentFragment) fragment;
                                    }
                                }

                                @Override
                                public void onDismissed(com.bytedance.sdk.dp.proguard.s.f fragment) {
                                    if (fragment instanceof DrawCommentFragment && commentFragment != null) {
                                        commentFragment = null;
                                    }
                                }
                            })
                            .showIn(DrawCommentBridgeFragment.this.u(), DrawCommentBridgeFragment.this.v(), R.id.ttdp_draw_comment_container_layout);
                }
            } else if ("commentUpdateStatus".equals(method)) {
                if (jsMessage.params != null) {
                    // Each key is a comment id and its value is the digg state, stored under the
                    // video's id. Empty keys are skipped and missing values read as false.
                    Iterator<String> iterator = jsMessage.params.keys();
                    while (iterator.hasNext()) {
                        String commentId = iterator.next();
                        if (!TextUtils.isEmpty(commentId)) {
                            boolean isDigg = JsonUtils.getBoolean(jsMessage.params, commentId, false);
                            CommentDiggStore.getInstance().setCommentDigged(String.valueOf(request.getId()),
                                    commentId, isDigg);
                        }
                    }
                }
            } else if ("getDiggedCommentListFor".equals(method)) {
                // gid may be absent. A null list still answers with an empty array, so the page's
                // callback always gets a reply.
                String gid = JsonUtils.getStringOrDefault(jsMessage.params, "gid", null);
                List<String> digs = CommentDiggStore.getInstance().getDiggedList(gid);
                JSONArray jsonArray = new JSONArray();
                if (digs != null) {
                    for (String id : digs) {
                        jsonArray.put(id);
                    }
                }
                JsResponder.getInstance().put("diggedCommentList", jsonArray)
                        .setCallbackId(jsMessage.callbackId)
                        .send(jsBridge);
            } else if ("trackEvent".equals(method)) {
                // Any trackEvent message also hides the loading indicator, even one without
                // params.
                loadingLayout.setVisibility(View.INVISIBLE);
                if (jsMessage.params != null) {
                    String eventName = JsonUtils.getString(jsMessage.params, "event");
                    if (!TextUtils.isEmpty(eventName)) {
                        JSONObject eventParams = JsonUtils.getJSONObject(jsMessage.params, "params");
                        // Every entry of params is copied into the event. An empty or missing
                        // event name sends nothing.
                        EventBuilder builder = EventBuilder.create("hotsoon_video_detail_draw", eventName);
                        if (eventParams != null && eventParams.length() > 0) {
                            Iterator<String> iterator = eventParams.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                builder.putObject(key, JsonUtils.getValue(eventParams, key));
                            }
                        }
                        builder.send();
                    }
                }
            }
        }

        @Override
        public void onResult(String s, JsMessage jsMessage) {
        }
    };


    @Override
    public void h() {
        // The bridge is released before the web view is torn down. Views are cleared so this
        // fragment holds no destroyed views, and super.h() runs last.
        if (jsBridge != null) {
            jsBridge.release();
        }
        com.bytedance.sdk.dp.core.web.d.a(t(), webView);
        com.bytedance.sdk.dp.core.web.d.a(webView);
        webView = null;
        titleView = null;
        closeView = null;
        c_3 = null;
        super.h();
    }

    /**
     * onFragmentShown fires only when the load starts online. onFragmentDismissed fires after the
     * removal transactions.
     */
    public interface FragmentListener {
        void onFragmentShown(com.bytedance.sdk.dp.proguard.s.f fragment);

        void onFragmentDismissed(com.bytedance.sdk.dp.proguard.s.f fragment);
    }
}
