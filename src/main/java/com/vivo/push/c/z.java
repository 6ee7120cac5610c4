package com.vivo.push.c;

import com.vivo.push.b.t;
import com.vivo.push.o_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the tag and alias results of one command and reports each kind separately. Both blocks
 * can run for the same command.
 */
public final class z extends y {
    z(o_2 command) {
        super(command);
    }

    @Override
    protected final void a(o_2 command) {
        t tagCommand = (t) command;
        List<String> succeededEntries = tagCommand.d();
        List<String> failedEntries = tagCommand.e();
        List<String> succeededTags = new ArrayList<>();
        List<String> succeededAliases = new ArrayList<>();
        List<String> failedTags = new ArrayList<>();
        List<String> failedAliases = new ArrayList<>();
        int resultCode = tagCommand.h();
        String requestId = tagCommand.g();
        // Entries carry an "ali/" prefix for aliases and a "tag/" prefix for tags
        if (succeededEntries != null) {
            for (String entry : succeededEntries) {
                // replace strips every "ali/" in the entry, not only the prefix. Entries with
                // neither prefix are dropped.
                if (entry.startsWith("ali/")) {
                    succeededAliases.add(entry.replace("ali/", ""));
                } else if (entry.startsWith("tag/")) {
                    succeededTags.add(entry.replace("tag/", ""));
                }
            }
        }
        // A null list counts as empty, so a command can report failures with no successes.
        if (failedEntries != null) {
            for (String entry : failedEntries) {
                if (entry.startsWith("ali/")) {
                    failedAliases.add(entry.replace("ali/", ""));
                } else if (entry.startsWith("tag/")) {
                    failedTags.add(entry.replace("tag/", ""));
                }
            }
        }
        // The tag report is skipped entirely when no tag entry is present.
        if (succeededTags.size() > 0 || failedTags.size() > 0) {
            if (succeededTags.size() > 0) {
                com.vivo.push.e.a().a(succeededTags);
            }
            // A single failed tag reports 10000 in place of resultCode. The alias branch below
            // always passes resultCode through.
            com.vivo.push.e.a().a(tagCommand.g(), failedTags.size() > 0 ? 10000 : resultCode);
            com.vivo.push.m.b(new aa(this, resultCode, succeededTags, failedTags, requestId));
        }
        if (succeededAliases.size() > 0 || failedAliases.size() > 0) {
            if (succeededAliases.size() > 0) {
                // Only the first succeeded alias is passed on, even when several succeeded.
                com.vivo.push.e.a().b(succeededAliases.get(0));
            }
            com.vivo.push.e.a().a(tagCommand.g(), resultCode);
            com.vivo.push.m.b(new ab(this, resultCode, succeededAliases, failedAliases, requestId));
        }
    }
}
