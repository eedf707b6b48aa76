/*
 * A bounded queue guarded by its own monitor. offer adds without blocking and reports a closed or
 * full channel with marker objects, receive waits until a message arrives, and close wakes every
 * waiter. After close, offers fail at once, but receive still drains the queued messages before it
 * throws.
 */
package app.channels;

import app.actor.ActorMessage;
import app.tasks.ChannelClosedException;

import java.util.ArrayDeque;

/** A queue of actor messages that can be closed, with or without a cause. */
public final class MessageChannel {

    /** Unlimited unless a caller lowers it. */
    public int capacity = Integer.MAX_VALUE;
    private final ArrayDeque<ActorMessage> queue = new ArrayDeque<>();
    private boolean closed;
    private Throwable cause;

    /** Never waits: gives a ClosedResult or FailedResult when the message cannot be taken. */
    public final synchronized Object offer(ActorMessage message) {
        if (closed) {
            return new ClosedResult(cause);
        }
        // With capacity 2 and two messages queued, a third offer gets FailedResult; lowering
        // capacity below the current size leaves the queued messages in place.
        if (queue.size() >= capacity) {
            return new FailedResult();
        }
        queue.add(message);
        notifyAll();
        return message;
    }

    /** Waits for a message. Once the channel is closed and empty it throws instead. */
    public final synchronized ActorMessage receive() {
        // A loop rather than an if, so a spurious wakeup, or a notify that another receiver served
        // first, checks the queue again.
        while (queue.isEmpty()) {
            if (closed) {
                throw cause != null ? new IllegalStateException(cause) : new ChannelClosedException("Channel was closed normally");
            }
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return queue.poll();
    }

    public final synchronized void close(Throwable causeOrNull) {
        // Only the first close counts, so a later call cannot replace the cause.
        if (!closed) {
            closed = true;
            cause = causeOrNull;
            notifyAll();
        }
    }
}
