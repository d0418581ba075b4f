// Stand-in for the sticker library's ComponentInfo: the placement and image of one sticker.
package com.stickers.library.view;

import android.graphics.Bitmap;

/**
 * Describes one sticker: its bitmap, the position of its top-left corner in the parent (px),
 * its size (px) and its rotation (degrees). Read by {@link StickerView#setComponentInfo}.
 */
public class ComponentInfo {
    float posX;
    float posY;
    int width;
    int height;
    float rotation;
    Bitmap bitmap;

    /** Sets the x of the sticker's top-left corner in the parent, in px. */
    public void setPosX(float posX) {
        this.posX = posX;
    }

    /** Sets the y of the sticker's top-left corner in the parent, in px. */
    public void setPosY(float posY) {
        this.posY = posY;
    }

    /** Sets the sticker's width in px. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Sets the sticker's height in px. */
    public void setHeight(int height) {
        this.height = height;
    }

    /** Sets the sticker's rotation in degrees, about its centre. */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** Accepted for the caller; this stand-in shows only the bitmap and ignores the resource id. */
    public void setResId(int resId) {
    }

    /** Sets the image the sticker shows. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Accepted for the caller; this stand-in ignores the colour type. */
    public void setColorType(String colorType) {
    }

    /** Accepted for the caller; this stand-in ignores the type. */
    public void setType(String type) {
    }
}
