/*
 * Static helpers that round a float to an int, test whether two epoch-millisecond timestamps fall
 * on the same calendar day in the default time zone, and list the packaged asset entries at one
 * path.
 */
package com.ai.photoart.fx.utils;

import android.content.res.AssetManager;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class DateUtils {

    public static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;

    public static final int SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     *  根据给定的方向进行四舍五入
     * @param value  浮点数值
     * @return  四舍五入的结果
     */
    public static int roundToInt(final float value){
         // Adding half and then truncating toward zero rounds halves away from zero: 2.4 becomes
         // 2, 2.5 becomes 3 and -2.5 becomes -3.
         if(value > 0){
            return (int)((value * 10 + 5) / 10);
         }else if(value < 0){
             return (int)((value * 10 - 5) / 10);
         }else{
             return 0;
         }
    }

    /**
     *  判断两个毫秒时间戳在默认时区下是否属于同一天。
     *  */
    public static boolean isSameDay(final long millis1, final long millis2){
         long interval =millis1 - millis2;
         // The distance check rejects pairs a full day or more apart before any time-zone lookup
         // runs, and the day numbers then decide.
         return interval < MILLIS_PER_DAY && interval > - MILLIS_PER_DAY && toEpochDay(millis1) == toEpochDay(millis2);
    }

    private static long toEpochDay(long millis){
        long offset = TimeZone.getDefault().getOffset(millis);
        // Shifting by the zone offset at that instant, daylight saving included, makes the
        // division count local days.
        long millis_local = millis + offset;
        return millis_local / MILLIS_PER_DAY;
    }

    public static List<String> listAssets(){
        AssetManager assetManager = App.context().getResources().getAssets();
        try {
            String[] list = assetManager.list(StringDecoder.decode("", ""));
            return Arrays.asList(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when listing throws; unlike the fixed-size list from Arrays.asList, this
        // empty list can be added to.
        return  new ArrayList<>();
    }
}
