package api;

/** Options a client is created with. */
public interface ClientOptions {
}
