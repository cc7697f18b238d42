/*
 * Wraps an inflated layout of a label, a tips text and an indicator image in a ViewGroup that
 * stretches it to its own bounds. When built from XML, the three values are read from styled
 * attributes. Later, setTipText and setTipColor change only the tips view.
 */
package com.talsatix.hera.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallador.laoge.R;

public class LabelIndicatorView extends ViewGroup {
    private View container;
    private TextView labelView;
    private TextView tipsView;
    private ImageView indicatorView;

    public LabelIndicatorView(Context context) {
        super(context);
        initView(null);
    }

    public LabelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        container = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_label_indicator_view, null);
        labelView = (TextView) container.findViewById(R.id.label);
        tipsView = (TextView) container.findViewById(R.id.tips);
        indicatorView = (ImageView) container.findViewById(R.id.indicator);
        addView(container);

        // attrs is non-null only through the XML constructor; the one-argument constructor leaves
        // every view as the layout defines it.
        if (attrs != null) {
            // A missing indicator reads as 0 and leaves no image.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LabelIndicatorView);
            // getString returns null for an attribute that is not set, and a TextView shows null
            // text as empty.
            labelView.setText(typedArray.getString(R.styleable.LabelIndicatorView_livLabel));
            tipsView.setText(typedArray.getString(R.styleable.LabelIndicatorView_livTips));
            indicatorView.setImageResource(typedArray.getResourceId(R.styleable.LabelIndicatorView_livIndicator, 0));
            // The TypedArray must not be read after recycle, so every value is taken first.
            typedArray.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        container.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        container.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTipColor(int color) {
        if (tipsView != null) {
            // color is a color resource id, which getColor resolves to an ARGB value; passing a
            // raw ARGB value here does not resolve as a resource.
            tipsView.setTextColor(getResources().getColor(color));
        }
    }

    public void setTipText(String tip) {
        if (tipsView != null) {
            tipsView.setText(tip);
        }
    }
}
