/*
 * Screen for entering one bookkeeping record. onCreate shows today's date and an empty amount and
 * draws the default 支出 tab with no categories. loadInitData then fetches the accounts and both
 * category lists and redraws the tab. Keys on the number pad build the amount string through
 * inputNum, and taps on a category, account, date or remark set the fields that saveRecord checks
 * and posts. The screen closes when the save succeeds. The steps share their state through
 * bookInit, bookType, selectedCategory, selectedAccount, amount and remark.
 */
package cn.rallador.laoge.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseActivity;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import cn.rallador.laoge.ui.enums.BookTypeEnum;
import cn.rallador.laoge.ui.model.AddBookInit;
import cn.rallador.laoge.ui.model.BookAccountModel;
import cn.rallador.laoge.ui.model.BookCategoryModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.talsatix.hera.core.util.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * des: 记一笔
 */
public class BookAddActivity extends BaseActivity {

    private static final String TAG = BookAddActivity.class.getSimpleName();
    private static final String URL_INIT = "https://api.bookkeeping.example/v1/apis/book/addBookInit";
    private static final String URL_ADD = "https://api.bookkeeping.example/v1/apis/book/addBookRecord";
    /** 每页类别数与每行列数 */
    private static final int PAGE_SIZE = 8;
    /**
     * With PAGE_SIZE 8 this gives two rows of four on each page. PAGE_SIZE must stay a multiple of
     * COLUMNS, because a row is only started when i % COLUMNS is 0 and would otherwise carry items
     * onto the previous page.
     */
    private static final int COLUMNS = 4;

    @BindView(R.id.tb_note_income)
    TextView incomeTv;
    @BindView(R.id.tb_note_outcome)
    TextView outcomeTv;
    @BindView(R.id.tb_note_remark)
    ImageView remarkTv;
    @BindView(R.id.tb_note_type)
    TextView typeTv;
    @BindView(R.id.tb_note_money)
    TextView moneyTv;
    @BindView(R.id.tb_note_date)
    TextView dateTv;
    @BindView(R.id.tb_note_cash)
    TextView cashTv;
    @BindView(R.id.viewpager_item)
    ViewPager viewpagerItem;
    @BindView(R.id.layout_icon)
    LinearLayout layoutIcon;

