/*
 * A draggable, selectable sticker view that sits in a RelativeLayout and reports its gestures to
 * one TouchEventListener. A press reports onTouchDown and then shows the yellow border and the
 * remove handle. Moves shift the RelativeLayout margins by the change in raw screen position. A
 * release ends the gesture. Content comes from setComponentInfo, or from a subclass, and it is
 * placed with place(). A listener must be set before the first touch or handle tap, because every
 * callback is made without a null check.
 */
package ween.StickerData;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * An image sticker in the sticker layer (a RelativeLayout). Pressing it reports onTouchDown and
 * then shows its border; dragging moves it; the handle in the border's corner removes it.
 */
public class ImageStickerView extends FrameLayout {
    /**
     * Callbacks for one gesture come in this order: onTouchDown, then onActionStart on the first
     * move only, then onActionEnd if the sticker moved, and then onTouchUp on every release.
     * onStateChanged reports "gone" when the handle hides the sticker.
     */
    public interface TouchEventListener {
        void onTouchDown(View view);

        void onTouchUp(View view);

        void onActionStart();

        void onStateChanged(View view, String state);

        void onActionEnd();
    }

    /**
     * The border is set as the background only while the sticker is selected; the stroke is 4 px
     * wide.
     */
    private final GradientDrawable border = new GradientDrawable();
    private final TextView removeHandle;
    private TouchEventListener listener;
    /**
     * These are the raw screen coordinates of the previous event. Raw values stay fixed while the
     * view itself moves, whereas view-relative ones would shift under the finger.
     */
    private float lastX, lastY;
    /**
     * This records whether the current gesture has moved, so that onActionStart fires once per
     * gesture and onActionEnd only after a drag.
     */
    private boolean moving;

    public ImageStickerView(Context context) {
        super(context);
        border.setStroke(4, Color.YELLOW);
        removeHandle = new TextView(context);
        removeHandle.setText("X");
        removeHandle.setTextColor(Color.WHITE);
        removeHandle.setBackgroundColor(Color.RED);
        removeHandle.setGravity(Gravity.CENTER);
        // The handle only hides the sticker. The sticker stays a child of its layout, so the
        // layout's child count does not drop.
        removeHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
                listener.onStateChanged(ImageStickerView.this, "gone");
            }
        });
        // The handle is added first at a size of 48 x 48 px. Content added later at index 0 goes
        // beneath it, so the handle ends up as child 1 and stays drawn on top.
        addView(removeHandle, new LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        // A new sticker starts unselected, with no border and no handle.
        setBorderVisibility(false);
    }

    public void setComponentInfo(ComponentInfo info) {
        ImageView image = new ImageView(getContext());
        image.setImageBitmap(info.bitmap);
        // The image is added at index 0 so that it lies under the handle. It takes FrameLayout's
        // default match-parent params and so fills the sticker's box.
        addView(image, 0);
        place(info.posX, info.posY, info.width, info.height, info.rotation);
    }

    /**
     * Puts the sticker at x, y in the sticker layer, width x height, turned by rotation degrees.
     */
    void place(int x, int y, int width, int height, float rotation) {
        // The params must be RelativeLayout's, because onTouchEvent casts them back. For example,
        // place(90, 90, 140, 140, 0) puts a 140 px square 90 px from the layer's top-left corner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        setLayoutParams(params);
        // The turn happens about the view's centre, which is the default pivot, after the box is
        // placed.
        setRotation(rotation);
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        setBackground(visible ? border : null);
        removeHandle.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The listener hears the press before this sticker shows its border, so a listener
                // that clears every border leaves this one's visible.
                listener.onTouchDown(this);
                setBorderVisibility(true);
                moving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moving) {
                    moving = true;
                    listener.onActionStart();
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                // Example: a press at raw (10, 10) followed by a move to (40, 30) adds 30 to
                // leftMargin and 20 to topMargin.
                params.leftMargin += Math.round(event.getRawX() - lastX);
                params.topMargin += Math.round(event.getRawY() - lastY);
                setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    listener.onActionEnd();
                }
                listener.onTouchUp(this);
                break;
        }
        // The position is stored after every event, including the press, so the first move is
        // measured from the press point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Returning true claims the gesture, so the MOVE and UP events that follow keep coming to
        // this view.
        return true;
    }
}
