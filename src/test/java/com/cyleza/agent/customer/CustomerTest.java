/*
 * Drives MainActivity's customer tab and CustomerDetailActivity under Robolectric against
 * ServerTest's API server. Helpers open a status tab and wait for its XRecyclerView to fill, find
 * rows by their name_phone view, and click views while draining and returning started intents.
 * Other helpers post recommendations straight to the server and drag lists with synthetic touches
 * to trigger refresh or load-more. Tests point Define.CustomerListUrl at a dead address or a fixed
 * reply to cover failures. Each test signs in with a different phone number, so agents' data never
 * mix.
 */
package com.cyleza.agent.customer;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleza.agent.R;
import com.cyleza.agent.ServerTest;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.login.SplashActivity;
import com.cyleza.agent.main.MainActivity;
import com.cyleza.agent.newhouse.NewHouseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customers tab (issue 8): MainActivity's tab_customer, its six status lists and the detail
 * screen, against the API server. A new agent has the demo applications 1-9 in every status.
 * The screen is tall enough for a whole page of rows to be laid out.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class CustomerTest extends ServerTest {

    /**
     * The list fragment class of each of the six tabs, in tab order, used to pick that tab's child
     * fragment out of the pager.
     */
    private static final Class<?>[] LISTS = {FragmentCustomerAll.class, FragmentCustomerReported.class,
            FragmentCustomerComeHere.class, FragmentCustomeSign.class, FragmentCustomerCommission.class,
            FragmentCustomerInvalid.class};

    /** Opens MainActivity's customer tab, taps tab `tab` and returns that list once it has loaded. */
    private static XRecyclerView openList(int tab) throws Exception {
        // Builds a new MainActivity on every call; the customer fragment is found by the tag
        // "dashboard" once its tab has been clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_customer));
        Fragment customer = main.getSupportFragmentManager().findFragmentByTag("dashboard");
        return showTab(customer, tab);
    }

    private static XRecyclerView showTab(Fragment customer, int tab) throws Exception {
        TabLayout tabs = customer.getView().findViewById(R.id.title_tab);
        // The TabLayout's first child is its strip of tab views, so child number tab of that strip
        // is the tab at that index.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        assertEquals(tab, ((ViewPager) customer.getView().findViewById(R.id.viewPager)).getCurrentItem());
        Fragment list = null;
        // The pager may hold several list fragments at once; the one whose class matches the tab
        // is taken.
        for (Fragment f : customer.getChildFragmentManager().getFragments()) {
            if (LISTS[tab].isInstance(f)) list = f;
        }
        final XRecyclerView view = list.getView().findViewById(R.id.recycleview);
        // Returns only once a reply has produced rows, so a tab whose list stays empty fails in
        // waitFor after 10 s.
        waitFor(() -> !rows(view).isEmpty());
        return view;
    }

    /** The customer rows the list shows, top to bottom. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children that have a name_phone view count, which leaves out header and footer
            // views.
            if (list.getChildAt(i).findViewById(R.id.name_phone) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View row(RecyclerView list, String name) {
        // Matches by prefix because name_phone holds name and phone together; the first match from
        // the top wins.
        for (View row : rows(list)) if (text(row, R.id.name_phone).startsWith(name)) return row;
        throw new AssertionError("no row for " + name);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent click(View view) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        view.performClick();
        // Idling runs the work the click posted to the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The signed-in agent recommends a new customer to project 1 (tuanId 1001) on the server. */
    private static void recommend(String name, String phone) throws Exception {
        String json = "{\"tuanId\":\"1001\",\"customerName\":\"" + name
                + "\",\"customerPhoneAreaCode\":\"86\",\"customerPhoneNumber\":\"" + phone + "\"}";
        // Goes around the app and posts straight to the server with the signed-in token; the
        // assertion requires resultCode 1.
        Request request = new Request.Builder().url(Define.CustomerRepostPostUrl).header("token", SplashActivity.MyToken)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(1, new JSONObject(response.body().string()).getInt("resultCode"));
        }
    }

    private static void drag(View list, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // Nine moves spread evenly from fromY to toY with integer division: 600 to 200 passes 556,
        // 512, … 200, so the view sees a drag instead of a jump.
        for (int i = 1; i <= 9; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50,
                    fromY + (toY - fromY) * i / 9, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, toY, 0));
        // Idling after the up event lets the refresh or load-more request start and any posted
        // layout run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabShowsSixListsByStatusAndRecommends() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_customer));
        Fragment customer = main.getSupportFragmentManager().findFragmentByTag("dashboard");
        assertEquals("客户", text(customer.getView(), R.id.titleTv));
        TabLayout tabs = customer.getView().findViewById(R.id.title_tab);
        String[] titles = {"全部", "已报备", "已到访", "已签约", "已结佣", "无效"};
        // statuses a..f: the state of every row, and how many rows
        String[][] states = {{"已报备", "已到访", "已签约", "已结佣", "已失效"}, {"已报备"}, {"已到访"},
                {"已签约"}, {"已结佣"}, {"已失效"}};
        int[] counts = {9, 2, 1, 2, 2, 2};
        // Goes through the tabs from last to first, checking each tab's title, row count, set of
        // states and total line against the tables above.
        for (int tab = 5; tab >= 0; tab--) {
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            XRecyclerView list = showTab(customer, tab);
            TreeSet<String> shown = new TreeSet<>();
            for (View row : rows(list)) shown.add(text(row, R.id.state));
            assertEquals(counts[tab], rows(list).size());
            // States are compared as sets, so row order and repeats do not matter: the first tab
            // has nine rows but five distinct states.
            assertEquals(new TreeSet<>(Arrays.asList(states[tab])), shown);
            assertEquals("共" + counts[tab] + "批", text(list, R.id.sumTv));
        }

        // The image in the customer title bar opens NewHouseActivity to recommend a customer.
        Intent recommend = click(customer.getView().findViewById(R.id.image));
        assertEquals(NewHouseActivity.class.getName(), recommend.getComponent().getClassName());
    }

    @Test
    public void listShowsRowsLoadsMorePagesAndReloads() throws Exception {
        signIn("13800000002");
        // Two recommendations plus the nine demo applications make 11, one more than the 10 rows
        // of page 1.
        recommend("钱先生", "138***00001");
        recommend("赵女士", "138***00002");
        XRecyclerView list = openList(0);
        assertEquals("共11批", text(list, R.id.sumTv));
        assertEquals(10, rows(list).size());
        View zhang = row(list, "张先生");
        assertEquals("张先生  138***45678", text(zhang, R.id.name_phone));
        assertEquals("星河湾畔", text(zhang, R.id.project));
        assertEquals("2024-05-20 10:12", text(zhang, R.id.date));
        assertEquals("请于2024-05-25前带客户到访", text(zhang, R.id.remind));
        assertEquals(View.VISIBLE, zhang.findViewById(R.id.remind).getVisibility());
        assertEquals("已报备", text(zhang, R.id.state));
        assertEquals(View.GONE, row(list, "李女士").findViewById(R.id.remind).getVisibility());

        // the end of the list loads page 2 (the oldest application) under page 1
        final int withFooter = list.getAdapter().getItemCount();
        // Dragging up from y 600 to 200 at the end of the list triggers load-more.
        drag(list, 600, 200);
        waitFor(() -> rows(list).size() == 11);
        assertTrue(text(rows(list).get(10), R.id.name_phone).startsWith("周女士"));
        // The newest applications come first, so one of the two just recommended heads page 1;
        // their order relative to each other is left open.
        assertTrue(text(rows(list).get(0), R.id.name_phone).matches("(钱先生|赵女士).*"));
        // page 3 is empty: load-more stops and its footer goes
        drag(list, 600, 200);
        // After page 2 the adapter holds one item more than withFooter. When the empty page 3
        // removes the load-more footer, the count drops back to exactly withFooter.
        waitFor(() -> list.getAdapter().getItemCount() == withFooter);
        assertEquals(11, rows(list).size());

        // pulling down reloads page 1 with the customer recommended meanwhile
        recommend("孙先生", "138***00003");
        // Dragging down from near the top pulls out the refresh header and reloads page 1.
        drag(list, 20, 520);
        // The reload replaces the rows: with 12 applications, page 1 again holds 10 rows, and the
        // footer comes back, so the count equals withFooter.
        waitFor(() -> rows(list).size() == 10 && list.getAdapter().getItemCount() == withFooter);
        row(list, "孙先生");
        // The new recommendation pushes every other row down one place, so a different demo
        // customer is now tenth.
        assertEquals(rows(list).get(9), row(list, "黄先生"));
    }

    /** Scrolls to the end of the list, which loads the next page, and returns the last row shown. */
    private static String loadMore(XRecyclerView list) throws Exception {
        // Scrolling to the last adapter item brings the footer into view, so the short drag that
        // follows counts as reaching the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 600, 500);
        // answered waits until OkHttp has no running call, which covers both a failed page and a
        // loaded one.
        answered();
        return text(rows(list).get(rows(list).size() - 1), R.id.name_phone);
    }

    /**
     * On a normal-height screen only part of page 1 is laid out, so loadMore scrolls before
     * dragging, and the last row shown tells which page arrived.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loadMoreShowsTheNewRowsAndRetriesAFailedPage() throws Exception {
        signIn("13800000004");
        recommend("钱先生", "138***00001");
        recommend("赵女士", "138***00002");
        XRecyclerView list = openList(0);
        String url = Define.CustomerListUrl;
        // page 2 fails: the list stays as it was
        Define.CustomerListUrl = NO_SERVER + "api/customer/list";
        // The last row stays the last of page 1 because the dead address fails at once and adds no
        // rows.
        assertTrue(loadMore(list).startsWith("吴先生"));
        // the failed page 2 is asked for again, and its row shows under the others at once
        Define.CustomerListUrl = url;
        // With the real url back, the next load-more asks for page 2 again, and its one oldest
        // application ends the list.
        assertTrue(loadMore(list).startsWith("周女士"));
    }

    @Test
    public void refreshThatFailsOrBringsNoListEnds() throws Exception {
        signIn("13800000005");
        // Tab 3 is the signed list, which holds two rows for a new agent.
        XRecyclerView list = openList(3);
        assertEquals(2, rows(list).size());
        // Pointing the list url at NO_SERVER makes the refresh end in a transport error.
        Define.CustomerListUrl = NO_SERVER + "api/customer/list";
        drag(list, 20, 520);
        answered();
        // the header closed, so the list can be pulled again; an error reply shows its message
        Define.CustomerListUrl = answering("{\"resultCode\":0,\"content\":\"服务器繁忙\"}") + "api/customer/list";
        drag(list, 20, 520);
        answered();
        // The toast shows the reply's content field exactly as sent.
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        // and closes the header too; a reply without a list empties the list
        Define.CustomerListUrl = answering("{\"resultCode\":1,\"extend\":{\"customerListTotal\":0}}") + "api/customer/list";
        drag(list, 20, 520);
        answered();
        // A reply with resultCode 1 but no list field leaves the list with no rows.
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void replyAfterTheListIsGoneIsDropped() throws Exception {
        signIn("13800000006");
        // A plain FragmentActivity hosts the list fragment alone, without MainActivity and its
        // tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment list = FragmentCustomerComeHere.newInstance("已到访");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // the list leaves before its first reply comes; the reply then finds no view and is dropped
        host.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
        // Waiting for the call to finish and its callback to run shows that the late reply neither
        // throws nor brings a view back.
        answered();
        assertEquals(null, list.getView());
    }

    @Test
    public void detailShowsApplicationProgressAndBothLists() throws Exception {
        signIn("13800000003");
        XRecyclerView list = openList(0);
        // Clicking a row starts CustomerDetailActivity with that application's id as a string
        // extra.
        Intent intent = click(row(list, "周女士"));
        assertEquals(CustomerDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("applyId"));
        final CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        View d = detail.getWindow().getDecorView();
        // This application has four follow-up steps; the wait also ensures the detail reply has
        // been shown before its texts are checked.
        waitFor(() -> detail.recycleview.getChildCount() == 4);
        assertEquals("周女士   135***22113", text(d, R.id.name_phone));
        assertEquals("星河湾畔", text(d, R.id.project));
        assertEquals("2024-01-08 10:00", text(d, R.id.date));
        assertEquals("暂无", text(d, R.id.remind));

        // follow-up steps: the first marked, no line under the last
        RecyclerView steps = detail.recycleview;
        assertEquals("报备成功", text(steps.getChildAt(0), R.id.state));
        assertEquals("2024-03-01 09:00 佣金已结算", text(steps.getChildAt(3), R.id.time_tv));
        // The first step uses the highlight point drawable and the last step uses the grey one.
        assertEquals(R.drawable.point_homepager, drawable(steps.getChildAt(0), R.id.point));
        assertEquals(R.drawable.point_gray, drawable(steps.getChildAt(3), R.id.point));
        assertEquals(View.VISIBLE, steps.getChildAt(2).findViewById(R.id.viewLine).getVisibility());
        assertEquals(View.GONE, steps.getChildAt(3).findViewById(R.id.viewLine).getVisibility());

        // pay shows the commission entries and moves the marker; followTv brings the steps back
        click(detail.pay);
        // The pay view reuses the same RecyclerView to show the two commission entries.
        assertEquals(2, steps.getChildCount());
        assertEquals("带看奖", text(steps.getChildAt(1), R.id.state));
        assertEquals("5000元，线下已支付", text(steps.getChildAt(1), R.id.time_tv));
        assertEquals(View.GONE, detail.changeFangkuai01.getVisibility());
        assertEquals(View.VISIBLE, detail.changeFangkuai02.getVisibility());
        int marked = detail.getResources().getColor(R.color.colorHomePage);
        assertEquals(marked, detail.pay.getCurrentTextColor());
        click(detail.followTv);
        assertEquals(4, steps.getChildCount());
        assertEquals(View.VISIBLE, detail.changeFangkuai01.getVisibility());
        assertEquals(View.GONE, detail.changeFangkuai02.getVisibility());
        assertEquals(marked, detail.followTv.getCurrentTextColor());

        // progress: [imageReport, xuxian01, imageCome, xuxian02, imageSuccessful, xuxian03, imagePay]
        int s = R.drawable.customer_step, x = R.drawable.xuxian, g = R.drawable.xuxian_gray,
                y = R.drawable.yuanquan, w = R.drawable.change_wrong;
        // Each call lists the drawables of the seven progress marks in order; node 40 shows s and
        // x everywhere, and earlier nodes switch to g and y after the current step, with w at a
        // failed one.
        assertProgress(detail, s, x, s, x, s, x, s);              // node 40
        assertProgress(open("1"), s, g, y, g, y, g, y);           // node 10
        assertProgress(open("9"), w, g, y, g, y, g, y);           // node 10, failed
        assertProgress(open("8"), s, x, w, g, y, g, y);           // node 20, failed
        assertProgress(open("4"), s, x, s, x, s, g, y);           // node 30
        // Application 3 has a remark, which fills the remind line where application 6 shows the
        // placeholder.
        assertEquals("客户意向三房，请跟进认购", text(open("3").getWindow().getDecorView(), R.id.remind));
    }

    /**
     * Builds the detail screen straight from an applyId and waits until the name line is filled,
     * which means the detail reply has been shown.
     */
    private static CustomerDetailActivity open(String applyId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class)
                .putExtra("applyId", applyId);
        final CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.namePhone.getText().length() > 0);
        return detail;
    }

    private static int drawable(View root, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so drawables are
        // compared by id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the seven progress marks in screen order and compares them as one string, so a failure
     * prints the whole row.
     */
    private static void assertProgress(CustomerDetailActivity d, int... expected) {
        ImageView[] marks = {d.imageReport, d.xuxian01, d.imageCome, d.xuxian02, d.imageSuccessful, d.xuxian03,
                d.imagePay};
        int[] shown = new int[marks.length];
        for (int i = 0; i < marks.length; i++) shown[i] = shadowOf(marks[i].getDrawable()).getCreatedFromResId();
        assertEquals(Arrays.toString(expected), Arrays.toString(shown));
    }
}
