/*
 * Decodes a photo file in two passes: first the bounds only, then the pixels at a power-of-two
 * sample size. It then scales exactly into the requested box. One shared instance serves all
 * callers.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    /**
     * The instance is created eagerly and holds no state, so callers may share it freely.
     */
    private static final BitmapLoader instance = new BitmapLoader();

    public static BitmapLoader getInstance() {
        return instance;
    }

    /**
     * Decodes the photo file scaled down to fit within maxWidth x maxHeight, keeping its shape.
     * A smaller photo keeps its size. Returns null for a null, missing or unreadable path.
     */
    public Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass fills outWidth and outHeight without allocating any pixels.
        BitmapFactory.decodeFile(path, options);
        // Halves while the halved photo still covers the bounds, then scales the rest of the way.
        int scale = 1;
        // Example: a 1600 x 1200 photo into 320 x 270 reaches scale 4, because 400 >= 320 and 300
        // >= 270 while 200 < 320. Decoding then gives 400 x 300.
        while (options.outWidth / (scale * 2) >= maxWidth && options.outHeight / (scale * 2) >= maxHeight) {
            scale *= 2;
        }
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing file, an unreadable file or a null path gives no bitmap here.
        if (bitmap == null) {
            return null;
        }
        // Taking the smaller ratio keeps the shape. For 400 x 300 into 320 x 270, min(0.8, 0.9) =
        // 0.8, which gives 320 x 240.
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (ratio >= 1) {
            return bitmap;
        }
        // The true argument turns on filtering, which smooths the downscaled result.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                Math.round(bitmap.getHeight() * ratio), true);
    }
}
