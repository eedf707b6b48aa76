/*
 * Computes the next retry time for an endpoint from its failure count.
 */
package x3;

/** Retry backoff for one upload endpoint: b failures in a row, c the next attempt (epoch ms); 1 min doubling, 6 h cap. */
public final class RetryBackoff {
    public int b = 1;
    public long c;

    public RetryBackoff(UploadScheduler scheduler) {
        // With b at 1, the first retry time is one minute after construction.
        c = a();
    }

    public final long a() {
        // Example: b=1 waits 60000 ms, b=3 waits 240000 ms, and b=10 would be 30720000 ms but is
        // capped at 21600000; limiting the shift to 20 keeps the product within long.
        return System.currentTimeMillis() + Math.min(60_000L << Math.min(b - 1, 20), 6 * 3_600_000L);
    }
}
