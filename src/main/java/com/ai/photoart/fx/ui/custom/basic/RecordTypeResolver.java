/*
 * Maps a generation record to the display state 0 to 4 from its face swap task status, result file
 * path and task id. The checks run in order and the first match wins.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomGenerateRecord;

public class RecordTypeResolver {

    /**
     * 0: template detecting, 1: face swap generating, 2: generated but result not downloaded yet,
     * 3: result downloaded, 4: failed
     */
    public static int resolveType(@NonNull CustomGenerateRecord record) {
        String status = record.getFaceSwapTaskStatus();
        if (StringDecoder.decode("", "").equals(status)) {
            return 4;
        }
        if (StringDecoder.decode("", "").equals(status)) {
            return TextUtils.isEmpty(record.getResultFilePath()) ? 2 : 3;
        }
        // For any other status, a record with no task id yet is state 0 and a record with an id is
        // state 1.
        return TextUtils.isEmpty(record.getFaceSwapTaskId()) ? 0 : 1;
    }
}
