package ween.frame.raineffect.raineffectphotoframe;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The renderer's plain filter, which leaves the photo as it is.
 */
public class DefaultFilter extends GPUImageFilter {
}
