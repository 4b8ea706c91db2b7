/*
 * A screen that shows SharedData.bitmap and writes it once, as it opens, to a timestamp-named PNG
 * under the public pictures folder. The file path, or the error, is then shown in a long toast.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the composed picture (SharedData.bitmap), writes it as a new PNG file into the app's
 * folder under the pictures folder and tells where. With no picture it does neither.
 */
public class SaveGallery extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        // With no picture the layout still shows, but no file is written and no toast appears.
        if (SharedData.bitmap == null) {
            return;
        }
        ((ImageView) findViewById(R.id.ivsaved)).setImageBitmap(SharedData.bitmap);
        // The folder is named after the app_name string.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name));
        // The current time in milliseconds gives each save its own file name.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        String message;
        // The result of mkdirs is not checked. A folder that cannot be made makes the stream
        // constructor throw, and the toast then reports the error.
        folder.mkdirs();
        // try-with-resources closes the stream on success and on failure alike.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            SharedData.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            message = "Saved to " + file.getPath();
        } catch (IOException e) {
            message = "Could not save: " + e.getMessage();
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
