package com.norvolix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norvolix.core.ui.R;
import com.ads.sdk.AresAlertDialog;
import com.ads.sdk.AresEventTracker;
import com.ads.sdk.AresLog;
import com.ads.sdk.ResultCallback;
import com.ads.sdk.JsonParsable;
import com.ads.sdk.RewardResult;
import com.ads.sdk.TaskRequestClient;

/**
 * 定制H5页面
 */
public class AresZKH5Activity extends BaseAresActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private int taskId;
    private long startTime = 0;
    private String fromSource;
    private long pageStartTime = 0;

    private Handler handler;
    private boolean timeUp = false;
    private boolean pageLoaded = false;
    private boolean sendBroadcast = true;

    /**
     * Extra keys must match those read in onCreate. sendBroadcast decides whether a completed
     * reward is announced by broadcast.
     */
    public static void start(Context context, String url, int taskId, String fromSource, boolean sendBroadcast) {
        Intent intent = new Intent(context, AresZKH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("task_id", taskId);
        intent.putExtra("from_source", fromSource);
        intent.putExtra("send_broadcast", sendBroadcast);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ares_activity_zk_layout);

        this.url = getIntent().getStringExtra("url");
        this.fromSource = getIntent().getStringExtra("from_source");
        sendBroadcast = getIntent().getBooleanExtra("send_broadcast", true);

        // taskId falls back to -1 when the extra is absent, and that value still reaches tracking
        // and completeTask.
        this.taskId = getIntent().getIntExtra("task_id", -1);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);

        // onDestroy reports the time since this point as the watch time.
        startTime = System.currentTimeMillis();

        findViewById(R.id.ll_zk_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title bar closes the page directly once the 60-second timer has
                // fired, and asks for confirmation before then.
                if (timeUp) {
                    finish();
                } else {
                    showExitDialog();
                }
            }
        });
        initWebView();
        Toast.makeText(this, "阅读60秒领金币", Toast.LENGTH_LONG).show();
    }


    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //监听网页加载的进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress 100 can arrive more than once, once per page or navigation. pageLoaded
                // makes sure the timer starts only on the first full load, while the load event is
                // tracked every time.
                if (newProgress == 100) {
                    if (!pageLoaded) {
                        pageLoaded = true;
                        scheduleTimeUp();
                    }
                    progressBar.setVisibility(View.GONE);

                    AresEventTracker.trackH5PageLoad(taskId, System.currentTimeMillis() - pageStartTime, fromSource);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

                pageStartTime = System.currentTimeMillis();
            }
        });

        //允许JavaScript执行弹出窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        loadTargetUrl();
    }

    private void loadTargetUrl() {
        if (TextUtils.isEmpty(url)) {
            finish();
        } else if (url.contains("zk_lucky://")) {
            url = url.replace("zk_lucky://", "");
            AresLog.debug("AresZKH5Activity", "loadUrl : " + url);
            webView.loadUrl(url);
        } else if (url.contains("zk_normal://")) {
            url = url.replace("zk_normal://", "");
            AresLog.debug("AresZKH5Activity", "loadUrl : " + url);
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first. Leaving before the time is up needs confirmation.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (!timeUp) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing pending callbacks keeps the reward timer from firing after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        long watchTime = System.currentTimeMillis() - startTime;
        AresEventTracker.trackH5PageShow(taskId, watchTime, fromSource);
    }

    //计时
    private void scheduleTimeUp() {
        // Clearing the handler before posting keeps at most one pending timer, even if this is
        // called again.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // timeUp is set before the claim, so exits stop prompting even if completeTask
                // later fails.
                timeUp = true;
                claimReward(taskId);
            }
        }, 60 * 1000);
    }

    private void showExitDialog() {
        AresAlertDialog.AlertDialogBuilder builder = new AresAlertDialog.AlertDialogBuilder(this,
                "任务未达成",
                "还未完成任务要求，现在退出将无法获得奖励，确定退出吗？",
                "狠心退出");
        builder.rightText = "继续领奖";
        builder.leftListener = new AresAlertDialog.DismissCallback() {
            // The left button closes the activity. The right button only gets its label here.
            @Override
            public void onLeftClick() {
                finish();
            }
        };
        AresAlertDialog dialog = builder.build();
        dialog.show();
    }

    private void claimReward(int taskId) {
        TaskRequestClient.cancelDetail(taskId, new ResultCallback() {
            @Override
            public void onSuccess(JsonParsable result) {
                // The cast expects completeTask to deliver a RewardResult on success.
                RewardResult rewardResult = (RewardResult) result;
                Toast.makeText(AresZKH5Activity.this, "任务已完成", Toast.LENGTH_LONG).show();
                // Receivers of this action get task_id and gold_num. Nothing is sent when the
                // caller passed false.
                if (sendBroadcast) {
                    Intent intent = new Intent("com.action.ares.zk.watch");
                    intent.putExtra("task_id", taskId);
                    intent.putExtra("gold_num", rewardResult.getTotal());
                    AresZKH5Activity.this.sendBroadcast(intent);
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

}
