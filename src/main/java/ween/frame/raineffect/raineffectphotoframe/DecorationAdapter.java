/*
 * Turns a list of asset file names into image views for HorizontalListView. Each view loads folder
 * plus name through EditActivity.loadScaledBitmap with a 200 x 200 request. Subclasses only choose
 * the folder.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each named asset of its folder, "decorations" here, as an image in a HorizontalListView.
 */
public class DecorationAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> names;
    private final String folder;

    /**
     * Public callers get the decorations folder; subclasses pass their own folder through the
     * package-private constructor.
     */
    public DecorationAdapter(Context context, ArrayList<String> names) {
        this(context, names, "decorations/");
    }

    DecorationAdapter(Context context, ArrayList<String> names, String folder) {
        this.context = context;
        this.names = names;
        // The folder must end in "/", because names are appended to it as plain file names.
        this.folder = folder;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the bare name, without the folder.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so HorizontalListView's click reports the position as the id as
        // well.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused. HorizontalListView always passes null, so every layout pass
        // builds fresh views.
        ImageView view = new ImageView(context);
        view.setPadding(4, 4, 4, 4);
        int[] requiredSize = {200, 200};
        view.setImageBitmap(EditActivity.loadScaledBitmap(context, requiredSize, folder + names.get(position)));
        return view;
    }
}
