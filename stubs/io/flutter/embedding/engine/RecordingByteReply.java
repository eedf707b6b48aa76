// Stand-in for the Flutter engine's reply path for binary messages: it keeps each reply it gets.
package io.flutter.embedding.engine;

import app.channel.ByteReply;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class RecordingByteReply implements ByteReply {

    public final List<ByteBuffer> replies = new ArrayList<>();

    @Override
    public void send(ByteBuffer reply) {
        replies.add(reply);
    }
}
