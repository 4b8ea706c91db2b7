/*
 * Only sets the folder to "stickers/"; loading and views come from DecorationAdapter.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows each named asset of "stickers" in a HorizontalListView (see DecorationAdapter).
 */
public class StickerAdapter extends DecorationAdapter {
    public StickerAdapter(Context context, ArrayList<String> names) {
        super(context, names, "stickers/");
    }
}
