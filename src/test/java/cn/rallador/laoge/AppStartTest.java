/*
 * Robolectric tests of app start-up and of how HTTP errors are delivered. The first drives
 * SplashActivity until it starts MainActivity, then checks the main screen's tabs. The second
 * posts to a missing path and checks that HttpCallback.onFailure runs exactly once, with the
 * status code first in its message. StubServer.ensureStarted runs before each test, ahead of any
 * activity or request.
 */
package cn.rallador.laoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import cn.rallador.laoge.ui.LaoGeApplication;
import cn.rallador.laoge.ui.activity.MainActivity;
import cn.rallador.laoge.ui.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import laoge.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startServers() {
        StubServer.ensureStarted();
    }

    @Test
    public void splashOpensMainWithItsTabs() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The main looper is paused, so this moves its clock forward two seconds and runs the
        // delayed tasks due by then; the splash must have started its next screen within that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Building MainActivity from the captured intent carries over any extras the splash set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        assertEquals(10, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("转换工具", tabs.getTabAt(9).getText().toString());
    }

    @Test
    public void anErrorStatusReachesOnFailure() {
        final List<String> calls = new ArrayList<>();
        HttpUtil.post("https://api.example//apis/missing", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                calls.add("success " + result);
            }

            @Override
            public void onFailure(String message) {
                calls.add("failure " + message);
            }
        }, (LaoGeApplication) RuntimeEnvironment.getApplication());
        // This is checked right after post returns, with no idling, so the callback must already
        // have run; exactly one entry also means the two callbacks did not both fire.
        assertEquals(1, calls.size());
        // Passing the text as the assertion message shows what actually arrived when it is not a
        // 404 failure.
        assertTrue(calls.get(0), calls.get(0).startsWith("failure 404"));
    }
}
