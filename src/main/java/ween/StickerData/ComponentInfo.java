/*
 * Holds an image sticker's bitmap, its place and size in the sticker layer, and its rotation.
 * Callers fill it through the setters, and ImageStickerView.setComponentInfo then reads the
 * package-private fields directly.
 */
package ween.StickerData;

import android.graphics.Bitmap;

/**
 * What an image sticker shows and where, as ImageStickerView reads it.
 */
public class ComponentInfo {
    /**
     * posX and posY become the sticker's left and top margins in pixels; width and height become
     * its layout size in pixels.
     */
    int posX;
    int posY;
    int width;
    int height;
    /**
     * The angle is in degrees and is passed to View.setRotation.
     */
    float rotation;
    int color;
    Bitmap bitmap;
    String colorType;
    String type;

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
