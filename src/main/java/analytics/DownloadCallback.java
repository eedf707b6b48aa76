/*
 * Single callback for a finished download; headers is a raw Map with unchecked entry types.
 */
package analytics;

import java.util.Map;

/** Receives the outcome of a network download: status, error, body and headers. */
public interface DownloadCallback {
    void onDeferredLinkResult(String source, int status, Throwable error, byte[] body, Map headers);
}
