package ween.frame.raineffect.raineffectphotoframe;

import android.app.Activity;

/**
 * Stand-in for the interstitial ad helper: prepare readies an ad and trigger shows it, but an ad
 * service is not rebuilt here, so neither does anything.
 */
public class ActionHelper {
    public void prepare(Activity activity) {
    }

    public void trigger() {
    }
}
