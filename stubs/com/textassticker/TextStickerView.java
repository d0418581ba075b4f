// Stand-in for the text-sticker library's TextStickerView: a text view placed and styled by a TextInfo.
package com.textassticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows centred text at the position, size and rotation given by a {@link TextInfo}, with its
 * text colour and alpha, shadow, background colour and alpha, and an optional rectangular border.
 */
public class TextStickerView extends TextView {
    private final Paint borderPaint = new Paint();
    private boolean borderVisible;

    /** Creates an empty text sticker; call {@link #setTextInfo} to give it content. */
    public TextStickerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Applies the info's text and look, and places this view at the info's position and size
     * (as margin layout params, so the parent must accept margins) with the info's rotation.
     * May be called before or after the view is added to its parent, and again to replace the text.
     */
    public void setTextInfo(TextInfo info) {
        setText(info.text);
        setTextColor(withAlpha(info.textColor, Color.alpha(info.textColor) * info.textAlpha / 100));
        setShadowLayer(info.shadowProg, 0, 0, info.shadowColor);
        setBackgroundColor(withAlpha(info.bgColor, Color.alpha(info.bgColor) * info.bgAlpha / 255));
        // Params already given by the parent are updated in place so they keep the parent's type.
        ViewGroup.LayoutParams current = getLayoutParams();
        ViewGroup.MarginLayoutParams params = current instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) current
                : new ViewGroup.MarginLayoutParams(info.width, info.height);
        params.width = info.width;
        params.height = info.height;
        params.setMargins(Math.round(info.xPos), Math.round(info.yPos), 0, 0);
        setLayoutParams(params);
        setRotation(info.rotation);
    }

    /** Shows or hides the border around the text sticker. */
    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // The canvas follows the text's scroll, so the border is offset by it to stay on the edges.
            float inset = borderPaint.getStrokeWidth() / 2;
            float left = getScrollX();
            float top = getScrollY();
            canvas.drawRect(left + inset, top + inset, left + getWidth() - inset,
                    top + getHeight() - inset, borderPaint);
        }
    }

    private static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