    /**
     * Null until the init request succeeds, and showBookType and showAccountDialog treat null as
     * no data.
     */
    private AddBookInit bookInit;
    /** 当前页面是收入还是支出 */
    private BookTypeEnum bookType = BookTypeEnum.支出;
    /**
     * The category views of the current tab, each tagged with its model. showBookType rebuilds
     * this list and selectCategory scans it.
     */
    private List<TextView> categoryViews = new ArrayList<TextView>();
    /**
     * Null until a category is tapped, and reset on every type switch. saveRecord refuses to post
     * while it is null.
     */
    private BookCategoryModel selectedCategory;
    /**
     * Set to the first account when the init data arrives. It can stay null, and then accountId is
     * sent empty.
     */
    private BookAccountModel selectedAccount;
    /**
     * The digits exactly as typed, with no formatting. An empty string means zero on screen.
     */
    private String amount = "";
    /**
     * The trimmed text from the remark dialog, which is sent as it is.
     */
    private String remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_add);
        ButterKnife.bind(this);

        // The date starts at today, in the same pattern that the picker writes and saveRecord
        // sends.
        dateTv.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
        showMoney();
        // Keeps the row of dots in step with swipes.
        viewpagerItem.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
        // Draws the tabs before the data arrives. While bookInit is null the pager has no pages.
        showBookType(bookType);
        loadInitData();
    }

    /**
     * 加载账户与类别
     */
    private void loadInitData() {
        HttpUtil.post(URL_INIT, new HashMap<String, String>(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, result);
                JSONObject responseObj = JSON.parseObject(result);
                if (200 == responseObj.getIntValue("code")) {
                    bookInit = JSON.parseObject(JSON.toJSONString(responseObj.get("data")), AddBookInit.class);
                    List<BookAccountModel> accounts = bookInit.getAccountList();
                    // The first account is preselected only when the list is not empty.
                    if (accounts != null && !accounts.isEmpty()) {
                        selectAccount(accounts.get(0));
                    }
                    // Redraws the category pages now that the lists exist. This drops any category
                    // chosen in the meantime.
                    showBookType(bookType);
                } else {
                    showToast(responseObj.getString("message"));
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e(TAG, msg);
                showToast("加载失败,请稍后重试");
            }
        }, getLaoGeApplication());
    }

    /**
     * Click handler for the screen's keys. Any view id not listed is taken as a digit or dot key
     * whose label is the input, so such a view must be a TextView.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tb_note_income:
                // Tapping the type that is already shown does nothing, so the chosen category is
                // not cleared.
                if (bookType != BookTypeEnum.收入) {
                    showBookType(BookTypeEnum.收入);
                }
                break;
            case R.id.tb_note_outcome:
                if (bookType != BookTypeEnum.支出) {
                    showBookType(BookTypeEnum.支出);
                }
                break;
            case R.id.tb_note_date:
                showDatePicker();
                break;
            case R.id.tb_note_cash:
                showAccountDialog();
                break;
            case R.id.tb_note_remark:
                showRemarkDialog();
                break;
            case R.id.tb_note_clear:
                amount = "";
                showMoney();
                break;
            // Removes the last character, so "12.5" becomes "12.". An empty amount stays empty.
            case R.id.tb_calc_num_del:
                if (amount.length() > 0) {
                    amount = amount.substring(0, amount.length() - 1);
                }
                showMoney();
                break;
            case R.id.tb_calc_num_done:
                saveRecord();
                break;
            default:
                // 数字键与小数点, 按键文字即输入内容
                inputNum(((TextView) v).getText().toString());
                break;
        }
    }

    /**
     * 输入金额: 最多一个小数点, 两位小数, 整数部分最多 8 位
     */
    private void inputNum(String num) {
        // dot is -1 until a point has been typed.
        int dot = amount.indexOf(".");
        if (".".equals(num)) {
            // A second point is ignored, and a point typed first becomes "0.".
            if (dot < 0) {
                amount = amount.length() == 0 ? "0." : amount + ".";
            }
        } else if (dot >= 0 ? amount.length() - dot <= 2 : amount.length() < 8) {
            // A digit is accepted while fewer than two digits follow the point, or while the
            // integer part is under 8 long. For example "1.2" takes one more digit and "1.23"
            // takes none. A lone "0" is replaced, so "0" followed by 5 gives "5".
            amount = "0".equals(amount) ? num : amount + num;
        }
        showMoney();
    }

    private void showMoney() {
        // Shows 0.00 only while the amount is empty. Otherwise the raw string is shown, so "3."
        // appears as typed.
        moneyTv.setText(amount.length() == 0 ? "0.00" : amount);
    }

    /**
     * 切换收入/支出, 用对应类别重建分页并清除已选类别
     */
    private void showBookType(BookTypeEnum type) {
        // Runs at start, after the init data arrives and on tab taps, and it clears the chosen
        // category each time.
        bookType = type;
        boolean income = type == BookTypeEnum.收入;
        incomeTv.setSelected(income);
        outcomeTv.setSelected(!income);
        incomeTv.setTextColor(getResources().getColor(income ? R.color.color_bg : R.color.color_text));
        outcomeTv.setTextColor(getResources().getColor(income ? R.color.color_text : R.color.color_bg));
        selectedCategory = null;
        typeTv.setText("");

        List<BookCategoryModel> categories = bookInit == null ? null
                : income ? bookInit.getCategoryInList() : bookInit.getCategoryOutList();
        // 类别分页, 每页一个 LinearLayout (2 行 x 4 列)
        final List<View> pages = new ArrayList<View>();
        // Rebuilt from scratch, so selectCategory only sees the items of this type.
        categoryViews.clear();
        LinearLayout page = null;
        LinearLayout row = null;
        // Item i lands on page i / 8, row (i % 8) / 4 and column i % 4. Item 9 opens neither a
        // page nor a row, so it goes to page 1, row 0, column 1. A null list gives no pages.
        for (int i = 0; categories != null && i < categories.size(); i++) {
            if (i % PAGE_SIZE == 0) {
                page = new LinearLayout(this);
                page.setOrientation(LinearLayout.VERTICAL);
                pages.add(page);
            }
            if (i % COLUMNS == 0) {
                row = new LinearLayout(this);
                row.setWeightSum(COLUMNS);
                page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            BookCategoryModel category = categories.get(i);
            // Clears any selected flag left over from an earlier selection.
            category.setSelected(false);
            // Inflated against row to get its layout params, but not attached, because addView
            // follows.
            TextView categoryTv = (TextView) getLayoutInflater().inflate(R.layout.item_book_category, row, false);
            categoryTv.setText(category.getCategoryName());
            categoryTv.setTag(category);
            categoryTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCategory((BookCategoryModel) v.getTag());
                }
            });
            row.addView(categoryTv);
            categoryViews.add(categoryTv);
        }
        // A new adapter on each call makes the pager show the new pages, starting from the first
        // one.
        viewpagerItem.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View pageView = pages.get(position);
                // A page view can have only one parent, so it is added only when it is not already
                // attached.
                if (pageView.getParent() == null) {
                    container.addView(pageView);
                }
                return pageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The dots are reset to page 0 to match the new adapter.
        showDots(0);
    }

    /**
     * 每页一个圆点, 当前页高亮
     */
    private void showDots(int current) {
        layoutIcon.removeAllViews();
        // 6 dp in pixels, which is 18 px at density 3. Each side margin is half of that.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // One dot per page, so there are no dots when there are no categories.
        for (int i = 0; i < viewpagerItem.getAdapter().getCount(); i++) {
            View dot = new View(this);
            dot.setSelected(i == current);
            dot.setBackgroundColor(getResources().getColor(i == current ? R.color.color_bg : R.color.color_line));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            layoutIcon.addView(dot, params);
        }
    }

    private void selectCategory(BookCategoryModel category) {
        for (TextView categoryTv : categoryViews) {
            BookCategoryModel model = (BookCategoryModel) categoryTv.getTag();
            // The comparison is by reference, so only the tapped model, which is the tag of
            // exactly one view, is marked.
            model.setSelected(model == category);
            categoryTv.setSelected(model == category);
            categoryTv.setTextColor(getResources().getColor(model == category ? R.color.color_bg : R.color.color_text));
        }
        selectedCategory = category;
        typeTv.setText(category.getCategoryName());
    }

    private void selectAccount(BookAccountModel account) {
        selectedAccount = account;
        cashTv.setText(account.getAccountName());
    }

    private void showDatePicker() {
        // Only year, month and day are picked, between 2018 and 2030. The result replaces the date
        // text that saveRecord sends.
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            }
        }).setRange(2018, 2030)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    private void showAccountDialog() {
        // Without init data or any accounts, only a toast is shown.
        final List<BookAccountModel> accounts = bookInit == null ? null : bookInit.getAccountList();
        if (accounts == null || accounts.isEmpty()) {
            showToast("暂无账户");
            return;
        }
        String[] names = new String[accounts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = accounts.get(i).getAccountName();
        }
        new AlertDialog.Builder(this).setTitle("选择账户").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes names and accounts alike, because names was filled in list order.
                selectAccount(accounts.get(which));
            }
        }).show();
    }

    private void showRemarkDialog() {
        final EditText remarkEt = new EditText(this);
        remarkEt.setHint("请输入备注");
        // Prefills the last saved remark. Cancel leaves the remark unchanged.
        remarkEt.setText(remark);
        new AlertDialog.Builder(this).setTitle("备注").setView(remarkEt)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        remark = remarkEt.getText().toString().trim();
                        // The remark icon is highlighted only while a remark is set.
                        remarkTv.setSelected(remark.length() > 0);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 保存记账
     */
    private void saveRecord() {
        // A zero amount such as "0.00" counts as no amount.
        if (amount.length() == 0 || new BigDecimal(amount).signum() == 0) {
            showToast("请输入金额");
            return;
        }
        if (selectedCategory == null) {
            showToast("请选择类别");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", String.valueOf(selectedCategory.getId()));
        params.put("categoryType", String.valueOf(bookType.getCode()));
        // Always sent with two decimals, so "12.5" goes out as "12.50" and "7" as "7.00".
        params.put("amount", new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // The date as shown on screen, in yyyy-MM-dd.
        params.put("recordDate", dateTv.getText().toString());
        // Sent empty when no account was chosen.
        params.put("accountId", selectedAccount == null ? "" : String.valueOf(selectedAccount.getId()));
        params.put("remark", remark);
        HttpUtil.post(URL_ADD, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, result);
                JSONObject responseObj = JSON.parseObject(result);
                if (200 == responseObj.getIntValue("code")) {
                    showToast("保存成功");
                    // The screen closes only on code 200. Otherwise the entered values stay so the
                    // user can try again.
                    finish();
                } else {
                    showToast(responseObj.getString("message"));
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e(TAG, msg);
                showToast("保存失败,请稍后重试");
            }
        }, getLaoGeApplication());
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
