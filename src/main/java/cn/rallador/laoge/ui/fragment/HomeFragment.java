/*
 * Builds the home screen: a picture banner, a notice marquee and a product list inside a
 * pull-to-refresh layout, all filled from POST requests. init installs StrictMode policies, starts
 * the init request and then wires the views. The product list is first loaded by onLazyLoad and
 * reloaded on every refresh or load-more. The banners, notices and products lists are shared by
 * the request callbacks, the adapters and the click handlers, which index them by the clicked
 * position. Clicking a banner or a product opens CustomWebActivity with a title and a URL, and a
 * product click also reports itself to the server and to MobclickAgent.
 */
package cn.rallador.laoge.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TableLayout;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseFragment;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import cn.rallador.laoge.core.util.StringUtils;
import cn.rallador.laoge.ui.activity.CustomWebActivity;
import cn.rallador.laoge.ui.adapter.NoticeMarqueeAdapter;
import cn.rallador.laoge.ui.adapter.ProductAdapter;
import cn.rallador.laoge.ui.model.BannerModel;
import cn.rallador.laoge.ui.model.HomeViewModel;
import cn.rallador.laoge.ui.model.NoticeModel;
import cn.rallador.laoge.ui.model.ProductModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.stx.xmarqueeview.XMarqueeView;
import com.talsatix.hera.core.widget.CustomUnScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
  private XBanner banner ;
  XBanner.XBannerAdapter bannerAdapter;
  private SmartRefreshLayout refreshLayout;
  ProductAdapter productAdapter;
  XBanner xBanner;
  TableLayout tableLayout;
  XMarqueeView xMarqueeView;
  CustomUnScrollListView product_listview;

  String tag = HomeFragment.class.getSimpleName();


  private CustomUnScrollListView productListView ;

  private List<BannerModel> banners = new ArrayList<BannerModel>();
  private List<NoticeModel> notices = new ArrayList<NoticeModel>();
  /**
   * ProductAdapter is built over this list instance, so loadHotProducts clears and refills it in
   * place; assigning a new list would leave the adapter showing the old one.
   */
  private List<ProductModel> products = new ArrayList<ProductModel>();

  /**
   * Reports a product click to the productPush endpoint with the id and a type string such as
   * home. A null id is sent as the text null by String.valueOf. The reply and any failure are only
   * logged.
   */
  private void pushProduct(Long productId, String type){

    Map<String, String> data = new HashMap<String, String>();
    data.put("productId", String.valueOf(productId));
    data.put("type", type);
    HttpUtil.post("https://api.example/"+"/apis/productPush", data, new HttpCallback() {
      @Override
      public void onSuccess(String response) {



        Log.d(tag, response);



      }

      @Override
      public void onFailure( String message) {
        Log.d(tag, message);
      }

    },getLaoGeApplication());
  }


  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  private void initData() {
    loadInit();

  }

  private void initViews() {

    setupBanner();

    setupMarquee();

    setupProductList();

    this.setupRefresh();
  }

  private void setupBanner() {
    banner = rootView.findViewById(R.id.banner);
    // Gives the banner the list the field holds at this moment, while loadBanner and the click
    // handler below read the field by position each time they run.
    banner.setData( banners, null);

    bannerAdapter = new XBanner.XBannerAdapter() {
      @Override
      public void loadBanner(XBanner banner, View view, int position) {
        Glide.with(HomeFragment.this).load(banners.get(position).getBannerPic()).into((ImageView) view);
      }
    };

    banner.setmAdapter(bannerAdapter);

    banner.setPageTransformer(Transformer.Default);
    banner.setPageChangeDuration(1000);

    banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
      @Override
      public void onItemClick(XBanner banner, int position) {


        BannerModel bannerModel = banners.get(position);

        // A null entry or a banner without a URL is ignored, so no page is opened for it.
        if (bannerModel == null) {
          return;
        }

        if(StringUtils.isEmpty(bannerModel.getBannerUrl())){
          return;
        }


        // These two extra keys carry the page title and URL to CustomWebActivity; both product
        // click handlers use the same pair.
        Intent intent = new Intent(getActivity().getApplicationContext(), CustomWebActivity.class);
        intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.title", bannerModel.getBannerTitle());
        intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.weburl", bannerModel.getBannerUrl());
        startActivity(intent);


      }

    });
  }

  private void setupMarquee()
  {
    XMarqueeView view = rootView.findViewById(R.id.home_xMarqueeView);
    // The marquee gets an adapter only if notices already has items when this runs; otherwise it
    // is left without one.
    if(notices!=null && !notices.isEmpty()) {
      view.setAdapter(new NoticeMarqueeAdapter(notices, context));
    }
  }

  private void setupProductList()
  {
    productListView = rootView.findViewById(R.id.product_listview);

    productAdapter = new ProductAdapter(context, R.layout.layout_product_item, products);
    productListView.setAdapter(productAdapter);

    productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the same products list the adapter displays, so the clicked row, the
        // reported id and the opened URL all belong to one product.
        ProductModel product = products.get(position);

        pushProduct(product.getId(), "home");

        Map<String, String> props = new HashMap<String, String>();
        props.put("position", "home");
        props.put("productId", String.valueOf(product.getId()));
        MobclickAgent.onEvent(context, "jmgl_product_click", props);


        Intent intent = new Intent(getActivity().getApplicationContext(), CustomWebActivity.class);
        intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.title", product.getProductName());
        intent.putExtra("com.talsatix.demo.ui.activity.customWebActivity.weburl", product.getProductUrl());
        startActivity(intent);

      }
    });
  }

  private void loadInit()
  {
    // Posts with no body. On success it maps the reply's data object to a HomeViewModel and
    // replaces the banners and notices fields with its lists; nothing here rebinds the banner or
    // the marquee to the new lists.
    HttpUtil.post("https://api.example/"+"/apis/init", null, new HttpCallback() {
      @Override
      public void onSuccess(String response) {

        System.out.println(response);


        JSONObject jsonObject = JSON.parseObject(response);

        HomeViewModel homeViewModel = JSON.parseObject(JSON.toJSONString(jsonObject.get("data")), HomeViewModel.class);

        banners = homeViewModel.getBanner();

        notices = homeViewModel.getNotice();


      }

      @Override
      public void onFailure( String message) {
        System.out.println(message);


      }

    },getLaoGeApplication());
  }

  private void loadHotProducts()
  {
    HttpUtil.post("https://api.example/"+"/apis/hot", null, new HttpCallback() {
      @Override
      public void onSuccess(String response) {

        System.out.println(response);


          JSONObject jsonObject = JSON.parseObject(response);
          // A null parse result or a reply without a data field returns before the list is
          // touched, so the current rows stay.
          if (jsonObject == null || jsonObject.get("data") == null) {
            return;
          }

          // data is re-serialized and parsed as a ProductModel array. For example, a data array of
          // three objects yields three items, which then replace the whole list content.
          List<ProductModel> items = JSON.parseArray(JSON.toJSONString(jsonObject.get("data")), ProductModel.class);

          products.clear();

          for (ProductModel productModel: items) {

            products.add(productModel);
          }


          productAdapter.notifyDataSetChanged();
      }

      @Override
      public void onFailure( String message) {
        System.out.println(message);


      }

    },getLaoGeApplication());
  }

  private void setupRefresh(){
    refreshLayout = rootView.findViewById(R.id.refreshLayout);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {

        loadHotProducts();

        // The refresh indicator is closed right after the request is issued, not from its
        // callback.
        refreshLayout.finishRefresh();
      }
    });

    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {

        loadHotProducts();

        refreshlayout.finishLoadMore();
      }
    });
  }

  @Override
  protected void init(Bundle savedInstanceState) {

    // Thread violations are only logged, while the VM policy ends the process on a leaked SQLite
    // or closable object.
    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
            .detectDiskReads()
            .detectDiskWrites()
            .detectNetwork()
            .penaltyLog()
            .build());

    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
            .penaltyLog().penaltyDeath()
            .build());

    // initData only starts the init request; initViews then binds the views to the lists as they
    // stand at that moment.
    initData();

    initViews();


  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  protected void onLazyLoad() {

     // Fills the product list here, because init itself never requests products.
     loadHotProducts();
  }

}
