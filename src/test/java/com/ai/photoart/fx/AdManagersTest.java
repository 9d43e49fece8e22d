package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;

import com.vellaria.ad.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

/** The ad library's date helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AdManagersTest {

    @Test
    public void aDayOfWeekInAnotherZoneLeavesLaterDatesInTheDeviceZone() {
        String other = TimeZone.getDefault().getRawOffset() == 14 * 3600000 ? "GMT" : "Pacific/Kiritimati";
        DateUtils.getDayOfWeek(0L, TimeZone.getTimeZone(other));

        Calendar local = Calendar.getInstance();
        local.set(2024, Calendar.MARCH, 13, 19, 30, 0);
        local.set(Calendar.MILLISECOND, 0);
        assertEquals(local.getTimeInMillis(), DateUtils.toEpochMillis(2024, Calendar.MARCH, 13, 19, 30));
    }
}
