/*
 * A Runnable posted on the service handler. schedule replaces any pending run, and run acts only
 * for kind 1 and does nothing for any other kind.
 */
package app.measurement;

/** Kind 1 runs the registrar's queue again once its delay has passed. */
public final class RetryTask implements Runnable {

    public final TriggerRegistrar registrar;
    public final MeasurementService service;
    public final int kind;

    public RetryTask(TriggerRegistrar registrar, MeasurementService service, int kind) {
        this.registrar = registrar;
        this.service = service;
        this.kind = kind;
    }

    /** A run still pending is dropped, so only the latest delay counts. */
    public final void schedule(long delayMillis) {
        service.handler.removeCallbacks(this);
        // removeCallbacks matches this instance only, so runs that other tasks have posted stay
        // queued.
        service.handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        if (kind == 1) {
            registrar.processQueue();
        }
    }
}
