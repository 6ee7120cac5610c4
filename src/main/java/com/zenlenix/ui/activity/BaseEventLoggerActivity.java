package com.zenlenix.ui.activity;

import android.view.View;
import android.view.WindowManager;

/**
 * A BaseActivity that reports its page: a page start (exposure, and the time it is shown from)
 * and a page end (how long it was shown), and sets its status bar.
 */
public abstract class BaseEventLoggerActivity extends BaseActivity {

    /** The name the page is reported under; a page names itself by overriding this. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public void logPageStart(String category, String page, String ver, String place) {
        logEventStart(category, page, ver, place);
    }

    public void logPageEvent(String category, String page, String ver, String place) {
        logEventStart(category, page, ver, place);
    }

    public void logPageShow(String category, String page, String ver, String place) {
        logEventStart(category, page, ver, place);
    }

    public void logPageEnd(String category, String page) {
        logEventEnd(category, page);
    }

    public void setStatusBarColor(int color) {
        setStatusBarColor2(color);
    }

    /** Lets the content draw under a transparent status bar, or gives the bar back. */
    public void setTransparentImmersive(boolean immersive) {
        View decor = getWindow().getDecorView();
        if (immersive) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        }
    }
}
