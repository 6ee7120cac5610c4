package com.ads.sdk;

import android.content.Context;

import java.io.File;

/**
 * The junk-clean rule databases kept in the app's files folder: the path rules (fmRelFile), the
 * per-app client rules and the cache rules. A rule file that is not there yet has no path, and the
 * readers then find no rules.
 */
public class RuleFileRegistry {
    public static final RuleFile fmRelFile = new RuleFile("fm_rel.db");
    public static final RuleFile clientRuleFile = new RuleFile("client_rule.db");
    public static final RuleFile cacheRuleFile = new RuleFile("cache_rule.db");

    public static class RuleFile {
        public final String name;

        public RuleFile(String name) {
            this.name = name;
        }

        public File getFile(Context context) {
            return new File(context.getFilesDir(), name);
        }

        /** The absolute path of the rule database, or null while the file does not exist. */
        public String getPath(Context context) {
            File file = getFile(context);
            return file.isFile() ? file.getAbsolutePath() : null;
        }
    }
}
