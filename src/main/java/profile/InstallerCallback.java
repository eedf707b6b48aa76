/*
 * Two callbacks: one logs diagnostics, the other receives a result code with data.
 */
package profile;

/** Receives the outcome of an ART profile install. */
public interface InstallerCallback {
    void logDiagnosticProfile();

    void onProfileResult(int code, Object data);
}
