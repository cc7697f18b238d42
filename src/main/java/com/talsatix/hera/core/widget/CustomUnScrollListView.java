/*
 * A ListView that measures itself tall enough to show every row at once, for placing inside a
 * scrolling parent.
 */
package com.talsatix.hera.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomUnScrollListView extends ListView {

    public CustomUnScrollListView(Context context) {
        super(context);
    }

    public CustomUnScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomUnScrollListView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so the size is shifted right by 2 to
        // fit the rest; AT_MOST with this huge bound lets ListView size itself to the total height
        // of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
