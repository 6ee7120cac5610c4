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

    /** The title a page shows; pages with a title override this. */
    public String getPageTitle() {
        return null;
    }

    /** Whether the page reports its own start and end; off unless a page turns it on. */
    public boolean isLoggingEnabled() {
        return false;
    }

    /** The name the page's statistics go under; the page name unless a page gives another. */
    public String getStatPageName() {
        return getPageName();
    }

    /** The outcome a result page reports (such as "Completed"); null for pages without one. */
    public String getResultStatus() {
        return null;
    }

    /** Whether the page plays its entry animation. */
    public boolean isUseAnim() {
        return false;
    }

    /** Whether the page keeps the system bars shown. */
    public boolean isSystemUiVisible() {
        return false;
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
