package d4;

/** A provider that builds its value itself (the switches, or a plain lambda). */
public interface Factory extends Provider {
}
