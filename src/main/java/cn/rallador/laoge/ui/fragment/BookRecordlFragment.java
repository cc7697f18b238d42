/*
 * Shows one month's bookkeeping records grouped by day, with a year/month header, monthly totals
 * and a button that opens BookAddActivity. The header text views hold the month being viewed:
 * initViews seeds them with the current date, changeMonth overwrites them, and loadRecordList
 * reads them as request parameters. onLazyLoad is empty, so records arrive only after a
 * pull-to-refresh or a month pick. The reply's code field decides what happens: 200 fills the
 * totals and list, the not-logged-in code opens the login route, and any other code shows the
 * server message.
 */
package cn.rallador.laoge.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.activity.BookAddActivity;
import cn.rallador.laoge.ui.adapter.BookRecordAdapter;
import cn.rallador.laoge.ui.enums.LaoGeErrorEnum;
import cn.rallador.laoge.ui.enums.LaoGeRouterEnum;
import cn.rallador.laoge.ui.model.BookRecordModel;
import cn.rallador.laoge.ui.stickyheader.StickyHeaderGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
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
 *  des: 记账明细
 */
public class BookRecordlFragment extends BaseFragment {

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

    @BindView(R.id.float_btn)
    FloatingActionButton floatBtn;

    /**
     * Built in initViews with its header margin set before it is attached to the list.
     */
    private StickyHeaderGridLayoutManager stickyLayoutManager;
    private BookRecordAdapter recordAdapter;
    /**
     * Null when the adapter is created; each successful reply replaces it and hands it over with
     * setData.
     */
    private List<BookRecordModel.BookDayRecordModel> dayRecords;

    @Override
    protected void init(Bundle savedInstanceState) {
        initViews();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_record;
    }

    /**
     * Left empty, so showing this tab does not start a request on its own.
     */
    @Override
    protected void onLazyLoad() {}

    public static BookRecordlFragment newInstance() {

        return new BookRecordlFragment();
    }


    /**
     * 初始化控件
     */
    private void initViews() {

        // 初始化月份数据
        dataYear.setText(DateUtils.getCurrentDate("yyyy"));
        dataMonth.setText(DateUtils.getCurrentDate("M"));

        // 初始化 swipe 控件
        swipe.setColorSchemeColors(getResources().getColor(R.color.color_bg), getResources().getColor(R.color.color_bg));
        swipe.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        swipe.setProgressViewEndTarget(false, 200);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden immediately; the request runs on and its result appears
                // when it completes.
                swipe.setRefreshing(false);
                // 加载列表数据
                BookRecordlFragment.this.loadRecordList();
            }

        });

        // recyclerView
        stickyLayoutManager = new StickyHeaderGridLayoutManager(1);
        stickyLayoutManager.setHeaderMargin(5);
        // animateRemove finishes each removal at once and returns false, so removed rows vanish
        // without a fade and no pending removal animation is queued.
        this.rvList.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
                dispatchRemoveFinished(viewHolder);
                return false;
            }
        });
        this.rvList.setLayoutManager(stickyLayoutManager);
        // dayRecords is still null here, so the adapter starts without a list from this fragment.
        recordAdapter = new BookRecordAdapter(context, dayRecords);
        rvList.setAdapter(recordAdapter);

    }

    /**
     * 加载记账列表数据
     */
    private void loadRecordList(){

        // Whatever year and month the header shows is what gets requested.
        Map<String,String> param = new HashMap<>();
        param.put("year",dataYear.getText().toString());
        param.put("month",dataMonth.getText().toString());
        HttpUtil.post("https://api.bookkeeping.example/v1/apis/book/findRecordListForMonth", param, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(tag,result);

                JSONObject responseObj = JSON.parseObject(result);
                // Only code 200 changes the screen; the other branches leave the previous totals
                // and list in place.
                if(200 == responseObj.getInteger("code")){

                    // The data object is turned back into JSON and parsed into BookRecordModel,
                    // which carries the day groups and both totals.
                    BookRecordModel recordModel = JSON.parseObject(JSON.toJSONString(responseObj.get("data")), BookRecordModel.class);
                    dayRecords = recordModel.getDayRecordList();

                    // 封装页面头部数据
                    monthMoneyInTv.setText(recordModel.getTotalInAmount());
                    monthMoneyOutTv.setText(recordModel.getTotalOutAmount());

                    // 加载列表数据
                    recordAdapter.setData(dayRecords);
                    // notifyDataChanged is the refresh method BookRecordAdapter exposes, used here
                    // in place of the account tab's notifyDataSetChanged.
                    recordAdapter.notifyDataChanged();

                }else if(LaoGeErrorEnum.未登录.getCode() == responseObj.getInteger("code")){
                    // The not-logged-in code sends the user to the login route through ARouter
                    // instead of showing data.
                    ARouter.getInstance().build(LaoGeRouterEnum.登录页.getCode()).navigation();
                }else{
                    // Any other code shows the reply's message field in a long toast.
                    Toast.makeText(getContext(),responseObj.getString("message"),Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(String err) {

                // Request failures are only logged, with nothing shown to the user.
                Log.e(tag,err);

            }

        }, getLaoGeApplication());

    }

    /**
     * 选择年月并重新加载数据
     */
    @OnClick({R.id.data_month,R.id.data_month_layout})
    public void changeMonth(){

        // The picked year and month replace the header text before reloading, so the request uses
        // the picked month.
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dataYear.setText(String.valueOf(DateUtils.getYear(date)));
                dataMonth.setText(String.valueOf(DateUtils.getMonth(date)));

                BookRecordlFragment.this.loadRecordList();

            }
        }).setRange(2018, 2030)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        // The picker is limited to years 2018 to 2030 and shows only the year and month columns.
        pvTime.show();

    }

    @OnClick(R.id.float_btn)
    public void onViewClicked() {

        // Starts BookAddActivity with a plain startActivity, so no result comes back and nothing
        // here reloads the list afterwards.
        Intent addIntent = new Intent(getContext(), BookAddActivity.class);
        startActivity(addIntent);
    }

}
