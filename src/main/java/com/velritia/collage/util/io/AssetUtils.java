/*
 * Reads whole asset or disk files into UTF-8 strings, returning null rather than throwing on a
 * missing argument, an absent file or an I/O error. Both sources go through readStream, which
 * copies the stream in 8 KB chunks, while the callers close the stream through try-with-resources.
 */
package com.velritia.collage.util.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text from the app's assets and from files.
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    /** Text of an asset file (UTF-8), or null when it can't be read. */
    public static String readAsset(Context context, String assetPath) {
        if (context == null || assetPath == null || assetPath.isEmpty()) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same result as readAsset, including null on failure.
     */
    public static String readAssetText(Context context, String assetPath) {
        return readAsset(context, assetPath);
    }

    public static String readText(Context context, String assetPath) {
        return readAsset(context, assetPath);
    }

    /** Text of a file on disk (UTF-8), or null when it can't be read. */
    public static String readString(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        File file = new File(filePath);
        // Missing paths and directories both return null before any open is tried.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 at end of stream; each chunk writes only the bytes actually read, so the
        // last partial buffer is not padded.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding happens once on the full byte array, so multi-byte characters split across
        // chunks stay intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
