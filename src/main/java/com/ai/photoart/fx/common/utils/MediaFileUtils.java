/*
 * Stores, copies and publishes the app's image, PDF and video files. Private folders come from
 * Context.getDir and are created on demand: an album folder, plus temp, export and cache folders.
 * Local paths and content URIs are copied into those folders, and bitmaps are written as encoded
 * images or as single-page PDFs. Publishing to shared storage depends on the SDK level. At 29 and
 * below, a real file is written under the public external directory and then registered through a
 * MediaStore insert, a broadcast and a MediaScannerConnection scan. Above 29, a MediaStore row is
 * inserted and the bytes are written through the descriptor it returns. Every copy goes through
 * copyFileToStream into copyStream.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class MediaFileUtils {

    /**
     * Each name is decoded once at class load, and each is passed to Context.getDir to pick a
     * private folder.
     */
    private static final String logTag = StringDecoder.decode("", "");
    /**
     * albumDirName also names the subfolder under the public Pictures, Downloads and Movies
     * directories, so private and public saves share one folder name.
     */
    private static final String albumDirName = StringDecoder.decode("", "");
    private static final String tempDirName = StringDecoder.decode("", "");
    private static final String exportDirName = StringDecoder.decode("", "");
    private static final String cacheDirName = StringDecoder.decode("", "");

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider is declared
     * with this exact authority.
     */
    public static final String fileProviderAuthority = StringDecoder.decode("", "");


    /**
     * Queues one path with MediaScannerConnection. The completion callback is empty, so the method
     * returns before the scan finishes and reports nothing back. Any exception is printed and
     * swallowed.
     */
    private static void scanMediaFile(String filepath, Context context) {
        try {
            StringDecoder.decode("", "");
            MediaScannerConnection.scanFile(context, new String[]{filepath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every entry in the album folder whose absolute path is not in
     * AppSettings.getFacialPhotoPaths. Failures are printed, not thrown, so a partial cleanup ends
     * silently.
     */
    public static void deleteUnusedFiles() {
        try {
            // Context.getDir already creates the folder when it is missing, so the mkdirs call
            // only acts as a second guard.
            File file = App.context().getDir(albumDirName, Context.MODE_PRIVATE);
            if (!file.exists()) {
                file.mkdirs();
            }
            // listFiles returns null when the folder cannot be read, and then nothing is deleted.
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }

            // Keep files that are still referenced by the saved facial photo paths
            for (File item : files) {
                // The saved path set is read again for each file. The test is an exact string
                // match against getAbsolutePath, so a kept path stored in any other form does not
                // match and its file is deleted.
                if (!AppSettings.getFacialPhotoPaths(App.context()).contains(item.getAbsolutePath())) {

                    // File.delete returns false for a subfolder that still has entries, so
                    // subfolders survive.
                    if (item.delete()) {
                        StringBuilder deletedMessage = new StringBuilder().append(StringDecoder.decode("", ""))
                                .append(item.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies until read returns -1 and then closes both streams. It returns true only when every
     * read and write succeeded. Each write uses the count read returned, not the buffer size: 3000
     * bytes copy as 1444, 1444 and 112. On an exception the streams stay open for the caller to
     * close.
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream) {
        try {
            byte[] buf = new byte[1444];
            int length;
            while ((length = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, length);
            }
            inputStream.close();
            outputStream.close();
            return true;
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Logs the path, then returns false without writing when the file does not exist. In that case
     * outputStream is not closed here. Otherwise the result and the closing of both streams come
     * from copyStream.
     */
    public static boolean copyFileToStream(String filepath, OutputStream outputStream) {
        LogUtils.logTaggedMessage(logTag, StringDecoder.decode("", "") + filepath);
        try {
            File inputFile = new File(filepath);
            if (!inputFile.exists()) {
                String.format(StringDecoder.decode("", ""), filepath);
                return false;
            }
            FileInputStream inputStream = new FileInputStream(filepath);
            return copyStream(inputStream, outputStream);
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies a file into the album folder under a name built from a prefix, the current
     * milliseconds and the source file's extension. It returns the new absolute path, or an empty
     * string (not null) when the copy fails or throws. The try-with-resources close comes after
     * copyStream has already closed the stream.
     */
    public static String copyToAppDir(String filePath) {
        String saveDir = App.context().getDir(albumDirName, Context.MODE_PRIVATE).getAbsolutePath();
        File saveFile = new File(saveDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        String saveName = StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "") + FileUtils.getFileExtension(new File(filePath));
        File file = new File(saveDir, saveName);
        try {
            try (OutputStream stream = new FileOutputStream(file)) {
                if (!copyFileToStream(filePath, stream)){
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Works the same as copyToAppDir but writes into the temp folder, with the same empty-string
     * failure result.
     */
    public static String copyToTempDir(String filePath) {
        String saveDir = App.context().getDir(tempDirName, Context.MODE_PRIVATE).getAbsolutePath();
        File saveFile = new File(saveDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        String saveName = StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "") + FileUtils.getFileExtension(new File(filePath));
        File file = new File(saveDir, saveName);
        try {
            try (OutputStream stream = new FileOutputStream(file)) {
                if (!copyFileToStream(filePath, stream)){
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }


    /**
     * Returns the cache folder's absolute path and makes sure the folder exists first.
     */
    public static String getCacheDirPath() {
        File cacheFile = App.context().getDir(cacheDirName, Context.MODE_PRIVATE);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * Returns the album folder as a File, creating it when it is missing; every album-folder save
     * in this class writes here.
     */
    public static File getAlbumDir() {
        File albumDir = App.context().getDir(albumDirName, Context.MODE_PRIVATE);
        if (!albumDir.exists()) {
            albumDir.mkdirs();
        }
        return albumDir;
    }

    /**
     * Builds the public directory path with albumDirName and a trailing separator, so callers
     * append a bare file name: dir + millis + extension. The folders are created when missing. The
     * path is returned whether or not mkdirs succeeded.
     */
    public static String getPublicDirPath(String publicDir) {
        String publicReleaseDir = Environment.getExternalStoragePublicDirectory(publicDir).toString() + File.separator + albumDirName + File.separator;

        File releaseDirFile = new File(publicReleaseDir);
        if (!releaseDirFile.exists()) {
            boolean createResult = releaseDirFile.mkdirs();
            new StringBuilder().append(StringDecoder.decode("", "")).append(publicReleaseDir)
                    .append(StringDecoder.decode("", "")).append(createResult);
        }
        new StringBuilder().append(StringDecoder.decode("", "")).append(publicReleaseDir);
        return publicReleaseDir;
    }

    /**
     * Returns the export folder's absolute path and creates the folder on first use.
     */
    public static String getExportDirPath() {
        File exportFile = App.context().getDir(exportDirName, Context.MODE_PRIVATE);
        if (!exportFile.exists()) {
            exportFile.mkdirs();
        }
        return exportFile.getAbsolutePath();
    }

    /**
     * Returns a relative path with no storage root, made of DIRECTORY_PICTURES or
     * DIRECTORY_DOWNLOADS, then albumDirName, ending in a separator. Non-photo content goes under
     * Downloads.
     */
    public static String getRelativeDirPath(boolean isPhoto) {
        if (isPhoto) {
            return Environment.DIRECTORY_PICTURES + File.separator + albumDirName + File.separator;
        } else {
            return Environment.DIRECTORY_DOWNLOADS + File.separator + albumDirName + File.separator;
        }
    }

    /**
     * Returns the temp folder's absolute path, the same folder that copyToTempDir and
     * saveBitmapToTempDir write into.
     */
    public static String getTempDirPath() {
        File tempFile = App.context().getDir(tempDirName, Context.MODE_PRIVATE);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        return tempFile.getAbsolutePath();
    }

    /**
     * Fills seven entries: the file name under two keys, one fixed value, dateAdded under three
     * keys, and the size from file.length(). That size is 0 if the file does not exist. dateAdded
     * is stored as given; saveVideoToMediaStore passes System.currentTimeMillis().
     */
    public static ContentValues buildMediaValues(File file, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), file.getName());
        values.put(StringDecoder.decode("", ""), file.getName());
        values.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        values.put(StringDecoder.decode("", ""), dateAdded);
        values.put(StringDecoder.decode("", ""), dateAdded);
        values.put(StringDecoder.decode("", ""), dateAdded);
        values.put(StringDecoder.decode("", ""), file.length());
        return values;
    }

    /**
     * Returns a new timestamped path in the album folder without creating the file, so the caller
     * must write to it.
     */
    public static String createNewFilePath() {
        String saveDir = App.context().getDir(albumDirName, Context.MODE_PRIVATE).getAbsolutePath();
        File saveFile = new File(saveDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        String saveName = StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "") ;
        return new File(saveDir, saveName).getAbsolutePath();
    }

    /**
     * Encodes the bitmap with the format from mimeType. Bitmap.compress takes quality in 0 to 100,
     * and PNG ignores it. A null bitmap fails fast. An Exception is sent to Crashlytics and
     * rethrown. An Error such as OutOfMemoryError is recorded and swallowed, so the method can
     * return normally without a complete file.
     */
    public static void saveBitmap(Bitmap bitmap, String absPath, ImageMimeType mimeType, int quality) throws Exception {
        Objects.requireNonNull(bitmap);
        try {
            File releasePhotoFile = new File(absPath);
            FileOutputStream out = new FileOutputStream(releasePhotoFile);
            bitmap.compress(mimeType.getCompressFormat(), quality, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw e;
        } catch (Error error) {
            error.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    /**
     * Writes the bitmap as a one-page PDF under the public Downloads album folder. The page size
     * is the bitmap's pixel width and height, and the bitmap is drawn at the origin with a default
     * Paint. IOExceptions are printed, and the File is returned even if writing failed.
     */
    public static File saveBitmapAsPdf(Context context, Bitmap bitmap) {
        File file = null;
        String dir = MediaFileUtils.getPublicDirPath(Environment.DIRECTORY_DOWNLOADS);
        String path = dir + System.currentTimeMillis() + StringDecoder.decode("", "");
        file = new File(path);
        try {
            // getPublicDirPath has already made the parent folder, so this single-level mkdir is
            // only a guard.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();

            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        PdfDocument pdfDocument = new PdfDocument();
        try {

            // The page number is fixed at 1 because exactly one page is written.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            page.getCanvas().drawBitmap(bitmap, 0, 0, new Paint());
            pdfDocument.finishPage(page);
            pdfDocument.writeTo(new FileOutputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The document is closed after writeTo to free its pages; the output file is still
        // returned on the next lines.
        pdfDocument.close();
        String filepath = file.getAbsolutePath();


        // This branch runs only on API 30 and above. startActivity is called without
        // FLAG_ACTIVITY_NEW_TASK, so the context must be able to start activities directly.
        if (Build.VERSION.SDK_INT > 29) {

            MediaFileUtils.broadcastMediaScan(filepath, context);
            MediaFileUtils.scanMediaFile(filepath, context);
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.addCategory(StringDecoder.decode("", ""));
            intent.setType(StringDecoder.decode("", ""));
            context.startActivity(intent);
        }
        return file;

    }


    /**
     * Publishes a bitmap to shared Pictures and returns a path string, or null on failure in the
     * newer branch. At SDK 29 and below, the file is written directly under the public album
     * folder and then registered in three ways.
     */
    public static String saveBitmapToPictures(Context context, Bitmap bitmap, ImageMimeType mimeType) {
        if (Build.VERSION.SDK_INT <= 29) {
            File saveFile = MediaFileUtils.saveBitmapToPath(bitmap, mimeType, MediaFileUtils.getPublicDirPath(Environment.DIRECTORY_PICTURES) + System.currentTimeMillis() + mimeType.getExtension());
            MediaFileUtils.insertImageToMediaStore(saveFile.getAbsolutePath(), context);
            MediaFileUtils.broadcastMediaScan(saveFile.getAbsolutePath(), context);
            MediaFileUtils.scanMediaFile(saveFile.getAbsolutePath(), context);
            return saveFile.getAbsolutePath();
        } else {
            // On API 30 and above, no file path is opened. A MediaStore row is inserted with a
            // name and a relative folder, and the bitmap is written at quality 100 through the
            // row's file descriptor.
            ContentResolver resolver = context.getContentResolver();

            String fileTitle = System.currentTimeMillis() + mimeType.getExtension();
            ContentValues values = new ContentValues();
            Uri uri = MediaStore.Images.Media.getContentUri(StringDecoder.decode("", ""));
            values.put(StringDecoder.decode("", ""), fileTitle);
            values.put(StringDecoder.decode("", ""), Environment.DIRECTORY_PICTURES + File.separator + albumDirName);

            // ContentResolver.insert can return null. openFileDescriptor then throws, the catch
            // prints it, and the method returns null.
            Uri uri2 = resolver.insert(uri, values);
            boolean isPng = false;
            try {
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri2, StringDecoder.decode("", ""), null)) {
                    isPng = bitmap.compress(mimeType.getCompressFormat(), 100, new FileOutputStream(pfd.getFileDescriptor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned path is built from the public Pictures folder, albumDirName and
            // fileTitle, not read back from the row. It is returned only when compress reported
            // success.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + albumDirName + File.separator + fileTitle;
            return isPng ? path : null;


        }

    }

    /**
     * Publishes an existing file to shared Pictures. mimeType is taken from the source path and
     * only picks the new file's extension, and the bytes are copied unchanged. The two SDK
     * branches mirror saveBitmapToPictures.
     */
    public static String saveFileToPictures(Context context, String inFilepath) {
        ImageMimeType mimeType = BitmapUtils.filePathMimeType(inFilepath);
        if (Build.VERSION.SDK_INT <= 29) {
            File saveFile = new File(MediaFileUtils.getPublicDirPath(Environment.DIRECTORY_PICTURES) + System.currentTimeMillis() + mimeType.getExtension());
            // At SDK 29 and below, only an exception from opening or copying gives null; the
            // boolean that copyFileToStream returns is not checked here.
            try (OutputStream stream = new FileOutputStream(saveFile)) {
                MediaFileUtils.copyFileToStream(inFilepath, stream);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            MediaFileUtils.insertImageToMediaStore(saveFile.getAbsolutePath(), context);
            MediaFileUtils.broadcastMediaScan(saveFile.getAbsolutePath(), context);
            MediaFileUtils.scanMediaFile(saveFile.getAbsolutePath(), context);
            return saveFile.getAbsolutePath();
        } else {
            ContentResolver resolver = context.getContentResolver();

            String fileTitle = System.currentTimeMillis() + mimeType.getExtension();
            ContentValues values = new ContentValues();
            Uri uri = MediaStore.Images.Media.getContentUri(StringDecoder.decode("", ""));
            values.put(StringDecoder.decode("", ""), fileTitle);
            values.put(StringDecoder.decode("", ""), Environment.DIRECTORY_PICTURES + File.separator + albumDirName);

            Uri uri2 = resolver.insert(uri, values);
            boolean isPng = false;
            try {
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri2, StringDecoder.decode("", ""), null)) {
                    // In this branch the success flag is copyFileToStream's result, and that call
                    // also closes the descriptor-backed stream.
                    isPng = MediaFileUtils.copyFileToStream(inFilepath, new FileOutputStream(pfd.getFileDescriptor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + albumDirName + File.separator + fileTitle;
            return isPng ? path : null;


        }

    }


    /**
     * Saves the bitmap into the album folder at quality 100.
     */
    public static File saveBitmapDefault(Bitmap bitmap, ImageMimeType mimeType) {
        return saveBitmapToAppDir(bitmap, mimeType, 100);
    }

    /**
     * Writes the bitmap into the album folder under a name built from a prefix, the milliseconds
     * and the mimeType extension. Failures are printed and the File is still returned, so callers
     * must check that it exists before using it.
     */
    public static File saveBitmapToAppDir(Bitmap bitmap, ImageMimeType mimeType, int quality) {
        String saveDir = App.context().getDir(albumDirName, Context.MODE_PRIVATE).getAbsolutePath();
        File saveFile = new File(saveDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        String saveName = StringDecoder.decode("", "") + System.currentTimeMillis() + mimeType.getExtension();
        File file = new File(saveDir, saveName);
        try {
            saveBitmap(bitmap, file.getAbsolutePath(), mimeType, quality);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder finish_bitmap_file = new StringBuilder().append(StringDecoder.decode("", ""))
                .append(file);
        return file;
    }

    /**
     * Copies content from a URI into the album folder. The saved name keeps the part of the URI
     * path after the last separator, and keeps a default name when the path is null or has no
     * separator. It returns null when opening or copying throws.
     */
    public static File copyUriToAppDir(Context context, Uri inFileUri) {
        String saveDir = App.context().getDir(albumDirName, Context.MODE_PRIVATE).getAbsolutePath();
        File saveFile = new File(saveDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        String inFileNme = StringDecoder.decode("", "");
        try {
            String path = inFileUri.getPath();
            if (path != null && path.lastIndexOf(StringDecoder.decode("", "")) != -1) {
                inFileNme = path.substring(path.lastIndexOf(StringDecoder.decode("", "")) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String saveName = StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "") + inFileNme;
        File file = new File(saveDir, saveName);
        try (InputStream inputStream = context.getContentResolver().openInputStream(inFileUri);
             OutputStream outputStream = new FileOutputStream(file)) {
            // copyStream's boolean result is ignored, so reaching the return means only that no
            // exception escaped.
            MediaFileUtils.copyStream(inputStream, outputStream);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Writes the bitmap at quality 100 to the exact path given. Only the immediate parent folder
     * is created, so a deeper missing folder makes saveBitmap throw, and that throw is printed
     * here. The File is returned either way.
     */
    public static File saveBitmapToPath(Bitmap bitmap, ImageMimeType mimeType, String filepath) {
        File file = new File(filepath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }
        try {
            saveBitmap(bitmap, file.getAbsolutePath(), mimeType, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder finish_bitmap_file = new StringBuilder().append(StringDecoder.decode("", ""))
                .append(file);
        return file;
    }

    /**
     * Saves the bitmap like saveBitmapToAppDir but in the temp folder at quality 100, returning
     * the File even on failure.
     */
    public static File saveBitmapToTempDir(Bitmap bitmap, ImageMimeType mimeType) {
        String saveDir = App.context().getDir(MediaFileUtils.tempDirName, Context.MODE_PRIVATE).getAbsolutePath();
        File saveFile = new File(saveDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        String saveName = StringDecoder.decode("", "") + System.currentTimeMillis() + mimeType.getExtension();
        File file = new File(saveDir, saveName);
        try {
            saveBitmap(bitmap, file.getAbsolutePath(), mimeType, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder finish_bitmap_file = new StringBuilder().append(StringDecoder.decode("", ""))
                .append(file);
        return file;
    }


    /**
     * Publishes a video file and reports whether the bytes were copied. A Video row is inserted
     * first, built from the source file's name, size and the current time. Any exception outside
     * the inner copies, including from the final broadcast, makes the result false.
     */
    public static boolean saveVideoToMediaStore(Context context, File videoFile) {
        boolean isSaved;
        try {
            ContentResolver contentResolver = context.getContentResolver();

            ContentValues values = buildMediaValues(videoFile, System.currentTimeMillis());
            Uri videoUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            // The stream through the new row is used only when both the device and the app's
            // targetSdkVersion are at least Q. Otherwise the video is copied under the public
            // Movies album folder under the same file name and then scanned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {

                try {
                    OutputStream outputStream = context.getContentResolver().openOutputStream(videoUri);
                    isSaved = copyFileToStream(videoFile.getPath(), outputStream);
                } catch (IOException ex) {
                    isSaved = false;
                    ex.printStackTrace();
                }

            } else {

                String mediaSavePath = getPublicDirPath(Environment.DIRECTORY_MOVIES);
                File saveFile = new File(mediaSavePath, videoFile.getName());
                try {
                    isSaved = copyFileToStream(videoFile.getPath(), new FileOutputStream(saveFile.getAbsolutePath()));
                } catch (IOException ex) {
                    isSaved = false;
                    ex.printStackTrace();
                }
                broadcastMediaScan(saveFile.getAbsolutePath(), context);
                scanMediaFile(saveFile.getAbsolutePath(), context);
            }

            // The broadcast carries the inserted row's URI in both branches, even when the copy
            // failed.
            context.sendBroadcast(new Intent(StringDecoder.decode("", ""), videoUri));

        } catch (Exception exception) {
            exception.printStackTrace();
            isSaved = false;
        }
        return isSaved;
    }

    /**
     * Copies content from a URI into the album folder like copyUriToAppDir. The name is built only
     * from a prefix, the milliseconds and a fixed suffix, so nothing from the source URI is kept.
     */
    public static File copyUriToAppDirPlain(Context context, Uri inFileUri) {
        String saveDir = App.context().getDir(albumDirName, Context.MODE_PRIVATE).getAbsolutePath();
        File saveFile = new File(saveDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        String saveName = StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "");
        File file = new File(saveDir, saveName);
        try (InputStream inputStream = context.getContentResolver().openInputStream(inFileUri);
             OutputStream outputStream = new FileOutputStream(file)) {
            MediaFileUtils.copyStream(inputStream, outputStream);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }



    /**
     * Inserts an Images row holding the absolute path and the file's lastModified time (0 when the
     * file is missing). It then sends a change notification on a FileProvider URI for the same
     * file. Any failure, including a missing provider authority, is printed and ignored.
     */
    private static void insertImageToMediaStore(String filepath, Context context) {
        try {

            StringDecoder.decode("", "");

            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), filepath);
            values.put(StringDecoder.decode("", ""), new File(filepath).lastModified());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Uri image_uri = Uri.parse(StringDecoder.decode("", "") + filepath);
            Uri contentUri = FileProvider.getUriForFile(context, MediaFileUtils.fileProviderAuthority, new File(filepath));
            context.getContentResolver().notifyChange(contentUri, null);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends one broadcast whose data is a file-scheme URI for the path; any exception is printed
     * and swallowed.
     */
    private static void broadcastMediaScan(String filepath, Context context) {

        try {
            StringDecoder.decode("", "");
            Intent bcIntent = new Intent(StringDecoder.decode("", ""));
            bcIntent.setData(Uri.fromFile(new File(filepath)));
            context.sendBroadcast(bcIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
