/*
 * Drains the actor's channel on whatever thread runs it, reaching the channel, the counter and the
 * consumer through casts of the actor's fields.
 */
package app.actor;

import app.channels.MessageChannel;
import app.session.BundlePreferences;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Drains the actor's channel into its consumer. The counter holds the messages offered but not yet
 * consumed, so the block stops exactly when it has taken the last one and a later offer launches
 * a new block.
 */
public final class ConsumeBlock implements Runnable {

    public final BundlePreferences actor;
    public final Object continuation;

    public ConsumeBlock(BundlePreferences actor, Object continuation) {
        this.actor = actor;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        // The actor's fields are cast to their roles here; a value of a different type stored in
        // them throws ClassCastException.
        MessageChannel channel = (MessageChannel) actor.bundleStore;
        AtomicInteger counter = (AtomicInteger) actor.sharedPreferencesHost;
        Consumer consumer = (Consumer) actor.bundleCache;
        do {
            // The do-while takes a message before the first check, so it assumes at least one was
            // offered when the block started. Example: a counter of 2 gives two receives, and then
            // reaching 0 stops the loop.
            consumer.accept(channel.receive());
        } while (counter.decrementAndGet() != 0);
    }
}
