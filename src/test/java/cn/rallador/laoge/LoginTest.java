/*
 * Drives LoginActivity under Robolectric and talks to StubServer, which is started before each
 * fresh activity is built. The helpers chain: sendCode types a number, taps the send button and
 * reads the six-digit code from standard output, and login then types that code and taps the login
 * button. recordsOfMonth makes a direct HTTP call to see whether the stored token goes out with
 * later requests. Each test uses its own mobile number ending 701 to 704, so no two tests share a
 * number on the server.
 */
package cn.rallador.laoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import cn.rallador.laoge.ui.LaoGeApplication;
import cn.rallador.laoge.ui.activity.LoginActivity;
import cn.rallador.laoge.util.SpCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import laoge.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login;

    @Before
    public void start() {
        StubServer.ensureStarted();
        // setup() runs create, start and resume, so every test starts from a fully shown login
        // screen.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private TextView view(int id) {
        return login.findViewById(id);
    }

    private void click(int id) {
        // checkedPerformClick throws unless the view is visible and enabled, so tapping a disabled
        // button fails the test instead of being ignored.
        shadowOf(view(id)).checkedPerformClick();
        // Runs everything queued on the main looper, so toasts and posted HTTP callbacks are in
        // place before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the number, taps 获取验证码 and returns the code the SMS gateway logged for it. */
    private String sendCode(String mobile) {
        view(R.id.et_phone).setText(mobile);
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        final PrintStream out = System.out;
        // Standard output is teed: every byte still reaches the console and is also kept in log,
        // which is searched for the code afterwards.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        try {
            click(R.id.tv_valid);
        } finally {
            // Restored in finally, so a click that throws doesn't leave System.out redirected for
            // later tests.
            System.setOut(out);
        }
        // Only a line naming this exact number counts; for example "[sms] 13900000701 code 482913"
        // yields 482913, and the first match wins.
        Matcher m = Pattern.compile("\\[sms] " + mobile + " code (\\d{6})").matcher(log.toString());
        // On failure the message is the whole captured output, showing what was logged instead.
        assertTrue(log.toString(), m.find());
        return m.group(1);
    }

    private void login(String mobile, String code) {
        view(R.id.et_valid).setText(code);
        view(R.id.et_phone).setText(mobile);
        click(R.id.tv_login);
    }

    private static JSONObject recordsOfMonth() {
        Map<String, String> p = new HashMap<>();
        p.put("year", "2024");
        p.put("month", "5");
        // A one-element array lets the anonymous callback hand its value out. body[0] is read
        // right after post returns, so this depends on the callback having already run; the
        // success body or the failure message is then parsed as JSON.
        final String[] body = new String[1];
        HttpUtil.post("https://api.bookkeeping.example/v1/apis/book/findRecordListForMonth", p, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                body[0] = result;
            }

            @Override
            public void onFailure(String message) {
                body[0] = message;
            }
        }, (LaoGeApplication) RuntimeEnvironment.getApplication());
        return JSON.parseObject(body[0]);
    }

    @Test
    public void sendCodeCountsDownFiftyNineSeconds() {
        sendCode("13900000701");
        TextView valid = view(R.id.tv_valid);
        assertEquals("验证码发送成功,有效期30分钟", ShadowToast.getTextOfLatestToast());
        assertTrue(valid.getText().toString().startsWith("重发("));
        assertFalse(valid.isClickable());
        // After 58 more seconds the button still counts down and stays unclickable; one more
        // second restores 重新发送 and clickability, so the countdown ends between 58 and 59 seconds
        // after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertTrue(valid.getText().toString().startsWith("重发("));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", valid.getText().toString());
        assertTrue(valid.isClickable());
    }

    @Test
    public void loginWithLoggedCodeStoresUserAndCloses() {
        login("13900000702", sendCode("13900000702"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // On success the user id must be all digits, and the token, 32 lowercase hex digits, must
        // match in the application and in SpCache.
        assertTrue(SpCache.getString("hera_user_id").matches("\\d+"));
        assertEquals("13900000702", SpCache.getString("hera_user_mobile"));
        String token = ((LaoGeApplication) RuntimeEnvironment.getApplication()).getToken();
        assertTrue(token, token.matches("[0-9a-f]{32}"));
        assertEquals(token, SpCache.getString("md_access_token"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void tokenGoesOutOnLaterRequests() {
        JSONObject before = recordsOfMonth();
        // Before any login the request is refused with 401; after login the same request succeeds
        // with an empty month for this new number.
        assertEquals(401, before.getIntValue("code"));
        assertEquals("未登录", before.getString("message"));
        login("13900000703", sendCode("13900000703"));
        JSONObject after = recordsOfMonth();
        assertEquals(200, after.getIntValue("code"));
        assertEquals("0.00", after.getJSONObject("data").getString("totalOutAmount"));
        assertEquals(0, after.getJSONObject("data").getJSONArray("dayRecordList").size());
    }

    @Test
    public void mistakesShowTheirToastsAndKeepTheScreen() {
        click(R.id.tv_valid);
        assertEquals("请输入本人实名手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits but starting with 2, so it fails the format check.
        view(R.id.et_phone).setText("23900000704");
        click(R.id.tv_valid);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        login("", "123456");
        assertEquals("请输入本人实名手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits.
        login("1390000070", "123456");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // A five-digit code.
        login("13900000704", "12345");
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        view(R.id.et_valid).setText("");
        // With the code empty the login button is disabled, so a click through checkedPerformClick
        // would throw; the test checks isEnabled instead.
        assertFalse("empty code: 登录 stays disabled", view(R.id.tv_login).isEnabled());

        String code = sendCode("13900000704");
        // A code that differs from the sent one yet keeps six digits: 482913 becomes 482914, and
        // 999999 wraps to 000000 through the modulo and %06d.
        login("13900000704", String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A rejected code stores no token and leaves the screen open.
        assertEquals("", SpCache.getString("md_access_token"));
        assertFalse(login.isFinishing());
    }
}
