/*
 * Round-trips a GenerateTaskRecord and a PhotoStyleBusiness through an Android Parcel and checks
 * that the copy read back holds the values written.
 */
package com.ai.photoart.fx.beans;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A generation record travels between the generate, save and gallery screens as a Parcelable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GenerateTaskRecordTest {

    @Test
    public void recordKeepsItsFieldsThroughAParcel() {
        GenerateTaskRecord record = new GenerateTaskRecord("t1", "task/url", "photo", "processing", 7, "swap", "s9", "/p.jpg");
        // Set after construction, so the round trip covers values written by setters as well as by
        // the constructor.
        record.setResultPath("/r.jpg");
        record.setCreateTime(11L);
        record.setEstimatedTime(33L);

        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        // Reading starts at the current data position, so it is rewound to 0 after writing;
        // without that, createFromParcel would read from the end of the data.
        parcel.setDataPosition(0);
        GenerateTaskRecord copy = GenerateTaskRecord.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read out of it.
        parcel.recycle();

        assertEquals("t1", copy.getTaskId());
        assertEquals("processing", copy.getTaskStatus());
        assertEquals(7, copy.getCategoryId());
        assertEquals("s9", copy.getStyleId());
        assertEquals("/r.jpg", copy.getResultPath());
        assertEquals(11L, copy.getCreateTime());
        assertEquals(33L, copy.getEstimatedTime());
    }

    @Test
    public void businessKeepsItsShowTypeThroughAParcel() {
        // The business is built from snake-case JSON keys, so the test also covers Gson filling
        // the fields that are then parcelled.
        PhotoStyleBusiness business = new Gson().fromJson("{\"business_type\":\"swap\",\"show_type\":1,\"api_type\":3}",
                PhotoStyleBusiness.class);

        Parcel parcel = Parcel.obtain();
        business.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PhotoStyleBusiness copy = PhotoStyleBusiness.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("swap", copy.getBusinessType());
        assertEquals(1, copy.getShowType());
        assertEquals(3, copy.getApiType());
    }
}
