package signin;

/** Receives the outcome of a sign-in. */
public interface SignInCallbacks {
}
