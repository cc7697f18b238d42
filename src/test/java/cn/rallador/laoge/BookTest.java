/*
 * Robolectric tests of the bookkeeping tab. Records are added by tapping the add screen's keypad
 * and its category, date and account controls, then read back as month totals and list rows on the
 * records (明细) and accounts (账户) pages. Every step clicks and then idles the paused main looper,
 * so posted work lands before the next assertion. Most tests log in first by reading the SMS code
 * that the login click prints to standard output; the tests that skip this check the logged-out
 * path. The main field is set by bookTab, so bookTab must run before page, openAdd or add.
 */
package cn.rallador.laoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.rallador.laoge.ui.activity.BookAddActivity;
import cn.rallador.laoge.ui.activity.LoginActivity;
import cn.rallador.laoge.ui.activity.MainActivity;
import cn.rallador.laoge.ui.adapter.ArticlePagerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import laoge.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

    /**
     * Set by bookTab and read by page and openAdd; it is replaced each time bookTab builds a new
     * MainActivity.
     */
    private MainActivity main;

    @Before
    public void startServers() {
        StubServer.ensureStarted();
    }

    /**
     * Even without a login, the tab opens on 明细 and shows today's year and month. The pattern M
     * has no leading zero, so March shows as 3.
     */
    @Test
    public void bookTabShowsItsTwoTabsAndTodaysMonth() {
        View book = bookTab();
        TabLayout tabs = book.findViewById(R.id.book_tools_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("明细", tabs.getTabAt(0).getText().toString());
        assertEquals("账户", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        View records = page(0);
        assertEquals(new SimpleDateFormat("yyyy").format(new Date()), text(records, R.id.data_year));
        assertEquals(new SimpleDateFormat("M").format(new Date()), text(records, R.id.data_month));
    }

    /**
     * Adds two records in March 2020 on the first account: an expense of 12.5 on the 5th and an
     * income of 3000 on the 20th. The rows list day headers newest first, each showing that day's
     * totals and followed by its records, with income signed + and expense signed -. Amounts show
     * two decimals, so 12.5 reads as 12.50.
     */
    @Test
    public void monthRecordsAreGroupedByDayNewestFirst() {
        login();
        bookTab();
        add(false, "餐饮", "12.5", 2020, 3, 5, -1);
        add(true, "工资", "3000", 2020, 3, 20, -1);
        View records = page(0);
        click(records.findViewById(R.id.data_month_layout));
        pick(2020, 3);
        assertEquals("2020", text(records, R.id.data_year));
        assertEquals("3", text(records, R.id.data_month));
        assertEquals("3000.00", text(records, R.id.month_money_in));
        assertEquals("12.50", text(records, R.id.month_money_out));
        // March 5, 2020 was a Thursday and March 20 a Friday, and the header weekdays must match.
        assertEquals(Arrays.asList("03月20日 星期五|收入: 3000.00|支出: 0.00", "工资|+3000.00",
                "03月05日 星期四|收入: 0.00|支出: 12.50", "餐饮|-12.50"), rows(records));
        RecyclerView rv = records.findViewById(R.id.rv_list);
        // Child 2 is the second day header and gets the layout manager's header margin as its top
        // offset; child 3 is a record row and gets none.
        assertEquals(5, rv.getLayoutManager().getTopDecorationHeight(rv.getChildAt(2)));
        assertEquals(0, rv.getLayoutManager().getTopDecorationHeight(rv.getChildAt(3)));
    }

    /**
     * Adds an expense of 8 today on the default first account and an income of 200 today on dialog
     * item 2. The accounts page then lists every account in dialog order with its own month
     * totals, including an account with no records.
     */
    @Test
    public void accountsTabLoadsThisMonthPerAccount() {
        login();
        View book = bookTab();
        add(false, "交通", "8", 0, 0, 0, -1);
        add(true, "奖金", "200", 0, 0, 0, 2);
        ((TabLayout) book.findViewById(R.id.book_tools_tab)).getTabAt(1).select();
        // Selecting the tab posts the page switch and the load; idling lets both finish.
        idle();
        View accounts = page(1);
        assertEquals("200.00", text(accounts, R.id.month_money_in));
        assertEquals("8.00", text(accounts, R.id.month_money_out));
        assertEquals(Arrays.asList("现金|收入: 0.00|支出: 8.00", "银行卡|收入: 0.00|支出: 0.00",
                "支付宝|收入: 200.00|支出: 0.00"), rows(accounts));
    }

    /**
     * Checks the keypad rules. A second dot and a third decimal digit are ignored, so 1 2 . 3 4 5
     * . gives 12.34. Delete drops the last character, clear resets the amount, and leading zeros
     * vanish, so 0 0 7 gives 7. The saved income must then appear after a refresh.
     */
    @Test
    public void addedRecordShowsInTheMonthAfterRefresh() throws Exception {
        login();
        bookTab();
        BookAddActivity add = openAdd();
        // The form opens on today's date and the 现金 account.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(add, R.id.tb_note_date));
        assertEquals("现金", text(add, R.id.tb_note_cash));
        assertEquals(2, ((ViewGroup) add.findViewById(R.id.layout_icon)).getChildCount());
        keys(add, R.id.tb_calc_num_1, R.id.tb_calc_num_2, R.id.tb_calc_num_dot, R.id.tb_calc_num_3,
                R.id.tb_calc_num_4, R.id.tb_calc_num_5, R.id.tb_calc_num_dot);
        assertEquals("12.34", text(add, R.id.tb_note_money));
        keys(add, R.id.tb_calc_num_del);
        assertEquals("12.3", text(add, R.id.tb_note_money));
        keys(add, R.id.tb_note_clear, R.id.tb_calc_num_0, R.id.tb_calc_num_0, R.id.tb_calc_num_7);
        assertEquals("7", text(add, R.id.tb_note_money));
        keys(add, R.id.tb_note_income);
        // layout_icon has two children on the expense side and one after switching to income.
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.layout_icon)).getChildCount());
        category(add, "理财");
        assertEquals("理财", text(add, R.id.tb_note_type));
        keys(add, R.id.tb_note_remark);
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) all(remark.getWindow().getDecorView(), EditText.class, new ArrayList<View>()).get(0)).setText("稿费 10%");
        click(remark.getButton(AlertDialog.BUTTON_POSITIVE));
        // The remark button shows as selected once a remark has been entered.
        assertTrue(add.findViewById(R.id.tb_note_remark).isSelected());
        keys(add, R.id.tb_calc_num_done);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        View records = page(0);
        // The refresh reloads the month so the new record is counted; the two rows are the day
        // header and the record.
        pullToRefresh(records);
        assertEquals("7.00", text(records, R.id.month_money_in));
        assertEquals("0.00", text(records, R.id.month_money_out));
        assertEquals(2, rows(records).size());
        assertEquals("理财|+7.00", rows(records).get(1));
    }

    /**
     * The January 2019 expense on dialog item 1 lies outside the current month, so the accounts
     * page first shows 0.00 spent. Picking year 2019 and month 1 reloads the page, and the second
     * account row then shows the 66.00.
     */
    @Test
    public void pickingAMonthOnTheAccountsTabLoadsThatMonth() {
        login();
        View book = bookTab();
        add(false, "购物", "66", 2019, 1, 15, 1);
        ((TabLayout) book.findViewById(R.id.book_tools_tab)).getTabAt(1).select();
        idle();
        View accounts = page(1);
        assertEquals("0.00", text(accounts, R.id.month_money_out));
        click(accounts.findViewById(R.id.data_month_layout));
        pick(2019, 1);
        assertEquals("2019", text(accounts, R.id.data_year));
        assertEquals("1", text(accounts, R.id.data_month));
        assertEquals("66.00", text(accounts, R.id.month_money_out));
        assertEquals("银行卡|收入: 0.00|支出: 66.00", rows(accounts).get(1));
    }

    /**
     * While logged out, a refresh starts LoginActivity through the application, so the intent is
     * read from the application's shadow rather than from main, and the totals stay at 0.00.
     * Saving a record shows the 未登录 toast and leaves the add screen open.
     */
    @Test
    public void notLoggedInOpensTheLoginPage() throws Exception {
        bookTab();
        View records = page(0);
        pullToRefresh(records);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0.00", text(records, R.id.month_money_out));
        BookAddActivity add = openAdd();
        category(add, "餐饮");
        keys(add, R.id.tb_calc_num_5, R.id.tb_calc_num_done);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /**
     * Done refuses to save when there is no amount, or when the amount is "0.", both giving the
     * 请输入金额 toast. It also refuses after a switch to income, which clears the chosen category,
     * giving the 请选择类别 toast. Back then closes the screen, and the month still has no rows.
     */
    @Test
    public void doneWithoutAmountOrCategorySavesNothing() throws Exception {
        login();
        bookTab();
        BookAddActivity add = openAdd();
        category(add, "餐饮");
        keys(add, R.id.tb_calc_num_done);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        keys(add, R.id.tb_calc_num_0, R.id.tb_calc_num_dot, R.id.tb_calc_num_done);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        keys(add, R.id.tb_calc_num_5, R.id.tb_note_income, R.id.tb_calc_num_done);
        assertEquals("", text(add, R.id.tb_note_type));
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        keys(add, R.id.back_btn);
        assertTrue(add.isFinishing());
        View records = page(0);
        pullToRefresh(records);
        assertEquals("0.00", text(records, R.id.month_money_in));
        assertEquals(0, rows(records).size());
    }

    // ---------------------------------------------------------------- helpers

    private void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Varies the number on each call by adding nanoTime in microseconds modulo 1000000, so the
        // result stays between 13788000000 and 13788999999: eleven digits starting with 1. An
        // offset of 456789 gives 13788456789.
        String mobile = String.valueOf(13788000000L + System.nanoTime() / 1000 % 1000000);
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        // The code is read from standard output, so output is captured while the send button is
        // clicked and restored in finally, even if the click throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            click(login.findViewById(R.id.tv_valid));
        } finally {
            System.setOut(out);
        }
        // Looks for "[sms] ", then the mobile, then " code " and six digits in the captured text;
        // the first group is the code typed into et_valid.
        Matcher m = Pattern.compile("\\[sms\\] " + mobile + " code (\\d{6})").matcher(log.toString());
        assertTrue(m.find());
        ((EditText) login.findViewById(R.id.et_valid)).setText(m.group(1));
        click(login.findViewById(R.id.tv_login));
        // A finishing login screen shows that the login went through.
        assertTrue(login.isFinishing());
    }

    private View bookTab() {
        // Builds a fresh MainActivity on each call. Page 2 of the main pager is the book tab, and
        // idling lets its fragment create its view before it is read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        pager.setCurrentItem(2);
        idle();
        return ((ArticlePagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    /** The view of the book tab's page n (0 明细, 1 账户). */
    private View page(int n) {
        // The book tab's own pager, nested inside main's. Page n's fragment must already have a
        // view, or getView gives null.
        ViewPager pager = main.findViewById(R.id.fragment_book_viewpager);
        return ((ArticlePagerAdapter) pager.getAdapter()).getItem(n).getView();
    }

    private BookAddActivity openAdd() {
        // The float button starts the add screen from main, so the intent is taken from main's
        // shadow and used to build the activity with its extras.
        click(page(0).findViewById(R.id.float_btn));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BookAddActivity.class, intent).setup().get();
    }

    /** Adds a record through the add screen; year 0 keeps today, account -1 keeps the first. */
    private void add(boolean income, String category, String amount, int y, int m, int d, int account) {
        BookAddActivity add = openAdd();
        // The form starts on expense, so only income needs a tap.
        if (income) {
            keys(add, R.id.tb_note_income);
        }
        category(add, category);
        // Each character maps to a key id by resource name. For example, "12.5" taps
        // tb_calc_num_1, tb_calc_num_2, tb_calc_num_dot and tb_calc_num_5.
        for (char c : amount.toCharArray()) {
            keys(add, add.getResources().getIdentifier("tb_calc_num_" + (c == '.' ? "dot" : c), "id", add.getPackageName()));
        }
        if (y > 0) {
            keys(add, R.id.tb_note_date);
            // Sets three wheels in order: year, month, day.
            pick(y, m, d);
        }
        if (account >= 0) {
            keys(add, R.id.tb_note_cash);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Clicks list item number account in the chooser, so 0 is the first account.
            shadowOf(dialog).clickOnItem(account);
            idle();
        }
        keys(add, R.id.tb_calc_num_done);
        // Every add must end with the 保存成功 toast, so a failed save stops the test here.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    private void category(BookAddActivity add, String name) {
        ViewPager pager = add.findViewById(R.id.viewpager_item);
        // Category pages may not exist yet, so each page is instantiated and searched for a
        // TextView whose text equals the name; the first match is clicked.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View v = find((View) pager.getAdapter().instantiateItem(pager, i), name, TextView.class);
            if (v != null) {
                click(v);
                return;
            }
        }
        // Reached only when no page held the name.
        throw new AssertionError("no category " + name);
    }

    /** Sets the latest picker's wheels in order and confirms. */
    private void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> pickers = all(root, NumberPicker.class, new ArrayList<View>());
        // The wheel count must equal the number of values given, so pick(2020, 3) only fits a
        // year-month picker and pick(y, m, d) only fits a full date picker.
        assertEquals(values.length, pickers.size());
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) pickers.get(i)).setValue(values[i]);
        }
        // Confirms with the TextView that reads 确定.
        click(find(root, "确定", TextView.class));
    }

    /** Pull-to-refresh: runs the listener the fragment set (under Robolectric the spinner's end animation never runs). */
    private void pullToRefresh(View fragmentView) throws Exception {
        // Reads SwipeRefreshLayout's private mListener field by reflection; renaming that field in
        // the library would break this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragmentView.findViewById(R.id.swipe))).onRefresh();
        idle();
    }

    /** Each row of the fragment's list as its TextViews' texts joined by "|". */
    private List<String> rows(View fragmentView) {
        RecyclerView rv = fragmentView.findViewById(R.id.rv_list);
        // Idles first so pending list updates are laid out before the children are read.
        idle();
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are not listed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (View t : all(rv.getChildAt(i), TextView.class, new ArrayList<View>())) {
                row.append(row.length() > 0 ? "|" : "").append(((TextView) t).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Collects views depth-first in child order. A matching view is added and its children are not
     * searched, so a match nested inside another match is skipped. Returns found so calls can be
     * chained.
     */
    private static List<View> all(View v, Class<?> type, List<View> found) {
        if (type.isInstance(v)) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Returns the first view of the given type whose text equals text exactly, or null. The type
     * must be TextView or a subclass, since each match is cast.
     */
    private static View find(View root, String text, Class<?> type) {
        for (View v : all(root, type, new ArrayList<View>())) {
            if (text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /**
     * Reads the text of the TextView with this id under root; a missing id fails with a
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Same as the view overload, but looks the id up in the activity's content.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks each id in order and idles after each, so later keys see the effects of earlier ones.
     */
    private static void keys(Activity a, int... ids) {
        for (int id : ids) {
            click(a.findViewById(id));
        }
    }

    /**
     * performClick runs the listener at once; idling then runs anything it posted, such as
     * dialogs, toasts or loads.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Runs everything due on the paused main looper without moving its clock, unlike idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
