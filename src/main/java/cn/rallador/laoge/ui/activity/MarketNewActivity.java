/*
 * Shows a list of new products fetched from the server and opens a tapped product in
 * CustomWebActivity. onCreate binds the list, attaches an adapter backed by the shared products
 * list, then posts the fetch. The fetch callback refills that same list in place and notifies the
 * adapter. Tapping an item also reports the tap to the server with position "new", without waiting
 * for the reply.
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

@Route(path = "/market/New")
public class MarketNewActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private String tag = MarketNewActivity.class.getSimpleName();

    /**
     * Shared with the adapter and only changed in place, never reassigned, so the adapter always
     * sees the current contents.
     */
    private List<ProductModel> products = new ArrayList<ProductModel>();
    private ProductAdapter adapter;

    @BindView(R.id.product_listview)
    CustomUnScrollListView product_listview;

    /**
     * 产品推送
     * @param productId 产品ID
     * @param position 位置
     */
    private void pushProduct(Long productId, String position){

        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf on a null Long sends the text "null" rather than throwing.
        params.put("productId", String.valueOf(productId));
        params.put("position", position);
        // The reply is only logged; neither success nor failure changes the UI.
        HttpUtil.post("https://apis.example/v1/apis/supermarket/productPush", params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(tag, result);
            }

            @Override
            public void onFailure(String message) {
                Log.i(tag, message);
            }
        }, getLaoGeApplication());
    }

    /**
     * 初始化列表
     */
    private void setupList(){
        adapter = new ProductAdapter(getBaseContext(), R.layout.layout_product_item, products);
        product_listview.setAdapter(adapter);
        product_listview.setOnItemClickListener(this);
    }

    /**
     * 加载新品
     */
    private void loadNewProducts(){
        HttpUtil.post("https://apis.example/v1/apis/supermarket/findNewIntoProductList", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                JSONObject jsonObject = JSON.parseObject(result);
                // A missing body or null data leaves the current list unchanged.
                if (jsonObject == null || jsonObject.get("data") == null) {
                    return;
                }
                // data is written back to JSON text and parsed again as a ProductModel array.
                List<ProductModel> items = JSON.parseArray(JSON.toJSONString(jsonObject.get("data")) , ProductModel.class);
                // Clear-then-add keeps the same list instance the adapter was built with.
                products.clear();
                for (ProductModel product : items) {
                    products.add(product);
                }
                //刷新
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                Log.e(tag, message);
            }
        }, getLaoGeApplication());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_new);
        ButterKnife.bind(this);
        setupList();

        // The fetch is posted to this thread's looper, so it starts after onCreate returns.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNewProducts();
            }
        }, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //处理点击事件
        final ProductModel product = products.get(position);
        // The push is posted rather than sent inline, so startActivity runs first.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pushProduct(product.getId(), "new");
            }
        }, 0);
        Intent productIntent = new Intent(getApplicationContext(), CustomWebActivity.class);
        // Title and URL are passed under these exact extra keys.
        productIntent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.title", product.getProductName());
        productIntent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.weburl", product.getProductUrl());
        startActivity(productIntent);
    }
}
