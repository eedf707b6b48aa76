/*
 * Runs every config rule whose event name matches the incoming event, editing a copy of its params
 * and name. It records the source event, the edited event and any created events in c, for the
 * caller to read after b returns.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/** Event-editing engine: applies a config's rules to one event; c holds the last run. */
public final class EesEngine {
    private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    public final EesConfig config;
    public final j2.t_2 c = new j2.t_2();

    public EesEngine(EesConfig config) {
        this.config = config;
    }

    /** Returns true when at least one rule for the event's name applied. */
    public final boolean b(EesEvent event) throws EventEditException {
        String name = event.a;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>(event.params);
        ArrayList<EesEvent> created = new ArrayList<>();
        c.e = event;
        c.f_3 = new EesEvent(name, event.timestamp, params);
        c.g = created;
        boolean applied = false;
        for (String[] rule : config.rules) {
            // Rules match the original name even after a rename, so later rules for that name
            // still apply.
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
                // Any op other than set, remove or rename lands here. The new event copies the
                // params as edited so far.
                default:
                    created.add(new EesEvent(checkName(rule[2]), event.timestamp, params));
            }
        }
        // An invalid name throws before this line, leaving c.f_3 as the unedited copy and c.g with
        // the events made so far.
        c.f_3 = new EesEvent(name, event.timestamp, params);
        return applied;
    }

    private static String checkName(String name) throws EventEditException {
        if (name == null || !NAME.matcher(name).matches()) {
            throw new EventEditException("Invalid event name: " + name);
        }
        return name;
    }
}
