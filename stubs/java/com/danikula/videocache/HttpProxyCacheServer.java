// Stand-in for com.danikula:videocache (not served by the registry): small working replacement.
// Instead of a local HTTP proxy: getProxyUrl() answers the cached file's URI once the media has been fetched
// into the cache directory, else the original URL while a background download fills the cache.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs at most one download per URL in this server at a time, tracked in pending. The cached file
 * gets its final name only after the whole body has been written. A non-2xx response or an
 * exception leaves no cached file, so the next getProxyUrl call retries. Nothing here limits the
 * cache's size.
 */
public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = new File(cacheRoot, fileNameGenerator.generate(url));
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        if (pending.add(url)) {
            new Thread(() -> download(url, cached), "VideoCache").start();
        }
        return url;
    }

    private void download(String url, File target) {
        File temp = new File(target.getPath() + ".download");
        HttpURLConnection connection = null;
        try {
            cacheRoot.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            temp.renameTo(target);
        } catch (Exception ignored) {
            temp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            pending.remove(url);
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            this.cacheRoot = new File(base, "video-cache");
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
