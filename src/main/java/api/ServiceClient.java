package api;

/** A client of a bound service. */
public interface ServiceClient {
}
