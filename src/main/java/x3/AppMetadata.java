/*
 * Immutable pair of app ids; LocalMeasurementService and UploadScheduler key stored rows by appId
 * only.
 */
package x3;

/** App metadata: appId the app id (package name), k a second app id. */
public final class AppMetadata {
    public final String appId;
    public final String k;

    public AppMetadata(String appId, String k) {
        this.appId = appId;
        this.k = k;
    }
}
