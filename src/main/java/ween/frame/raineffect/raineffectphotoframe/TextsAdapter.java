/*
 * Only sets the folder to "texts/"; loading and views come from DecorationAdapter.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows each named asset of "texts" in a HorizontalListView (see DecorationAdapter).
 */
public class TextsAdapter extends DecorationAdapter {
    public TextsAdapter(Context context, ArrayList<String> names) {
        super(context, names, "texts/");
    }
}
