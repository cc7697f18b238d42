/*
 * Exercises the news and tool tabs of MainActivity: news home, article lists and details, two loan
 * calculators, and the hash, decrypt and transform pages. @Before starts the server and a fully
 * set-up MainActivity through a controller kept for recreate(). page() pages any
 * ArticlePagerAdapter pager, top-level or nested, and returns its fragment view. Input helpers act
 * directly on views, and idle() runs the main looper so toasts, dialogs and started intents exist
 * before asserting.
 */
package cn.rallador.laoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallador.laoge.ui.activity.ArticleDetailActivity;
import cn.rallador.laoge.ui.activity.CustomWebActivity;
import cn.rallador.laoge.ui.activity.MainActivity;
import cn.rallador.laoge.ui.activity.MarketNewActivity;
import cn.rallador.laoge.ui.adapter.ArticlePagerAdapter;

import java.security.MessageDigest;
import java.time.Duration;

import laoge.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {

    /**
     * Prefix of the extra keys on CustomWebActivity intents: the title is under WEB + "title" and
     * the address under WEB + "weburl".
     */
    private static final String WEB = "com.talsatix.demo.ui.activity.customWebActivity.";

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startServers() {
        StubServer.ensureStarted();
        // The controller is kept so a test can recreate the activity; main keeps pointing at the
        // first instance.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows tab n of the main pager (or of a pager inside a page) and returns that page's view. */
    private static View page(ViewPager pager, int n) {
        pager.setCurrentItem(n);
        idle();
        return ((ArticlePagerAdapter) pager.getAdapter()).getItem(n).getView();
    }

    private View tab(int n) {
        return page((ViewPager) main.findViewById(R.id.main_viewpager), n);
    }

    private static void click(View root, int id) {
        // Plain performClick, unlike checkedPerformClick, goes ahead even on a disabled view.
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    /** A finger drag of dy pixels over the refresh layout (down: refresh, up: load more). */
    private static void drag(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // The start point keeps every y positive: +300 goes 20, 170, 320, while −300 starts at 320
        // and goes 170, 20, ending at the top.
        float y0 = dy > 0 ? 20 : 20 - dy;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y0, y0 + dy / 2, y0 + dy, y0 + dy};
        for (int i = 0; i < 4; i++) {
            // Events are 10 ms apart, share one down time and stay at x=10.
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], 10, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private Intent nextStarted() {
        // Application-wide, so it sees starts made from fragments, adapters or the activity; each
        // call takes the next intent off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String hex(String algorithm, String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Text is encoded as UTF-8 before hashing, which matters for the Chinese input.
        for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes("UTF-8"))) {
            // %02x on a negative Byte adds 256, so −1 prints ff, giving two lowercase hex digits
            // per byte.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void newsHomeShowsInitDataAndOpensItsLinks() {
        View home = tab(4);
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        ViewGroup notices = home.findViewById(R.id.home_xMarqueeView);
        assertEquals(3, notices.getChildCount());
        assertEquals("恭喜138****8000成功借款3000元", text(notices.getChildAt(0), R.id.notice_title));
        ViewGroup table = home.findViewById(R.id.home_category_table);
        // The category table holds a single row of four items.
        assertEquals(1, table.getChildCount());
        ViewGroup row = (ViewGroup) table.getChildAt(0);
        assertEquals(4, row.getChildCount());
        assertEquals("新口子", text(row.getChildAt(0), R.id.category_item_name));
        assertEquals("征信查询", text(row.getChildAt(3), R.id.category_item_name));
        ListView hot = home.findViewById(R.id.article_listview);
        assertEquals(5, hot.getCount());
        assertEquals("征信报告怎么看", text(hot.getAdapter().getView(0, null, hot), R.id.article_title));

        // Category 0 opens MarketNewActivity directly; category 2 opens a web page carrying title
        // and url extras.
        row.getChildAt(0).performClick();
        idle();
        assertEquals(MarketNewActivity.class.getName(), nextStarted().getComponent().getClassName());
        row.getChildAt(2).performClick();
        idle();
        Intent web = nextStarted();
        assertEquals(CustomWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("办信用卡", web.getStringExtra(WEB + "title"));
        assertEquals("https://www.example.com/card", web.getStringExtra(WEB + "weburl"));
        banners.getChildAt(0).performClick();
        idle();
        assertEquals("https://www.example.com/activity/newcomer", nextStarted().getStringExtra(WEB + "weburl"));
        // Uses the laid-out child 0; article 301 travels as a long extra.
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        idle();
        Intent detail = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(301L, detail.getLongExtra("cn.rallador.laoge.ui.activity.ArticleDetailActivity.id", 0));

        // A refresh must replace, not append: still one row of four categories and five hot
        // articles.
        drag(home, 300);   // refresh reloads without adding a second row of categories
        assertEquals(1, table.getChildCount());
        assertEquals(4, ((ViewGroup) table.getChildAt(0)).getChildCount());
        assertEquals(5, hot.getCount());
    }

    private View firstArticlePage() {
        // Tab 5 holds a nested pager of four article categories; the first category's page is
        // returned.
        View news = tab(5);
        assertEquals("韭菜资讯", text(news, R.id.title));
        ViewPager inner = news.findViewById(R.id.fragment_strategy_viewpager);
        assertEquals(4, inner.getAdapter().getCount());
        return page(inner, 0);
    }

    @Test
    public void articleListPagesLoadsMoreAndRefreshes() {
        View list = firstArticlePage();
        ListView articles = list.findViewById(R.id.article_listview);
        assertEquals(20, articles.getCount());
        // Scroll to the last row before dragging up.
        articles.setSelection(19);
        idle();
        drag(list, -300);
        // The first load gives 20 rows; the upward drag adds 3 more, for 23.
        assertEquals(23, articles.getCount());
        articles.setSelection(22);
        idle();
        drag(list, -300);
        // A second load finds nothing, toasts, and keeps the 23 rows.
        assertEquals("无最新数据", ShadowToast.getTextOfLatestToast());
        assertEquals(23, articles.getCount());
        articles.setSelection(0);
        idle();
        // Pulling down from the top reloads only the first page, back to 20 rows.
        drag(list, 300);
        assertEquals(20, articles.getCount());
    }

    @Test
    public void articleListKeepsItsCategoryWhenRecreated() {
        firstArticlePage();
        // recreate() destroys and rebuilds the activity; the new one comes from controller.get()
        // and must still list category 0 with its first article.
        controller.recreate();
        idle();
        View pager = controller.get().findViewById(R.id.fragment_strategy_viewpager);
        ListView articles = pager.findViewById(R.id.article_listview);
        assertEquals(20, articles.getCount());
        assertEquals("理财入门第1课", text(articles.getAdapter().getView(0, null, articles), R.id.article_title));
    }

    @Test
    public void articleTapOpensDetailWithServerArticle() {
        ListView articles = firstArticlePage().findViewById(R.id.article_listview);
        articles.performItemClick(articles.getChildAt(0), 0, 0);
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The first article of category 0 has id 101.
        assertEquals(101L, intent.getLongExtra("cn.rallador.laoge.ui.activity.ArticleDetailActivity.id", 0));
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Idling lets the detail screen load the article from the server; its content ends with
        // two newlines.
        idle();
        View root = detail.getWindow().getDecorView();
        assertEquals("理财入门第1课", text(root, R.id.article_detail_title));
        assertEquals("老哥课堂", text(root, R.id.article_detail_author));
        assertEquals("理财入门第1课：先记账，再预算，最后投资。\n\n", text(root, R.id.article_detail_content));
    }

    private View calculator(int n) {
        // Tab 6 holds the calculators in their own pager: page 0 for equal installments, page 1
        // for equal principal. The decor view is returned so fields can be looked up across the
        // whole window.
        tab(6);
        page((ViewPager) main.findViewById(R.id.fragment_calculator_viewpager), n);
        return main.getWindow().getDecorView();
    }

    @Test
    public void equalInstallmentPageComputesResetsAndChecksAmount() {
        View v = calculator(0);
        type(v, R.id.calculator_apply_debx_amount, "10000");
        type(v, R.id.calculator_apply_debx_term, "12");
        // The rate field keeps its default, 4.35, as the reset further down shows.
        click(v, R.id.calculator_apply_debx);
        assertEquals("853.09", text(v, R.id.calculator_show_debx_month));
        assertEquals("237.13", text(v, R.id.calculator_show_debx_fee));
        // The fee 237.13 is not total minus principal (237.08), so these asserts pin the app's own
        // rounding of each figure, not just the formula.
        assertEquals("10237.08", text(v, R.id.calculator_show_debx_total));

        type(v, R.id.calculator_apply_debx_rate, "6");
        // Reset restores the rate to 4.35, empties the amount and zeroes the results.
        click(v, R.id.calculator_reset_debx);
        assertEquals("4.35", text(v, R.id.calculator_apply_debx_rate));
        assertEquals("", text(v, R.id.calculator_apply_debx_amount));
        assertEquals("0", text(v, R.id.calculator_show_debx_month));
        type(v, R.id.calculator_apply_debx_term, "12");
        click(v, R.id.calculator_apply_debx);
        // With the amount empty the compute click only toasts, and the result stays 0.
        assertEquals("贷款金额不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(v, R.id.calculator_show_debx_month));
    }

    @Test
    public void equalPrincipalPageComputesAndChecksTerm() {
        View v = calculator(1);
        type(v, R.id.calculator_apply_debj_amount, "10000");
        type(v, R.id.calculator_apply_debj_term, "12");
        click(v, R.id.calculator_apply_debj);
        assertEquals("869.57", text(v, R.id.calculator_show_debj_month));
        // 833.33 equals 10000 / 12, and the total is 10000 plus the fee 235.56.
        assertEquals("833.33", text(v, R.id.calculator_show_debj_month_amount));
        assertEquals("235.56", text(v, R.id.calculator_show_debj_fee));
        assertEquals("10235.56", text(v, R.id.calculator_show_debj_total));

        type(v, R.id.calculator_apply_debj_term, "0");
        click(v, R.id.calculator_apply_debj);
        // A term of 0 is refused with a toast, and the earlier result stays on screen.
        assertEquals("贷款期限不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("869.57", text(v, R.id.calculator_show_debj_month));
    }

    @Test
    public void encryptPageHashesTheSourceText() throws Exception {
        View v = tab(7);
        assertEquals("加密工具", text(v, R.id.title));
        String s = "老哥 abc";
        type(v, R.id.content_source, s);
        int[] buttons = {R.id.but_encrypt_md5, R.id.but_encrypt_md5_2, R.id.but_encrypt_sha1,
                R.id.but_encrypt_sha256, R.id.but_encrypt_sha384, R.id.but_encrypt_sha512};
        // Buttons and expected values pair by index; the second entry is MD5 of the lowercase hex
        // of the first MD5.
        String[] expected = {hex("MD5", s), hex("MD5", hex("MD5", s)), hex("SHA-1", s),
                hex("SHA-256", s), hex("SHA-384", s), hex("SHA-512", s)};
        for (int i = 0; i < buttons.length; i++) {
            click(v, buttons[i]);
            // Each click replaces the output field; the source text stays the same between clicks.
            assertEquals(expected[i], text(v, R.id.content_encrypt));
        }
    }

    @Test
    public void decryptPageChecksInputThenShowsFailureAfterTenSeconds() {
        View v = tab(8);
        assertEquals("在线解密", text(v, R.id.title));
        click(v, R.id.but_decrypt);
        assertEquals("需解密内容不能为空", ShadowToast.getTextOfLatestToast());
        // Empty input shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        type(v, R.id.content_encrypt, "e10adc3949ba59abbe56e057f20f883e");
        click(v, R.id.but_decrypt);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("", text(v, R.id.content_source));
        // Ten simulated seconds close the progress dialog; the source field stays empty until then
        // and shows the failure text afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(progress.isShowing());
        assertEquals("破解失败,后台解密将在24小时内运行完毕,可以每隔几个小时来试试.", text(v, R.id.content_source));
    }

    @Test
    public void transformPageUrlAndUnicodeRoundTrip() {
        View v = tab(9);
        assertEquals("转换工具", text(v, R.id.title));
        type(v, R.id.content_source, "老哥 a+b");
        click(v, R.id.but_encrypt_url);
        // Form-style URL encoding in UTF-8: the two characters become six %XX bytes, the space
        // becomes + and + becomes %2B.
        assertEquals("%E8%80%81%E5%93%A5+a%2Bb", text(v, R.id.content_encrypt));
        type(v, R.id.content_source, "%E8%80%81%E5%93%A5+a%2Bb");
        click(v, R.id.but_decrypt_url);
        assertEquals("老哥 a+b", text(v, R.id.content_encrypt));

        type(v, R.id.content_source, "老哥 a+b");
        click(v, R.id.but_china_unicode);
        String unicode = text(v, R.id.content_encrypt);
        // The exact escape notation isn't pinned, only that it holds the code points 8001 and 54e5
        // of 老 and 哥 and no raw 老; feeding it back must restore the text.
        assertTrue(unicode, unicode.contains("8001") && unicode.contains("54e5") && !unicode.contains("老"));
        type(v, R.id.content_source, unicode);
        click(v, R.id.but_unicode_china);
        assertEquals("老哥 a+b", text(v, R.id.content_encrypt));
    }
}
