package com.ads.sdk;

/**
 * Names of the cloud files of the clean engine. The rule and description files were the cloud's
 * way to ship clean rules before CloudRuleUpdater kept them in its database; start-up deletes
 * any that are left.
 */
public class CloudConfig {

    public static final class RuleFiles {
        public static final String ruleFile = "fre_rule_data";
        public static final String descFile = "fre_desc_data";

        private RuleFiles() {
        }
    }
}
