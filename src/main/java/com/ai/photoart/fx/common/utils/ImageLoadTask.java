/*
 * Decodes a list of file or content Uris into ARGB_8888 bitmaps on a background thread, rotating
 * each one upright from an orientation read either from EXIF or from a content-provider column.
 * Before execute, callers set the source items, and optionally the delegate, request code and
 * maxPixels. onPreExecute and onPostExecute report to the delegate with the request code, while
 * doInBackground runs loadBitmaps over sourceItems. The static helpers resolve orientation for
 * document, media and plain content Uris by querying the ContentResolver. Uris that fail to load
 * are skipped, so the result can be shorter than the input.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class ImageLoadTask extends AsyncTask<ArrayList<Uri>, Void, ArrayList<Bitmap>> {

    private String logTag = StringDecoder.decode("", "");

    /**
     * Passed to BitmapUtils.decodeSampledStreams as its size limit for every Uri this task
     * decodes.
     */
    public int maxPixels =  1920;

    private int maxBytes = 5 * 1024 * 1024;

    /**
     * Collects the results; loadBitmaps returns this same list object, which the delegate then
     * receives.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    private ArrayList<Uri> sourceItems;

    private LoadCallback delegate;

    private int requestCode = 0;

    /**
     * Only exact multiples 0, 90, 180 and 270 map to a rotation. Any other value, such as 45 or
     * -90, falls back to ORIENTATION_NORMAL.
     */
    public static int toExifOrientation(float degrees) {
        if(degrees == 0) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
        if(degrees == 90) {
            return ExifInterface.ORIENTATION_ROTATE_90;
        }
        if(degrees == 180) {
            return ExifInterface.ORIENTATION_ROTATE_180;
        }
        if(degrees == 270) {
            return ExifInterface.ORIENTATION_ROTATE_270;
        }
        return ExifInterface.ORIENTATION_NORMAL;
    }

    /**
     * Inverse of toExifOrientation for the three rotation constants. Flip, transpose and undefined
     * orientations all give 0, which means no rotation.
     */
    public static int toDegrees(int exifOrientation) {
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        }
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        }
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Picks a query by document authority. Split document ids must contain the separator;
     * otherwise split[1] throws and the catch returns -1. A non-numeric downloads id fails
     * Long.valueOf the same way. An unrecognised media type leaves queryUri null, and any
     * exception from that query also becomes -1. Document Uris with any other authority fall
     * through to -1, and non-document Uris query their own Uri.
     */
    public  static int getImageOrientation(final Context context, final Uri imagePath) {
        try {
            if (DocumentsContract.isDocumentUri(context, imagePath)) {
                if (isExternalStorageDocument(imagePath)) {
                    final String docId = DocumentsContract.getDocumentId(imagePath);
                    final String[] split = docId.split(StringDecoder.decode("", ""));
                    return queryIntColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode("", ""), new String[] { split[1] });
                } else if (isDownloadsDocument(imagePath)) {
                    final String id = DocumentsContract.getDocumentId(imagePath);
                    return queryIntColumn(context, ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("", "")), Long.valueOf(id)), null, null);
                } else if (isMediaDocument(imagePath)) {
                    final String docId = DocumentsContract.getDocumentId(imagePath);

                    final String[] split = docId.split(StringDecoder.decode("", ""));

                    final String type = split[0];
                    Uri queryUri = null;
                    if (StringDecoder.decode("", "").equals(type)) {
                        queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("", "").equals(type)) {
                        queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("", "").equals(type)) {
                        queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    StringDecoder.decode("", "");
                    final String selection = StringDecoder.decode("", "");
                    final String[] selectionArgs = new String[]{ split[1] };

                    return queryIntColumn(context, queryUri, selection, selectionArgs);
                }
            } else {
                return queryOrientationFromUri(context, imagePath);

            }
        } catch (Exception error) {
            return -1;
        }

        return -1;
    }

    /* Returns the integer of the first matching row, or -1 when nothing matches. */
    public static int queryIntColumn(Context context, Uri contentUri, String selection,
                             String[] selectionArgs) {

        // Projects one column and reads it from column 0 of the first row. The finally block
        // closes the cursor even on the early return.
        final Cursor cursor = context.getContentResolver().query(contentUri,
                new String[] {StringDecoder.decode("", "") },
                selection, selectionArgs, null);
        if(cursor == null) {
            return -1;
        }

        try {
            if(cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return -1;
    }

    /**
     * Same single-column read as queryIntColumn, but applied to the Uri itself with no selection;
     * it returns -1 when there is no cursor or no row.
     */
    protected static int queryOrientationFromUri(Context context, Uri photoUri) {
        final Cursor cursor = context.getContentResolver().query(photoUri,
                new String[] {StringDecoder.decode("", "") },
                null, null, null);
        if(cursor == null) {
            return -1;
        }

        try {
            if(cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return -1;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode("", "").equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode("", "").equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode("", "").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode("", "").equals(uri.getAuthority());
    }

    // region Downloading
    private ArrayList<Bitmap> loadBitmaps(ArrayList<Uri> items) {
        for (int i = 0; i < items.size(); i++) {
            Bitmap bitmap = loadBitmap(items.get(i));
            if(bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }

    /**
     * Orientation stays -1, meaning unknown, for empty or unrecognised schemes. For one scheme the
     * file path's EXIF tag is converted to degrees; for another, getImageOrientation queries the
     * provider. Returns null when decoding or conversion throws, because source is assigned only
     * after those steps succeed.
     */
    public Bitmap loadBitmap(Uri sourceFile) {
        Bitmap source = null;

        String scheme = sourceFile.getScheme();
        String schemeLog = logTag + StringDecoder.decode("", "") + scheme;

        int orientation = -1;
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                try {
                    ExifInterface exifInterface = new ExifInterface(sourceFile.getPath());
                    int exifOrientationDegrees = exifInterface.getAttributeInt(StringDecoder.decode("", ""), ExifInterface.ORIENTATION_NORMAL);
                    orientation = toDegrees(exifOrientationDegrees);
                } catch (Exception e) {
                    e.printStackTrace();
                    orientation = -1;
                }
            } else if (scheme.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                orientation = getImageOrientation(App.context(), sourceFile);
            }
        }

        String uri = StringDecoder.decode("", "") + sourceFile.toString();
        try {
            StringDecoder.decode("", "");
            String orientationLog = StringDecoder.decode("", "") + orientation;
            // Two separate input streams on the same Uri are handed to the decoder together with
            // maxPixels. A null bitmap would throw at getConfig and land in the catch.
            Bitmap loadedBitmap = BitmapUtils.decodeSampledStreams(App.context().getContentResolver().openInputStream(sourceFile),
                    App.context().getContentResolver().openInputStream(sourceFile), maxPixels);

            Bitmap argbBitmap = loadedBitmap;
            // The copy is mutable and ARGB_8888, so every returned bitmap has the same pixel
            // format whatever the decoder produced.
            if(loadedBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                argbBitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            // Skips rotation for -1 (unknown) and 0. createBitmap fits the result to the rotated
            // bounds, so the pivot does not shift the image: a 4000x3000 bitmap rotated 90 degrees
            // comes out 3000x4000.
            if(orientation != -1 && orientation != 0) {

                Matrix matrix = new android.graphics.Matrix();

                matrix.setRotate(orientation, argbBitmap.getWidth(), argbBitmap.getHeight());
                source = Bitmap.createBitmap(argbBitmap, 0, 0, argbBitmap.getWidth(), argbBitmap.getHeight(), matrix, true);
            } else {
                source = argbBitmap;
            }

            int texW = source.getWidth();
            int texH = source.getHeight();
            String sizeLog = StringDecoder.decode("", "") + texW + StringDecoder.decode("", "") + texH;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return source;
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(ArrayList<Uri>... params) {
        return loadBitmaps(sourceItems);
    }

    /**
     * Returns the string in the first row of a one-column query, or null when there is no cursor
     * or no row. A missing column throws from getColumnIndexOrThrow after the finally block closes
     * the cursor.
     */
    public  String getDataColumn(Context context, Uri uri, String selection,
                                 String[] selectionArgs) {
        StringDecoder.decode("", "");
        Cursor cursor = null;
        final String column    = StringDecoder.decode("", "");
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public ArrayList<Uri> getSourceItems() {
        return sourceItems;
    }

    public LoadCallback getDelegate() {
        return delegate;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> cropedBitmaps) {
        StringDecoder.decode("", "");
        if (delegate != null) {
            delegate.onLoadFinished(cropedBitmaps, requestCode);
        }
    }

    @Override
    protected void onPreExecute() {
        StringDecoder.decode("", "");
        if (delegate != null) {
            delegate.onLoadStarted(requestCode);
        }
    }

    public void setMaxPixels(int maxPixels) {
        this.maxPixels = maxPixels;
    }

    /**
     * Copies the items into the task's own list, so later changes to the caller's list do not
     * affect loading. A second call replaces the earlier contents.
     */
    public void setSourceItems(ArrayList<Uri> items) {
        if (sourceItems == null) {
            sourceItems = new ArrayList<>();
        }
        sourceItems.clear();
        sourceItems.addAll(items);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setDelegate(LoadCallback delegate) {
        this.delegate = delegate;
    }


    /**
     * This task calls onLoadStarted and onLoadFinished from the main thread, passing the code
     * given to setRequestCode.
     */
    public interface LoadCallback {
        /**
         * onStart
         */
        void onLoadStarted(int reqCode);

        /**
         * onFinished
         * @param bitmap
         */
        void onLoadFinished(ArrayList<Bitmap> bitmap, int reqCode);

        /**
         * onError
         * @param errorCode
         */
        void onLoadError(int errorCode);
    }
}
