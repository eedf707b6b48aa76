/*
 * Exception that passes a status code and message to PackStatusBase and adds an error code, a
 * sub-code and the number of bytes transferred.
 */
package app.assetpack;

public final class AssetPackStateException extends PackStatusBase {

    public final int errorCode;
    public final long bytesTransferred;
    public final int subCode;

    public AssetPackStateException(int statusCode, String message, int errorCode, int subCode, long bytesTransferred) {
        super(message, statusCode);
        this.errorCode = errorCode;
        this.subCode = subCode;
        this.bytesTransferred = bytesTransferred;
    }
}
