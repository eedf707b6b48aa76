/*
 * Holds the rule list of one config and checks its op names; EesEngine reads the same rules in
 * list order.
 */
package com.google.android.gms.internal.measurement;

import java.util.Arrays;
import java.util.List;

/** Per-app EES config: rules {op, eventName, arg1, arg2} with op set, remove, rename or create. */
public final class EesConfig {
    static final List<String> OPS = Arrays.asList("set", "remove", "rename", "create");
    public final List<String[]> rules;

    public EesConfig(List<String[]> rules) {
        this.rules = rules;
    }

    public final int p() {
        return rules.size();
    }

    public final boolean allOpsKnown() {
        for (String[] rule : rules) {
            // Matching is case-sensitive, so "Set" or a null op fails. An empty rule list returns
            // true.
            if (!OPS.contains(rule[0])) {
                return false;
            }
        }
        return true;
    }
}
