package decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ai.photoart.fx.common.utils.BitmapUtils;

import java.io.InputStream;

/**
 * Turns a downloaded resource (filter and filter-group icons) into a Bitmap; handed to the
 * filter resource loader's {@code load(path, decoder)}. Decodes nothing it can't read (gives null).
 */
public class BitmapDecoder {

    public BitmapDecoder() {
    }

    /** Decodes the resource file at the given path. */
    public Bitmap decode(String filePath) {
        return BitmapUtils.decodeFileSafely(filePath);
    }

    /** Decodes the resource from an open stream; null when it is not an image. */
    public Bitmap decode(InputStream in) {
        try {
            return BitmapFactory.decodeStream(in);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
