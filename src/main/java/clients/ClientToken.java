/*
 * Identity-keyed token: equals is not overridden, so two tokens with the same id are distinct
 * keys.
 */
package clients;

/** Identifies a client API; the instance itself serves as a constant key. */
public final class ClientToken {
    public final int id;

    public ClientToken(int id) {
        this.id = id;
    }
}
