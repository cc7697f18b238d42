/* Stand-in for XMarqueeView (com.stx.xmarqueeview), written for this project: the adapter base
 * that creates and binds one view per item for an XMarqueeView. */
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;
    private XMarqueeView mView;

    public XMarqueeViewAdapter(List<T> datas) {
        // Null or empty data is taken here; XMarqueeView's adapter throws on both.
        mDatas = datas;
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    public void setData(List<T> datas) {
        mDatas = datas;
    }

    /** Tells the attached XMarqueeView to rebuild its item views from the current data. */
    public void notifyDataChanged() {
        if (mView != null) {
            mView.rebuild();
        }
    }

    void attach(XMarqueeView view) {
        mView = view;
    }
}
