package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's lookup filter, under the name of the obfuscated build (see
 * GPUImageFilter): a(Bitmap) keeps the lookup image.
 */
public class d extends GPUImageFilter {
    public Bitmap bitmap;

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
