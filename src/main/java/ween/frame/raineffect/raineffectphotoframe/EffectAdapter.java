/*
 * Builds square ImageViews for a RecyclerView and fills each one with a thumbnail loaded from its
 * name. It wires a tap to report that name. onCreateViewHolder fixes the size, and
 * onBindViewHolder loads the image and sets the click handler for the current position. A listener
 * must be set before the first tap.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows the thumbnail assets it names (each name carries its folder) in the shared recycler, each
 * item a square of the given height, or of the recycler's own height when that is 0. A tap on an
 * item hands its name to the OnItemClickListener.
 */
public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, String imgFileName);
    }

    private final String[] names;
    private final Context context;
    /**
     * A height of 0 means the recycler's height, read each time a holder is created.
     */
    private final int height;
    /**
     * There is no null check before the call, so a tap with no listener set throws.
     */
    private OnItemClickListener listener;

    public EffectAdapter(String[] names, Context context, int height) {
        this.names = names;
        this.context = context;
        this.height = height;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The recycler's height is read at creation time. A recycler that has not been laid out
        // yet has height 0, which gives 0 px items.
        int size = height > 0 ? height : parent.getHeight();
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(4, 4, 4, 4);
        // ViewHolder is abstract, so an empty anonymous subclass stands in for one.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The name is final so the click handler captures this position's name. A recycled holder
        // gets a new handler on every bind, so its taps report its current name.
        final String name = names[position];
        // The thumbnail is loaded with a 200 x 200 request, whatever size the item ends up.
        int[] requiredSize = {200, 200};
        ((ImageView) holder.itemView).setImageBitmap(EditActivity.loadScaledBitmap(context, requiredSize, name));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
