/*
 * Holds a text sticker's text, colours, shadow, background and place. TextStickerView.setTextInfo
 * reads the package-private fields after the setters have filled them.
 */
package ween.StickerData;

/**
 * What a text sticker shows and where, as TextStickerView reads it. textAlpha is a percentage;
 * bgAlpha is 0 to 255, 0 showing no background.
 */
public class TextInfo {
    /**
     * Like ComponentInfo, these are the left and top margins and the size, in pixels, within the
     * sticker layer.
     */
    int posX;
    int posY;
    int width;
    int height;
    String text;
    String fontName;
    /**
     * Only the low 24 bits are used. TextStickerView takes the alpha from textAlpha instead of
     * from this colour's own alpha byte.
     */
    int textColor;
    int textAlpha;
    int shadowColor;
    /**
     * This is used as the shadow's blur radius with no offset; 0 leaves the text without a shadow.
     */
    int shadowProg;
    /**
     * As with textColor, only the RGB bits are kept; bgAlpha supplies the alpha.
     */
    int bgColor;
    String bgDrawable;
    String textGradientImage;
    int bgAlpha;
    float rotation;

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

    public void setText(String text) {
        this.text = text;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowProg(int shadowProg) {
        this.shadowProg = shadowProg;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public void setTextGradientImage(String textGradientImage) {
        this.textGradientImage = textGradientImage;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
