/*
 * Exercises the start-up and login flow under Robolectric against the test server. It covers
 * splash routing by stored token, phone code login, area selection, the server-address setting,
 * token expiry and logout. Tests read started activities through `nextStarted`, which stores the
 * intent in `started` so a later step can relaunch it. `settle` gives pending replies time to
 * arrive before a test asserts that nothing further happened. The stored token lives under
 * `MyToken` in the `data` preferences, read through `prefs`.
 */
package com.cyleza.agent.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyleza.agent.R;
import com.cyleza.agent.ServerTest;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.main.MainActivity;
import com.cyleza.agent.mine.ChangeInterfaceActivity;
import com.cyleza.agent.mine.MineSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: start, log in, area popup, server setting, token expiry, logout. */
public class SignInTest extends ServerTest {

    /**
     * Last intent popped by `nextStarted`; the logout test relaunches it to start the login screen
     * as the app did.
     */
    private Intent started;

    /** Waits until an activity is started and returns its class name. */
    private String nextStarted() throws Exception {
        // `getNextStartedActivity` removes the intent it returns, so it is captured inside the
        // wait and not fetched a second time.
        waitFor(() -> (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started.getComponent().getClassName();
    }

    /** Lets the answers of the requests already sent arrive and run. */
    private static void settle() throws Exception {
        // About 25 × 20 ms, roughly half a second of idling and sleeping, so replies handled on
        // other threads reach the main looper before a negative check.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Clicks and idles, so ButterKnife's debouncing lets the next click through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        // Same preferences file and key the app writes the token to, so tests can check or seed
        // it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    @Test
    public void splashWithTokenOpensMain() throws Exception {
        signIn("13800000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void logIn() throws Exception {
        // Cleared so the login result, not an earlier test's token, sets it.
        SplashActivity.MyToken = null;
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.sendcode);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());

        a.phoneEdit.setText("13800000002");
        click(a.sendcode);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.sendcode.getText().toString().endsWith("秒)重新发送"));

        click(a.recommendRightNow);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // A wrong code must start no screen and save no token, checked after `settle` lets the
        // reply arrive.
        a.codeEdit.setText("1");
        click(a.recommendRightNow);
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", prefs().getString("MyToken", ""));

        // The code the test server recorded for country 86 and this phone.
        a.codeEdit.setText(server.lastCode("86", "13800000002"));
        click(a.recommendRightNow);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNotNull(SplashActivity.MyToken);
        assertEquals(SplashActivity.MyToken, prefs().getString("MyToken", ""));
    }

    @Test
    public void areaPopupSwitchesTheCodeSent() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.customerName);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing an area dismisses the popup and sets the code prefix used by the next request.
        popup.getContentView().findViewById(R.id.hongkong).performClick();
        assertFalse(popup.isShowing());
        assertEquals("+852        ", a.tv04.getText().toString());
        assertEquals("中国香港", a.tv03.getText().toString());

        a.phoneEdit.setText("91234567");
        click(a.sendcode);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server recorded the code under 852, so the area choice reached the request.
        assertNotNull(server.lastCode("852", "91234567"));
    }

    @Test
    public void refusedCodeRequestStartsNoCountdown() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The server refuses with `resultCode` 0; the refusal text must become the toast and the
        // countdown must not start.
        Define.SendVerificationCodeUrl = answering("{\"resultCode\":0,\"content\":\"发送过于频繁\"}") + "api/login/sendCode";
        a.phoneEdit.setText("13800000004");
        click(a.sendcode);
        waitFor(() -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        // Settling and rechecking ensures no later reply replaced the toast or started the
        // countdown.
        settle();
        assertEquals("发送过于频繁", ShadowToast.getTextOfLatestToast());
        assertFalse(a.sendcode.getText().toString().endsWith("秒)重新发送"));
    }

    @Test
    public void serverSetting() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.changeInterface);
        assertEquals(ChangeInterfaceActivity.class.getName(), nextStarted());

        // Kept so the saved address can be undone and the next start's reload checked.
        String old = Define.Server;
        ChangeInterfaceActivity a = Robolectric.buildActivity(ChangeInterfaceActivity.class).setup().get();
        assertEquals(old, ((TextView) a.findViewById(R.id.now_interface)).getText().toString());
        EditText edit = a.findViewById(R.id.interface_edit);
        edit.setText("not an address");
        a.findViewById(R.id.save_interface).performClick();
        assertEquals("接口地址格式不正确", ShadowToast.getTextOfLatestToast());
        // An invalid address must leave the server unchanged.
        assertEquals(old, Define.Server);

        String other = "http://localhost:" + server.getPort();
        edit.setText(other);
        a.findViewById(R.id.save_interface).performClick();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Saving rebuilds the derived URLs from the new base.
        assertEquals(other + "/api/agent/info", Define.GetCustomerDetailUrl);

        // the next start applies the saved address
        Define.setServer(old);
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        // The reloaded address has a trailing slash appended to the saved text.
        assertEquals(other + "/", Define.Server);
    }

    @Test
    public void expiredTokenOpensLoginNotMain() throws Exception {
        SplashActivity.MyToken = null;
        // `commit` writes synchronously, so the splash screen reads this token.
        prefs().edit().putString("MyToken", "expired").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("token已失效，请重新登陆", ShadowToast.getTextOfLatestToast());
        settle();
        // After the expiry redirect, no other screen may be started once replies settle.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logoutOpensLoginWhichClearsTheToken() throws Exception {
        signIn("13800000003");
        MineSetActivity a = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        a.findViewById(R.id.check_out_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        // Built from the intent the logout started; creating the login screen must clear the
        // stored token.
        Robolectric.buildActivity(LoginActivity.class, started).setup();
        assertEquals("", prefs().getString("MyToken", ""));
    }
}
