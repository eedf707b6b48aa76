/*
 * Bundles a measurement worker and logger; j is a static guard that throws IllegalStateException
 * when a component was never created.
 */
package x3;

/** Measurement runtime: worker j and logger i. */
public final class WorkerRuntime {
    public final MeasurementWorker j;
    public final MeasurementLog i;

    public WorkerRuntime(MeasurementWorker j, MeasurementLog i) {
        this.j = j;
        this.i = i;
    }

    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
