package util;

import android.content.ContentResolver;

public class UriUtils {

    // a content:// uri (media store, documents) rather than a file path or web url
    public static boolean isContentUri(String url) {
        return url != null && url.startsWith(ContentResolver.SCHEME_CONTENT + "://");
    }
}
