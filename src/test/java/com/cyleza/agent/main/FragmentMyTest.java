/*
 * Drives MainActivity's Me tab under Robolectric against the test server and checks it against
 * what that server returns for the same signed-in agent. openMeTab builds MainActivity, taps the
 * tab and waits until the phone field is filled. extend fetches an endpoint directly with
 * SplashActivity.MyToken, so the assertions compare the screen with live data rather than fixed
 * values. click empties the queue of started activities, clicks, runs the main looper and reports
 * what that click started. Each test calls signIn with its own phone number before anything else.
 */
package com.cyleza.agent.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleza.agent.Bean.InformationBean;
import com.cyleza.agent.R;
import com.cyleza.agent.ServerTest;
import com.cyleza.agent.WebView.WebViewActivity;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.login.SplashActivity;
import com.cyleza.agent.mine.MineSetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (issue 9, job 1), reached through MainActivity's tab bar. */
// LEGACY graphics run on every platform and their decoded bitmaps keep their pixels.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FragmentMyTest extends ServerTest {

    /** Opens MainActivity's Me tab and waits until the profile is shown. */
    public static Fragment openMeTab() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the tab bar's
        // views exist before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me));
        // The Me tab's fragment is found under the tag "notifications". It is final so the lambda
        // below can read it.
        final Fragment me = main.getSupportFragmentManager().findFragmentByTag("notifications");
        // The profile arrives asynchronously. A non-empty phone field is the signal that the reply
        // has been applied to the view.
        waitFor(() -> text(me.getView(), R.id.phone).length() > 0);
        return me;
    }

    /** The payload the server answers on a GET of url for the signed-in agent. */
    public static Object extend(String url) throws Exception {
        // The token header selects the signed-in agent, so the reply matches what the fragment
        // itself received.
        Request request = new Request.Builder().url(url).header("token", SplashActivity.MyToken).build();
        // A new OkHttpClient is built here rather than reusing the app's client, and
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns Object because callers read different payloads and cast them. A reply
            // without "extend" throws a JSONException.
            return new JSONObject(response.body().string()).get("extend");
        }
    }

    /** Clicks the view, runs what it posted and returns the activity it started, if any. */
    public static Intent click(View view) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop above has already emptied the started-activity queue, so the intent returned
        // below can only come from this click.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This returns null when the click started nothing, and the tests use that to assert that
        // a tap was ignored.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The cast fails unless id names a TextView inside root.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheAgentAndItsDialogs() throws Exception {
        signIn("13700000001");
        // The expected values come from the same endpoint the fragment loads, so the test holds
        // for whatever the server stores for this agent.
        JSONObject info = (JSONObject) extend(Define.GetCustomerDetailUrl);
        View me = openMeTab().getView();
        assertEquals(info.getString("userPhone"), text(me, R.id.phone));
        assertEquals(info.optString("userName"), text(me, R.id.name));
        // Each pair links a JSON key to a view id, stored as a string and parsed back in the loop.
        String[][] figures = {{"withdrawalIncome", "" + R.id.canGet}, {"accumulatedIncome", "" + R.id.sumGet},
                {"projectedIncome", "" + R.id.expect}};
        for (String[] f : figures) {
            String value = info.optString(f[0]);
            // A missing or empty figure is shown as "0.00". For example, no withdrawalIncome gives
            // optString "" and an expected "0.00".
            assertEquals(value.isEmpty() ? "0.00" : value, text(me, Integer.parseInt(f[1])));
        }
        assertEquals(info.getString("certificatedTitle"), text(me, R.id.up_tv_content));
        assertEquals(info.getString("certificatedContent"), text(me, R.id.dianhua));
        assertEquals(info.getString("certificatedPhoneNumber"), text(me, R.id.call_number));

        // The sign dialog is closed three ways in turn: the cancel button, a tap on the overlay
        // itself, and a tap on the phone number.
        View sign = me.findViewById(R.id.sign_main_layout);
        click(me.findViewById(R.id.signing));
        assertEquals(View.VISIBLE, sign.getVisibility());
        click(me.findViewById(R.id.up_no));
        assertEquals(View.GONE, sign.getVisibility());
        click(me.findViewById(R.id.signing));
        // A click on the overlay layout itself also hides the dialog.
        click(sign);
        assertEquals(View.GONE, sign.getVisibility());
        click(me.findViewById(R.id.signing));
        // Tapping the number both opens the dialer with a tel: URI and hides the dialog.
        Intent dial = click(me.findViewById(R.id.call_number));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + info.getString("certificatedPhoneNumber"), dial.getDataString());
        assertEquals(View.GONE, sign.getVisibility());

        // The shop button shows a notice whose text depends on isAuthentication: 0 gives one
        // message, and any other value gives the other.
        View notice = me.findViewById(R.id.dialog_nomoney);
        click(me.findViewById(R.id.myShop));
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(info.getInt("isAuthentication") == 0 ? "您需签约高级合伙人才能开通微店"
                : "请关注\"示例应用\"小程序，并联络服务专员开通", text(me, R.id.content_tv));
        click(me.findViewById(R.id.okay));
        assertEquals(View.GONE, notice.getVisibility());
        click(me.findViewById(R.id.myShop));
        // As with the sign dialog, a tap on the overlay closes the notice.
        click(notice);
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void aboutUsAndSettingsOpenTheirPages() throws Exception {
        signIn("13700000002");
        Fragment fragment = openMeTab();
        View me = fragment.getView();

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The about-us page opens only after its request is answered, so the test polls for a
        // started activity instead of idling the looper once.
        me.findViewById(R.id.about_us).performClick();
        // peek rather than get, so the intent stays queued for the next line to read.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // The page address is the aboutUsHtml value the server returns, passed under the extra key
        // "urlPpath".
        assertEquals(((JSONObject) extend(Define.GetPathAboutUs)).getString("aboutUsHtml"), about.getStringExtra("urlPpath"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        // Unlike banner pages, the about-us page shows the version line.
        assertEquals(View.VISIBLE, web.findViewById(R.id.version_tv).getVisibility());

        Intent set = click(me.findViewById(R.id.set));
        assertEquals(MineSetActivity.class.getName(), set.getComponent().getClassName());
        // The settings intent carries the loaded profile bean, and its phone is this agent's.
        assertEquals("13700000002", ((InformationBean) set.getSerializableExtra("informationBean")).getUserPhone());
        // A 40x40 green PNG in the cache stands in for the avatar that the settings screen hands
        // back.
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered to the hosting activity, matched by the intent the fragment
        // started, along with a new name and the avatar path.
        shadowOf(fragment.getActivity()).receiveResult(set, Activity.RESULT_OK,
                new Intent().putExtra("name", "王经纪").putExtra("ImagePath", avatar.getPath()));
        // The name changes synchronously, but the image is loaded later from ImagePath.
        assertEquals("王经纪", text(me, R.id.name));
        final ImageView image = me.findViewById(R.id.image);
        // A green pixel shows that the file written above was decoded into the view, not some
        // other drawable.
        waitFor(() -> {
            Drawable d = image.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(5, 5) == Color.GREEN;
        });
    }

    @Test
    public void repliesAfterTheTabIsGoneChangeNothing() throws Exception {
        signIn("13700000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Clicking without idling and then running the pending transactions creates the fragment
        // while its request replies are still waiting.
        main.findViewById(R.id.tab_me).performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        fm.executePendingTransactions();
        FragmentMy me = (FragmentMy) fm.findFragmentByTag("notifications");
        // the profile request is out and about us asks for its page; the tab goes before the replies
        me.onViewClicked(me.getView().findViewById(R.id.about_us));
        // commitNow removes the fragment synchronously, before answered() lets the waiting replies
        // run.
        fm.beginTransaction().remove(me).commitNow();
        answered();
        // Neither reply, including the one for about us, starts an activity once the fragment is
        // gone.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void errorRepliesLeaveTheTabUsable() throws Exception {
        signIn("13700000004");
        // The body has resultCode 0 and a content message. Both URLs below are built on the base
        // that answering returns.
        String busy = answering("{\"resultCode\":0,\"content\":\"服务器繁忙\"}");
        Define.GetCustomerDetailUrl = busy + "api/agent/info";
        Define.GetPathAboutUs = busy + "api/app/aboutUs";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me));
        View me = main.getSupportFragmentManager().findFragmentByTag("notifications").getView();
        // The reply's content text is what the fragment toasts.
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // no profile: my shop shows no notice
        assertNull(click(me.findViewById(R.id.myShop)));
        assertEquals(View.GONE, me.findViewById(R.id.dialog_nomoney).getVisibility());
        // Counting toasts, instead of comparing their text, detects a new toast even when it
        // repeats the previous message.
        final int shown = ShadowToast.shownToastCount();
        click(me.findViewById(R.id.about_us));
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        // The about-us error only toasts and opens no page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
