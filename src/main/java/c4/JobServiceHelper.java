/*
 * Holds the service object for job handling.
 */
package c4;

/** Job-service helper; service is the service, which implements x3.JobFinisher. */
public final class JobServiceHelper {
    public final Object service;

    public JobServiceHelper(Object service) {
        this.service = service;
    }
}
