/*
 * Passes height 0, so each frame thumbnail is as tall as the recycler.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.content.Context;

/**
 * The frame thumbnails in the shared recycler, sized by its height (see EffectAdapter).
 */
public class FrameAdapter extends EffectAdapter {
    public FrameAdapter(String[] names, Context context) {
        super(names, context, 0);
    }
}
