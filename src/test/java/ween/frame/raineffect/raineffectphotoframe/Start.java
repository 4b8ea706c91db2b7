/*
 * Runs EditActivity through Robolectric with the photo path from the photo property, then draws
 * its whole window into a bitmap and saves it as a PNG. At xhdpi one dp is two pixels, so the 360
 * by 640 dp screen set here is 720 by 1280 pixels.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/**
 * Starts the editor under Robolectric on a phone-sized screen with the photo -Dphoto names, and
 * writes what the screen shows to the PNG file -Dscreen names (README). Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("path", System.getProperty("photo"));
        // setup() runs create, start, resume and makes the activity visible, so the decor view is
        // laid out before its width and height are read.
        View screen = Robolectric.buildActivity(EditActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        // Bitmap.createBitmap throws if the view's width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Without -Dscreen the file is screen.png in the working directory.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "screen.png"))) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
