// Stand-in for the text-sticker library's TextInfo: the text, look and placement of one text sticker.
package com.textassticker;

/**
 * Describes one text sticker: position of its top-left corner in the parent and size (px), text,
 * colours, alphas, shadow and rotation. Read by {@link TextStickerView#setTextInfo}.
 */
public class TextInfo {
    float xPos;
    float yPos;
    int width;
    int height;
    String text;
    int textColor;
    int textAlpha = 100;
    int shadowColor;
    int shadowProg;
    int bgColor;
    int bgAlpha = 255;
    float rotation;

    /** Sets the x of the top-left corner in the parent, in px. */
    public void setXPos(float xPos) {
        this.xPos = xPos;
    }

    /** Sets the y of the top-left corner in the parent, in px. */
    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    /** Sets the width in px. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Sets the height in px. */
    public void setHeight(int height) {
        this.height = height;
    }

    /** Sets the text shown. */
    public void setText(String text) {
        this.text = text;
    }

    /** Accepted for the caller; this stand-in always uses the default font. */
    public void setFontName(String fontName) {
    }

    /** Sets the text colour (ARGB). */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** Sets the text opacity as a percentage, 0 to 100. */
    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    /** Sets the shadow colour (ARGB). */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /** Sets the shadow radius in px; 0 means no shadow. */
    public void setShadowProg(int shadowProg) {
        this.shadowProg = shadowProg;
    }

    /** Sets the background colour (ARGB). */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /** Accepted for the caller; this stand-in ignores background drawables. */
    public void setBgDrawable(String bgDrawable) {
    }

    /** Accepted for the caller; this stand-in ignores text gradients. */
    public void setTextGradient(String textGradient) {
    }

    /** Sets the background opacity, 0 to 255. */
    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    /** Sets the rotation in degrees, about the centre. */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
