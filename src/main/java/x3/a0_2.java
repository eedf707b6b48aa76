package x3;

/** A flag definition: its name and default. */
public final class a0_2 {
    // Gates the handling of batch upload statuses.
    public static final a0_2 K0 = new a0_2("measurement.upload.batch_status_enabled", true);
    public final String name;
    public final boolean byDefault;

    public a0_2(String name, boolean byDefault) {
        this.name = name;
        this.byDefault = byDefault;
    }
}
