package insets;

/** Builds window insets on API 30 and later. */
public final class InsetsBuilderApi30 extends InsetsBuilderBase {
}
