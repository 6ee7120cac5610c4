package com.syvidor.applock.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.BackgroundHandler;
import com.syvidor.applock.R;
import com.syvidor.applock.share.DefaultPrefs;
import com.syvidor.applock.utils.ActionCounter;
import com.syvidor.applock.utils.ClassUtils;

public abstract class ProcessBaseAppCompatActivity extends BaseActivity {

    /**
     * 访问时间记录
     */
    private Handler visitHandler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter animation must be overridden before super.onCreate so it applies to this
        // launch.
        if (isSlideAnimationEnabled()) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.no_slide);
        }
        super.onCreate(savedInstanceState);
        // 计数
        ActionCounter.increment(ClassUtils.getObjectClass(this).getSimpleName(), ClassUtils.getObjectClass(this).hashCode());

        // Runs on the background looper so the preference write stays off the main thread.
        visitHandler = new Handler(BackgroundHandler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        DefaultPrefs.putLong(getApplicationContext(), "sp_key_last_visit_time", System.currentTimeMillis());
                        // Drops any further queued 100 messages so one visit time is written per
                        // burst.
                        visitHandler.removeMessages(100);
                        break;
                    default:
                        break;
                }
            }
        };
        visitHandler.sendEmptyMessage(100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //移除计数
        String clsName = ClassUtils.getObjectClass(this).getSimpleName();
        ActionCounter.decrement(clsName, ClassUtils.getObjectClass(this).hashCode(), this.getPackageName());

        //visit 记录移除
        if (null != visitHandler) {
            // Clears pending visit writes so none run after the activity is gone.
            visitHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is overridden after super.finish so it applies to this close.
        if (isSwipeBackEnabled()) {
            overridePendingTransition(R.anim.no_slide, R.anim.slide_right_out);
        }
    }

    @Override
    public SharedPreferences getSharedPreferences(String key, int permission) {
        // Always reads preferences through the application context, whatever activity calls it.
        return getApplicationContext().getSharedPreferences(key, permission);
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }
}
