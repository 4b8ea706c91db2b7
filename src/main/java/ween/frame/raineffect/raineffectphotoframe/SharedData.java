/*
 * Static fields carry the picture and the chosen asset name between the editor and the other
 * screens.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.graphics.Bitmap;

public class SharedData {
    // The photo being edited, and after saving the composed picture.
    public static Bitmap bitmap;
    // The asset name of the last list item chosen.
    public static String assetName;
}
