package com.ai.photoart.fx.ui.custom.basic;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTemplateRecord;

import java.util.concurrent.TimeUnit;

public class CustomTemplateHelper {

    public @interface DetectStatus {
        int NONE = 0;
        int PENDING = 1;
        int DONE = 2;
    }

    @DetectStatus
    public static int detectStatusCode(@NonNull CustomTemplateRecord record) {
        String status = record.getDetectTaskStatus();
        if (StringDecoder.decode("", "").equals(status)) {
            return DetectStatus.PENDING;
        }
        if (StringDecoder.decode("", "").equals(status) || status == null) {
            return DetectStatus.NONE;
        }
        return DetectStatus.DONE;
    }

    public static boolean isExpired(@NonNull CustomTemplateRecord record) {
        return System.currentTimeMillis() - record.getTimestamps() > TimeUnit.DAYS.toMillis(7);
    }

}
