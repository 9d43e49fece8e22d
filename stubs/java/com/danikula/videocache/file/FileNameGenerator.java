// Stand-in for com.danikula:videocache (not served by the registry): small working replacement.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
