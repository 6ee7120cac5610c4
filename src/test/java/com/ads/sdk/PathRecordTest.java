package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;

/** The junk-path rule record: the fields its loaders derive from a row, its shown name, merging a rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PathRecordTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void displayNameFollowsTheLocaleThenTheLanguageThenAnyName() {
        PathRecord record = new PathRecord();
        record.langNameAlert = "[{\"p\":\"zh_CN\",\"r\":\"微信\"},{\"p\":\"en\",\"r\":\"WeChat\"}]";
        record.finish();

        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals("微信", record.getDisplayName());
        Locale.setDefault(Locale.UK);
        assertEquals("WeChat", record.getDisplayName());
        Locale.setDefault(Locale.JAPAN);
        assertNotNull(record.getDisplayName());

        assertNull(new PathRecord().getDisplayName());
    }

    @Test
    public void aCloudRuleGetsItsFolderNamesAndTemplatesButADatabaseRowKeepsIds() {
        PathRecord cloud = new PathRecord();
        cloud.sourceType = 1;
        cloud.cleanType = 3;
        cloud.dirs = "cache,,files";
        cloud.subdirs = "k1+k2+tmp";
        cloud.pkgs = "12,13";
        cloud.finish();
        assertEquals(Arrays.asList("cache", "files"), cloud.dirList);
        assertEquals(1, cloud.subDirs.size());
        assertEquals("k1+k2+tmp", cloud.subDirs.get(0).dir);
        assertEquals(3, cloud.subDirs.get(0).cleanType);
        assertEquals(0, cloud.pkgSet.size());

        PathRecord row = new PathRecord();
        row.dirs = "7,8";
        row.subdirs = "9";
        row.finish();
        assertNull(row.dirList);
        assertNull(row.subDirs);
    }

    @Test
    public void mergeTakesTheRuleAndKeepsThePlaceInTheTree() {
        PathRecord parent = new PathRecord();
        PathRecord walked = new PathRecord();
        walked.parent = parent;
        walked.relativePath = "Android/data/x";
        walked.path = "/sdcard/Android/data/x/";
        PathRecord rule = new PathRecord();
        rule.resCode = 5;
        rule.cleanType = 1;
        rule.relativePath = "other";

        PathRecord.merge(walked, rule);
        PathRecord.merge(walked, null);

        assertEquals(5, walked.resCode);
        assertEquals(1, walked.cleanType);
        assertSame(parent, walked.parent);
        assertEquals("Android/data/x", walked.relativePath);
        assertEquals("/sdcard/Android/data/x/", walked.path);
    }
}
