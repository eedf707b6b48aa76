/*
 * Mutable holder for one pack session: status can change over time, while the pack name and key
 * are fixed when it is built.
 */
package app.assetpack;

/** Statuses 4, 5 and 6 are terminal; packKey is the pack version. */
public final class SessionState {

    public int status;
    public final long packKey;
    public final String packName;

    public SessionState(String packName, long packKey, int status) {
        this.packName = packName;
        this.packKey = packKey;
        this.status = status;
    }
}
