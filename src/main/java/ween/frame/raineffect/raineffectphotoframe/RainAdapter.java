/*
 * Passes height 0, so each rain thumbnail is as tall as the recycler.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.content.Context;

/**
 * The rain thumbnails in the shared recycler, sized by its height (see EffectAdapter).
 */
public class RainAdapter extends EffectAdapter {
    public RainAdapter(String[] names, Context context) {
        super(names, context, 0);
    }
}
