// Stand-in for the sticker library's StickerView: an image view placed by a ComponentInfo.
package com.stickers.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows a sticker bitmap at the position, size and rotation given by a {@link ComponentInfo},
 * with an optional rectangular border.
 */
public class StickerView extends ImageView {
    private final Paint borderPaint = new Paint();
    private boolean borderVisible;

    /** Creates an empty sticker view; call {@link #setComponentInfo} to give it content. */
    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the info's bitmap and places this view at the info's position and size (as margin
     * layout params, so the parent must accept margins) with the info's rotation.
     */
    public void setComponentInfo(ComponentInfo info) {
        setImageBitmap(info.bitmap);
        ViewGroup.LayoutParams current = getLayoutParams();
        ViewGroup.MarginLayoutParams params = current instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) current
                : new ViewGroup.MarginLayoutParams(info.width, info.height);
        params.width = info.width;
        params.height = info.height;
        params.setMargins(Math.round(info.posX), Math.round(info.posY), 0, 0);
        setLayoutParams(params);
        setRotation(info.rotation);
    }

    /** Shows or hides the border around the sticker. */
    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }
}
