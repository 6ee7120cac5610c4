package org.odin;

import android.content.Context;
import android.provider.Settings;

import com.ads.sdk.AppContext;
import com.ads.sdk.EmulatorDetector;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The device's cheat risk. The common risk is rated on the device: each rule that holds (an
 * emulator, a rooted device, USB debugging on) adds its value to the score, and the score sets the
 * level (0 none, 1 suspect, 2 cheating). The business risk is rated by the service's server, which
 * this build does not reach: it stays at score 0 without rules.
 */
public final class CheatDetector {
    static final int EMULATOR = 60;
    static final int ROOT = 30;
    static final int ADB = 10;

    private CheatDetector() {
    }

    public static DetectResult getResult() {
        Context context = AppContext.getAppContext();
        Set<Rule> rules = new LinkedHashSet<>();
        if (context != null && EmulatorDetector.isEmulator(context)) {
            rules.add(new Rule("emulator", EMULATOR));
        }
        if (isRooted()) {
            rules.add(new Rule("root", ROOT));
        }
        if (context != null && Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
            rules.add(new Rule("adb", ADB));
        }
        return new DetectResult(new RiskInfo(rules), new RiskInfo(Collections.<Rule>emptySet()));
    }

    private static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static final class DetectResult {
        private final RiskInfo commonRisk;
        private final RiskInfo bizRisk;

        DetectResult(RiskInfo commonRisk, RiskInfo bizRisk) {
            this.commonRisk = commonRisk;
            this.bizRisk = bizRisk;
        }

        public RiskInfo getCommonRisk() {
            return commonRisk;
        }

        public RiskInfo getBizRisk() {
            return bizRisk;
        }
    }

    public static final class RiskInfo {
        private final Set<Rule> rules;
        private final int score;

        RiskInfo(Set<Rule> rules) {
            this.rules = rules;
            int sum = 0;
            for (Rule rule : rules) {
                sum += rule.getValue();
            }
            this.score = sum;
        }

        public int getScore() {
            return score;
        }

        public int getCheatingLevel() {
            return score >= EMULATOR ? 2 : score > 0 ? 1 : 0;
        }

        public Set<Rule> getRules() {
            return rules;
        }
    }

    public static final class Rule {
        private final String name;
        private final int value;

        Rule(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
