// Stand-in for androidx.media3:media3-transformer (not served by the registry): members VideoTrimActivity calls.
package androidx.media3.transformer;

public final class ExportResult {
    public long durationMs;
    public long fileSizeBytes;
    public ExportException exportException;
}
