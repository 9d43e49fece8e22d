/*
 * Builds TouchScaleImageView under Robolectric from blank ARGB bitmaps of chosen sizes and checks
 * three outputs: the pixel size of makeResultImage, the layout params of child 1 after
 * setMarginRatio, and what child 0 shows after setBGInfo.
 */
package com.velritia.collage.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ai.photoart.fx.TestApp;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.model.PatternInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Save, background/pattern, border: the editor's picture view exports, frames and backs the picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TouchScaleImageViewTest {

    /**
     * The source bitmap is blank, so these tests depend only on its width and height.
     */
    private static TouchScaleImageView viewWith(int width, int height) {
        TouchScaleImageView view = new TouchScaleImageView(RuntimeEnvironment.getApplication(), null);
        view.setSrcImage(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        return view;
    }

    private static Bitmap export(int width, int height) {
        return viewWith(width, height).makeResultImage();
    }

    @Test
    public void exportWidthStepsWithTheShorterSide() {
        // For 300 by 200 the expected height follows the aspect ratio: 640 / 1.5 = 426.67, cut to
        // 426.
        Bitmap small = export(300, 200);
        assertEquals(640, small.getWidth());
        assertEquals(426, small.getHeight());

        // The expected widths step with the shorter side: 640 for a shorter side of 640, 960 for
        // 641, 1660 for 1000 and 1920 for 1700.
        assertEquals(640, export(640, 900).getWidth());
        assertEquals(960, export(900, 641).getWidth());
        assertEquals(1660, export(1000, 1000).getWidth());
        Bitmap large = export(1800, 1700);
        assertEquals(1920, large.getWidth());
        // 1920 / (1800 / 1700) is about 1813.3, and the int cast cuts it to 1813.
        assertEquals((int) (1920 / (1800f / 1700)), large.getHeight());
    }

    @Test
    public void borderMarginShrinksThePictureInsideTheViewAndCentresIt() {
        TouchScaleImageView view = new TouchScaleImageView(RuntimeEnvironment.getApplication(), null);
        view.setViewWidth(1000);
        view.setViewHeight(800);
        view.setImageBitmap(Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888));

        view.setMarginRatio(0.2f);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getChildAt(1).getLayoutParams();
        // With ratio 0.2 each axis keeps 90 percent (1000 to 900, 800 to 720), and the remainder
        // is split evenly, giving margins of 50 and 40.
        assertEquals(900, lp.width);
        assertEquals(720, lp.height);
        assertEquals(50, lp.leftMargin);
        assertEquals(40, lp.topMargin);
    }

    @Test
    public void backgroundFollowsTheChosenPattern() {
        TouchScaleImageView view = viewWith(120, 80);
        ImageView background = (ImageView) view.getChildAt(0);

        view.setBGInfo(PatternInfo.colorInfo(0, Color.RED));
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());

        view.setBGInfo(PatternInfo.transInfo());
        assertEquals(R.drawable.img_remove_bg_grid, shadowOf(background.getDrawable()).getCreatedFromResId());

        view.setBGInfo(PatternInfo.mosaicInfo());
        Bitmap mosaic = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // The 120 by 80 source is expected to give a 60 by 40 mosaic, half of each side.
        assertEquals(60, mosaic.getWidth());
        assertEquals(40, mosaic.getHeight());
    }
}
