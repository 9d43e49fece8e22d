package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** AI style / face swap: the face-swap upload screen opens with the picked style and asks for a face. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SwapFaceUploadActivityTest {

    @Test
    public void opensWithTheStyleAndAsksForAFaceToSwap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("s1", "swap", 1, "Swap");

        SwapFaceUploadActivity.start(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SwapFaceUploadActivity.class.getName(), intent.getComponent().getClassName());

        SwapFaceUploadActivity activity = Robolectric.buildActivity(SwapFaceUploadActivity.class, intent).setup().get();
        TextView hint = activity.findViewById(R.id.tv_select_face);
        assertEquals(activity.getString(R.string.select_face_to_swap), hint.getText().toString());
    }
}
