package org.brilaria.gete.message;

import android.os.Bundle;
import android.text.TextUtils;

import org.zenbeno.alexcommonproxy.AlexReporter;

/**
 * Reports what the user does with a feed card: that it was shown or clicked, with the card's type
 * name, subtitle, list position, item style and group kind.
 */
public final class FeedReporter {
    private FeedReporter() {
    }

    public static void reportShow(String typeName, String subtitle, int position, int styleCode, int groupKind) {
        report("card_show", typeName, subtitle, position, String.valueOf(styleCode), groupKind);
    }

    public static void reportClick(String typeName, String subtitle, int position, String style, int groupKind) {
        report("card_click", typeName, subtitle, position, style, groupKind);
    }

    static void report(String action, String typeName, String subtitle, int position, String style, int groupKind) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", action);
        if (!TextUtils.isEmpty(typeName)) {
            bundle.putString("type_s", typeName);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            bundle.putString("text_s", subtitle);
        }
        bundle.putInt("position_l", position);
        if (!TextUtils.isEmpty(style)) {
            bundle.putString("style_s", style);
        }
        bundle.putInt("group_l", groupKind);
        AlexReporter.sendBundle(bundle);
    }
}
