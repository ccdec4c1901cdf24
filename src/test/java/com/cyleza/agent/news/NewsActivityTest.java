/*
 * Robolectric tests of the system-notification list in NewsActivity, run against the server that
 * ServerTest reaches. Each test signs in and builds the activity, and the first test fetches the
 * expected notifications straight from the server with OkHttp and the signed-in token, then
 * compares them with the activity's rows. The helper refresh drives the XRecyclerView's
 * pull-to-refresh with synthetic touches and waits for the refresh header to close. This lets a
 * test point Define.GetSeviceDetailUrl at a new, empty, unreachable or failing reply and pull
 * again. Row positions count the refresh header at row 0, so the newest notification sits at
 * position 1.
 */
package com.cyleza.agent.news;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyleza.agent.R;
import com.cyleza.agent.ServerTest;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.login.SplashActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System notifications (issue 11), against the replacement server. */
public class NewsActivityTest extends ServerTest {

    /**
     * Scrolls the row into view and runs the main looper so it is laid out and bound. Without
     * that, findViewHolderForLayoutPosition gives null for an off-screen row. Position counts the
     * refresh header, so 1 is the first notification.
     */
    private static String text(NewsActivity news, int position, int id) {
        news.recycleview.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = news.recycleview.findViewHolderForLayoutPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Pulls the list down past its header, lets go and waits until the refresh completes (the header closes). */
    public static void refresh(XRecyclerView list) throws Exception {
        // The list moves the header only while the refresh header is attached and at or below the
        // list's top, so the pull must start from row 0 with the layout settled.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The list takes its start point from the down event's raw y of 20 and measures each move
        // from the previous one.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        // Ten moves of 50 pixels reach y=520, which is 500 pixels of finger travel. The list
        // halves that, so the header opens to 250 pixels, past the 60dp text height that a release
        // needs to start a refresh.
        for (int y = 70; y <= 520; y += 50)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        // Releasing at the last move's point makes releaseAction keep the header open at its text
        // height and call onRefresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 520, 0));
        final View header = list.getDefaultRefreshHeaderView();
        // The header is still open right after the release, which shows that a refresh began
        // rather than the pull being dropped.
        assertTrue(header.getLayoutParams().height > 0);
        // A height of zero again means the activity called refreshComplete, whether its load
        // succeeded or failed.
        waitFor(() -> header.getLayoutParams().height == 0);
    }

    /**
     * Sends the JSON body with the signed-in token header and parses the reply as a JSON object.
     * Try-with-resources closes the response.
     */
    private static JSONObject post(String url, String json) throws Exception {
        Request request = new Request.Builder().url(url).header("token", SplashActivity.MyToken)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Reads the same URL the activity loads and returns extend.pushNotifications, the array the
     * list is expected to show in the same order.
     */
    private static JSONArray notifications() throws Exception {
        Request request = new Request.Builder().url(Define.GetSeviceDetailUrl).header("token", SplashActivity.MyToken).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("extend").getJSONArray("pushNotifications");
        }
    }

    @Test
    public void listsNotificationsAndShowsANewRecommendation() throws Exception {
        signIn("13600000011");
        JSONArray sent = notifications();
        // setup() takes the activity through create, start and resume. The test then waits until
        // an adapter is set before counting rows.
        final NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor(() -> news.recycleview.getAdapter() != null);
        assertEquals("系统通知", news.titleTv.getText().toString());
        assertEquals(View.GONE, news.newsTv.getVisibility());
        // refresh header, then one row per notification
        assertEquals(1 + sent.length(), news.recycleview.getAdapter().getItemCount());
        // Element 0 of the server's array is expected at row 1, just below the refresh header.
        JSONObject newest = sent.getJSONObject(0);
        assertEquals(newest.getString("title"), text(news, 1, R.id.result));
        assertEquals(newest.getString("createTime"), text(news, 1, R.id.time));
        assertEquals(newest.getString("content"), text(news, 1, R.id.content));

        // a customer recommended to a project adds a notification, shown after pulling down
        JSONObject answer = post(Define.CustomerRepostPostUrl, "{\"tuanId\":\"1001\",\"customerName\":\"赵六\","
                + "\"customerGender\":\"male\",\"customerPhoneAreaCode\":\"86\",\"customerPhoneNumber\":\"135***98765\","
                + "\"receptionRequirements\":\"周末看房\",\"vistTimOfEstimated\":\"" + (System.currentTimeMillis() / 1000 + 86400) + "\"}");
        // This server's replies mark success with resultCode 1.
        assertEquals(1, answer.getInt("resultCode"));
        refresh(news.recycleview);
        // The new notification adds one row and takes row 1, ahead of the ones fetched before.
        assertEquals(2 + sent.length(), news.recycleview.getAdapter().getItemCount());
        assertEquals("报备成功", text(news, 1, R.id.result));
        assertTrue(text(news, 1, R.id.content).contains("赵六"));

        news.recycleview.findViewHolderForLayoutPosition(1).itemView.performClick();
        assertEquals("0", ShadowToast.getTextOfLatestToast());
        // Idling the looper lets the back click's work run before the finishing check.
        news.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(news.isFinishing());
    }

    @Test
    public void failedOrEmptyRefreshCompletes() throws Exception {
        signIn("13600000012");
        final NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor(() -> news.recycleview.getAdapter() != null);
        // With no server at this URL the load fails. The pull must still close the header and show
        // the network-error toast.
        Define.GetSeviceDetailUrl = NO_SERVER + "api/notifications";
        refresh(news.recycleview);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());

        // a reply without notifications completes the refresh, and so does the next pull
        Define.GetSeviceDetailUrl = answering("{\"resultCode\":1,\"extend\":{}}") + "api/notifications";
        refresh(news.recycleview);
        refresh(news.recycleview);

        // an error reply shows its message and completes the refresh
        Define.GetSeviceDetailUrl = answering("{\"resultCode\":0,\"content\":\"服务器繁忙\"}") + "api/notifications";
        refresh(news.recycleview);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
    }
}
