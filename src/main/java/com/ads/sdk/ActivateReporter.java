package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

public class ActivateReporter implements WeakCallbackHandler.MessageListener {

    private String tag;
    private long lastActivateTime;
    private int count;
    private String content;
    private View view;
    /**
     * Bound to the main looper, so handleMessage and every report run on the UI thread.
     */
    private final Handler handler = new WeakCallbackHandler(Looper.getMainLooper(), this);

    public ActivateReporter(View view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    /**
     * Starts polling visibility; the report fires once the view is visible enough.
     */
    public void setContent(String content) {
        this.content = content;
        handler.sendEmptyMessage(1);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The count rises before the check, so on the same day the fourth call and later ones return
     * without sending. On a new day, after an earlier report, the count restarts at 0.
     */
    public void report(String content) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            count++;
            if (!TimeUtils.isSameDay(System.currentTimeMillis(), lastActivateTime)) {
                // The first report ever has lastActivateTime 0 and keeps its count, so it is not
                // reset.
                if (lastActivateTime != 0) {
                    count = 0;
                }
            } else {
                if (count > 3) {
                    return;
                }
            }
            lastActivateTime = System.currentTimeMillis();
            EventBuilder.create(tag, "app_activate")
                    .putString("content_style", content)
                    .send();
        }
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        final int style = getStyle();
        if (ViewUtils.isVisible(view, style)) {
            // Pending polls are cleared before reporting, so one setContent call yields at most
            // one report.
            cancel();
            report(content);
        } else {
            // Not visible yet: re-check every 1000 ms until visible or cancelled.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * The visibility threshold comes from settings and depends on the tag, with a default for
     * unknown tags.
     */
    private int getStyle() {
        if ("hotsoon_video_detail_draw".equals(tag)) {
            return SettingsManager.getInstance().getDrawActivatePercent();
        } else if ("hotsoon_video".equals(tag)) {
            return SettingsManager.getInstance().getVideoActivatePercent();
        } else {
            return SettingsManager.getInstance().getDefaultActivatePercent();
        }
    }
}
