package com.ads.sdk;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Random;

public class MyItem {

    // Hook used by the Robust hotfix framework to redirect method calls
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> buttonTexts;

    private List<String> titles;

    private List<String> messages;

    private final CharSequence defaultTitle;

    private final CharSequence defaultMessage;

    private final int type;
    private String tag;
    private String iconUrl;
    private CharSequence title;
    private String subtitle;
    private String buttonText;
    private CharSequence message;
    private int level;
    private String link;
    private final Class<? extends Activity> targetActivity;
    private String shortLabelSource;
    private String label;
    private String hint;
    private boolean visible;
    private String extra;
    /** 0 no button, 1 red dot with text, 2 filled button, else an outlined button. */
    private int actionType;
    private boolean dateGated;
    private String titleColor;
    private String subtitleColor;
    private String buttonBgColor;
    private String buttonTextColor;

    /**
     * The title and message defaults are used only when no candidate list has entries.
     */
    public MyItem(int type, CharSequence defaultTitle, CharSequence defaultMessage, Class<? extends Activity> targetActivity, String tag) {
        this.type = type;
        this.defaultTitle = defaultTitle;
        this.targetActivity = targetActivity;
        this.defaultMessage = defaultMessage;
        this.tag = tag;
    }
    public String getTag() {
        return tag;
    }

    /** The entry's key, as MyPageEntries routes its clicks: the tag it was made with. */
    public String getKey() {
        return tag;
    }

    /** The icon drawable the entry was made with. */
    public int getIconResId() {
        return type;
    }

    /** An icon URL or a drawable name, which wins over getIconResId when set. */
    public String getIconPath() {
        return iconUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /** Whether the alternative subtitle shows until the entry's reward is taken for the day. */
    public boolean isDateGated() {
        return dateGated;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }


    public CharSequence getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43523, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // A random title is picked on the first call and cached. Later calls always return that
        // same pick.
        if (title == null) {
            if (titles != null && titles.size() > 0) {
                Random rand = new Random();
                int val = rand.nextInt(titles.size());
                title = titles.get(val);
            } else {
                // A null or empty list falls back to the default.
                title = defaultTitle;
            }
        }
        return title;
    }

    /** The subtitle when one was set, else the message the entry was made with. */
    public CharSequence getSubtitle() {
        return subtitle != null ? subtitle : getMessage();
    }

    public CharSequence getMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43524, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        if (message == null) {
            if (messages != null && messages.size() > 0) {
                Random rand = new Random();
                int val = rand.nextInt(messages.size());
                message = messages.get(val);
            } else {
                message = defaultMessage;
            }
        }
        return message;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getButtonText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43525, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // There is no default button text, so this can return null. While it stays null, each call
        // tries the pick again.
        if (buttonText == null){
            if (buttonTexts != null && buttonTexts.size() > 0) {
                Random rand = new Random();
                int val = rand.nextInt(buttonTexts.size());
                buttonText = buttonTexts.get(val);
            }
        }
        return buttonText;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        // Levels above 3 are reported as 0. Zero and negative values pass through unchanged.
        if (level > 3)
            return 0;
        else
            return level;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }

    public String getShortLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43527, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Keeps at most the first 5 characters, so "Cleaner" becomes "Clean". Null and shorter
        // strings are returned as they are.
        if(shortLabelSource != null && shortLabelSource.length() > 5) {
            return shortLabelSource.substring(0, 5);
        }

        return shortLabelSource;
    }

    public String getLabel() {
        return label;
    }

    /** The subtitle shown instead while a date-gated reward is not yet taken today. */
    public String getAltSubtitle() {
        return hint;
    }

    public boolean isVisible() {
        return visible;
    }


    public String getRewardKey(int defaultLink) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(defaultLink)}, this, changeQuickRedirect,
                false, 43529, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Items with equal links share one key. Items without a link are keyed by the caller's
        // number, for example defaultLink 7 gives "KEY_OPERATING_ITEM_LOCK_TIME_7". Different
        // links whose hash codes are equal also share a key.
        return "KEY_OPERATING_ITEM_LOCK_TIME_" + ((getLink() != null) ? getLink().hashCode() : defaultLink);
    }


    public String getExtra() {
        return extra;
    }
}
