/*
 * Shows a paged list of articles for one category, with pull-to-refresh and load-more, and opens a
 * detail screen when an article is tapped. The category id is kept in the arguments bundle and
 * read back in init. onActivityCreated then builds the list and the refresh layout, and onLazyLoad
 * requests the first page. pageNumber holds the next page to request: each successful response
 * advances it and appends to articles, the list the adapter displays.
 */
package cn.rallador.laoge.ui.audit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.adapter.ArticleListAdapter;
import cn.rallador.laoge.ui.activity.ArticleDetailActivity;
import cn.rallador.laoge.ui.model.ArticleModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import cn.rallador.laoge.core.base.BaseFragment;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章列表页
 */
@SuppressLint("ValidFragment")
public class AuditArticleListFragment extends BaseFragment {
    private ListView articleListView;
    private ArticleListAdapter adapter;
    private List<ArticleModel> articles = new ArrayList<ArticleModel>();
    private SmartRefreshLayout refreshLayout;
    /**
     * The next page to request, starting at 1; loadArticles advances it on each code-200 response,
     * and refresh resets it to 1.
     */
    private Integer pageNumber = 1;
    /**
     * Replaced by the server's pageSize on each successful response; onLoadMore uses it to detect
     * the end of the data.
     */
    private Integer pageSize = 20;
    String tag = AuditArticleListFragment.class.getSimpleName();
    private Integer categoryId = 0;

    /**
     * The no-argument constructor lets the system re-create the fragment; categoryId is then read
     * from the arguments in init.
     */
    public AuditArticleListFragment(){
    }

    @SuppressLint("ValidFragment")
    public AuditArticleListFragment(Integer categoryId){
        this.categoryId = categoryId;
        Bundle arguments = new Bundle();
        // Storing the id in the arguments as well as the field keeps it available after the
        // fragment is re-created.
        arguments.putInt("categoryId", categoryId);
        setArguments(arguments);
    }

    public static AuditArticleListFragment newInstance(Integer categoryId){
        return new AuditArticleListFragment(categoryId);
    }

    private void initListView(){
        articleListView = (ListView) rootView.findViewById(R.id.article_listview);
        adapter = new ArticleListAdapter(context, R.layout.layout_article_list_item, articles);
        articleListView.setAdapter(adapter);

        articleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row index in articles, because the adapter displays that list directly.
                ArticleModel article = articles.get(i);
                Intent intent = new Intent(getActivity().getApplicationContext(), ArticleDetailActivity.class);
                intent.putExtra("cn.rallador.laoge.ui.activity.ArticleDetailActivity.id", article.getId());
                startActivity(intent);
            }
        });
        articleListView.setFocusable(false);
    }

    private void initRefreshLayout(){
        refreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.refreshLayout);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again at page 1 and empties the list before the request, so the
                // first page replaces all rows.
                pageNumber = 1;
                articles.clear();
                adapter.notifyDataSetChanged();
                loadArticles(pageNumber);
                // The refresh indicator closes as soon as the request is sent; rows appear when
                // the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no rows yet, loading starts over from page 1.
                if(articles == null || articles.isEmpty()) {
                    pageNumber = 1;
                    loadArticles(pageNumber);
                } else if((pageNumber - 1) * pageSize > articles.size()) {
                    Toast.makeText(getContext(), "无最新数据", Toast.LENGTH_SHORT).show();
                } else {
                    loadArticles(pageNumber);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * 加载文章列表
     */
    private void loadArticles(Integer pn){
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("pn", String.valueOf(pn));
        HttpUtil.post("https://apis.shop.example/v1/apis/article/articleList", params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.i(tag, data);
                JSONObject jsonObject = JSON.parseObject(data);
                // Only code 200 advances the page; any other code shows the message field as a
                // toast and leaves pageNumber unchanged, so the next load asks for the same page.
                if(200 == jsonObject.getInteger("code")) {
                    pageSize = jsonObject.getInteger("pageSize");
                    pageNumber += 1;
                    // The data value is turned back into JSON text and parsed again as a list of
                    // ArticleModel.
                    List<ArticleModel> listData = JSON.parseArray(JSON.toJSONString(jsonObject.get("data")), ArticleModel.class);
                    // An empty page still advances pageNumber but adds no rows.
                    if(listData != null && !listData.isEmpty()) {
                        for(ArticleModel article : listData) {
                            articles.add(article);
                        }
                        // Rows are appended to articles even when no adapter exists yet; they show
                        // once the adapter is created over the same list.
                        if(null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String errData) {
                Log.e(tag, errData);
                Toast.makeText(getContext(), "加载失败,请稍后重试", Toast.LENGTH_LONG).show();
            }
        }, getLaoGeApplication());
    }

    private void initViews(){
        initListView();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Reads categoryId back from the arguments, which is what sets it for fragments made
        // through the empty constructor.
        categoryId = getArguments().getInt("categoryId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected void onLazyLoad() {
        // The first load uses the current pageNumber, which is 1 on a new fragment.
        loadArticles(pageNumber);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is built before the refresh layout because the refresh listener calls
        // notifyDataSetChanged on the adapter.
        initViews();
        initRefreshLayout();
    }
}
