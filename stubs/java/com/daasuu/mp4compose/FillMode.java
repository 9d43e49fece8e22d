// Stand-in for com.daasuu:mp4compose (not served by the registry): members VideoTrimActivity calls.
package com.daasuu.mp4compose;

public enum FillMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP,
    CUSTOM
}
