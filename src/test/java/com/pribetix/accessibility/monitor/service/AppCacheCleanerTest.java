package com.pribetix.accessibility.monitor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app-cache clean plan is built from the rom adaptation asset: the default rom's workflow, its intent and step copies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppCacheCleanerTest {

    @Test
    public void defaultRomWorkflowBecomesOneTask() {
        Application app = RuntimeEnvironment.getApplication();
        AppCacheCleaner.CleanPlan plan = new AppCacheCleaner.CleanPlan();
        assertEquals(201, plan.loadConfig(app, "app_cache_adaptation.json"));
        assertEquals(1, plan.tasks.size());
        AppCacheCleaner.CleanTask task = plan.tasks.get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, task.intent.getAction());
        assertEquals(2, task.steps.size());
        assertTrue(task.steps.get(0).targetRule.texts.contains("Storage"));
        assertEquals(16, task.steps.get(1).action.actionId);
    }

    @Test
    public void missingAdaptationFileFailsTheLoad() {
        try {
            new AppCacheCleaner.CleanPlan().loadConfig(RuntimeEnvironment.getApplication(), "no_such_adaptation.json");
            fail();
        } catch (RuntimeException e) {
            assertEquals("no matched rom info ...", e.getMessage());
        }
    }
}
