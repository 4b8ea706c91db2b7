/*
 * Adds a centred 32 sp TextView beneath the remove handle, and setTextInfo fills that view from a
 * TextInfo before placing the sticker. Touch, border and removal behaviour all come from
 * ImageStickerView.
 */
package ween.StickerData;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text sticker: an ImageStickerView that shows a TextInfo's text in place of a bitmap.
 */
public class TextStickerView extends ImageStickerView {
    /**
     * ImageStickerView's listener, under this view's name.
     */
    public interface TouchEventListener extends ImageStickerView.TouchEventListener {
    }

    private final TextView textView;

    public TextStickerView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(32);
        // The text is added at index 0, under the handle, so it becomes child 0 of the sticker.
        addView(textView, 0);
    }

    /**
     * Shows the info's text and look, replacing any shown before, in the default font.
     */
    public void setTextInfo(TextInfo info) {
        textView.setText(info.text);
        // Example: textAlpha 50 gives 50 * 255 / 100 = 127 as the alpha byte, and 100 gives 255.
        // textAlpha must stay between 0 and 100 for the result to fit the top byte.
        textView.setTextColor((info.textAlpha * 255 / 100) << 24 | (info.textColor & 0xFFFFFF));
        // The shadow is centred on the glyphs, with shadowProg as its blur radius.
        textView.setShadowLayer(info.shadowProg, 0, 0, info.shadowColor);
        // bgAlpha is shifted straight into the top byte, so it must be between 0 and 255.
        textView.setBackgroundColor(info.bgAlpha << 24 | (info.bgColor & 0xFFFFFF));
        place(info.posX, info.posY, info.width, info.height, info.rotation);
    }
}
