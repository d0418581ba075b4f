/*
 * Draws a horizontal row of dots, one in a light active paint and the rest in translucent white,
 * and moves the active dot along on a timer. A Handler runnable invalidates the view, advances
 * currentDot and reposts itself. startAnimation restarts the cycle from the constructors and on
 * attach, and detaching removes the pending runnable. onMeasure fixes the height to one dot
 * diameter plus vertical padding.
 */
package avalon.beautify.picsbeautify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

    private float dotRadius;

    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewHeight;
    private int viewWidth;
    Handler handler = new Handler();
    int currentDot = 0;
    private int dotSpacing = 7;
    int dotsCount = 6;
    int step = 1;

    public DotsProgressBar(Context context) {
        super(context);
        initDots(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDots(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDots(context);
    }

    private void initDots(Context context) {
        dotRadius = 8;
        activePaint.setStyle(Paint.Style.FILL);
        this.activePaint.setColor(Color.parseColor("#d3d3d3"));
        this.inactivePaint.setStyle(Paint.Style.FILL);
        this.inactivePaint.setColor(0x66FFFFFF);
        startAnimation();
    }

    public void startAnimation() {
        // Set to -1 so the first tick's increment lands on dot 0.
        currentDot = -1;
        // Removing any pending tick first keeps a second call from running two loops at once.
        handler.removeCallbacks(animationTask);
        handler.post(animationTask);
    }

    Runnable animationTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
            // With 6 dots and step 1 the index runs 0, 1, ..., 5 and wraps back to 0.
            currentDot = (currentDot + step) % dotsCount;
            // The task posts itself again, so once started it ticks every 500 ms until the view
            // leaves its window.
            handler.postDelayed(animationTask, 500);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(animationTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a 400 px wide view, 6 dots of radius 8 and spacing 7, the row measures 96 + 35 =
        // 131, so startX is (400 - 131) / 2 = 134.5.
        float startX = (viewWidth - (dotsCount * dotRadius * 2) - (dotSpacing * (dotsCount - 1))) / 2;
        float startY = viewHeight / 2;
        for (int i = 0; i < dotsCount; i++) {
            if (i == currentDot) {
                canvas.drawCircle(startX, startY, dotRadius, activePaint);
            } else {
                canvas.drawCircle(startX, startY, dotRadius, inactivePaint);
            }
            // Advances by one diameter plus the gap, 23 px with the defaults.
            startX += dotRadius * 2 + dotSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: radius 8 with no padding gives 16 px.
        viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setDotsCount(int count) {
        // The next tick's modulo and the next draw both use the new count.
        this.dotsCount = count;
    }
}
