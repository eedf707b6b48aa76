/*
 * Immutable wrapper around the app id, which measurement code reads through getAppId.
 */
package app.measurement;

public final class AppIdentity {

    private final String appId;

    public AppIdentity(String appId) {
        this.appId = appId;
    }

    public final String getAppId() {
        return appId;
    }
}
