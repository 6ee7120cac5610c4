package com.dranetix.av.lib.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The per-language virus description that the scanners store and the result screens read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TranslationCacheTest {

    private final List<String> tags = Arrays.asList("sms_steal");

    @Test
    public void chineseDescriptionIsFoundUnderZhAndZhCn() {
        TranslationCache cache = new TranslationCache();
        cache.putTranslation("zh", "steals messages");
        assertEquals("steals messages", cache.lookupTranslation(tags, "zh"));
        assertEquals("steals messages", cache.lookupTranslation(tags, "ZH_CN"));
    }

    @Test
    public void languageKeyWithUpperCaseRegionIsFound() {
        // AvInfo stores each key of the scan result's "ak" object as given and looks up "zh_cn".
        TranslationCache cache = new TranslationCache();
        cache.putTranslation("zh_CN", "steals messages");
        assertEquals("steals messages", cache.lookupTranslation(tags, "zh_cn"));
    }

    @Test
    public void emptyLanguageOrTextIsNotStored() {
        TranslationCache cache = new TranslationCache();
        cache.putTranslation("", "text");
        cache.putTranslation("en", "");
        assertTrue(cache.isEmpty());
    }
}
