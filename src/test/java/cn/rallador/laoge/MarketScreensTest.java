/*
 * Checks the loan-market screens of MainActivity and two list activities against the data the
 * server sends. tab(n) builds a new MainActivity, stores it in main and pages to tab n; tap and
 * tapBanner then read started activities from that field, so tab must run first. Lists are read by
 * building each row through the adapter instead of taking laid-out children. A tap that should
 * open a page is checked by building CustomWebActivity from the captured intent and reading what
 * it shows.
 */
package cn.rallador.laoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallador.laoge.ui.activity.AboutActivity;
import cn.rallador.laoge.ui.activity.CustomWebActivity;
import cn.rallador.laoge.ui.activity.MainActivity;
import cn.rallador.laoge.ui.activity.MarketNewActivity;
import cn.rallador.laoge.ui.activity.MarketWeekKingActivity;
import cn.rallador.laoge.ui.adapter.ArticlePagerAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import laoge.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {

    /**
     * A product page is this prefix plus the product id, for example 好享贷 is 1002.
     */
    private static final String PRODUCT = "https://www.example.com/product/";
    private MainActivity main;

    @Before
    public void startServers() {
        StubServer.ensureStarted();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity showing tab n; returns that tab's fragment view. */
    private View tab(int n) {
        // A new activity on every call; main is overwritten, so only the last tab call's activity
        // is tracked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        pager.setCurrentItem(n);
        idle();
        // Relies on the adapter returning the fragment it showed at position n, whose view exists
        // once the looper has idled.
        return ((ArticlePagerAdapter) pager.getAdapter()).getItem(n).getView();
    }

    /** Product names as the list's rows show them. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no convertView builds a fresh row, so rows that are off screen or not
            // yet laid out are read too.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.product_name)).getText().toString());
        }
        return names;
    }

    private static Intent tap(Activity activity, ListView list, int position) {
        // The view passed is a fresh row from the adapter; the id comes from the list itself, so
        // the click listener sees the same position and id a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle();
        // Null if the tap started nothing; only starts made through the given activity are seen.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent opens CustomWebActivity, which shows the title and loads the url. */
    private static void assertOpensPage(Intent intent, String title, String url) {
        assertEquals(CustomWebActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the captured intent checks the extras it carries, not only
        // the target class.
        CustomWebActivity web = Robolectric.buildActivity(CustomWebActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private Intent tapBanner(View home, int position) {
        // The pager of slides is the banner view's first child, and position indexes its children
        // directly.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(position).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsBannersNoticesAndHotProducts() {
        View home = tab(0);
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // Three banner slides, and the marquee holds three notices compared as rendered text.
        assertEquals(3, pages.getAdapter().getCount());
        ViewGroup notices = home.findViewById(R.id.home_xMarqueeView);
        assertEquals(3, notices.getChildCount());
        assertEquals("恭喜138****8000成功借款3000元", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals("谨防诈骗：放款前收费的都是骗子", ((TextView) notices.getChildAt(2)).getText().toString());
        // The top 5 by clicks: 好享贷 (48 seeded clicks) leads by far; 周转宝 (0) is out.
        List<String> hot = names((ListView) home.findViewById(R.id.product_listview));
        assertEquals(5, hot.size());
        assertTrue(hot.contains("好享贷"));
        assertFalse(hot.contains("周转宝"));
    }

    @Test
    public void homeProductTapOpensItsPage() {
        ListView list = tab(0).findViewById(R.id.product_listview);
        Intent intent = tap(main, list, names(list).indexOf("好享贷"));
        assertOpensPage(intent, "好享贷", PRODUCT + "1002");
    }

    @Test
    public void homeBannerTapOpensItsPage() {
        assertOpensPage(tapBanner(tab(0), 0), "新人专享 首借免息", "https://www.example.com/activity/newcomer");
    }

    @Test
    public void homeBannerWithoutUrlOpensNothing() {
        View home = tab(0);
        // Banner 1 has no link: nothing is started from main.
        assertNull(tapBanner(home, 1));
        // Nor from anywhere else in the app, checked on the application's queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homePullDownReloadsHotProducts() {
        View home = tab(0);
        ListView list = home.findViewById(R.id.product_listview);
        ((ArrayAdapter<?>) list.getAdapter()).clear();
        assertEquals(0, list.getAdapter().getCount());
        View refresh = home.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A 240-pixel pull at x=100: down at y=10, moves to 40 and then 250, up at 250.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_UP, 250}}) {
            // All four events share one time stamp, used both as down time and event time;
            // metaState is 0.
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 100, e[1], 0);
            refresh.dispatchTouchEvent(ev);
            // Returns the event to the pool once it has been dispatched.
            ev.recycle();
        }
        idle();
        // Five rows again, the size of the hot list, not the eight products of the market tab.
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(names(list).contains("好享贷"));
    }

    @Test
    public void supermarketListsAllProductsAndTapOpensPage() {
        View market = tab(1);
        assertEquals("贷款超市", ((TextView) market.findViewById(R.id.title)).getText().toString());
        ListView list = market.findViewById(R.id.product_listview);
        // The whole product list, in the order the server sends it.
        assertEquals(Arrays.asList("闪电借", "好享贷", "信用钱包", "小白速贷", "月光应急", "安心分期", "白领贷", "周转宝"), names(list));
        assertOpensPage(tap(main, list, 2), "信用钱包", PRODUCT + "1003");
    }

    @Test
    public void marketNewListsNewestProductsAndTapOpensPage() {
        MarketNewActivity activity = Robolectric.buildActivity(MarketNewActivity.class).setup().get();
        // Advances the main looper 5 ms, running anything posted with a delay up to that, before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        ListView list = activity.findViewById(R.id.product_listview);
        // The 6 latest by onlineDate.
        assertEquals(Arrays.asList("周转宝", "闪电借", "小白速贷", "好享贷", "安心分期", "信用钱包"), names(list));
        // Position 2 of the newest-first list is 小白速贷, product 1004.
        assertOpensPage(tap(activity, list, 2), "小白速贷", PRODUCT + "1004");
    }

    @Test
    public void marketWeekKingListsHotProductsAndTapOpensPage() {
        MarketWeekKingActivity activity = Robolectric.buildActivity(MarketWeekKingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        ListView list = activity.findViewById(R.id.product_listview);
        List<String> hot = names(list);
        assertEquals(5, hot.size());
        // The position is found by name because the order of the hot list isn't pinned.
        assertOpensPage(tap(activity, list, hot.indexOf("好享贷")), "好享贷", PRODUCT + "1002");
    }

    @Test
    public void mineAboutOpensAboutWithNameAndVersion() {
        // Tab 3 holds the mine page; its about row shows a label and a tip.
        View about = tab(3).findViewById(R.id.mine_about);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.label)).getText().toString());
        assertEquals("版本信息", ((TextView) about.findViewById(R.id.tips)).getText().toString());
        about.performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("老哥", ((TextView) activity.findViewById(R.id.about_name)).getText().toString());
        // The about screen shows the app's name and its version string.
        assertEquals("版本 1.0.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
    }
}
