package com.velritia.collage.filter;

import java.io.File;

import decoder.BitmapDecoder;

/**
 * Reads the files of downloaded filter groups from the filter folder in the app's files
 * (root/groupFolder/name).
 */
public class ResourceLoader {

    private final String rootPath;

    public ResourceLoader(String rootPath) {
        this.rootPath = rootPath;
        new File(rootPath).mkdirs();
    }

    public String getRootPath() {
        return rootPath;
    }

    /** Decodes the file at root/relativePath; null when it is missing or unreadable. */
    public Object load(String relativePath, BitmapDecoder decoder) {
        File file = new File(rootPath, relativePath);
        if (!file.exists()) {
            return null;
        }
        return decoder.decode(file.getAbsolutePath());
    }
}
