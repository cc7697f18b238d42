/*
 * Shows a list of weekly products from the server in a non-scrolling list view, and opens a web
 * page for a tapped product while reporting the tap. onCreate binds the views and wires the
 * adapter to the shared products list, then posts the load to the main-thread handler so it runs
 * after onCreate returns. A successful load replaces the list contents in place and notifies the
 * adapter. An item click reads the same list by row, sends the click report on a later handler
 * pass and starts CustomWebActivity with the product's title and URL.
 */
package cn.rallador.laoge.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.adapter.ProductAdapter;
import cn.rallador.laoge.ui.model.ProductModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import cn.rallador.laoge.core.base.BaseActivity;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import com.talsatix.hera.core.widget.CustomUnScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/market/WeekKing")
public class MarketWeekKingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.product_listview)
    CustomUnScrollListView product_listview;

    private ProductAdapter productAdapter;
    /**
     * The adapter keeps a reference to this same list, so it is only cleared and refilled, never
     * reassigned; onItemClick indexes into it by row position.
     */
    private List<ProductModel> products = new ArrayList<ProductModel>();
    private String tag = MarketWeekKingActivity.class.getSimpleName();

    //上报推荐产品点击
    private void reportProductPush(final Long productId, final String position) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf on a null Long yields the text "null", which is then sent as the id.
        params.put("productId", String.valueOf(productId));
        params.put("position", position);
        // Both outcomes are only logged, so the report never changes the UI or blocks the
        // navigation in onItemClick.
        HttpUtil.post("https://apis.shop.example/v1/apis/supermarket/productPush", params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.i(tag, data);
            }
            @Override
            public void onFailure(String data) {
                Log.i(tag, data);
            }
        }, getLaoGeApplication());
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // This must run before loadWeekKingProducts, because its success callback calls
        // notifyDataSetChanged on productAdapter.
        productAdapter = new ProductAdapter(getBaseContext(), R.layout.layout_product_item, products);
        product_listview.setAdapter(productAdapter);
        product_listview.setOnItemClickListener(this);
    }

    /**
     * 加载产品数据
     */
    private void loadWeekKingProducts() {
        HttpUtil.post("https://apis.shop.example/v1/apis/supermarket/findWeekKingProductList", null, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                System.out.println(data);
                JSONObject jsonObject = JSON.parseObject(data);
                // An unparsable response, or one without a data field, returns early and leaves
                // the current rows as they are.
                if (jsonObject == null || jsonObject.get("data") == null) {
                    return;
                }
                // The data value is turned back into JSON text and parsed again as a list of
                // ProductModel.
                List<ProductModel> pros = JSON.parseArray(JSON.toJSONString(jsonObject.get("data")), ProductModel.class);
                // Clearing and refilling the same instance keeps the adapter's reference valid; a
                // response with 5 products leaves exactly those 5 rows.
                products.clear();
                for(ProductModel product : pros) {
                    products.add(product);
                }
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errData) {
                System.out.println(errData);
            }
        }, getLaoGeApplication());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_weekking);
        ButterKnife.bind(this);
        initListView();
        // With a 1 ms delay, the load runs on a later pass of the main looper, after onCreate has
        // finished and the adapter is attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadWeekKingProducts();
            }
        }, 1);
    }
    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // position is the row index in products, so rows and list entries must stay aligned one to
        // one; product is final so the posted Runnable can use it.
        final ProductModel product = products.get(position);
        //上报产品点击
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reportProductPush(product.getId(), "weekKing");
            }
        }, 0);

        // The title and URL travel under these fixed keys, so the receiving activity must look
        // them up with the same strings.
        Intent intent = new Intent(MarketWeekKingActivity.this, CustomWebActivity.class);
        intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.title", product.getProductName());
        intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.weburl", product.getProductUrl());
        startActivity(intent);
    }
}
