// Stand-in for androidx.media3:media3-transformer (not served by the registry): members VideoTrimActivity calls.
package androidx.media3.transformer;

public final class ExportException extends Exception {
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;

    public final int errorCode;

    ExportException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
