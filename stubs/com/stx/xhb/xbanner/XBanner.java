/* Stand-in for XBanner (com.stx.xhb.xbanner), written for this project: a FrameLayout holding a
 * support ViewPager with one ImageView page per model. Pages are filled by the XBannerAdapter,
 * tapping a page calls the OnItemClickListener, and with 2+ pages it turns to the next page
 * every page-change duration. Only the members the app calls are provided. */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            int count = models.size();
            if (count >= 2) {
                // This keeps turning even while the pager is touched, and from the last page it
                // slides back over every page to the first; XBanner pauses auto-play during a
                // touch and pages on endlessly forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, duration);
            }
        }
    };

    private List<?> models = new ArrayList<Object>();
    private final ViewPager pager;
    private XBannerAdapter adapter;
    private OnItemClickListener itemClickListener;
    private int duration = 3000;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No indicator dots are drawn; XBanner shows them by default.
        pager = new ViewPager(context);
    }

    /** Shows one page per model; tips (captions) are not shown by this stand-in. */
    public void setData(List<?> models, List<String> tips) {
        // A copy, so later changes to the caller's list cannot upset the ViewPager.
        this.models = models == null ? new ArrayList<Object>() : new ArrayList<Object>(models);
        if (pager.getParent() == null) {   // not yet added, or taken out by removeAllViews()
            addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        rebuildPages();
        restartTurning();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        rebuildPages();
    }

    /** Only Transformer.Default exists: the ViewPager's own slide, so nothing to set. */
    public void setPageTransformer(Transformer transformer) {
    }

    /**
     * Taken here as the auto-turn interval; in XBanner it sets how long the page-change animation
     * lasts, and the interval has its own setter.
     */
    public void setPageChangeDuration(int ms) {
        duration = Math.max(1, ms);
        restartTurning();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void rebuildPages() {
        pager.setAdapter(new Pages(models));
        pager.setOffscreenPageLimit(Math.max(1, models.size()));
    }

    private void restartTurning() {
        handler.removeCallbacks(turner);
        if (isAttachedToWindow() && models.size() >= 2) {
            handler.postDelayed(turner, duration);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turner);
        super.onDetachedFromWindow();
    }

    /** Pages for one fixed list of models (a new Pages is made whenever the models change). */
    private class Pages extends PagerAdapter {
        private final List<?> items;

        Pages(List<?> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, page, position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
