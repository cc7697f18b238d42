/*
 * Drives a home screen that shows a banner carousel, a scrolling notice marquee, a row of category
 * shortcuts and a list of hot articles, all filled from two POST requests. initViews first binds
 * the banner, the article list and pull-to-refresh to empty backing lists. loadHomeData later
 * replaces the banner, notice and category lists and rebuilds those views, while loadHotArticles
 * refills the article list in place. Both loads run on lazy load, on pull-to-refresh and on
 * load-more. Taps open CustomWebActivity, ArticleDetailActivity or an ARouter path, depending on
 * the item.
 */
package cn.rallador.laoge.ui.audit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.adapter.ArticleListAdapter;
import cn.rallador.laoge.ui.adapter.NoticeMarqueeAdapter;
import cn.rallador.laoge.ui.activity.ArticleDetailActivity;
import cn.rallador.laoge.ui.activity.CustomWebActivity;
import cn.rallador.laoge.ui.model.ArticleModel;
import cn.rallador.laoge.ui.model.BannerModel;
import cn.rallador.laoge.ui.model.CategoryModel;
import cn.rallador.laoge.ui.model.HomeViewModel;
import cn.rallador.laoge.ui.model.NoticeModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import cn.rallador.laoge.core.base.BaseFragment;
import cn.rallador.laoge.core.net.http.HttpUtil;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.util.StringUtils;
import com.talsatix.hera.core.widget.CustomCategoryView;
import com.talsatix.hera.core.widget.CustomUnScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.stx.xmarqueeview.XMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class AuditHomeFragment extends BaseFragment {

    /**
     * Log tag used for the hot-article response and error output.
     */
    String tag = AuditHomeFragment.class.getSimpleName();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.article_listview)
    CustomUnScrollListView article_listview;

    @BindView(R.id.banner)
    XBanner xBanner;

    @BindView(R.id.home_category_table)
    TableLayout tableLayout;

    @BindView(R.id.home_xMarqueeView)
    XMarqueeView xMarqueeView;

    XBanner.XBannerAdapter bannerAdapter;

    NoticeMarqueeAdapter noticeAdapter;

    ArticleListAdapter articleAdapter;

    /**
     * The backing lists start empty so views can be bound before any response arrives. The banner
     * adapter and the click handlers read these fields when they run, so they see any list that
     * loadHomeData assigns later.
     */
    private List<BannerModel> banners = new ArrayList<>();

    private List<NoticeModel> notices = new ArrayList<>();

    private List<CategoryModel> categories = new ArrayList<>();

    private List<ArticleModel> articles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.audit_fragment_home;
    }

    @Override
    protected void init(Bundle bundle) {
        // The thread policy only logs disk reads, disk writes and network access on this thread.
        // The VM policy logs and then kills the process when a SQLite or closable object is
        // leaked.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().penaltyDeath().build();
        StrictMode.setVmPolicy(vmPolicy);
        initViews();
    }

    private void initViews() {
        // Categories and notices are not set up here; they are built only after loadHomeData
        // receives data.
        setupBanner();
        setupArticleList();
        setupRefresh();
    }

    private void setupBanner() {
        xBanner.setData(banners, null);
        bannerAdapter = new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, View view, int position) {
                BannerModel model = banners.get(position);
                final ImageView imageView = (ImageView) view;
                // new Handler() is tied to the current thread's looper, so a zero delay runs the
                // Glide load on a later pass of that queue, after loadBanner has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(AuditHomeFragment.this).load(model.getBannerPic())
                                .into(imageView);
                    }
                }, 0);
            }
        };
        xBanner.setmAdapter(bannerAdapter);
        xBanner.setPageTransformer(Transformer.Default);
        xBanner.setPageChangeDuration(1500);
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // position indexes the current banners field, so it follows whatever list
                // loadHomeData last assigned.
                BannerModel model = banners.get(position);
                if (model != null) {
                    String bannerUrl = model.getBannerUrl();
                    // A banner without a URL does nothing when tapped.
                    if (!StringUtils.isEmpty(bannerUrl)) {
                        Intent intent = new Intent(getActivity().getApplicationContext(), CustomWebActivity.class);
                        intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.title", model.getBannerTitle());
                        intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.weburl", bannerUrl);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void setupNotices() {
        if (notices != null && !notices.isEmpty()) {
            // The adapter is created once, on the first non-empty result, holding that list. Later
            // results are pushed in with setData and notifyDataChanged. A null or empty notice
            // list leaves the marquee showing what it had.
            if (noticeAdapter == null) {
                noticeAdapter = new NoticeMarqueeAdapter(notices, context);
                xMarqueeView.setAdapter(noticeAdapter);
                return;
            }
            noticeAdapter.setData(notices);
            noticeAdapter.notifyDataChanged();
        }
    }

    private void setupCategories() {
        // Clearing first keeps repeated loads from stacking extra rows. All categories then go
        // into a single centred TableRow.
        tableLayout.removeAllViews();
        if (categories != null && !categories.isEmpty()) {
            TableRow tableRow = new TableRow(context);
            tableRow.setGravity(Gravity.CENTER_HORIZONTAL);

            for (CategoryModel model : categories) {
                CustomCategoryView categoryView = new CustomCategoryView(context);
                categoryView.setCategoryIcon(model.getCategoryPic());
                categoryView.setCategoryName(model.getCategoryName());
                categoryView.setUrl(model.getCategoryUrl());
                categoryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL and name are read back from the tapped view's child TextViews
                        // rather than from model, so this depends on setUrl and setCategoryName
                        // filling those ids.
                        TextView urlView = view.findViewById(R.id.category_item_url);
                        TextView nameView = view.findViewById(R.id.category_item_name);
                        String url = urlView.getText().toString();
                        if (!StringUtils.isEmpty(url)) {
                            // native:// links are routed in-app through ARouter
                            if (url.startsWith("native://")) {
                                url = url.replace("native://", "");
                                ARouter.getInstance().build("/" + url).navigation();
                                return;
                            }
                            Intent intent = new Intent(getActivity().getApplicationContext(), CustomWebActivity.class);
                            intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.title", nameView.getText().toString());
                            intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.weburl", url);
                            startActivity(intent);
                        }
                    }
                });
                tableRow.addView(categoryView);
            }
            tableLayout.addView(tableRow);
        }
    }

    private void setupArticleList() {

        articleAdapter = new ArticleListAdapter(context, R.layout.layout_article_list_item, articles);
        article_listview.setAdapter(articleAdapter);

        article_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight onto articles, the same list instance the adapter was
                // built with.
                ArticleModel model = articles.get(position);
                Intent intent = new Intent(getActivity().getApplicationContext(), ArticleDetailActivity.class);
                intent.putExtra("cn.rallador.laoge.ui.activity.ArticleDetailActivity.id", model.getId());
                startActivity(intent);
            }
        });
    }

    private void loadHomeData() {
        String url = "https://apis.service.example/v1/apis/init";
        HttpUtil.post(url, null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                // The response's "data" value is re-serialised and parsed into HomeViewModel,
                // whose banner, notice and category lists replace the current fields.
                JSONObject object = JSON.parseObject(result);
                HomeViewModel resultData = JSON.parseObject(JSON.toJSONString(object.get("data")), HomeViewModel.class);
                banners = resultData.getBanner();
                notices = resultData.getNotice();
                categories = resultData.getCategory();

                if (xBanner != null) {
                    // Removing the banner's child views before setData drops the old pages. The
                    // category row and the notice marquee are then rebuilt from the new lists.
                    xBanner.removeAllViews();
                }
                xBanner.setData(banners, null);
                setupCategories();
                setupNotices();
            }

            @Override
            public void onFailure(String error) {
                System.out.println(error);
            }
        }, getLaoGeApplication());
    }

    private void loadHotArticles() {
        String url = "https://apis.service.example/v1/apis/article/articleHotList";
        HttpUtil.post(url, null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(tag, result);
                JSONObject object = JSON.parseObject(result);
                // A null body or a missing "data" returns early and leaves the current articles
                // untouched.
                if (object == null || object.get("data") == null) {
                    return;
                }
                List<ArticleModel> articleModels = JSON.parseArray(JSON.toJSONString(object.get("data")), ArticleModel.class);
                // The list is cleared and refilled in place instead of reassigned, so the adapter
                // and the item click listener keep working on the same instance.
                articles.clear();
                for (ArticleModel a : articleModels) {
                    articles.add(a);
                }
                articleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                Log.e(tag, error);
                // The toast tells the user that loading the hot articles failed.
                Toast.makeText(getContext(), "热门文章加载失败", Toast.LENGTH_LONG).show();
            }
        }, getLaoGeApplication());

    }

    private void setupRefresh() {
        // The layout is looked up again from rootView, replacing the bound reference.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);

        // Pull-down and load-more both re-request everything; neither one pages. The indicator is
        // finished as soon as both load methods return, not from their callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadHomeData();
                loadHotArticles();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadHomeData();
                loadHotArticles();
                refreshlayout.finishLoadMore();
            }
        });
    }

    public static AuditHomeFragment newInstance() {
        AuditHomeFragment fragment = new AuditHomeFragment();
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        // The first lazy load fetches both data sets.
        loadHomeData();
        loadHotArticles();
    }
}
