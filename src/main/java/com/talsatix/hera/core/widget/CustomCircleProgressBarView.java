/*
 * Draws a circular progress indicator: a full background ring, a label and a percentage in the
 * middle while progress is non-zero, and a round-capped arc that runs clockwise from the top in
 * proportion to progress over maxProgress. Every constructor reads colors, ring width and text
 * size from styled attributes. setProgress stores the value and requests a redraw. onDraw reuses
 * one Paint, so each step sets its own style, width and color before drawing.
 */
package com.talsatix.hera.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.rallador.laoge.R;

public class CustomCircleProgressBarView extends View {

    private int ringColor = Color.BLUE;
    private int textColor = Color.GRAY;
    private float ringWidth = 50f;
    private int progressColor = Color.GREEN;
    private float textSize = 50;

    private int progress = 50;
    private int maxProgress = 100;

    private Paint paint;

    public CustomCircleProgressBarView(Context context) {
        super(context);
        paint = new Paint();
        loadAttributes(context, null);
    }

    public CustomCircleProgressBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
        loadAttributes(context, attributeSet);
    }

    public CustomCircleProgressBarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        paint = new Paint();
        loadAttributes(context, attributeSet);
    }

    public void loadAttributes(Context context, AttributeSet attributeSet) {
        // Any attribute not supplied in the set falls back to the default passed in the calls
        // below.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomCircleProgressBar);

        ringColor = attributes.getColor(R.styleable.CustomCircleProgressBar_circleRingColor,
                Color.BLUE);
        textColor = attributes.getColor(R.styleable.CustomCircleProgressBar_circleTextColor,
                Color.GRAY);
        progressColor = attributes.getColor(R.styleable.CustomCircleProgressBar_circleProgressColor,
                Color.GREEN);


        // Dimensions arrive already converted to pixels; since this always runs, the field
        // initializers never survive, and a missing circleTextSize gives 10px, not 50.
        ringWidth = attributes.getDimension(R.styleable.CustomCircleProgressBar_circleRingWidth,
                50);
        textSize = attributes.getDimension(R.styleable.CustomCircleProgressBar_circleTextSize,
                10);

        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ringWidth);

        // Only the width is used, so the ring is laid out as if the view were square; with width
        // 300 and ringWidth 50, center is 150 and radius 125, and the stroke spans 100 to 150 from
        // the center, reaching the edge.
        int center = getWidth() / 2;
        int radius = (int) (center - ringWidth / 2);
        canvas.drawCircle(center, center, radius, paint);

        // ring text

        int percent = (int) (((float) progress / (float) maxProgress * 100));
        // Float division then truncation: progress 2 of maxProgress 3 gives 66.67, shown as "66%".
        String percentText = percent + "%";

        // The paint still carries the ring's stroke settings, so they are reset for filled text.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

        // 进度不为0时显示比例值
        if (progress != 0) {
            // center + (bottom - top) / 2 - bottom puts the baseline so the text box is centered
            // vertically; -20 lifts the label above center and +18 below puts the percentage under
            // it, while the label's x is based on the percentage text's width minus 15.
            canvas.drawText("已放款", center - paint.measureText(percentText) / 2 - 15, center + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom - 20, paint);

            canvas.drawText(percentText, center - paint.measureText(percentText) / 2, center + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + 18, paint);
        }

        // The oval uses the ring's radius, so the arc lies exactly over the background ring.
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // -90 degrees is the top of the circle; the sweep uses integer math, so progress 50 of 100
        // gives 18000 / 100 = 180 degrees.
        canvas.drawArc(oval, -90, progress * 360 / maxProgress, false, paint);
    }

    public void setProgress(int progress) {
        // Values above maxProgress are clamped, so the arc never passes a full turn.
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress <= maxProgress) {
            this.progress = progress;
            // postInvalidate queues the redraw on the UI thread, so setProgress may be called from
            // another thread.
            postInvalidate();
        }
    }

}
