package app.channel;

/** A method-channel answer that is still owed; it is always a ChannelResult. */
public interface PendingResult extends app.methods.ChannelResult {
}
