/*
 * Shows the loan product list with pull-to-refresh, filled from the product endpoint. init builds
 * the list and the refresh handlers, onLazyLoad makes the first request, and refresh or load-more
 * repeat it. The products list is shared by ProductAdapter, the reply handler that refills it and
 * onItemClick, which indexes it by the clicked row. The fragment is itself the list's item click
 * listener: a click reports the product to the server and to MobclickAgent, then opens
 * CustomWebActivity with the product's name and URL.
 */
package cn.rallador.laoge.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseFragment;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import cn.rallador.laoge.ui.activity.CustomWebActivity;
import cn.rallador.laoge.ui.adapter.ProductAdapter;
import cn.rallador.laoge.ui.model.ProductModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupermarketFragment extends BaseFragment implements AdapterView.OnItemClickListener {
  private SmartRefreshLayout refreshLayout;

  private TextView titleView;

  private ListView productListView ;
  /**
   * ProductAdapter holds this instance, so loadProducts refills it in place rather than replacing
   * it.
   */
  private List<ProductModel> products = new ArrayList<ProductModel>();

  ProductAdapter productAdapter;

  /**
   * Reports a product click with its id and a type such as product to the productPush endpoint;
   * the reply and any failure are only printed. A null id goes out as the text null.
   */
  private void pushProduct(Long productId, String type){

    Map<String, String> data = new HashMap<String, String>();
    data.put("productId", String.valueOf(productId));
    data.put("type", type);
    HttpUtil.post("https://api.example/"+"/apis/productPush", data, new HttpCallback() {
      @Override
      public void onSuccess(String response) {



        System.out.println(response);



      }

      @Override
      public void onFailure( String message) {
        System.out.println(message);
      }

    },getLaoGeApplication());
  }

  public static SupermarketFragment newInstance() {
    return new SupermarketFragment();
  }

  private void setupList()
  {
    titleView = (TextView)rootView.findViewById(R.id.title);
    titleView.setText("贷款超市");


    productListView = (ListView)rootView.findViewById(R.id.product_listview);


    productAdapter = new ProductAdapter(context, R.layout.layout_product_item, products);
    productListView.setAdapter(productAdapter);

    // The fragment itself handles item clicks, in onItemClick below.
    productListView.setOnItemClickListener(this);

  }

  private void setupRefresh(){
    refreshLayout = rootView.findViewById(R.id.refreshLayout);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {

        loadProducts();

        // The refresh indicator is closed as soon as the request is issued, independent of its
        // callback.
        refreshLayout.finishRefresh();
      }
    });

    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {

        loadProducts();

        refreshlayout.finishLoadMore();
      }
    });
  }

  private void loadProducts()
  {
    HttpUtil.post("https://api.example/"+"/apis/product", null, new HttpCallback() {
      @Override
      public void onSuccess(String response) {

        System.out.println(response);


        // A null parse result or a reply without a data field returns early, so the list keeps its
        // current items.
        JSONObject jsonObject = JSON.parseObject(response);
        if (jsonObject == null || jsonObject.get("data") == null) {
          return;
        }

        List<ProductModel> items = JSON.parseArray(JSON.toJSONString(jsonObject.get("data")), ProductModel.class);

        // Clearing before adding means the data array fully replaces the previous rows, and an
        // empty array leaves the list empty.
        products.clear();

        for (ProductModel productModel: items) {

          products.add(productModel);
        }


        productAdapter.notifyDataSetChanged();
      }

      @Override
      public void onFailure( String message) {
        System.out.println(message);
        // Besides printing the message, a failed load is shown to the user as a long toast.
        Toast.makeText(getContext(), "加载失败,请稍后重试", Toast.LENGTH_LONG).show();

      }

    },getLaoGeApplication());
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    this.setupList();

    this.setupRefresh();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_supermarket;
  }

  @Override
  protected void onLazyLoad() {
    loadProducts();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    ProductModel product = products.get(position);


    // The server report uses type product, and the analytics event marks the position as
    // supermarket, which keeps these clicks apart from the home page's.
    pushProduct(product.getId(), "product");


    Map<String, String> props = new HashMap<String, String>();
    props.put("position", "supermarket");
    props.put("productId", String.valueOf(product.getId()));
    MobclickAgent.onEvent(context, "jmgl_product_click", props);

      Intent intent = new Intent(getActivity().getApplicationContext(), CustomWebActivity.class);
      intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.title", product.getProductName());
      intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.weburl", product.getProductUrl());
      startActivity(intent);
  }
}
