/*
 * Gives XMarqueeView one inflated row per notice. Each row's notice_title text is set from the
 * notice list that the base class holds as mDatas.
 */
package cn.rallador.laoge.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.model.NoticeModel;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

/**
 * One line of text per notice for the marquee.
 */
public class NoticeMarqueeAdapter extends XMarqueeViewAdapter<NoticeModel> {

    private Context context;

    public NoticeMarqueeAdapter(List<NoticeModel> notices, Context context) {
        super(notices);
        this.context = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated with a null root, so the layout params of the row layout's root are not
        // applied.
        return LayoutInflater.from(context).inflate(R.layout.layout_notice_item, null);
    }

    @Override
    public void onBindView(View parent, View view, int position) {
        ((TextView) view.findViewById(R.id.notice_title)).setText(mDatas.get(position).getNoticeTitle());
    }
}
