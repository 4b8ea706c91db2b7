/*
 * A minimal horizontal AdapterView. Items are squares whose side is the view's height, and
 * scrollOffset says how far the row has slid left. A GestureDetector turns drags into offset
 * changes followed by a layout request. onLayout clamps the offset and lays out only the squares
 * in sight. A tap maps its x plus the offset to an adapter position and calls performItemClick.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows the adapter's items in one row of squares as high as the view, scrolled sideways by
 * dragging. A tap on an item calls the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * This is the distance in pixels the row has slid left. Item i is drawn from x = i * size -
     * scrollOffset.
     */
    private int scrollOffset;
    private final GestureDetector detector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the press keeps the following move and up events coming to this view.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which reveals later items. The
                // limit is applied at the next layout.
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Example: with height 50 and offset 300, a tap at x 10 gives (10 + 300) / 50 = 6.
                // The child index is then 6 - 300 / 50 = 0, the first square in sight.
                int position = ((int) e.getX() + scrollOffset) / getHeight();
                // A tap past the last item is ignored. The child index relies on the children
                // still matching the last layout's offset.
                return position < adapter.getCount() && performItemClick(
                        getChildAt(position - scrollOffset / getHeight()), position, adapter.getItemId(position));
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * Lays out only the items in sight, first keeping the row from scrolling past either end.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are rebuilt on every layout pass, so the views from earlier passes are dropped.
        removeAllViewsInLayout();
        int size = bottom - top;
        // With no adapter or a zero height nothing is shown, which also avoids dividing by zero
        // below.
        if (adapter == null || size == 0) {
            return;
        }
        // The upper limit is the row's full width minus the view's width. Ten 50 px items in a 200
        // px view allow 500 - 200 = 300, and a row narrower than the view is held at 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, adapter.getCount() * size - (right - left)));
        // The loop starts at the first square in sight and stops at the first one whose left edge
        // reaches the right side. At offset 300 that means items 6 to 9.
        for (int i = scrollOffset / size; i < adapter.getCount() && i * size - scrollOffset < right - left; i++) {
            View child = adapter.getView(i, null, this);
            // addViewInLayout adds the child without requesting another layout while this one
            // runs.
            addViewInLayout(child, -1, new LayoutParams(size, size), true);
            int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            // Each child is measured exactly to the square before it is placed.
            child.measure(spec, spec);
            child.layout(i * size - scrollOffset, 0, (i + 1) * size - scrollOffset, size);
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No item is ever selected; setSelection below does nothing either.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
