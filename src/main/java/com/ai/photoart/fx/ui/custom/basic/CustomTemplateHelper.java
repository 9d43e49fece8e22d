/*
 * Maps a record's detect-task status string to a DetectStatus code, and tells whether a record is
 * more than seven days old.
 */
package com.ai.photoart.fx.ui.custom.basic;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTemplateRecord;

import java.util.concurrent.TimeUnit;

public class CustomTemplateHelper {

    public @interface DetectStatus {
        int PROCESSING = 0;
        int SUCCESS = 1;
        int FAILED = 2;
    }

    @DetectStatus
    public static int detectStatusCode(@NonNull CustomTemplateRecord record) {
        String status = record.getDetectTaskStatus();
        // Strings are compared with equals on the decoded constant, so a null status cannot match
        // here and falls through to the next check.
        if (StringDecoder.decode("", "").equals(status)) {
            return DetectStatus.SUCCESS;
        }
        // A null status counts as still processing rather than failed.
        if (StringDecoder.decode("", "").equals(status) || status == null) {
            return DetectStatus.PROCESSING;
        }
        return DetectStatus.FAILED;
    }

    public static boolean isExpired(@NonNull CustomTemplateRecord record) {
        // Timestamps are compared with currentTimeMillis, so they are milliseconds. For example, a
        // record made eight days ago differs by more than 7 × 86,400,000 ms and is expired.
        return System.currentTimeMillis() - record.getTimestamps() > TimeUnit.DAYS.toMillis(7);
    }

}
