package t6;

/** A method result: c success, a error, b not implemented. */
public interface MethodResult {
    void c(Object result);

    void a(String code, String message, Object details);

    void b();
}
