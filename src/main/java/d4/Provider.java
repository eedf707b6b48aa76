package d4;

import providers.ValueProvider;

/** Marker for the graph's providers; it keeps the single get() so lambdas can serve. */
public interface Provider extends ValueProvider {
}
