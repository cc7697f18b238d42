/*
 * Shows one month's account summary: a year/month header, the incoming and outgoing totals, and a
 * list of account items. The year and month text views also hold the query state. initViews seeds
 * them with today's date, and every load reads them back as the POST parameters. A load happens on
 * lazy load, on pull-to-refresh or after a month is picked in changeMonth. A successful reply
 * replaces accountItems, updates both totals and hands the list to the adapter, so the last reply
 * to arrive decides what is shown.
 */
package cn.rallador.laoge.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.adapter.BookAccountAdapter;
import cn.rallador.laoge.ui.model.BookAccountGatherModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import cn.rallador.laoge.core.base.BaseFragment;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import com.talsatix.hera.core.util.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 记账账单
 */
public class BookAccountFragment extends BaseFragment {

    @BindView(R.id.data_year)
    TextView dataYear;

    @BindView(R.id.data_month)
    TextView dataMonth;

    @BindView(R.id.layout_data)
    LinearLayout layoutData;

    @BindView(R.id.month_money_in)
    TextView monthMoneyInTv;

    @BindView(R.id.month_money_out)
    TextView monthMoneyOutTv;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private BookAccountAdapter accountAdapter;
    /**
     * Stays null until the first successful reply; the adapter is built with this null value and
     * later gets the list through setData.
     */
    private List<BookAccountGatherModel.BookAccountItemModel> accountItems;

    @Override
    protected void init(Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_account;
    }

    /**
     * This tab requests its month as soon as onLazyLoad runs, unlike the detail tab, which waits for
     * a refresh or a month pick.
     */
    @Override
    protected void onLazyLoad() {

        // 加载数据
        this.loadAccountList();

    }

    public static BookAccountFragment newInstance() {

        return new BookAccountFragment();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // 初始化月份数据
        dataYear.setText(DateUtils.getCurrentDate("yyyy"));
        // Whatever text is written here is exactly what loadAccountList sends, so the date pattern
        // chosen here decides the format of the request.
        dataMonth.setText(DateUtils.getCurrentDate("M"));

        // 初始化 swipe 控件
        swipe.setColorSchemeColors(getResources().getColor(R.color.color_bg), getResources().getColor(R.color.color_bg));
        swipe.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        swipe.setProgressViewEndTarget(false, 200);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner at once instead of waiting for the request; the refresh shows
                // only as the header and list changing when the reply lands.
                swipe.setRefreshing(false);
                // 加载列表数据
                BookAccountFragment.this.loadAccountList();
            }

        });

        // recyclerView
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // accountItems is still null at this point, so the adapter starts with no list from this
        // fragment.
        accountAdapter = new BookAccountAdapter(getActivity(), accountItems);
        // The listener body is empty, so tapping a row has no effect.
        accountAdapter.setOnItemClickListener(new BookAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        rvList.setAdapter(accountAdapter);

    }

    /**
     * 加载账本页面记账数据
     */
    private void loadAccountList(){

        // The parameters come from the header text views, so the month currently shown is the
        // month requested.
        Map<String,String> param = new HashMap<>();
        param.put("year",dataYear.getText().toString());
        param.put("month",dataMonth.getText().toString());
        HttpUtil.post("https://api.bookkeeping.example/v1/apis/book/findAccountListForMonth", param, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(tag,result);
                // The reply's data object is turned back into JSON and parsed into
                // BookAccountGatherModel; no code field is read before this, unlike the detail
                // tab.
                JSONObject responseObj = JSON.parseObject(result);
                BookAccountGatherModel accountGatherModel = JSON.parseObject(JSON.toJSONString(responseObj.get("data")),BookAccountGatherModel.class);
                // The field and the adapter end up pointing at the same new list.
                accountItems = accountGatherModel.getAccountItemList();

                // 封装页面头部数据
                monthMoneyInTv.setText(accountGatherModel.getTotalInAmount());
                monthMoneyOutTv.setText(accountGatherModel.getTotalOutAmount());

                // 加载列表数据
                accountAdapter.setData(accountItems);
                // The whole list is replaced, so every row is redrawn rather than only changed
                // ones.
                accountAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String err) {
                // A failure is only logged; the totals and list keep showing whatever the previous
                // reply set.
                Log.e(tag,err);
            }
        }, getLaoGeApplication());

    }

    /**
     * 选择年月并重新加载数据
     */
    @OnClick({R.id.data_month,R.id.data_month_layout})
    public void changeMonth(){

        // A pick overwrites both header views before reloading, so the request follows the picker.
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dataYear.setText(String.valueOf(DateUtils.getYear(date)));
                dataMonth.setText(String.valueOf(DateUtils.getMonth(date)));

                // 请求数据
                BookAccountFragment.this.loadAccountList();

            }
        }).setRange(2018, 2030)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        // The picker allows only years 2018 to 2030, and its boolean array turns on just the year
        // and month columns, leaving day and time off.
        pvTime.show();

    }

}
