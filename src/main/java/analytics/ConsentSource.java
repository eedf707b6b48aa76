/*
 * Five sources with distinct characters, so each character in the consent string names exactly one
 * source.
 */
package analytics;

/** Where a consent setting came from; code is its character in the consent string. */
public enum ConsentSource {
    UNSET('-'), TCF('t'), API('a'), MANIFEST('m'), INITIALIZATION('i');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
