/*
 * Composite view that inflates one layout holding a label, a tips text and an indicator image, and
 * hosts it as its only child. XML attributes fill the three parts when present. Measuring and
 * layout pass straight through so the content fills this view. The tips text and color can be
 * changed later through the two setters.
 */
package cn.rallador.laoge.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallador.laoge.R;

/**
 * 带标签、提示文字和指示图标的视图
 */
public class LabelIndicatorView extends ViewGroup {

    /**
     * These are found by id in the inflated layout and keep those references for the view's
     * lifetime.
     */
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

    private View contentView;

    private void initView(AttributeSet attrs) {
        // The layout is inflated without a parent and then added through addView, making it the
        // single child that onMeasure and onLayout handle.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_label_indicator_view, null);
        labelView = (TextView) contentView.findViewById(R.id.label);
        tipsView = (TextView) contentView.findViewById(R.id.tips);
        indicatorView = (ImageView) contentView.findViewById(R.id.indicator);

        addView(contentView);
        // Views built in code skip this block and keep the layout's own text and image.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LabelIndicatorView);
            labelView.setText(typedArray.getString(R.styleable.LabelIndicatorView_livLabel));
            tipsView.setText(typedArray.getString(R.styleable.LabelIndicatorView_livTips));
            indicatorView.setImageResource(typedArray.getResourceId(R.styleable.LabelIndicatorView_livIndicator, 0));
            typedArray.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child is placed in this view's own coordinates, so l, t, r and b are not needed.
        contentView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This view's size comes from View's default measuring, which for wrap_content takes the
        // full space offered rather than the child's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The child is measured with the same specs this view received.
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTipColor(int color) {
        if (tipsView != null) {
            // color is a color resource id, resolved here, not an ARGB value.
            tipsView.setTextColor(getResources().getColor(color));
        }
    }

    public void setTipText(String tipText) {
        if (tipsView != null) {
            tipsView.setText(tipText);
        }
    }
}
