/*
 * An immutable wrapper around a single int state code.
 */
package l5;

public final class StateCode {

    public final int code;

    public StateCode(int code) {
        this.code = code;
    }
}
