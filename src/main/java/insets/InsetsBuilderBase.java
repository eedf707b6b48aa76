package insets;

/** Builds window insets on API levels below 30. */
public class InsetsBuilderBase {
}
