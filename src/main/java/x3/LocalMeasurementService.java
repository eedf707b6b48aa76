/*
 * Records an event for an app through UploadScheduler.
 */
package x3;

/** Service-side measurement service. */
public final class LocalMeasurementService {
    public final UploadScheduler c;

    public LocalMeasurementService(UploadScheduler c) {
        this.c = c;
    }

    public final void O(Event event, AppMetadata app) {
        // h0 runs first, so a missing store fails with its own message and the database is open
        // before x inserts.
        c.h0();
        c.x(event, app.appId);
    }
}
