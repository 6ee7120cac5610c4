package com.dranetix.av.lib.bean;

import com.ads.sdk.AppContext;
import com.ads.sdk.LocaleUtils;
import com.ads.sdk.ScanUtils;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TranslationCache {

    private Map<String, String> translations = new HashMap<>();

    public TranslationCache() {
        this.translations = new HashMap<>();
    }
    public void putTranslation(String language, String translation) {
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(translation)) {
            return;
        }
        // "zh" is stored under "zh_cn" so it matches the key used by lookupTranslation.
        String key = "zh".equalsIgnoreCase(language) ? "zh_cn" : language;
        translations.put(key.toLowerCase(Locale.US), translation);
    }

    public String lookupTranslation(List<String> behaviorTags, String language) {
        String lang = TextUtils.isEmpty(language) ? LocaleUtils.getLanguage2() : language;
        // With no language given or found, the Chinese entry is returned and nothing is built or
        // cached.
        if (TextUtils.isEmpty(lang)) {
            return translations.get("zh_cn");
        }
        String normalized = "zh".equalsIgnoreCase(lang) ? "zh_cn" : lang;
        // The lookup key is lowercased, as are the keys stored by putTranslation and the fallback,
        // so a mixed-case language still finds its entry here.
        String cached = translations.get(normalized.toLowerCase(Locale.US));
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        // On a miss the joined behavior descriptions are built and cached under the normalized
        // language, so later calls skip the rebuild.
        String fallback = ScanUtils.joinBehaviorDescriptions(AppContext.getAppContext(), behaviorTags, normalized);
        translations.put(normalized.toLowerCase(Locale.US), fallback);
        return fallback;
    }

    public String getTranslation(List<String> behaviorTags) {
        String lang = LocaleUtils.getLanguage2();
        return lookupTranslation(behaviorTags, lang);
    }

    /**
     * 检查是否有翻译数据
     * @return 有翻译数据返回true，否则返回false
     */
    public boolean isEmpty() {
        return translations.isEmpty();
    }
}
