/*
 * Ring-shaped progress view. Its colors, ring width and text size come from XML attributes read in
 * every constructor. onDraw draws a background circle, then a two-line label with a fixed caption
 * and the percentage when progress is nonzero, then a progress arc clockwise from the top. One
 * shared Paint is reconfigured between these stages, so their order and settings depend on each
 * other. setProgress clamps the value to max and schedules a redraw.
 */
package cn.rallador.laoge.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.rallador.laoge.R;

public class CustomCircleProgressBarView extends View{
    /**
     * The same Paint is reused for the circle, the text and the arc, so each stage must set every
     * property it relies on.
     */
    private     Paint   paint = new Paint();
    private     int     circleColor     = Color.BLUE;
    private     int     textColor       = Color.GRAY;
    private     float   strokeWidth     = 50;
    private     int     progressColor   = Color.GREEN;
    private     float   textSize        = 50;
    /**
     * max is fixed at 100 with no setter, and both the percentage and the sweep divide by it.
     */
    private     int     max  = 100;
    private     int     progress  = 50;


    public CustomCircleProgressBarView(Context context) {
        super(context);
        initAttrs(context,null);
    }

    public CustomCircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CustomCircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs); // 读取属性
    }

    /**
     * 读取属性
     *
     * @param context
     * @param attrs
     */
    public void initAttrs(Context context, AttributeSet attrs) {
        // From the single-argument constructor attrs is null, and each lookup falls back to the
        // default passed below.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressBar);
        circleColor     = typeArray.getColor(R.styleable.CustomCircleProgressBar_circleRingColor, Color.BLUE);
        textColor       = typeArray.getColor(R.styleable.CustomCircleProgressBar_circleTextColor, Color.GRAY);
        progressColor   = typeArray.getColor(R.styleable.CustomCircleProgressBar_circleProgressColor, Color.GREEN);
        // getDimension returns pixels, already converted from dp or sp.
        strokeWidth     = typeArray.getDimension(R.styleable.CustomCircleProgressBar_circleRingWidth, 50);
        textSize        = typeArray.getDimension(R.styleable.CustomCircleProgressBar_circleTextSize, 10);
        typeArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画进度条的底
        paint.setColor(circleColor);
        //设置空心
        paint.setStyle(Paint.Style.STROKE);
        //设置抗锯齿
        paint.setAntiAlias(true);
        //设置圆圈的宽度
        paint.setStrokeWidth(strokeWidth);
        //画出圆圈
        int xCenter = getWidth() / 2;
        // yCenter reuses half the width, so the ring is laid out as if the view were square.
        int yCenter = xCenter;
        // The radius is inset by half the stroke so the ring stays inside the view. For example,
        // width 400 and stroke 50 give center 200 and radius 175, so the outer edge lands at 200.
        int radius = (int) (yCenter - strokeWidth / 2);
        canvas.drawCircle(xCenter, yCenter, radius, paint);
        // Float division, then truncation: progress 37 gives 37, and progress 2 with max 3 would
        // give 66.
        int percent = (int) (((float) progress / (float) max) * 100);
        String number = String.valueOf(percent) + "%";
        // The stroke width and style are reset for the text and restored before the arc is drawn.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Zero progress draws no text, only the empty ring.
        if (progress != 0) {
            // Both lines take their x from the percentage's width. The baseline term (bottom -
            // top) / 2 - bottom centers one line on the middle, and the -20 and +18 offsets stack
            // the caption above the number.
            String txt = "已放款";
            // 画百分百
            canvas.drawText(txt, xCenter - paint.measureText(number) / 2 - 15,
                    xCenter + (metricsInt.bottom - metricsInt.top) / 2 - metricsInt.bottom - 20, paint);
            canvas.drawText(number, xCenter - paint.measureText(number) / 2,
                    xCenter + (metricsInt.bottom - metricsInt.top) / 2 - metricsInt.bottom + 18, paint);
        }
        // The oval matches the ring's circle, so the arc overlays the background ring exactly.
        RectF oval = new RectF(xCenter - radius, xCenter - radius,
                xCenter + radius, xCenter + radius);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        paint.setStrokeCap(Paint.Cap.ROUND); // 把每段圆弧改成圆角的
        // The arc starts at -90 degrees, which is 12 o'clock. The sweep uses integer math:
        // progress 50 gives 180 degrees, and 33 gives 11880 / 100 = 118.
        canvas.drawArc(oval, -90, progress * 360 / max, false, paint);

    }

    public void setProgress(int progress) {
        // Values above max are clamped, so 150 becomes 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate schedules onDraw rather than drawing immediately.
            postInvalidate();
        }
    }
}
