// Stands in for the Flutter engine's reply to Dart for a method call: it records the reply.
package standin;

import java.util.concurrent.CountDownLatch;

import t6.MethodResult;

public final class RecordingMethodResult implements MethodResult {
    public final CountDownLatch latch = new CountDownLatch(1);
    public boolean success;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;
    public boolean notImplemented;

    /**
     * A second reply overwrites the first silently, while the engine's reply throws
     * IllegalStateException when sent twice.
     */
    @Override
    public void success(Object result) {
        success = true;
        value = result;
        latch.countDown();
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
        latch.countDown();
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
        latch.countDown();
    }
}
