/*
 * Pairs a package name with the ReferrerConnection it goes through; both are fixed at
 * construction.
 */
package x3;

/** A referrer request for package a over connection b. */
public final class ReferrerRequest {
    public final ReferrerConnection b;
    public final String a;

    public ReferrerRequest(ReferrerConnection b, String a) {
        this.b = b;
        this.a = a;
    }
}
