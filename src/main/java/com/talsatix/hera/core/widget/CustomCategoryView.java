/*
 * Wraps one inflated category-item layout in a bare ViewGroup that stretches it to its own bounds.
 * Setters push an icon into that layout, either loaded from a string through Glide or taken from a
 * drawable resource, along with a name and a url string, and keep each value in a field. initView
 * runs from both constructors, so the child views exist before any setter is called.
 */
package com.talsatix.hera.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallador.laoge.R;

import com.bumptech.glide.Glide;

public class CustomCategoryView extends ViewGroup {

    private View itemView;
    private ImageView iconView;
    private TextView nameView;
    private TextView urlView;

    private Integer categoryIconResource;
    private String categoryIcon;
    private String categoryName;
    private String url;


    public CustomCategoryView(Context context) {
        super(context);
        initView(null);
    }

    public CustomCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with a null parent drops the layout_ attributes of the layout's root; addView
        // then gives the item default layout params.
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_category_item, null);
        iconView = (ImageView)itemView.findViewById(R.id.category_item_icon);
        nameView = (TextView)itemView.findViewById(R.id.category_item_name);
        urlView = (TextView)itemView.findViewById(R.id.category_item_url);
        addView(itemView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The item fills this view exactly, and its coordinates are relative to this view, so the
        // l, t, r, b bounds are not needed.
        itemView.layout(0,0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The item gets the same specs as this view, so its content does not feed back into this
        // view's size, which comes from super.onMeasure.
        itemView.measure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true regardless of the super result makes this view keep every gesture that
        // starts on it, while super still runs click handling.
        return true;
    }

    public void setCategoryIcon(String icon) {
        if (iconView != null) {
            Glide.with(itemView.getContext()).load(icon).into(iconView);
        }
        this.categoryIcon = icon;
    }

    public void setCategoryIconResource(Integer icon) {
        if (iconView != null) {
            iconView.setImageResource(icon);
        }
        this.categoryIconResource = icon;
    }

    public void setCategoryName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }
        this.categoryName = name;
    }

    public void setUrl(String url) {
        if (urlView != null) {
            urlView.setText(url);
        }
        this.url = url;
    }
}
