/*
 * An immutable context mapping keys to elements. plus merges two contexts by flattening both into
 * one list of elements, and get on the merged Combined scans that list by key identity.
 */
package context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A set of context elements, at most one for each key. */
public interface ExecutionContext {
    ContextElement get(ContextKey key);

    // The union of both contexts. On the same key, the element of other wins.
    default ExecutionContext plus(ExecutionContext other) {
        if (other == EmptyContext.INSTANCE) {
            return this;
        }
        List<ContextElement> parts = new ArrayList<>();
        Combined.addTo(parts, this);
        Combined.addTo(parts, other);
        // A lone element is returned as itself rather than wrapped.
        return parts.size() == 1 ? parts.get(0) : new Combined(parts);
    }

    /** Two or more elements with distinct keys. */
    final class Combined implements ExecutionContext {
        public final List<ContextElement> parts;

        Combined(List<ContextElement> parts) {
            this.parts = parts;
        }

        @Override
        public final ContextElement get(ContextKey key) {
            for (ContextElement part : parts) {
                // Because keys are compared by identity, two distinct ContextKey objects never
                // match, even when they are of the same class.
                if (part.getKey() == key) {
                    return part;
                }
            }
            return null;
        }

        static void addTo(List<ContextElement> parts, ExecutionContext context) {
            // A context that is neither Combined nor an element adds nothing.
            List<ContextElement> added = context instanceof Combined
                    ? ((Combined) context).parts
                    : context instanceof ContextElement
                            ? Collections.singletonList((ContextElement) context)
                            : Collections.<ContextElement>emptyList();
            for (ContextElement element : added) {
                // Removing before adding moves a replaced key to the end; for example, [A1, B]
                // plus A2 gives [B, A2].
                parts.removeIf(part -> part.getKey() == element.getKey());
                parts.add(element);
            }
        }
    }
}
