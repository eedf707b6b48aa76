package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/** Event-editing engine: applies a config's rules to one event; c holds the last run. */
public final class w_2 {
    private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    public final b3_2 config;
    public final j2.t_2 c = new j2.t_2();

    public w_2(b3_2 config) {
        this.config = config;
    }

    /** Returns true when at least one rule for the event's name applied. */
    public final boolean b(c_2 event) throws k0 {
        String name = event.a;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>(event.params);
        ArrayList<c_2> created = new ArrayList<>();
        c.e = event;
        c.f_3 = new c_2(name, event.timestamp, params);
        c.g = created;
        boolean applied = false;
        for (String[] rule : config.rules) {
            if (!rule[1].equals(event.a)) {
                continue;
            }
            applied = true;
            switch (rule[0]) {
                case "set":
                    params.put(rule[2], rule[3]);
                    break;
                case "remove":
                    params.remove(rule[2]);
                    break;
                case "rename":
                    name = checkName(rule[2]);
                    break;
                default:
                    created.add(new c_2(checkName(rule[2]), event.timestamp, params));
            }
        }
        c.f_3 = new c_2(name, event.timestamp, params);
        return applied;
    }

    private static String checkName(String name) throws k0 {
        if (name == null || !NAME.matcher(name).matches()) {
            throw new k0("Invalid event name: " + name);
        }
        return name;
    }
}
