/*
 * Reads the square photo area's side, in pixels, from the current display metrics.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.content.Context;

public class ScreenUtils {
    /**
     * The side in pixels of the square photo area: the display's width.
     */
    public static int getPhotoSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
