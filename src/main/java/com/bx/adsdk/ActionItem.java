package com.bx.adsdk;

import com.ads.sdk.DetailItem;

import java.util.Collections;
import java.util.List;

/**
 * One row of the virus details list: a label with one value (type 1) or with a list of values
 * (type 2, such as the malicious behaviours). Tapping the row confirms through its callback.
 */
public class ActionItem implements DetailItem {
    public final int type;
    public final String title;
    public final List<String> values;
    public final ActionCallback callback;

    public ActionItem(int type, String title, String value, ActionCallback callback) {
        this(type, title, value == null ? Collections.<String>emptyList() : Collections.singletonList(value), callback);
    }

    public ActionItem(int type, String title, List<String> values, ActionCallback callback) {
        this.type = type;
        this.title = title;
        this.values = values == null ? Collections.<String>emptyList() : values;
        this.callback = callback;
    }

    /** ResultDetailAdapter's view type: 2 shows the values as a list. */
    @Override
    public int count() {
        return type;
    }

    public interface ActionCallback {
        void onConfirm();
    }
}
