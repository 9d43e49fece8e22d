/*
 * Registers an existing image or video file with the shared MediaStore. It builds a ContentValues
 * row from the file's name, directory, size and the current time, then inserts it into the
 * external images or videos table. Both public add methods check the path and context, split the
 * file name at the last occurrence of a decoded separator, and return whether the insert produced
 * a Uri. Column keys and the type value come from decoded strings.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;

import java.io.File;

public class MediaStoreUtils {
    private static final String defaultTag = StringDecoder.decode("", "");

    public static boolean addImageToGallery(final String filePath, final Context context) {
        boolean result = false;
        if (!TextUtils.isEmpty(filePath) && context != null) {
            File file = new File(filePath);
            if (FileUtils.isFileExists(file)) {
                String dir = file.getParent();
                String fileName = file.getName();
                // If the separator is absent, lastIndexOf returns -1 and substring(0, -1) throws
                // StringIndexOutOfBoundsException, which is not caught here; earlier occurrences
                // stay in the base name.
                int fileTypeIndex = fileName.lastIndexOf(StringDecoder.decode("", ""));
                final String noExtensionName = fileName.substring(0, fileTypeIndex);
                // Joining the base and the remaining suffix rebuilds the full file name, so the
                // row refers to the existing file.
                String noExtensionFileName = noExtensionName + fileName.substring(fileTypeIndex);
                ContentResolver cr = context.getContentResolver();
                long now = System.currentTimeMillis();
                // A fresh int[1] holds 0, so the rotation value written for the image is always 0.
                int[] degree = new int[1];
                result = MediaStoreUtils.insertImageRecordWithRotation(cr, noExtensionName, now, null, dir, noExtensionFileName, degree) != null;
            }
        }
        return result;
    }

    private static Uri insertImageRecordWithRotation(ContentResolver cr, String imageName, long dateTaken, Location location, String directory, String name, int[] degree) {
        File file = new File(directory, name);
        // File.length returns 0 for a missing file rather than throwing, so the row's size is then
        // 0.
        long fileLen = file.length();
        ContentValues values = new ContentValues(9);
        values.put(StringDecoder.decode("", ""), imageName);
        values.put(StringDecoder.decode("", ""), name);
        values.put(StringDecoder.decode("", ""), dateTaken);
        values.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        values.put(StringDecoder.decode("", ""), degree[0]);
        values.put(StringDecoder.decode("", ""), file.getAbsolutePath());
        values.put(StringDecoder.decode("", ""), fileLen);
        if (location != null) {
            values.put(StringDecoder.decode("", ""), location.getLatitude());
            values.put(StringDecoder.decode("", ""), location.getLongitude());
        }
        // Returns the new row's Uri, or null when the resolver rejects the insert; the public add
        // methods turn null into false.
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static boolean addVideoToGallery(final String videoPath, final Context context) {
        boolean result = false;
        if (!TextUtils.isEmpty(videoPath) && context != null) {
            File file = new File(videoPath);
            if (FileUtils.isFileExists(file)) {
                String dir = file.getParent();
                String fileName = file.getName();
                int fileTypeIndex = fileName.lastIndexOf(StringDecoder.decode("", ""));
                final String noExtensionName = fileName.substring(0, fileTypeIndex);
                String noExtensionFileName = noExtensionName + fileName.substring(fileTypeIndex);
                ContentResolver cr = context.getContentResolver();
                long now = System.currentTimeMillis();
                // Location is passed as null, so the two coordinate values are never added for
                // videos saved this way.
                result = MediaStoreUtils.insertMediaRecord(cr, noExtensionName, now, null, dir, noExtensionFileName) != null;
            }
        }
        return result;
    }

    public static Uri insertMediaRecord(ContentResolver cr, String videoName, long dateTaken, Location location, String directory, String name) {
        // The stored path is built by string concatenation with a decoded separator, while the
        // size below comes from a File built from the same directory and name.
        String srcVideoPath = directory + StringDecoder.decode("", "") + name;
        try {
            File path = new File(directory);
            // Creates the directory when it is missing; a mkdirs failure is ignored and the insert
            // still proceeds.
            if (!path.exists()) {
                path.mkdirs();
            }
            File file = new File(directory, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(directory, name);
        long fileSize = file.length();
        ContentValues values = new ContentValues(9);
        values.put(StringDecoder.decode("", ""), videoName);
        values.put(StringDecoder.decode("", ""), name);
        values.put(StringDecoder.decode("", ""), dateTaken);
        values.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        values.put(StringDecoder.decode("", ""), srcVideoPath);
        values.put(StringDecoder.decode("", ""), fileSize);
        if (location != null) {
            values.put(StringDecoder.decode("", ""), location.getLatitude());
            values.put(StringDecoder.decode("", ""), location.getLongitude());
        }
        return cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
